/*
 * Applies worker results to the wedding detail screen on the handler's thread, keyed on the
 * message's what code. Any message is dropped when the activity is gone or finishing. After the
 * switch, a message whose data bundle has a what key equal to ACTION_DELETE_JOINED_WED closes the
 * screen, whatever its code.
 */
package com.prilavia.marry;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.prilavia.bean.ImgItem;
import com.prilavia.commons.AppGlobals;
import com.prilavia.commons.UserUtils;
import com.prilavia.control.LoadingDialog;

import java.util.ArrayList;

final class WedDetailHandler extends Handler {
    final WedDetailFragment fragment;

    WedDetailHandler(WedDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Worker threads can finish after the screen has closed; returning here keeps them from
        // touching views of a dead activity.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            // this fragment is released
            return;
        }

        switch (msg.what) {
            // Shows the list, sets the title to wed_name, and adds the share menu only for a
            // logged-in user. For every type except 23 the back button becomes a menu icon that
            // opens MenuClickListener; type 23 gets the home icon instead.
            case 10: // 加载详情
                // 加载成功，显示墙面、分享按钮、返回按钮，隐藏加载view
                fragment.activity.showPushGuide();
                fragment.listView.setAdapter(fragment.adapter);
                fragment.adapter.notifyDataSetChanged();
                fragment.removeStatusView();
                fragment.listView.setVisibility(View.VISIBLE);

                fragment.activity.setTitleBarMode(0);
                fragment.setTitleText(fragment.wedInfo.get("wed_name"));

                if (!UserUtils.isLoginOut(fragment.getActivity())) {
                    fragment.showMenuButton(new WedDetailShareClickListener(this));
                }

                if (fragment.showType != 23) {
                    fragment.setBackIcon(R.drawable.menu_ic);
                    fragment.disableFinishOnBack();
                    fragment.setBackListener(new MenuClickListener(this));
                } else {
                    fragment.setBackIcon(R.drawable.goto_main);
                }

                fragment.activity.refreshTitleBar();
                // loaded is set to true before refreshList, and case 12 or 13 clears it when the
                // list request ends.
                fragment.adapter.loaded = true;
                // 加载照片墙数据
                fragment.refreshList();
                break;
            case 12: // 加载列表成功
                // obj is the list built by LoadImgListThread; this cast is unchecked.
                ArrayList<ImgItem> items = (ArrayList<ImgItem>) msg.obj;
                fragment.adapter.setItems(items);
                fragment.adapter.loaded = false; // 列表加载完成，更新加载状态
                fragment.listView.stopRefresh();
                fragment.adapter.notifyDataSetChanged();
                fragment.adapter.filterByAlbum();
                // If the list already sits at its bottom after loading, a toast tells the user to
                // pull for more.
                if (fragment.listView.isAtBottom()) {
                    Toast.makeText(fragment.getActivity(), R.string.hint_pull_to_load_more,
                            Toast.LENGTH_SHORT)
                            .show();
                }
                break;
            case 13: // 加载列表失败
                // Failure clears loaded and stops the refresh in the same way success does.
                fragment.adapter.loaded = false;
                fragment.listView.stopRefresh();

                Toast.makeText(fragment.getActivity(), 2131361873,
                        Toast.LENGTH_SHORT).show();
                fragment.adapter.notifyDataSetChanged();
                break;
            // 101 carries a new share url in obj and confirms that the user joined the wedding.
            case 101:
                fragment.adapter.setShareUrl((String) msg.obj);
                fragment.adapter.notifyDataSetChanged();
                Toast.makeText(fragment.getActivity(), R.string.prompt_wed_joined,
                        Toast.LENGTH_SHORT).show();
                break;
            // 200 only switches the status view back to loading and starts no new request.
            case 200:
                fragment.showStatusLoading();
                break;
            // Here 300 only dismisses the dialog; the bundle check below can also act on it.
            case 300:
                LoadingDialog.dismiss();
                break;
            // 301 shows a toast and finishes the activity, because there is no wedding to show.
            case 301:
                Toast.makeText(fragment.getActivity(), R.string.wed_is_deleted,
                        Toast.LENGTH_SHORT).show();
                fragment.getActivity().finish();
                break;
            // 1008 is posted from onViewCreated when no WeddingLoader is started.
            case 1008:
                fragment.loadWedData();
                break;
            default:
        }
        // 退出婚礼相册的返回结果
        Bundle data = msg.getData();
        // getData always returns a bundle, creating an empty one if needed, so checking the key is
        // enough.
        if (data.containsKey("what")) {
            String oper = data.getString("what");
            if (oper.equals(AppGlobals.ACTION_DELETE_JOINED_WED)) {
                LoadingDialog.dismiss();
                // 302 means a successful exit and 300 a failure carrying type_msg; any other code
                // closes the screen without a toast.
                if (msg.what == 302) {
                    Toast.makeText(fragment.getActivity(), "已退出当前婚礼相册",
                            Toast.LENGTH_SHORT).show();
                } else if (msg.what == 300) {
                    String failedMsg = data.getString("type_msg");
                    Toast.makeText(fragment.getActivity(), failedMsg, Toast.LENGTH_SHORT)
                            .show();
                }
                // When this was the first activity, a new MainActivity is started before this one
                // finishes.
                if (fragment.activity.isFirstActivity) {
                    Intent intent = new Intent();
                    intent.setClass(fragment.getActivity(), MainActivity.class);
                    fragment.getActivity().startActivity(intent);
                }
                fragment.getActivity().finish();
            }
        }
    }
}
