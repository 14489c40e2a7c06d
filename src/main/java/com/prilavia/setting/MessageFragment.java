package com.prilavia.setting;

import com.prilavia.marry.R;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.prilavia.account.MarryApi;
import com.prilavia.base.BaseFragment;
import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.UserUtils;
import com.prilavia.view.PullListener;
import com.prilavia.view.XListView;
import com.google.gson.Gson;

/**
 * Shows the user's notifications, loading pages on worker threads that report back through handler
 * (MessageFragmentHandler). Three entry points start a load, reloadWithFooter, pull-to-refresh and
 * pull-to-end, and each records loadMode (102, 103 or 104) so the handler knows which progress
 * indicator to end. The loading flag starts true, is cleared by the handler when a page or error
 * is handled, and is checked by the three entry points to avoid overlapping a footer reload.
 */
public final class MessageFragment extends BaseFragment implements PullListener {
	XListView listView;
	MessageAdapter adapter;
	/**
	 * True from construction, so reloadWithFooter does nothing until the first load's result
	 * clears it.
	 */
	boolean loading = true;
	View footerView;
	public boolean hasMore = false;
	MarryApi api;
	String uid;
	/**
	 * Cursor for the next page; written by both load threads on their worker threads.
	 */
	String lastId;
	Gson gson = new Gson();
	private final int msgData = 106;
	private final int msgError = 101;
	private final int modeFooter = 102;
	private final int modeRefresh = 103;
	private final int modeLoadMore = 104;
	/**
	 * Stays 0 until an entry point runs, so the first page is handled as a replacement (setItems),
	 * not an append.
	 */
	int loadMode = 0;
	private final int pageSize = 30;
	private final int msgLoadMoreFailed = 104;
	private final int msgNoMore = 105;
	public int showType = 21;

	public MessageFragment() {

	}

	final void loadFirstPage() {
		LoadFirstPageThread thread = new LoadFirstPageThread(this);
		thread.start();
	}

	public final void reloadWithFooter() {
		if (!loading) {
			loading = true;
			loadMode = modeFooter;
			removeStatusView();
			removeStatusView();

			RelativeLayout r1 = (RelativeLayout) getView()
					.findViewById(R.id.layout_root);
			// Removing first lets the footer be re-added even if an earlier reload left it
			// attached, since addView refuses a child that already has a parent.
			r1.removeView(footerView);
			float height = getResources().getDimension(
					R.dimen.height_identity_item);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, (int) height);
			layoutParams.addRule(RelativeLayout.BELOW, R.id.view_divider);
			footerView.setLayoutParams(layoutParams);

			// Placed in child order right after view_divider and laid out below it by the BELOW
			// rule.
			r1.addView(footerView,
					r1.indexOfChild(getView().findViewById(R.id.view_divider)) + 1);
			// Slides the whole root down by one item height over one second; setFillAfter holds it
			// there until the handler animates it back and removes the footer.
			TranslateAnimation localTranslateAnimation = new TranslateAnimation(
					0.0F, 0.0F, 0.0F, height);
			localTranslateAnimation.setDuration(1000L);
			localTranslateAnimation.setFillAfter(true);
			r1.startAnimation(localTranslateAnimation);

			loadFirstPage();
			CommonUtils.cancelAllNotifications(getActivity());
		}
	}

	@Override
	public final void onRefresh() {
		// Pull-to-refresh entry. Unlike reloadWithFooter it does not set loading, and it gives way
		// to a footer-style reload that is running.
		if (loading && loadMode == modeFooter) {
			listView.stopRefresh();
			return;
		}
		CommonUtils.cancelAllNotifications(getActivity());

		loadMode = modeRefresh;
		loadFirstPage();
	}

	@Override
	public final void onPullEnd() {
		if (loading && loadMode == modeFooter) {
			listView.stopLoadMore();
			return;
		}
		// loading is left unchanged here; only reloadWithFooter sets it.
		loadMode = modeLoadMore;
		LoadMoreThread loadMoreThread = new LoadMoreThread(this);
		loadMoreThread.start();
	}

	public final void updateEmptyState() {
		// Zero items shows the status text and hides the delete-all menu, any item restores both,
		// and notifyDataSetChanged runs either way so replaced or removed rows redraw.
		if (adapter.getCount() <= 0) {
			showStatusMessage("暂无通知消息");
			setMenuVisible(View.GONE);
		} else {
			removeStatusView();
			setMenuVisible(View.VISIBLE);
		}

		adapter.notifyDataSetChanged();
	}

	/**
	 * Created with the fragment, so it is bound to the constructing thread's looper; the load
	 * threads post to it.
	 */
	Handler handler = new MessageFragmentHandler(this);

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.api = MarryApi.getInstance(getActivity());
		// api and uid are set here, before onViewCreated starts the first load that reads them.
		this.uid = UserUtils.getLastLoginId(getActivity());
		
		CommonUtils.cancelAllNotifications(getActivity());
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		return inflater.inflate(R.layout.activity_message, null);
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Defaults to 21 when the intent has no show_type extra.
		this.showType = getActivity().getIntent().getIntExtra("show_type", 21);
		this.setTitleText("通知消息管理");
		View menuView = View.inflate(getActivity(), R.layout.titlebar_menu_big, null);
		Button menuButton = (Button) menuView.findViewById(R.id.btn_menu);
		menuButton.setText(R.string.delete_all);
		menuButton.setOnClickListener(new DeleteAllClickListener(this));
		this.setMenuView(menuView);
		// Kept hidden until updateEmptyState finds items.
		this.setMenuVisible(View.GONE);
		this.footerView = View.inflate(getActivity(), R.layout.footer_loading_view, null);
		this.listView = (XListView) view.findViewById(R.id.list_main);
		this.listView.setPullListener(this);
		// Created here because MessageAdapter reads getActivity() for the login id, which needs
		// the fragment attached.
		this.adapter = new MessageAdapter(this);
		this.resetStatusView();
		// loadMode is still 0 on this first call.
		this.loadFirstPage();
	}

}
