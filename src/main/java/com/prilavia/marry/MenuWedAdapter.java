/*
 * Feeds the menu page's ListView: position 0 is a header, followed by the joined-wedding rows and
 * then the followed-wedding rows. loadWeds parses the two cached JSON strings in AppGlobals into
 * otherWeds, tags each section, and sends message 100. AdapterMessageHandler then copies otherWeds
 * into ownWeds and calls notifyDataSetChanged, and getView reads only ownWeds. refresh re-runs
 * loadWeds when either JSON exists and starts UserInfoLoadThread with this adapter. isHaveWed
 * stays false until setParams supplies it, which decides which header text is visible.
 */
package com.prilavia.marry;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilavia.account.MarryApi;
import com.prilavia.bean.WeddingItem;
import com.prilavia.commons.AppGlobals;
import com.prilavia.commons.CommonUtils;
import com.prilavia.control.EmptyStateView;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 菜单页婚礼列表适配器 – 管理 ListView 数据和布局。
 *
 * <p>职责：
 * <ul>
 *   <li>加载和展示用户的婚礼列表（加入的和关注的）</li>
 *   <li>渲染多种列表项类型（标题、婚礼卡片）</li>
 *   <li>处理点击事件以导航到相应页面</li>
 * </ul>
 *
 */
public final class MenuWedAdapter extends BaseAdapter {

    /**
     * 宿主页面
     */
    MenuPage menuPage;
    /**
     * 用户 ID
     */
    String uid;
    /**
     * 预选婚礼 ID
     */
    String wedId;
    /**
     * 业务层接口
     */
    MarryApi api;
    /**
     * 是否已加入婚礼
     */
    private boolean isHaveWed;
    /**
     * 条目类型数
     */
    private final int typeCount = 2;
    /**
     * 条目类型 - 标题
     */
    private final int typeHeader = 0;
    /**
     * 条目类型 - 婚礼卡片
     */
    private final int typeWedItem = 1;
    /**
     * 条目类型 - 婚礼卡片（未使用）
     */
    private final int typeWedItemAlt = 1;
    /**
     * 当前展示的婚礼列表
     */
    public ArrayList<WeddingItem> ownWeds = new ArrayList<WeddingItem>();
    /**
     * 加载中的婚礼列表，刷新时移入展示列表
     */
    public ArrayList<WeddingItem> otherWeds = new ArrayList<WeddingItem>();
    /**
     * 空状态视图
     */
    private EmptyStateView weddingCard;
    /**
     * 参数 Map
     */
    private HashMap<String, Object> params;
    /**
     * JSON 解析器
     */
    Gson gson = new Gson();
    /**
     * 最后一个加入的婚礼 ID
     */
    private String lastWedId;
    /**
     * 最后一个关注的婚礼 ID
     */
    private String lastOtherWedId;
    /**
     * Built as an AdapterMessageHandler in the constructor; loadWeds sends message 100 through it
     * so the swap into ownWeds happens on the looper of the thread that built the adapter.
     */
    Handler handler;

    /**
     * 初始化列表适配器。
     *
     * @param menuPage 所属的菜单页面
     */
    public MenuWedAdapter(MenuPage menuPage) {
        handler = new AdapterMessageHandler(this);
        this.menuPage = menuPage;
        // uid and wedId are copied once from the page, so MyWedClickListener uses the values the
        // page held when the adapter was created.
        uid = this.menuPage.uid;
        wedId = this.menuPage.wedId;
        api = MarryApi.getInstance(this.menuPage);
        // This empty-state card is shown inside the header only while joinedWedsJson is null.
        weddingCard = new EmptyStateView(this.menuPage);
    }

