// Stand-in for the Facebook SDK (Facebook's services are not reachable here): shares a link through the web sharer page.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;

/** With no Facebook app here, a link share opens the web sharer (an ACTION_VIEW intent); nothing else can be shown. */
public class ShareDialog {
    private final Activity activity;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public static boolean canShow(Class<? extends ShareContent> contentType) {
        return ShareLinkContent.class.isAssignableFrom(contentType);
    }

    public void show(ShareContent content) {
        if (!(content instanceof ShareLinkContent)) {
            return;
        }
        ShareLinkContent link = (ShareLinkContent) content;
        Uri.Builder sharer = Uri.parse("https://www.facebook.com/sharer/sharer.php").buildUpon()
                .appendQueryParameter("u", String.valueOf(link.getContentUrl()));
        if (link.getQuote() != null) {
            sharer.appendQueryParameter("quote", link.getQuote());
        }
        if (link.getShareHashtag() != null && link.getShareHashtag().getHashtag() != null) {
            sharer.appendQueryParameter("hashtag", link.getShareHashtag().getHashtag());
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, sharer.build()));
        } catch (ActivityNotFoundException ignored) {
            // No browser: nothing can show the share.
        }
    }
}
