// Stand-in for com.liaoinstan.springview.container.DefaultFooter (SpringView library): the text
// footer shown while pulling up to load more; setting it enables load-more.
package com.liaoinstan.springview.container;

import android.content.Context;

import com.liaoinstan.springview.widget.SpringView;

public class DefaultFooter extends SpringView.Container {
    public DefaultFooter(Context context) {
        super(context, "上拉加载更多", "松开加载", "正在加载…");
    }
}
