/*
 * Lists the business wedding items the user follows, filtered by one wedding type chosen from the
 * style menu; the type and city menus are hidden. `loadData` starts `BizWedLoadThread`, which
 * reads the type, cursor and limit from this fragment, fills `weds` and posts a result code to
 * `handler`. `BizWedReceiver` edits the same `weds` list when favorites change. `loadMode` tells
 * the handler whether to stop the refresh indicator or the load-more indicator.
 */
package com.prilavia.marry;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.prilavia.account.MarryApi;
import com.prilavia.base.BaseFragment;
import com.prilavia.bean.BizWedItem;
import com.prilavia.control.LoadingDialog;
import com.prilavia.control.PopupHelper;
import com.prilavia.control.StringListAdapter;
import com.prilavia.view.PullListener;
import com.prilavia.view.XListView;
import com.prilavia.view.XlkConditionMenu;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class BizWedListFragment extends BaseFragment implements PullListener {
	static final String TAG = BizWedListFragment.class.getSimpleName();
	//列表
	XListView listView;
	BizWedListAdapter adapter;

	//网络
	Gson gson;
	MarryApi api;

	//数据
	ArrayList<BizWedItem> weds = new ArrayList<BizWedItem>();
	/**
	 * An empty value means all types; `StyleItemClickListener` sets it to "dress" or "site".
	 */
	String weddingType = "";
	ArrayList<BizWedItem> dressWeds = new ArrayList<BizWedItem>();
	ArrayList<BizWedItem> siteWeds = new ArrayList<BizWedItem>();
	/**
	 * Paging cursor: an empty value asks for the first page, and the load thread stores "-1" when
	 * the server returns no cursor.
	 */
	String lastWedType = "", lastWedId = "";

	final private int refreshSize = 10;
	final private int loadMoreSize = 20;
	int loadMode = 0;
	/**
	 * "20", the same size the load thread compares against to decide whether more pages exist.
	 */
	protected String limit = String.valueOf(loadMoreSize);
	
	Handler handler = new BizWedListFragmentHandler(this);
	/**
	 * Public so the host can register it; this fragment does not register it itself.
	 */
	public BroadcastReceiver receiver = new BizWedReceiver(this);

	// 按 wed_id 和 wed_type 查找位置，找不到返回-1
	static int findWed(List<BizWedItem> list, BizWedItem wed) {
		for (BizWedItem w : list) {
			if (w.getWed_id().equals(wed.getWed_id()) && w.getWed_type().equals(wed.getWed_type())) {
				return list.indexOf(w);
			}
		}
		return -1;
	}

	/**
	 * Unlike the home fragment's menu, the popup is offset by half the button width; a 200-pixel
	 * button gives x = 100.
	 */
	static void showTypeMenu(BizWedListFragment fragment, View v, String[] items) {
        // 创建弹出菜单
        View contentView = View.inflate(fragment.getActivity(), R.layout.popup_menu_list_simple, null);
        final ListView listView = (ListView)contentView.findViewById(R.id.list_view);
        listView.setAdapter(new StringListAdapter(fragment.getActivity(), items));
        
        // 获取高度，根据列表估算
        int height = (int)fragment.getActivity().getResources().getDimension(R.dimen.px45) * items.length;
        
        // 获取列的X位移，设置为按钮宽度的一半
        int x = v.getWidth() / 2;
        
        PopupWindow popupWindow = PopupHelper.showPopup(fragment.getActivity(), v, contentView, height, x);
        
        listView.setOnItemClickListener(new StyleItemClickListener(fragment,popupWindow,items,v));
	}

	// 获取选择项
	static String[] getTypeItems() {
		return new String[]{"全部类型", "婚纱摄影", "婚庆服务"};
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
		
		View layout = inflater.inflate(R.layout.activity_biz_wed_list, null);

		return layout;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		//隐藏城市、风格选择
		View menu_condition2 = getView().findViewById(R.id.menu_condition2);
		XlkConditionMenu menuType = (XlkConditionMenu) getView().findViewById(R.id.menu_type);
		XlkConditionMenu menuStyle=(XlkConditionMenu) getView().findViewById(R.id.menu_condition3);
		menuType.setVisibility(View.GONE);
		menu_condition2.setVisibility(View.GONE);
		menuStyle.setMenuClickListener(new FilterClickListener(this));
		
		//Adapter
		adapter = new BizWedListAdapter(this.getActivity(), 300);
		
		//列表
		listView = (XListView) getView().findViewById(R.id.footerListView);
		listView.setPullListener(this);
		listView.setPullLoadEnable(true);
		
		resetStatusView();

		//加载数据
		loadData();

	}

	private void loadData() {
		new BizWedLoadThread(this).start();
	}

	/**
	 * Resets the cursor and uses refresh mode so the new type replaces the list. It also
	 * re-enables load-more, which a previous "no more items" result may have turned off.
	 */
	public final void changeType(String weddingType) {
		lastWedId = "";
		lastWedType = "";
		this.weddingType = weddingType;
		loadMode = refreshSize;
		LoadingDialog.show(this.getActivity());
		LoadingDialog.setLoadingText(R.string.data_loading);
		listView.setPullLoadEnable(true);
		loadData();
	}

	@Override
	public final void onRefresh() {
		//刷新
		loadMode = refreshSize;
		lastWedId = "";
		lastWedType = "";
		loadData();
	}

	@Override
	public final void onPullEnd() {
		//加载更多
		loadMode = loadMoreSize;
		loadData();
	}
}
