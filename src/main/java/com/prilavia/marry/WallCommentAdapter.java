package com.prilavia.marry;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilavia.bean.ClickableText;
import com.prilavia.bean.ImgCommentItem;
import com.prilavia.bean.ImgItem;
import com.prilavia.commons.CommentTimeComparator;
import com.prilavia.commons.CommonUtils;
import com.prilavia.control.OptionDialog;
import com.prilavia.control.LoadingDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;

/**
 * List adapter for one image's comments.
 */
final class WallCommentAdapter extends BaseAdapter {
    final PhotoWallActivity activity;

    public WallCommentAdapter(PhotoWallActivity activity, ImgItem item) {
        super();
        this.activity = activity;
        // The adapter keeps the item's own list, so sorting here also reorders the item's
        // comments.
        this.comments = item.getmImageCommentList();
        Collections.sort(comments, new CommentTimeComparator());
    }

    /**
     * Returns the nick of the first comment by uid, or an empty string when that user has no
     * comment in this list.
     */
    private String getNickByUid(String uid) {
        for (int i = 0; i < comments.size(); i++) {
            if (comments.get(i).getComment_uid().equals(uid)) {
                return comments.get(i).getComment_nick();
            }
        }
        return "";
    }

    // 弹出评论操作的确认框
    static void showCommentDialog(WallCommentAdapter adapter, ImgCommentItem item) {
        OptionDialog dialog = new OptionDialog(adapter.activity);
        dialog.setMessage(2131361911);
        dialog.setButtonStyle(2);
        dialog.setPositiveButton(adapter.activity.getString(2131361804),
                new CommentDialogConfirmListener(adapter, item, dialog));
        dialog.setNegativeButtonText(adapter.activity.getString(2131361802),
                new CommentDialogCancelListener(adapter, dialog));
        dialog.show();
    }

    // 显示加载框并在后台线程处理评论
    static void startCommentTask(WallCommentAdapter adapter, ImgCommentItem item) {
        LoadingDialog.show(adapter.activity);
        LoadingDialog.setLoadingText(2131361805);
        new CommentDeleteThread(adapter, item).start();
    }

    ArrayList<ImgCommentItem> comments;

    public final ArrayList<ImgCommentItem> getComments() {
        return comments;
    }

    /**
     * Replaces the list without sorting; notifyDataSetChanged is still needed afterwards.
     */
    public final void setComments(ArrayList<ImgCommentItem> comments) {
        this.comments = comments;
    }

    public final int getCount() {
        return comments.size();
    }

    public final Object getItem(int position) {
        return comments.get(position);
    }

    /**
     * Ids are positions, so they are not stable across list changes.
     */
    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates and caches views only for a new row; recycled rows reuse the holder from the
        // tag.
        if (convertView == null) {
            holder = new ViewHolder(this, (byte) 0);
            convertView = View.inflate(activity, R.layout.comment_item, null);
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.comment_TV);
            holder.countView = (TextView) convertView
                    .findViewById(R.id.comment_time_TV);
            holder.avatarView = (ImageView) convertView
                    .findViewById(R.id.user_icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ImgCommentItem comment = comments.get(position);
        String nick = comment.getComment_nick();
        String content = comment.getContent();
        int color = activity.getResources().getColor(R.color.darkblue);
        ArrayList<ClickableText> texts = new ArrayList<ClickableText>();
        ClickableText nickText = new ClickableText();
        nickText.setmText(nick);
        nickText.setmTextColor(color);
        nickText.setmListener(new WallCommentNickClickListener(this, comment));
        texts.add(nickText);
        // A be_replyed of "0" means a plain comment; any other value is the uid being replied to.
        if (!comment.getBe_replyed().equals("0")) {
            ClickableText t = new ClickableText();
            t.setmText(" 回复 ");
            texts.add(t);
            ClickableText reply = new ClickableText();
            // If the replied user has no comment in this list, the name shows empty.
            reply.setmText(getNickByUid(comment.getBe_replyed()));
            reply.setmTextColor(color);
            reply.setmListener(new CommentReplyNickClickListener(this, comment));
            texts.add(reply);
        }
        ClickableText t2 = new ClickableText();
        t2.setmText(" : ");
        texts.add(t2);
        ClickableText contentText = new ClickableText();
        contentText.setmText(content);
        texts.add(contentText);
        CommonUtils.setClickableTexts(activity, holder.titleView, texts);
        String commentTime = comment.getComment_time();
        // Comment times are epoch strings. A 10-digit value is in seconds; for example,
        // "1234567890" becomes 1234567890000 ms.
        long time = Long.parseLong(commentTime);
        if (commentTime.length() == 10) {// 秒级时间戳补齐为毫秒
            time = Long.parseLong(commentTime + "000");
        }
        // A new SimpleDateFormat is made per row and formats in the device's default time zone.
        holder.countView.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm")
                .format(Long.valueOf(time)));
        // The avatar listener is set on every bind, so a recycled row opens the current comment.
        holder.avatarView.setOnClickListener(new WallCommentClickListener(this, comment));
        return convertView;
    }
}
