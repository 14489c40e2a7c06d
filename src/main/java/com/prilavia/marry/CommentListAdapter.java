/*
 * Binds each comment of one picture to a row showing avatar, text, formatted time, author nick
 * and, for replies, the replied user's nick. Nick taps come back to showUserInfo through listeners
 * holding this adapter. showUserInfo either opens the user's own page directly or starts a
 * permission request whose answer goes to the activity's handler. A row tap prepares a reply in
 * the activity's edit box.
 */
package com.prilavia.marry;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilavia.bean.ImgCommentItem;
import com.prilavia.bean.ImgItem;
import com.prilavia.control.LoadingDialog;

import java.util.ArrayList;

/**
 * Comment rows of one ImgItem in CommentList. Rows show the item's own comment list, so comments
 * that CommentHandler adds through getCommentList appear after notifyDataSetChanged.
 */
final class CommentListAdapter extends BaseAdapter {
    final CommentList activity;
    private final ImgItem imgItem;

    CommentListAdapter(CommentList activity, ImgItem imgItem) {
        this.activity = activity;
        this.imgItem = imgItem;
    }

    /**
     * Every count, item and row lookup goes through this method, so rows always follow the item's
     * current list.
     */
    final ArrayList<ImgCommentItem> getCommentList() {
        return imgItem.getmImageCommentList();
    }

    /**
     * The user's own uid opens MainActivity as show type 21 at once; any other uid asks the server
     * through CommentPermissionThread, whose answer CommentHandler handles.
     */
    final void showUserInfo(String uid, String targetUid) {
        // The loading dialog is shown for both branches, but this method dismisses it only in the
        // own-uid branch, after startActivity.
        LoadingDialog.show(activity);
        LoadingDialog.setLoadingTextString(activity.getString(R.string.data_loading));
        // uid must be non-null here; a null targetUid simply takes the permission-request branch.
        if (uid.equals(targetUid)) {
            Intent intent = new Intent(activity, MainActivity.class);
            intent.putExtra("show_type", 21);
            intent.putExtra("uid", uid);
            intent.putExtra("isFirstActivity", false);
            activity.startActivity(intent);
            LoadingDialog.dismiss();
        } else {
            new CommentPermissionThread(this, uid, targetUid).start();
        }
    }

    // 被回复者的昵称取自同一列表中该用户的评论
    private String getNickByUid(String uid) {
        // The first matching comment wins. If the replied user has no comment in this list, the
        // result is "" and the reply button shows no text.
        for (ImgCommentItem comment : getCommentList()) {
            if (uid.equals(comment.getComment_uid())) {
                return comment.getComment_nick();
            }
        }
        return "";
    }

    @Override
    public final int getCount() {
        return getCommentList().size();
    }

    @Override
    public final Object getItem(int position) {
        return getCommentList().get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        CommentViewHolder holder;
        // Nick and reply views are cached in the holder on first inflate. Avatar, text and time
        // are still looked up on every bind.
        if (view == null) {
            view = View.inflate(activity, R.layout.comment_detail_item, null);
            holder = new CommentViewHolder(this, (byte) 0);
            holder.nickText = (TextView) view.findViewById(R.id.comment_nick);
            holder.replyButton = (Button) view.findViewById(R.id.be_replyed);
            view.setTag(holder);
        } else {
            holder = (CommentViewHolder) view.getTag();
        }
        ImgCommentItem comment = getCommentList().get(position);
        activity.imageLoader.display(comment.getComment_uid_avatar(),
                (ImageView) view.findViewById(R.id.avatar), R.drawable.head_default_whiteb77);
        ((TextView) view.findViewById(R.id.text_1)).setText(comment.getContent());
        ((TextView) view.findViewById(R.id.comment_time)).setText(
                WeddingHelper.formatDate(comment.getComment_time(), 1));
        holder.nickText.setText(comment.getComment_nick());
        // Listeners are rebuilt on each bind because a recycled row must act on its current
        // comment, not the one it first showed.
        holder.nickText.setOnClickListener(new CommentListNickClickListener(this, comment));
        view.setOnClickListener(new CommentReplyClickListener(this, comment));
        // A be_replyed of "0" marks a plain comment; otherwise the replied user's nick is shown.
        if (comment.getBe_replyed().equals("0")) {
            holder.replyButton.setVisibility(View.GONE);
        } else {
            holder.replyButton.setVisibility(View.VISIBLE);
            holder.replyButton.setText(getNickByUid(comment.getBe_replyed()));
            holder.replyButton.setOnClickListener(new CommentListReplyNickClickListener(this, comment));
        }
        return view;
    }
}
