// Stand-in for com.liaoinstan.springview.container.DefaultHeader (SpringView library): the text
// header shown while pulling down to refresh; setting it enables refresh.
package com.liaoinstan.springview.container;

import android.content.Context;

import com.liaoinstan.springview.widget.SpringView;

public class DefaultHeader extends SpringView.Container {
    public DefaultHeader(Context context) {
        super(context, "下拉刷新", "松开刷新", "正在刷新…");
    }
}
