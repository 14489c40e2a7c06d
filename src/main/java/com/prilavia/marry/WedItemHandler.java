/*
 * Applies the results of photo wall item actions to the adapter on the handler's thread. Most
 * cases act on the item the adapter marked beforehand in currentItem and editIndex, so both must
 * be set before the action's message is sent. Whatever the code, the loading dialog is dismissed
 * at the end.
 */
package com.prilavia.marry;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.prilavia.bean.ImgCommentItem;
import com.prilavia.control.LoadingDialog;
import com.prilavia.join.MyFriendInfor;

final class WedItemHandler extends Handler {

	final PhotoWallAdapter adapter;

	WedItemHandler(final PhotoWallAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) { // 点赞
		case 0:
			int admireCount = 0;
			// is_hot gives the item's new admire state: 0 subtracts one and 1 adds one, so a count
			// of "5" becomes "4" or "6". Any other value writes "0".
			if (adapter.currentItem.getIs_hot() == 0) {
				admireCount = Integer.parseInt(adapter.currentItem
						.getAdmire_count()) - 1;
			} else if (adapter.currentItem.getIs_hot() == 1) {
				admireCount = Integer.parseInt(adapter.currentItem
						.getAdmire_count()) + 1;
			}
			adapter.currentItem.setAdmire_count(admireCount + "");
			// editIndex must be a valid index into items, or set throws.
			adapter.items.set(adapter.editIndex, adapter.currentItem);
			adapter.notifyDataSetChanged();
			break;
		case 1:
			// 删除
			adapter.items.remove(adapter.currentItem);
			adapter.allItems.remove(adapter.currentItem);
			adapter.notifyDataSetChanged();
			Toast.makeText(adapter.fragment.getActivity(), R.string.ok_to_delete_item_on_wall,
					Toast.LENGTH_SHORT).show();
			break;
		case 2:
			// 评论
			ImgCommentItem commentItem = (ImgCommentItem) msg.obj;
			// The comment goes to the item at editIndex, but the new count is taken from
			// currentItem: with currentItem at "2", that item shows "3".
			adapter.items.get(adapter.editIndex).getmImageCommentList()
					.add(commentItem);
			adapter.items.get(adapter.editIndex).setComment_count(
					(Integer.parseInt(adapter.currentItem.getComment_count()) + 1)
							+ "");
			adapter.notifyDataSetChanged();
			break;
		case 3:
			// 修改文字
			adapter.items.get(adapter.editIndex).setTxt(
					adapter.currentItem.getTxt());
			adapter.notifyDataSetChanged();
			break;
		case 4:
			// 修改相册名称
			adapter.items.get(adapter.editIndex).setGroup_name(
					adapter.currentItem.getGroup_name());
			adapter.notifyDataSetChanged();
			break;
		case 5:
			// 保存到相机相册
			Toast.makeText(adapter.fragment.getActivity(), "已保存到相机相册", Toast.LENGTH_SHORT)
					.show();
			break;
		case 6:
			// 举报
			Toast.makeText(adapter.fragment.getActivity(), "已举报给管理员",
					Toast.LENGTH_LONG).show();
			break;
		// 20 opens another MainActivity, with the show type in arg1 and the wedding id in obj, and
		// marks it as not the first activity.
		case 20:
			Intent intent = new Intent();
			intent.setClass(adapter.fragment.getActivity(), MainActivity.class);
			intent.putExtra("show_type", msg.arg1);
			intent.putExtra("wed_id", msg.obj.toString());
			intent.putExtra("isFirstActivity", false);
			adapter.fragment.getActivity().startActivity(intent);
			break;
		case 30:
			Toast.makeText(adapter.fragment.getActivity(), msg.obj.toString(),
					Toast.LENGTH_LONG).show();
			break;
		case 40:
			// open the friend information
			Intent intent_toFri = new Intent(adapter.fragment.getActivity(),
					MyFriendInfor.class);
			// obj must hold the guest id; toString throws if it is null.
			intent_toFri.putExtra("guest_id", msg.obj.toString());
			adapter.fragment.getActivity().startActivity(intent_toFri);
			break;
		case 50:
			Toast.makeText(adapter.fragment.getActivity(), msg.obj.toString(),
					Toast.LENGTH_LONG).show();
			break;
		case 103:
			Toast.makeText(adapter.fragment.getActivity(),
					R.string.network_timeout, Toast.LENGTH_SHORT).show();
			break;
		case 104:
			Toast.makeText(adapter.fragment.getActivity(),
					R.string.hint_content_cannot_be_empty,
					Toast.LENGTH_SHORT).show();
			break;
		default:
		}
		// The dismiss runs after every case, unlisted codes included.
		LoadingDialog.dismiss();
	}
}