    /**
     * 从全局缓存的 JSON 加载婚礼数据。
     */
    final void loadWeds() {
        // joinedWedsJson is read as JSON for the joined weddings (whoseWed 1) and followedWedsJson
        // as JSON for the followed ones (whoseWed 2). Each is an object whose "weds" key holds the
        // list.
        if (AppGlobals.joinedWedsJson != null) {
            // The type from this token is what lets Gson build the whole JSON object as the
            // string-to-list map declared on the next line.
            Type type = new WeddingItemMapTypeToken(this).getType();
            HashMap<String, ArrayList<WeddingItem>> result = gson.fromJson(AppGlobals.joinedWedsJson, type);
            // otherWeds is replaced, not appended to, so rows from an earlier load are discarded
            // before the followed section is added.
            otherWeds = result.get("weds");
            WeddingHelper.sortWeds(otherWeds);
            // The first sorted item gets isFirst so getView shows the section label above it, and
            // the last item's id is kept so its divider is hidden. Every item is tagged whoseWed
            // 1. Example: sorted A, B, C gives A.isFirst true, lastWedId C's id, and all three get
            // whoseWed 1.
            for (int i = 0; i < otherWeds.size(); i++) {
                if (i == 0) {
                    otherWeds.get(0).isFirst = true;
                } else if (i == otherWeds.size() - 1) {
                    lastWedId = otherWeds.get(i).getWed_id();
                }
                otherWeds.get(i).whoseWed = 1;
            }
            // An empty joined list becomes a single placeholder with id "-100", so the joined
            // label still renders with no tappable action.
            if (otherWeds.size() == 0) {
                WeddingItem wedObject = new WeddingItem();
                wedObject.setWed_id("-100");
                otherWeds.add(wedObject);
            }
        }
        // Followed weddings are appended after the joined ones, so the joined section always comes
        // first. When joinedWedsJson is null, they are appended to whatever otherWeds currently holds.
        if (AppGlobals.followedWedsJson != null) {
            Type type2 = new WeddingItemMapTypeToken2(this).getType();
            HashMap<String, ArrayList<WeddingItem>> hash = gson.fromJson(AppGlobals.followedWedsJson, type2);
            ArrayList<WeddingItem> arrListData = hash.get("weds");
            WeddingHelper.sortWeds(arrListData);
            // Same tagging as the joined loop, but with whoseWed 2, and the last id goes to
            // lastOtherWedId.
            for (int i = 0; i < arrListData.size(); i++) {
                if (i == 0) {
                    arrListData.get(0).isFirst = true;
                } else if (i == arrListData.size() - 1) {
                    lastOtherWedId = arrListData.get(i).getWed_id();
                }
                arrListData.get(i).whoseWed = 2;
            }
            // An empty followed list becomes a placeholder with id "-200", which getView renders
            // as the followed label.
            if (arrListData.size() == 0) {
                WeddingItem wedObject = new WeddingItem();
                wedObject.setWed_id("-200");
                arrListData.add(wedObject);
            }
            otherWeds.addAll(arrListData);
        }
        // The displayed list is not touched here; message 100 hands the swap to
        // AdapterMessageHandler, which also triggers the redraw.
        handler.sendEmptyMessage(100);
    }

    /**
     * 刷新 ListView 数据。
     */
    public final void refresh() {
        // loadWeds runs when at least one JSON is cached; UserInfoLoadThread starts either way.
        if (!(AppGlobals.joinedWedsJson == null && AppGlobals.followedWedsJson == null)) {
            loadWeds();
        }
        new UserInfoLoadThread(this).start();
    }

    /**
     * 设置参数 Map。
     *
     * @param params 参数 Map
     */
    public final void setParams(HashMap<String, Object> params) {
        this.params = params;
        // The map must hold a Boolean under "isHaveWed"; a missing value makes the unboxing throw
        // NullPointerException.
        isHaveWed = (Boolean) this.params.get("isHaveWed");
    }

    @Override
    public final int getCount() {
        // The extra 1 is the header row. Example: three weddings give a count of 4, and position 2
        // maps to ownWeds index 1.
        return ownWeds.size() + 1;
    }

