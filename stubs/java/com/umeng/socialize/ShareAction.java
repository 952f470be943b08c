// Stand-in for com.umeng.socialize.ShareAction (Umeng share SDK): sends the link as ACTION_SEND text
// to the chosen platform's app when it is installed and reports onResult, else onError.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb web;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        if (listener != null) {
            listener.onStart(platform);
        }
        try {
            activity.getPackageManager().getPackageInfo(platform.getAppPackage(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            fail(new Throwable(platform + ": " + platform.getAppPackage() + " is not installed"));
            return;
        }
        try {
            // The link goes out as plain text through ACTION_SEND; Umeng instead shares a web card
            // with title, description and thumb through each platform's SDK.
            activity.startActivity(new Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .setPackage(platform.getAppPackage())
                    .putExtra(Intent.EXTRA_SUBJECT, web.getTitle())
                    .putExtra(Intent.EXTRA_TEXT, web.getTitle() + "\n" + web.getDescription() + "\n" + web.getUrl()));
        } catch (RuntimeException e) { // the app takes no text share
            fail(e);
            return;
        }
        if (listener != null) {
            listener.onResult(platform);
        }
    }

    private void fail(Throwable t) {
        if (listener != null) {
            listener.onError(platform, t);
        }
    }
}
