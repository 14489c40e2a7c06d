/*
 * Shows a pull-to-refresh list of business wedding items with a type menu, a style menu and an
 * optional ad banner above it. Each load starts two worker threads, one for list items and one for
 * ads, and both report back through `handler`. The paging cursor (`lastWedId`, `lastWedType`) and
 * `loadMode` are shared with that load path. Refreshing and changing a filter clear the cursor and
 * set `loadMode` to 10. Pulling past the end keeps the cursor and sets `loadMode` to 20, so the
 * next request continues from the last item received.
 */
package com.prilavia.marry;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.prilavia.account.MarryApi;
import com.prilavia.base.BaseFragment;
import com.prilavia.bean.AdItem;
import com.prilavia.bean.BizWedItem;
import com.prilavia.commons.AppConfig;
import com.prilavia.commons.AppGlobals;
import com.prilavia.commons.ImageLoader;
import com.prilavia.commons.Logger;
import com.prilavia.control.LoadingDialog;
import com.prilavia.control.PopupHelper;
import com.prilavia.control.StringListAdapter;
import com.prilavia.view.PullListener;
import com.prilavia.view.XListView;
import com.prilavia.view.XlkConditionMenu;
import com.google.gson.Gson;

import java.util.ArrayList;

public class BizWedHomeFragment extends BaseFragment implements PullListener {
	static final String TAG = BizWedHomeFragment.class.getSimpleName();

	//广告条
	RelativeLayout adContainer;
	
	//列表
	XListView listView;
	BizWedListAdapter adapter;

	//网络
	Gson gson;
	MarryApi api;

	//数据
	ArrayList<BizWedItem> weds = new ArrayList<BizWedItem>();
	ArrayList<BizWedItem> dressWeds = new ArrayList<BizWedItem>();
	ArrayList<BizWedItem> siteWeds = new ArrayList<BizWedItem>();
	ArrayList<BizWedItem> styleWeds = new ArrayList<BizWedItem>();
	ArrayList<AdItem> ads = new ArrayList<AdItem>();
	/**
	 * An empty `lastWedId`/`lastWedType` asks for the first page; `filterType` and `filterCity`
	 * hold the current menu selections sent with each load.
	 */
	String lastWedId = "", lastWedType = "", filterType = "", filterCity = "";
	/**
	 * Same value as `loadMoreSize`, so a page holds up to 20 items.
	 */
	protected String limit = "20";

	final private int refreshSize = 10;
	final private int loadMoreSize = 20;
	/**
	 * Holds `refreshSize` (10) during a refresh or filter change and `loadMoreSize` (20) during
	 * load-more; it stays 0 until the first pull or filter.
	 */
	int loadMode = 0;
	
	/**
	 * Created when the fields are initialised, so it uses the looper of the thread that constructs
	 * the fragment.
	 */
	Handler handler = new BizWedHomeHandler(this);

	/**
	 * The popup height is estimated as one `px45` row per item, so three items give three times
	 * `px45`. The x offset is the full width of the anchor button. The item listener is attached
	 * after the popup is shown because it needs the returned window to dismiss it.
	 */
	static void showMenu(BizWedHomeFragment fragment, View v, String[] items) {
		// 创建弹出菜单
		View contentView = View.inflate(fragment.getActivity(), R.layout.popup_menu_list_simple, null);
		ListView listView = (ListView)contentView.findViewById(R.id.list_view);
		listView.setAdapter(new StringListAdapter(fragment.getActivity(), items));
		
		// 获取高度，根据列表估算
		int height = (int)fragment.getActivity().getResources().getDimension(R.dimen.px45) * items.length;
		
		// 获取列的X位移，设置为按钮宽度
		int x = v.getWidth();
		
		PopupWindow popupWindow = PopupHelper.showPopup(fragment.getActivity(), v, contentView, height, x);
		
		listView.setOnItemClickListener(new HomeMenuItemClickListener(fragment, popupWindow, items, v));
	}

	// 类型选择项
	static String[] getTypeItems() {
		return new String[]{"全部类型", "婚纱摄影", "婚庆服务"};
	}

	// 城市选择项，第一项为全部地区
	static String[] getCityItems() {
		// Always starts with the "all areas" entry, so entry i (for i ≥ 1) is city i-1 of
		// `AppGlobals.cityList`. With two cities the result has three entries; with a null or
		// empty list it holds only the first entry.
		String[] items = {"全部地区"};
		if (AppGlobals.cityList != null && AppGlobals.cityList.size() > 0) {
			items = new String[AppGlobals.cityList.size() + 1];
			for (int i = 0; i < items.length; i++) {
				if (i == 0) {
					items[i] = "全部地区";
				} else {
					items[i] = AppGlobals.cityList.get(i - 1).city_name;
				}
			}
			return items;
		}
		return items;
	}