    @Override
    public final Object getItem(int i) {
        // Rows read ownWeds by position directly, so no item object is exposed.
        return null;
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final int getItemViewType(int i) {
        // Position 0 is the header type and every other position is a wedding card; with
        // getViewTypeCount returning 2, ListView recycles each row only into a row of the same
        // type.
        return i == 0 ? typeHeader : typeWedItem;
    }

    @Override
    public final int getViewTypeCount() {
        return typeCount;
    }

    @Override
    public final View getView(int i, View convertView, ViewGroup parent) {
        int type = getItemViewType(i);
        WeddingItemViewHolder weddingItemViewHolder = null;
        WeddingTextViewHolder weddingTextViewHolder = null;
        // A new row is inflated and its holder cached with setTag, so recycled rows skip
        // findViewById.
        if (convertView == null) { // 不存在convertView，创建视图并设置标签
            switch (type) {
                case 0: {
                    convertView = View.inflate(menuPage, R.layout.menu_page_wedding_header, null);
                    weddingTextViewHolder = new WeddingTextViewHolder(this, (byte) 0);
                    weddingTextViewHolder.subtitleView = (TextView) convertView.findViewById(R.id.wed_info_join_text);
                    weddingTextViewHolder.container = (LinearLayout) convertView.findViewById(R.id.headerContainer);
                    weddingTextViewHolder.titleView = (TextView) convertView.findViewById(R.id.wed_info_none_wedding_text);
                    int wed_info_join_wedding_left_margin = (int) menuPage.getResources().getDimension(R.dimen.wed_info_join_wedding_left_margin);
                    int wedding_item_paddingLeftRight = (int) menuPage.getResources().getDrawable(R.drawable.add_wedding).getIntrinsicWidth();
                    // The left padding clears the add_wedding icon plus two margins. Example: a
                    // margin of 10 px and an icon 40 px wide give 60 px left and 10 px right.
                    weddingTextViewHolder.subtitleView.setPadding(wedding_item_paddingLeftRight + wed_info_join_wedding_left_margin * 2, 0, wed_info_join_wedding_left_margin, 0);
                    convertView.setTag(weddingTextViewHolder);
                    convertView.setClickable(true);
                }
                break;
                case 1: {
                    convertView = View.inflate(menuPage, R.layout.menu_page_wedding_item, null);
                    weddingItemViewHolder = new WeddingItemViewHolder(this, (byte) 0);
                    weddingItemViewHolder.contentView = convertView.findViewById(R.id.menu_item);
                    weddingItemViewHolder.coverImage = (ImageView) convertView.findViewById(R.id.wedcover);
                    weddingItemViewHolder.titleView = (TextView) convertView.findViewById(R.id.wed_info_join_text);
                    weddingItemViewHolder.dateView = (TextView) convertView.findViewById(R.id.wed_name);
                    weddingItemViewHolder.countView = (TextView) convertView.findViewById(R.id.wed_count);
                    weddingItemViewHolder.dividerView = convertView.findViewById(R.id.vertical_line);
                    weddingItemViewHolder.actionView = convertView.findViewById(R.id.icon_images);
                    int wed_info_join_wedding_left_margin = (int) menuPage.getResources().getDimension(R.dimen.wed_info_join_wedding_left_margin);
                    int wedding_item_paddingLeftRight = (int) menuPage.getResources().getDrawable(R.drawable.add_wedding).getIntrinsicWidth();
                    // The title's left padding is 2 × margin + icon width, and the divider's is
                    // margin + icon width. Example: a 10 px margin and a 40 px icon give 60 px and
                    // 50 px.
                    weddingItemViewHolder.titleView.setPadding(wed_info_join_wedding_left_margin * 2 + wedding_item_paddingLeftRight, 0, wed_info_join_wedding_left_margin, 0);
                    weddingItemViewHolder.dividerView.setPadding(wed_info_join_wedding_left_margin + wedding_item_paddingLeftRight, 0, 0, 0);
                    convertView.setTag(weddingItemViewHolder);
                }
                break;
            }
        } else {
            // Because recycling keeps view types apart, the tag on a reused row is always the
            // holder type matching this position.
            switch (type) {
                case 0:
                    weddingTextViewHolder = (WeddingTextViewHolder) convertView.getTag();
                    break;
                case 1:
                    weddingItemViewHolder = (WeddingItemViewHolder) convertView.getTag();
                    break;
            }
        }
        switch (type) {
            case 0: {
                // Without a wedding, only the create-wedding title shows; otherwise only the
                // user's own wedding name shows.
                if (!isHaveWed) {
                    weddingTextViewHolder.titleView.setVisibility(View.VISIBLE);
                    weddingTextViewHolder.subtitleView.setVisibility(View.GONE);
                } else {
                    weddingTextViewHolder.titleView.setVisibility(View.GONE);
                    weddingTextViewHolder.subtitleView.setVisibility(View.VISIBLE);
                }
                // The card is removed before it is added, so a reused header never holds it twice.
                // Once joinedWedsJson is set, the card is removed and set to null, so it is never shown
                // again by this adapter.
                if (AppGlobals.joinedWedsJson == null) {
                    if (weddingCard != null) {
                        weddingTextViewHolder.container.removeView(weddingCard.rootView);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(0, (int) CommonUtils.dpToPx(menuPage, 20.0F), 0, 0);
                        TextView viewLabel = (TextView) weddingCard.rootView.findViewById(R.id.tip);
                        viewLabel.setTextColor(Color.WHITE);
                        weddingTextViewHolder.container.addView(weddingCard.rootView, params);
                    }
                } else {
                    if (weddingCard != null) {
                        weddingTextViewHolder.container.removeView(weddingCard.rootView);
                        weddingCard = null;
                    }
                }
                // Text and listeners are set on every bind, so a reused header always reflects the
                // current weddingInfo.
                weddingTextViewHolder.subtitleView.setText(AppGlobals.weddingInfo.get("wed_name"));
                weddingTextViewHolder.titleView.setOnClickListener(new CreateWedClickListener(this));
                weddingTextViewHolder.subtitleView.setOnClickListener(new MyWedClickListener(this));
            }
            break;
            case 1: {
                // Position i shows ownWeds[i - 1] because position 0 is the header.
                WeddingItem wedItem = ownWeds.get(i - 1);
                weddingItemViewHolder.titleView.setText(wedItem.getWed_name());
                // Placeholder rows show only the section label and icon; actionView is hidden, so
                // there is nothing to open.
                if (wedItem.getWed_id().equals("-100") || wedItem.getWed_id().equals("-200")) {
                    weddingItemViewHolder.contentView.setVisibility(View.VISIBLE);
                    weddingItemViewHolder.actionView.setVisibility(View.GONE);
                    if (wedItem.getWed_id().equals("-100")) {
                        weddingItemViewHolder.countView.setText("我加入的婚礼相册");
                        weddingItemViewHolder.coverImage.setImageResource(R.drawable.join_weddings);
                    } else if (wedItem.getWed_id().equals("-200")) {
                        weddingItemViewHolder.countView.setText("我关注的婚礼相册");
                        weddingItemViewHolder.coverImage.setImageResource(R.drawable.pay_attention_weddings);
                    }
                } else {
                    // The first real item of each section shows the label block above its action
                    // row; every later item shows only the action row.
                    if (wedItem.whoseWed == 1 && wedItem.isFirst) {
                        weddingItemViewHolder.actionView.setVisibility(View.VISIBLE);
                        weddingItemViewHolder.contentView.setVisibility(View.VISIBLE);
                        weddingItemViewHolder.countView.setText("我加入的婚礼相册");
                        weddingItemViewHolder.coverImage.setImageResource(R.drawable.join_weddings);
                    } else if (wedItem.whoseWed == 2 && wedItem.isFirst) {
                        weddingItemViewHolder.actionView.setVisibility(View.VISIBLE);
                        weddingItemViewHolder.contentView.setVisibility(View.VISIBLE);
                        weddingItemViewHolder.countView.setText("我关注的婚礼相册");
                        weddingItemViewHolder.coverImage.setImageResource(R.drawable.pay_attention_weddings);
                    } else {
                        weddingItemViewHolder.actionView.setVisibility(View.VISIBLE);
                        weddingItemViewHolder.contentView.setVisibility(View.GONE);
                    }
                }
                // The divider is hidden under the last item of each section, using the ids saved
                // in loadWeds.
                if (wedItem.getWed_id().equals(lastOtherWedId) || wedItem.getWed_id().equals(lastWedId)) {
                    weddingItemViewHolder.dividerView.setVisibility(View.GONE);
                } else {
                    weddingItemViewHolder.dividerView.setVisibility(View.VISIBLE);
                }
                // Listeners are rebuilt on every bind so a recycled row opens its current wedItem
                // rather than the one it showed before.
                weddingItemViewHolder.actionView.setOnClickListener(new OtherWedClickListener(this, wedItem));
                weddingItemViewHolder.dateView.setOnClickListener(new AddWedClickListener(this));
            }
            break;
        }
        return convertView;
    }
}
