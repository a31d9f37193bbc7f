// Stand-in for the UMeng share SDK (not served): no share service or third-party app is reached. A share is
// logged and reported to the listener as started and then done; open() shows the share board as a list dialog.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.List;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private String content = "";
    private UMShareListener listener;
    private ShareBoardlistener boardListener;
    private final List<SHARE_MEDIA> displayList = new ArrayList<>();
    private final List<String> buttons = new ArrayList<>();

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        content = web == null ? "" : web.toUrl() + " (" + web.getTitle() + ")";
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        content = image == null ? "" : "image " + image.getSource();
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        displayList.clear();
        for (SHARE_MEDIA p : platforms) {
            displayList.add(p);
        }
        return this;
    }

    /**
     * Only showWord is kept, as a board label; keyword and both icon names are ignored, unlike
     * UMeng, whose board shows the button's icon and passes its keyword to the click callback.
     */
    public ShareAction addButton(String showWord, String keyword, String icon, String grayIcon) {
        buttons.add(showWord);
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener boardListener) {
        this.boardListener = boardListener;
        return this;
    }

    public void share() {
        if (platform == null) {
            return;
        }
        Log.i("ShareAction", "share to " + platform + ": " + content);
        // onError and onCancel are never called from this stub.
        if (listener != null) {
            listener.onStart(platform);
            listener.onResult(platform);
        }
    }

    /** Lists the board's platforms, then the added buttons; a tap goes to the board callback, or shares directly. */
    public void open() {
        final int count = displayList.size();
        String[] labels = new String[count + buttons.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = i < count ? displayList.get(i).getLabel() : buttons.get(i - count);
        }
        new AlertDialog.Builder(activity).setItems(labels, (dialog, which) -> {
            SHARE_MEDIA media = which < count ? displayList.get(which) : null;
            if (boardListener != null) {
                boardListener.onclick(new SnsPlatform(labels[which]), media);
            } else if (media != null) {
                setPlatform(media).share();
            }
        }).show();
    }
}
