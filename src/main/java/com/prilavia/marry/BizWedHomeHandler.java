package com.prilavia.marry;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.prilavia.bean.AdItem;
import com.prilavia.control.LoadingDialog;

/**
 * Results for BizWedHomeFragment. List codes come from BizWedHomeLoadThread (100 network error,
 * 200 loaded, 300 nothing listed, 400 no more), 500 from BizWedHomeAdThread (obj is the AdItem or
 * null) and 700 / 701 from loadCityList and CityListLoadThread (city list ready / failed).
 */
final class BizWedHomeHandler extends Handler {

	final BizWedHomeFragment fragment;

	BizWedHomeHandler(BizWedHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(final Message msg) {
		// Messages can arrive after the activity is gone, so they are dropped.
		if (fragment.getActivity() == null || fragment.getActivity().isFinishing()
				|| fragment.getView() == null) {
			return;
		}

		switch (msg.what) {
		// 广告
		case 500:
			fragment.showAd((AdItem) msg.obj);
			return;

		// 城市列表已获取
		case 700:
			LoadingDialog.dismiss();
			BizWedHomeFragment.showMenu(fragment, fragment.getView().findViewById(R.id.menu_type),
					BizWedHomeFragment.getCityItems());
			return;

		// 城市列表获取失败
		case 701:
			LoadingDialog.dismiss();
			Toast.makeText(fragment.getActivity(), R.string.get_biz_wed_city_failure, Toast.LENGTH_LONG).show();
			return;
		}

		// These literals match loadMoreSize and refreshSize; the first load also ends the header
		// set refreshing in onViewCreated.
		if (fragment.loadMode == 20) {
			fragment.listView.stopLoadMore();
		} else {
			fragment.listView.stopRefresh();
		}
		LoadingDialog.dismiss();
		fragment.removeStatusView();

		switch (msg.what) {
		// 网络错误
		case 100: {
			Toast.makeText(fragment.getActivity(), R.string.tip_network, Toast.LENGTH_LONG).show();
			fragment.showStatusMessage(fragment.getResources().getString(R.string.tip_network_error));
			break;
		}

		// 加载错误或没有婚礼
		case 300: {
			fragment.adapter.setItems(fragment.weds);
			fragment.adapter.notifyDataSetChanged();
			fragment.showStatusMessage(fragment.getResources().getString(R.string.toast_load_failed));
			break;
		}

		// 没有更多
		case 400: {
			Toast.makeText(fragment.getActivity(), R.string.tip_load_more_error, Toast.LENGTH_LONG).show();
			fragment.listView.setPullLoadEnable(false);
			break;
		}

		// 加载成功
		case 200: {
			fragment.adapter.setItems(fragment.weds);
			fragment.adapter.notifyDataSetChanged();
			// msg.obj is set only when a page came back short.
			if (msg.obj != null && !(Boolean) msg.obj) {
				fragment.listView.setPullLoadEnable(false);
			}
			break;
		}
		}
	}
}
