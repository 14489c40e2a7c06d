/*
 * Shows the comments held in BizWedCommentList.comments, reading that field on every call so
 * changes there appear after notifyDataSetChanged. Each row shows an avatar, nickname, referred
 * name, HTML message and time, with alternating backgrounds. Fresh click listeners are bound on
 * each getView call so they carry the current item. The nickname and avatar open the author's
 * profile, the referred name opens that user's profile, the delete button asks for confirmation,
 * and the row itself sets the reply target.
 */
package com.prilavia.marry;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.prilavia.bean.BizWedCommentItem;
import com.prilavia.commons.ImageLoader;
import com.prilavia.control.RoundImage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

final class CommentAdapter extends BaseAdapter {
	final BizWedCommentList commentList;
	private RemoteImageGetter store;

	CommentAdapter(BizWedCommentList binder) {
		this.commentList = binder;
		this.store = new RemoteImageGetter(binder);
	}

	public final ArrayList<BizWedCommentItem> getComments() {
		return this.commentList.comments;
	}

	public final int getCount() {
		return this.commentList.comments.size();
	}

	public final Object getItem(int index) {
		BizWedCommentItem item = this.commentList.comments.get(index);
		return item;
	}

	public final long getItemId(int index) {
		return index;
	}

	public final View getView(int index, View convertView, ViewGroup parent) {
		WedItemViewHolder holder;
		View view = convertView;
		if (view == null) {
			holder = new WedItemViewHolder(this, (byte) 0);
			view = View.inflate(this.commentList, R.layout.biz_wed_comment_item, null);
			holder.titleView = (TextView) view.findViewById(R.id.comment_from);
			holder.picture = (RoundImage) view.findViewById(R.id.comment_user_avatar);
			holder.costView = (TextView) view.findViewById(R.id.comment_referred);
			holder.subtitleView = (TextView) view.findViewById(R.id.comment_be_refered);
			holder.dateView = (TextView) view.findViewById(R.id.comment_content);

			holder.addressView = (TextView) view.findViewById(R.id.comment_up_date);
			holder.actionButton = (Button) view.findViewById(R.id.comment_delete_button);
			view.setTag(holder);
		} else {
			holder = (WedItemViewHolder) view.getTag();
		}

		// Even positions use windows2_big and odd positions windows1_big, so rows 0, 2 and 4 share
		// one background.
		if (index % 2 == 0) {
			view.setBackgroundResource(R.drawable.windows2_big);
		} else {
			view.setBackgroundResource(R.drawable.windows1_big);
		}
		BizWedCommentItem item = this.commentList.comments.get(index);
		String from = item.getComment_nick();
		String formatContent = item.getMessage();
		String referUid = item.getRefer_uid();
		String timestamp1 = item.getSend_ts();
		long timestamp2 = Long.parseLong(timestamp1);
		// timestamps given in seconds are turned into milliseconds
		if (timestamp1.length() == 10) {
			// For example, a 10-digit value such as 1234567890 becomes 1234567890000.
			timestamp2 = Long.parseLong(new StringBuilder(String.valueOf(timestamp1))
					.append("000").toString());
		}
		// A new formatter is made on each call and uses the device's default locale and time zone.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		String formatTimeStamp = format.format(Long.valueOf(timestamp2));
		// The user's own comments are labelled 我 and get the delete button; for other comments the
		// button is hidden, which also resets recycled rows.
		if (this.commentList.currentUserId.equals(item.getFrom())) {
			holder.actionButton.setVisibility(View.VISIBLE);
			from = "我";
		} else {
			holder.actionButton.setVisibility(View.GONE);
		}
		String avater = item.getComment_uid_avatar();
		if (!TextUtils.isEmpty(avater)) {
			ImageLoader.getInstance(this.commentList).display(
					item.getComment_uid_avatar(), holder.picture,
					R.drawable.guest);
		} else {
			holder.picture.setImageResource(R.drawable.guest);
		}
		holder.actionButton.setOnClickListener(new DeleteCommentClickListener(this, item));
		holder.titleView.setText(from);
		holder.titleView.setOnClickListener(new BizWedCommentNickClickListener(this, item));
		holder.picture.setOnClickListener(new AvatarClickListener(this, holder));
		// The referred name and its label are hidden for top-level comments (refer_uid "0") and
		// for replies to the creator; because endsWith is used, any refer_uid ending in creatorUid
		// counts, and creatorUid must be non-null.
		if (referUid.equals("0") || referUid.endsWith(this.commentList.creatorUid)) {
			holder.subtitleView.setVisibility(View.GONE);
			holder.costView.setVisibility(View.GONE);
		} else {
			holder.costView.setVisibility(View.VISIBLE);
			holder.subtitleView.setVisibility(View.VISIBLE);
			holder.subtitleView.setText(item.getRefer_name());
			holder.subtitleView.setOnClickListener(new ReferClickListener(this, item));
		}
		// The message is parsed as HTML with no image getter or tag handler, so markup in it is
		// rendered rather than shown as text.
		holder.dateView.setText(Html.fromHtml(formatContent, null, null));
		holder.addressView.setText(formatTimeStamp);
		view.setOnClickListener(new BizWedCommentItemClickListener(this, item, index));
		return view;
	}
}