	// 城市列表已有则直接通知，否则开线程获取
	static void loadCityList(BizWedHomeFragment fragment) {
		// The loading dialog is shown before either path. Message 700 is sent straight away when a
		// city list is already cached; otherwise `CityListLoadThread` fetches it first.
		LoadingDialog.show(fragment.getActivity());
		LoadingDialog.setLoadingTextString("正在获取城市列表");
		if (AppGlobals.cityList != null && AppGlobals.cityList.size() > 0) {
			fragment.handler.sendEmptyMessage(700);
		} else {
			new CityListLoadThread(fragment).start();
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		Logger.info(TAG, "onAttach");
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Logger.info(TAG, "onActivityCreated");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//数据加载类
		gson = new Gson();
		api = new MarryApi(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		
		View layout = inflater.inflate(R.layout.activity_biz_wed_list_home2, null);

		return layout;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		//城市、风格选择
		XlkConditionMenu menuType = (XlkConditionMenu) getView().findViewById(R.id.menu_type);
		XlkConditionMenu menuStyle=(XlkConditionMenu) getView().findViewById(R.id.menu_condition3);
		menuStyle.setMenuClickListener(new HomeStyleMenuListener(this));
		menuType.setMenuClickListener(new HomeTypeMenuListener(this));
		
		//Adapter
		adapter = new BizWedListAdapter(this.getActivity(), 100);
		
		//列表
		listView = (XListView) getView().findViewById(R.id.footerListView);
		listView.setPullListener(this);
		listView.setPullLoadEnable(true);
		listView.setAdapter(adapter);
		listView.headerView.setState(2);
		
		//加载数据
		loadData();
	}

	final void loadData() {
		
		// Skips loading once the fragment is detached or its activity is finishing. Otherwise the
		// item thread and the ad thread run in parallel and report separately.
		if(this.getActivity() != null && !this.getActivity().isFinishing()){
			//加载weds & search ads
			new BizWedHomeLoadThread(this).start();
			new BizWedHomeAdThread(this).start();
		}

	}

	public final void showAd(AdItem ad) {
		ImageView adImage = (ImageView)getView().findViewById(R.id.ad_image);
		
		// A null ad or an ad without an icon URL hides the banner instead of leaving an empty
		// image.
		if(ad != null && !TextUtils.isEmpty(ad.adIconUrl)){
			adImage.setVisibility(View.VISIBLE);
			
			//控制显示图片尺寸
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)adImage.getLayoutParams();

			// Width is screenWidth minus padding on both sides, and height keeps a 448:208 ratio.
			// For example, width 448 gives height 208 and width 672 gives 312.
			float w = AppConfig.screenWidth - this.getActivity().getResources().getDimension(R.dimen.ad_image_padding) * 2;
			params.width = (int)w;
			params.height = (int)(w * 208.0f / 448.0f);
			adImage.setLayoutParams(params);
			
			adImage.setTag(R.string.BizWedHomeAdClick, this.getActivity().getString(R.string.BizWedHomeAdClick));

			//加载图片
			ImageLoader.getInstance(this.getActivity()).display(ad.adIconUrl, adImage, 0);
			
			//点击广告事件				
			AdAnimationListener animationListener = new AdAnimationListener(this,ad);
			
			//广告图点击效果
			AnimationSet as = new AnimationSet(true);
			// On click the image shrinks to 98% around its centre over 60 ms. `AdClickListener`
			// plays this set, and `AdAnimationListener`, which holds the ad, receives its
			// callbacks.
			ScaleAnimation smallAnimation = new ScaleAnimation(1.0f, 0.98f, 1.0f, 0.98f,
					ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
			as.addAnimation(smallAnimation);
			as.setDuration(60);
			as.setAnimationListener(animationListener);
			
			adImage.setOnClickListener(new AdClickListener(this,as));
		}else{
			adImage.setVisibility(View.GONE);
		}
	}

	public final void filterByType(String type) {
		// Clearing the cursor makes the filtered request start from the first page rather than
		// continue the old list.
		lastWedId = "";
		lastWedType = "";
		this.filterType = type;
		loadMode = refreshSize;
		LoadingDialog.show(getActivity());
		LoadingDialog.setLoadingText(R.string.data_loading);
		loadData();
	}
	
	public final void filterByCity(String city) {
		lastWedId = "";
		lastWedType = "";
		this.filterCity = city;
		loadMode = refreshSize;
		LoadingDialog.show(getActivity());
		LoadingDialog.setLoadingText(R.string.data_loading);
		// Re-enables pull-to-load-more in case an earlier load turned it off, because the new city
		// starts a fresh list.
		listView.setPullLoadEnable(true);
		loadData();
	}

	@Override
	public final void onRefresh() {
		//刷新
		Logger.info(TAG, "onRefresh");
		// The cursor is cleared so the reload starts at the first page.
		lastWedId = "";
		lastWedType = "";
		loadMode = refreshSize;
		loadData();
	}

	@Override
	public final void onPullEnd() {
		//加载更多
		loadMode = loadMoreSize;
		loadData();
	}

	
}
