package com.prilavia.marry;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;

import java.io.File;

/**
 * Controls the bottom tab bar of MainActivity: the home, business-wedding, message and more tabs,
 * the unread-message dot, and the post menu that the centre plus button opens over the wedding
 * page. init makes the instance for the current MainActivity; release drops it.
 */
public final class SessionManager implements Handler.Callback, View.OnClickListener {
    private static SessionManager instance = null;

    /** Posted by the check threads when something unread was found. */
    static final int MSG_UNREAD = 1;

    final MainActivity activity;
    final Handler handler = new Handler(Looper.getMainLooper(), this);
    /** The tab bar itself. */
    public View secondaryView;
    private View unreadView;
    private boolean isRead = true;
    private int mode = View.VISIBLE;

    private SessionManager(MainActivity activity) {
        this.activity = activity;
        secondaryView = activity.findViewById(R.id.tabbar);
        unreadView = activity.findViewById(R.id.red_dot);
    }

    public static void init(MainActivity activity) {
        instance = new SessionManager(activity);
    }

    /** Null before the first init and after release. */
    public static SessionManager getInstance() {
        return instance;
    }

    /** Shows or hides the tab bar; mode is a View visibility. */
    public void setMode(int mode) {
        this.mode = mode;
        refresh();
    }

    /** Applies the current mode and unread state to the views again. */
    public void refresh() {
        secondaryView.setVisibility(mode);
        if (unreadView != null) {
            unreadView.setVisibility(isRead ? View.GONE : View.VISIBLE);
        }
    }

    /** true when the messages have been read, which hides the dot. */
    public void setUnread(boolean isRead) {
        this.isRead = isRead;
        refresh();
    }

    public void setUnreadView(View view) {
        unreadView = view;
        refresh();
    }

    /** 0 while the comment editor of the wedding page is open, so back closes it first. */
    public int getBackMode() {
        WedDetailFragment fragment = activity.mainFragment;
        if (fragment != null && fragment.adapter != null
                && fragment.adapter.editPanel.getVisibility() == View.VISIBLE) {
            return 0;
        }
        return 1;
    }

    public void handleBack(WedDetailFragment fragment) {
        new HideReplyClickListener(fragment.adapter).onClick(null);
    }

    /** Opens the post menu over the page; back or a choice closes it and brings the bar back. */
    public void onPlusClick(WedDetailFragment fragment) {
        View menu = fragment.getView().findViewById(R.id.status_view2);
        if (menu.getVisibility() == View.VISIBLE) {
            return;
        }
        menu.findViewById(R.id.menu_1).setOnClickListener(this);
        menu.findViewById(R.id.menu_2).setOnClickListener(this);
        menu.findViewById(R.id.menu_3).setOnClickListener(this);
        secondaryView.setVisibility(View.GONE);
        menu.setVisibility(View.VISIBLE);
        menu.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.popup_enter_up));
    }

    /** A long press goes straight to a text post. */
    public void onPlusLongClick(WedDetailFragment fragment) {
        fragment.parser.sendToPicWall();
    }

    /** The post menu: 1 takes a photo, 2 picks photos from the gallery, 3 writes a text post. */
    @Override
    public void onClick(View v) {
        WedDetailFragment fragment = activity.mainFragment;
        fragment.hidePostMenu();
        int id = v.getId();
        if (id == R.id.menu_1) {
            // PhotoBgManager.onPickResult reads pic_wall.jpg back for request 107 in mode 2.
            PhotoBgManager.pickMode = 2;
            File dir = new File(Environment.getExternalStorageDirectory().getPath()
                    + "/prilaviaMarry/cache/prilavia_photo/");
            dir.mkdirs();
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            intent.putExtra("output", Uri.fromFile(new File(dir, "pic_wall.jpg")));
            fragment.startActivityForResult(intent, 107);
        } else if (id == R.id.menu_2) {
            new AddWedPicListener(fragment.adapter).onClick(v);
        } else if (id == R.id.menu_3) {
            fragment.parser.sendToPicWall();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_UNREAD && !activity.isFinishing()) {
            setUnread(false);
        }
        return true;
    }

    public void setHomeClickListener(View.OnClickListener listener) {
        activity.findViewById(R.id.tab_1).setOnClickListener(listener);
    }

    public void setBizWedTabClickListener(View.OnClickListener listener) {
        activity.findViewById(R.id.tab_2).setOnClickListener(listener);
    }

    /** The centre tab that stands in for the plus button on other people's weddings. */
    public void setMainBizWedClickListener(View.OnClickListener listener) {
        activity.findViewById(R.id.centerTab).setOnClickListener(listener);
    }

    public void setMsgNotifyClickListener(View.OnClickListener listener) {
        activity.findViewById(R.id.tab_3).setOnClickListener(listener);
    }

    public void setMoreClickListener(View.OnClickListener listener) {
        activity.findViewById(R.id.tab_4).setOnClickListener(listener);
    }

    /** Drops the pending checks and the instance, unless a newer MainActivity made its own. */
    public void release() {
        handler.removeMessages(MSG_UNREAD);
        if (instance == this) {
            instance = null;
        }
    }
}
