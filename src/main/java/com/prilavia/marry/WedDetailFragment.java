/*
 * Shows one wedding's photo wall. In onViewCreated it either hands its handler to a WeddingLoader
 * or posts 1008, and on 1008 WedDetailHandler calls loadWedData. When LoadWedDataThread reports
 * success with 10, the handler shows the list and calls refreshList, and the 12 or 13 that comes
 * back fills the adapter. The worker threads write shared fields such as wedInfo and requestJson,
 * while all view changes go through the handler. Results from the screens it opens come back to
 * onActivityResult, which patches wedInfo or one item in place.
 */
package com.prilavia.marry;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prilavia.account.MarryApi;
import com.prilavia.base.BaseFragment;
import com.prilavia.commons.AppGlobals;
import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.UserUtils;
import com.prilavia.network.WeddingLoader;
import com.prilavia.view.PullListener;
import com.prilavia.view.XListView;
import com.google.gson.Gson;

import java.util.HashMap;

public final class WedDetailFragment extends BaseFragment implements PullListener {
    /**
     * Null until LoadWedDataThread sets it; an empty map means the wedding does not exist.
     */
    public HashMap<String, String> wedInfo = null;
    private WeddingLoader loader;
    public String uid;
    public String wedId;
    /**
     * 21 takes wedInfo directly from AppGlobals.weddingInfo; any other value fetches it by wedId. 23
     * also changes the back icon.
     */
    public int showType = 21;
    private final String defaultUid = "0";
    public PhotoWallAdapter adapter = null; // 婚礼照片墙
    public XListView listView; // 婚礼照片墙Listview
    /**
     * These hold the same values as the literal codes 12, 13 and 10 that the threads and
     * WedDetailHandler use.
     */
    private final int listLoadedCode = 12; // 加载列表完成
    private final int listFailedCode = 13; // 加载列表失败
    private final int detailLoadedCode = 10; // 加载详情
    public MainActivity activity;
    public MarryApi api;
    /**
     * Last request body built by LoadWedDataThread and read by LoadImgListThread; it is
     * package-private so both threads can reach it.
     */
    String requestJson;
    Gson gson = new Gson();
    public PhotoBgManager parser;

    /**
     * The handler is bound to the looper of the thread that creates the fragment; the worker
     * threads post to it so that view work runs there.
     */
    Handler handler = new WedDetailHandler(this);

    // 面板可见时将其隐藏，返回是否隐藏了面板
    public final boolean hidePostMenu() {
        // getView must be non-null, so this only works while the fragment's view exists.
        View statusView2 = getView().findViewById(R.id.status_view2);

        boolean doClose = false;
        if (statusView2.getVisibility() == View.VISIBLE) {
            doClose = true;
            // Only a visible panel is animated away, and the method returns true only in that
            // case.
            parser.hideWithAnimation(statusView2);
        }
        return doClose;
    }

    @Override
    public final void onRefresh() {
        // Pull-to-refresh leaves the choice of whether to reload to the adapter.
        adapter.reloadIfNeeded();
    }

    @Override
    public final void onPullEnd() {

    }

    // 加载传入的婚礼数据
    public final void loadWedData() {
        // Each call starts a new thread, so repeated calls run separate loads at the same time.
        new LoadWedDataThread(this).start();
    }

    // 刷新数据
    public final void refreshList() {
        // The current data is redrawn at once, and the fresh list arrives later as message 12 or
        // 13.
        adapter.notifyDataSetChanged(); // 刷新一次listview
        new LoadImgListThread(this).start(); // 刷新列表
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode,
                                       Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without an adapter, no result is applied.
        if (adapter == null) {
            return;
        }
        // 11111 in both codes returns an edited item as JSON together with its position, and that
        // entry is replaced.
        if (requestCode == 11111 && resultCode == 11111) {
            int pos = data.getIntExtra("pos", -1);
            String json = data.getStringExtra("imgItemJson");
            adapter.replaceItem(pos, json);
        } else if (requestCode == 10) {
            if (data != null) {
                String newTime = CommonUtils.toSeconds(data
                        .getStringExtra("wed_time"));
                if (newTime != null) {
                    if (!newTime.equals(wedInfo.get("time"))) {
                        wedInfo.put("time", newTime);
                        adapter.setWedInfo(wedInfo);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        } else if (requestCode == 506 && resultCode == 506) {
            // A missing avatar_change extra counts as false.
            boolean changed = data.getBooleanExtra("avatar_change", false);
            if (changed) {
                // Only with showType 21 is the new avatar stored: sex M sets husband_avatar, F
                // sets wife_avatar, and any other value changes no field but still redraws.
                if (showType == 21) {
                    String sex = AppGlobals.userInfo.get("user_sex");
                    if (!TextUtils.isEmpty(sex) && wedInfo != null) {
                        if (sex.equals("M")) {
                            wedInfo.put("husband_avatar",
                                    AppGlobals.userInfo.get("avatarUrl"));
                        } else if (sex.equals("F")) {
                            wedInfo.put("wife_avatar",
                                    AppGlobals.userInfo.get("avatarUrl"));
                        }
                    }
                    adapter.setWedInfo(wedInfo);
                    adapter.notifyDataSetChanged();
                }
            }
        } else
            parser.onPickResult(requestCode, data);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a MainActivity; any other host makes this cast throw
        // ClassCastException.
        this.activity = (MainActivity) activity;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // With no parent given, the root's layout params from the XML are not applied.
        return inflater.inflate(R.layout.wedding_page_wall, null);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The adapter and loader exist only after onViewCreated, so each is null-checked before it
        // is released.
        if (adapter != null) {
            adapter.unregister();
        }

        if (loader != null) {
            loader.stop();
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        api = MarryApi.getInstance(getActivity());
        // The arguments must be set; if show_type is missing, getInt returns 0, which replaces the
        // default of 21.
        showType = getArguments().getInt("show_type");

        // Only the first activity showing type 21 starts a WeddingLoader. Posting 1008 instead of
        // calling loadWedData directly delays the load until this method has returned, and by then
        // uid and wedId below are set.
        if (activity.isFirstActivity && showType == 21) {
            loader = new WeddingLoader(getActivity());
            loader.start2(handler);
        } else {
            handler.sendEmptyMessage(1008);
        }

        uid = UserUtils.getLastLoginId(getActivity());
        // A no_login_to_read_only extra replaces the logged-in id with the uid passed in the
        // intent.
        if (getActivity().getIntent().hasExtra(
                "no_login_to_read_only")) {
            uid = getActivity().getIntent().getStringExtra("uid");
        }

        wedId = getActivity().getIntent().getStringExtra("wed_id");
        // Without a wed_id extra, the stored wedding id of the logged-in user is used.
        if (TextUtils.isEmpty(wedId)) {
            wedId = UserUtils.getWeddingId(getActivity());
        }

        parser = new PhotoBgManager(this, handler);
        listView = (XListView) getView().findViewById(R.id.wedding_page_wall);
        listView.setPullListener(this);
        listView.setPullLoadEnable(false);
        adapter = new PhotoWallAdapter(this);
        // The list stays hidden until message 10 shows it and removes the status view.
        listView.setVisibility(View.GONE);

        listView.setCallback(new WedDetailCallback(this));

        resetStatusView();
    }
}
