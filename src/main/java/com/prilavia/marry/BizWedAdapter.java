/*
 * Backs the wedding detail list. Row 0 is a header built from the string map detailMap, and every
 * later row shows one BizWedImgItem from photoList. Two view types keep a recycled row's holder
 * matching its layout. Each row gets listener objects that hold this adapter and read its
 * package-visible fields. Follow, unfollow and picture saving show LoadingDialog and start a
 * worker thread. That thread's result code reaches handler, which updates detailMap and calls
 * notifyDataSetChanged. The setters only swap references, so a caller that replaces data must call
 * notifyDataSetChanged itself.
 */
package com.prilavia.marry;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilavia.account.MarryApi;
import com.prilavia.bean.BizWedImgItem;
import com.prilavia.bean.BizWedItem;
import com.prilavia.budget.BudgetUtils;
import com.prilavia.commons.AppConfig;
import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.ImageLoader;
import com.prilavia.commons.Logger;
import com.prilavia.commons.UserUtils;
import com.prilavia.control.LoadingDialog;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

public class BizWedAdapter extends BaseAdapter {
    public static final String TAG = BizWedAdapter.class.getSimpleName();

    /**
     * Used to inflate rows, read resources and preferences, and start activities.
     * PhotoShareClickListener casts it to BizWedDetailActivity, so sharing needs that activity
     * here.
     */
    Context context;
    /**
     * Overwritten by getView each time a photo row is bound while is_favorite is non-empty and the
     * user is logged in. PhotoClickListener reads it, and it stays 0 until such a binding happens.
     */
    int isFavorite;

    /**
     * Starts empty rather than null, so getCount returns 1 and only the header shows before
     * setPhotoList is called.
     */
    ArrayList<BizWedImgItem> photoList = new ArrayList<BizWedImgItem>();
    /**
     * Values are read through TextUtils.isEmpty in most places, so a missing key and an empty
     * value hide the same views.
     */
    HashMap<String, String> detailMap = new HashMap<String, String>();
    /**
     * Supplies wed_id and wed_type to the follow and unfollow threads, and is the "Selected" extra
     * in the handler's broadcasts.
     */
    BizWedItem wedItem = new BizWedItem();

    /**
     * Indexed by the numeric season value minus one, so the values "1" to "4" map onto these four
     * entries.
     */
    private String[] seasonNames = new String[]{"春季", "夏季", "秋季", "冬季"};

    MarryApi apiClient;
    ImageLoader imageLoader;
    /**
     * The no-argument Handler constructor binds to the Looper of the thread building this adapter.
     * The adapter must therefore be created on the main thread for toasts and list refreshes to
     * run there.
     */
    Handler handler = new BizWedHandler(this);
    /**
     * Shared by FollowThread and UnfollowThread to serialize their request maps.
     */
    Gson gson;

    public BizWedAdapter(Context contxt) {
        context = contxt;
        imageLoader = ImageLoader.getInstance(context);
        apiClient = new MarryApi(context);
        gson = new Gson();
    }

    /**
     * The dialog is left open here; BizWedHandler closes it when it receives code 10.
     */
    static void savePic(BizWedAdapter adapter, BizWedImgItem item) {
        MobclickAgent.onEvent(adapter.context, "CIickSavePic");
        LoadingDialog.show(adapter.context);
        LoadingDialog.setLoadingTextString("正在保存图片到相机相册");
        new SavePicThread(adapter, item).start();
    }

    /**
     * Nothing is sent when the last login id is empty. The matching preference flag then stays
     * false, so a later logged-in click can still be reported.
     */
    private void recordClick(int type) {
        String uid = UserUtils.getLastLoginId(context);
        // 用户已登录时记录点击状态
        if (!TextUtils.isEmpty(uid)) {
            new ClickStateThread(this, uid, type).start();
        }
    }

    /**
     * The dialog is shown before the thread starts so it covers the whole request. FollowThread's
     * codes 500, 600 and 400 all make BizWedHandler dismiss it.
     */
    static void follow(BizWedAdapter adapter) {
        LoadingDialog.show(adapter.context);
        LoadingDialog.setLoadingTextString("处理中，请稍候…");
        new FollowThread(adapter).start();
    }

    /**
     * Same pattern as follow, except UnfollowThread reports success as 800 instead of 500.
     */
    static void unfollow(BizWedAdapter adapter) {
        LoadingDialog.show(adapter.context);
        LoadingDialog.setLoadingTextString("处理中，请稍候…");
        new UnfollowThread(adapter).start();
    }

    // 打开评论列表
    static void openCommentList(BizWedAdapter adapter) {
        // The id and type extras come straight from detailMap, so they are null if those keys were
        // never set.
        Intent intent = new Intent(adapter.context, BizWedCommentList.class);
        intent.putExtra("biz_wed_id", adapter.detailMap.get("biz_wed_id"));
        intent.putExtra("biz_wed_type", adapter.detailMap.get("biz_wed_type"));
        adapter.context.startActivity(intent);
    }

    /**
     * Types 0, 1 and 2 map to the flags ClickCallBtn, ClickCoupon and ClickFreeExp in
     * "preference_1". Only ClickStateThread sets these flags, after the server answers with type
     * "2". Until then every click starts another report; for example, each coupon tap calls
     * recordClick(1) while ClickCoupon is false. Any other type does nothing.
     */
    public final void handleClick(int type) {
        if (type == 0) {// 拨打电话
            if (!context.getSharedPreferences("preference_1",
                    Context.MODE_PRIVATE).getBoolean("ClickCallBtn", false))
                // 记录用户第一次点击状态
                recordClick(type);
        } else if (type == 1) {// 获取优惠券
            if (!context.getSharedPreferences("preference_1",
                    Context.MODE_PRIVATE).getBoolean("ClickCoupon", false))
                // 记录用户第一次点击状态
                recordClick(type);
        } else if (type == 2) {// 免费体验
            if (!context.getSharedPreferences("preference_1",
                    Context.MODE_PRIVATE).getBoolean("ClickFreeExp", false))
                // 记录用户第一次点击状态
                recordClick(type);
        }
    }

    public final void setWedItem(BizWedItem wedItem) {
        this.wedItem = wedItem;
    }

    public final void setPhotoList(ArrayList<BizWedImgItem> photoList) {
        this.photoList = photoList;
    }

    public final void setDetailMap(HashMap<String, String> detailMap) {
        this.detailMap = detailMap;
    }

    @Override
    public int getCount() {
        // One header row plus one row per photo. With 3 photos the count is 4, and an empty list
        // gives 1.
        return photoList.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Position 0 returns the map itself; later positions shift down by one, so position 3
        // returns photoList.get(2).
        return position == 0 ? detailMap : photoList.get(position - 1);
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public int getViewTypeCount() {
        // With two types, ListView only hands back a convertView made for the same type. That is
        // what lets the getTag casts below assume the holder class.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Both holders are final, so every switch branch assigns both of them, setting the unused
        // one to null.
        final PhotoViewHolder photoViewHolder;
        final HeaderViewHolder headerViewHolder;
        int type = getItemViewType(position);

        // A fresh row is inflated and its child views are looked up once into a holder stored as
        // the view's tag. Recycled rows reuse that holder instead of calling findViewById again.
        if (convertView == null) {
            switch (type) {
                case 0:
                    convertView = View.inflate(context,
                            R.layout.biz_wed_detail_up, null);
                    headerViewHolder = new HeaderViewHolder(this);

                    headerViewHolder.picture = (ImageView) convertView
                            .findViewById(R.id.image_biz_wed_pic);
                    headerViewHolder.favoriteButton = (Button) convertView
                            .findViewById(R.id.button_favorite);
                    headerViewHolder.titleText = (TextView) convertView
                            .findViewById(R.id.text_wed_title);
                    headerViewHolder.cityText = (TextView) convertView
                            .findViewById(R.id.text_wed_city);
                    headerViewHolder.costText = (TextView) convertView
                            .findViewById(R.id.text_wed_cost);
                    headerViewHolder.seasonText = (TextView) convertView
                            .findViewById(R.id.text_wed_season);
                    headerViewHolder.addressText = (TextView) convertView
                            .findViewById(R.id.text_wed_address);
                    headerViewHolder.companyText = (TextView) convertView
                            .findViewById(R.id.text_company_name);
                    headerViewHolder.sceneText = (TextView) convertView
                            .findViewById(R.id.text_wed_scenes);
                    headerViewHolder.experienceIcon = (ImageView) convertView
                            .findViewById(R.id.image_experience);
                    headerViewHolder.couponIcon = (ImageView) convertView
                            .findViewById(R.id.image_coupon);
                    headerViewHolder.addressLayout = (LinearLayout) convertView
                            .findViewById(R.id.layout_address_bar);
                    headerViewHolder.companyLayout = (LinearLayout) convertView
                            .findViewById(R.id.layout_company_bar);
                    headerViewHolder.telLayout = (LinearLayout) convertView
                            .findViewById(R.id.layout_call);

                    convertView.setTag(headerViewHolder);
                    photoViewHolder = null;
                    break;
                case 1:
                    convertView = View.inflate(context,
                            R.layout.biz_wed_photo_item, null);
                    photoViewHolder = new PhotoViewHolder(this);

                    photoViewHolder.dayText = (TextView) convertView
                            .findViewById(R.id.text_day);
                    photoViewHolder.monthText = (TextView) convertView
                            .findViewById(R.id.text_month);
                    photoViewHolder.yearText = (TextView) convertView
                            .findViewById(R.id.text_year);
                    photoViewHolder.creatorText = (TextView) convertView
                            .findViewById(R.id.label_creator);
                    photoViewHolder.commentIcon = (ImageView) convertView
                            .findViewById(R.id.image_comment);
                    photoViewHolder.shareIcon = (ImageView) convertView
                            .findViewById(R.id.image_share);
                    photoViewHolder.favoriteIcon = (ImageView) convertView
                            .findViewById(R.id.image_favorite);
                    photoViewHolder.photoImage = (ImageView) convertView
                            .findViewById(R.id.image_photo);
                    photoViewHolder.photoLayout = (RelativeLayout) convertView
                            .findViewById(R.id.layout_item_top);
                    photoViewHolder.descText = (TextView) convertView
                            .findViewById(R.id.text_description);
                    photoViewHolder.tagText = (TextView) convertView
                            .findViewById(R.id.text_tag);

                    convertView.setTag(photoViewHolder);
                    headerViewHolder = null;
                    break;

                default:
                    headerViewHolder = null;
                    photoViewHolder = null;
                    break;
            }
        } else {
            switch (type) {
                case 0:
                    headerViewHolder = (HeaderViewHolder) convertView.getTag();
                    photoViewHolder = null;
                    break;
                case 1:
                    photoViewHolder = (PhotoViewHolder) convertView.getTag();
                    headerViewHolder = null;
                    break;
                default:
                    headerViewHolder = null;
                    photoViewHolder = null;
                    break;
            }
        }

        switch (type) {
            case 0:
                final HeaderViewHolder header = headerViewHolder;

                // 设置图片标记
                header.picture.setTag(R.string.tagImage, context.getString(R.string.tagImage));
                // The header image passes 0 as its third argument, while photo rows pass
                // R.drawable.img_default.
                imageLoader.display(detailMap.get("pic"), header.picture, 0);

                // An empty husband or wife value leaves just the suffix, so two empty names give
                // "先生 & 女士".
                String name1 = (TextUtils.isEmpty(detailMap.get("husband")) ? "先生"
                        : detailMap.get("husband") + "先生");
                String name2 = (TextUtils.isEmpty(detailMap.get("wife")) ? "女士"
                        : detailMap.get("wife") + "女士");

                // 设置名称
                header.titleText.setText(name1 + " & " + name2);

                // The tel bar is only ever made visible here, never hidden. When isTargetVersion
                // is false or service_tel is absent, the layout's own visibility decides.
                if (CommonUtils.isTargetVersion()) {// 设置咨询电话条
                    if (detailMap.containsKey("service_tel")) {
                        header.telLayout.setVisibility(View.VISIBLE);

                        ((TextView) header.telLayout.findViewById(R.id.tel))
                                .setText(detailMap.get("service_tel"));
                    }
                }

                // Hidden fields are never set back to VISIBLE in this method. A later refresh with
                // a value does not reshow a view that an earlier binding of this header hid.
                if (TextUtils.isEmpty(detailMap.get("wed_city"))) {
                    header.cityText.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(detailMap.get("season")))
                    header.seasonText.setVisibility(View.GONE);

                // The whole address bar goes only when both values are empty. With an empty
                // wed_address and a non-empty scenes_type, the bar stays and only addressText is
                // hidden.
                if (TextUtils.isEmpty(detailMap.get("wed_address"))
                        && TextUtils.isEmpty(detailMap.get("scenes_type"))) {
                    header.addressLayout.setVisibility(View.GONE);
                } else {
                    if (TextUtils.isEmpty(detailMap.get("scenes_type")))
                        header.sceneText.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(detailMap.get("wed_address")))
                        header.addressText.setVisibility(View.GONE);
                }

                // The company bar follows the same rule with company_name and wed_cost.
                if (TextUtils.isEmpty(detailMap.get("company_name")
                ) && TextUtils.isEmpty(
                        detailMap.get("wed_cost"))) {
                    header.companyLayout.setVisibility(View.GONE);
                } else {
                    if (TextUtils.isEmpty(detailMap.get("company_name")
                    ))
                        header.companyText.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(
                            detailMap.get("wed_cost"))) {
                        header.costText.setVisibility(View.GONE);
                    }
                }

                // 显示图标
                // 体验婚礼
                if (detailMap.containsKey("free_experience")
                        && !TextUtils.isEmpty(detailMap.get("free_experience"))
                        && !UserUtils.isLoginOut(context)) {
                    // Unlike the coupon icon, this icon also requires a logged-in user. A listener
                    // is attached only while the icon is visible.
                    header.experienceIcon.setVisibility(View.VISIBLE);
                    header.experienceIcon
                            .setOnClickListener(new FreeExperienceClickListener(this));
                } else {
                    header.experienceIcon.setVisibility(View.GONE);
                }

                // 优惠券
                if (detailMap.containsKey("coupon")
                        && !TextUtils.isEmpty(detailMap.get("coupon"))) {
                    // The coupon icon shows for any non-empty coupon value, whether or not the
                    // user is logged in.
                    header.couponIcon.setVisibility(View.VISIBLE);
                    header.couponIcon
                            .setOnClickListener(new CouponClickListener(this));
                } else {
                    header.couponIcon.setVisibility(View.GONE);
                }

                // 设置城市信息
                header.cityText.setText(detailMap.get("wed_city"));

                // 设置价格信息
                header.costText.setText(BudgetUtils.centsToYuan(detailMap.get("wed_cost")) + "元");

                // 设置季节信息
                try {
                    // The stored value is 1-based. For example, "3" gives index 2, the third name
                    // in seasonNames.
                    int seasonId = Integer.parseInt(detailMap.get("season")) - 1;

                    // An out-of-range value such as "5" gives index 4, so the text keeps what the
                    // view already held.
                    if ((seasonId >= 0) && (seasonId < seasonNames.length))
                        header.seasonText.setText(seasonNames[seasonId]);
                } catch (NumberFormatException e) {
                    // Integer.parseInt also throws NumberFormatException for null, so a missing
                    // season ends up here as well.
                    header.seasonText.setVisibility(View.GONE);
                    e.printStackTrace();
                }

                // 设置场景信息
                header.sceneText.setText(detailMap.get("scenes_type"));

                // 设置公司名称
                header.companyText.setText(detailMap.get("company_name"));

                // 设置地址信息
                header.addressText.setText(detailMap.get("wed_address"));

                // Rows whose biz_wed_type is "site" get the site location icon; any other type
                // gets the plain location icon.
                if (detailMap.containsKey("biz_wed_type") &&
                        detailMap.get("biz_wed_type").toString().equals("site")) {
                    // 设置地址图标
                    Drawable drawableLeft = context.getResources().getDrawable(
                            R.drawable.ic_site_location);

                    // setCompoundDrawables draws using the drawable's own bounds, so without
                    // setBounds the icon would have zero size.
                    drawableLeft.setBounds(0, 0,
                            drawableLeft.getIntrinsicWidth(),
                            drawableLeft.getIntrinsicHeight());

                    header.addressText.setCompoundDrawables(drawableLeft, null,
                            null, null);

                } else {
                    // 设置地址图标
                    Drawable drawableLeft = context.getResources().getDrawable(
                            R.drawable.ic_location);

                    drawableLeft.setBounds(0, 0,
                            drawableLeft.getIntrinsicWidth(),
                            drawableLeft.getIntrinsicHeight());

                    header.addressText.setCompoundDrawables(drawableLeft, null,
                            null, null);
                }

                // 设置喜欢按钮
                if (!TextUtils.isEmpty(detailMap.get("is_favorite"))) {
                    // The tag written below is what FollowButtonClickListener reads: "1" unfollows
                    // and "0" follows. Any value other than "1" counts as not favorited. When
                    // is_favorite is empty, no tag is written and a click does nothing.
                    String isFavorite = detailMap.get("is_favorite");

                    Button button = header.favoriteButton;
                    Drawable drawableLeft;

                    // Always false for isFavorite here, given the check above. The button is
                    // hidden only for a logged-out user.
                    if (TextUtils.isEmpty(isFavorite) || UserUtils.isLoginOut(context)) {
                        button.setVisibility(View.GONE);
                    } else {
                        if (isFavorite.equals("1")) {
                            button.setText(R.string.favorited);
                            button.setTag("1");

                            drawableLeft = context.getResources().getDrawable(
                                    R.drawable.ic_heart);

                            // The favorite icons are sized by their minimum dimensions, while the
                            // address icons use intrinsic ones.
                            drawableLeft.setBounds(0, 0,
                                    drawableLeft.getMinimumWidth(),
                                    drawableLeft.getMinimumHeight());

                            button.setCompoundDrawables(drawableLeft, null, null, null);
                        } else {
                            button.setText(R.string.favorite);
                            button.setTag("0");

                            drawableLeft = context.getResources().getDrawable(
                                    R.drawable.ic_heart_outline);

                            drawableLeft.setBounds(0, 0,
                                    drawableLeft.getMinimumWidth(),
                                    drawableLeft.getMinimumHeight());

                            button.setCompoundDrawables(drawableLeft, null, null, null);
                        }
                    }
                }

                //favorite
                header.favoriteButton.setOnClickListener(new FollowButtonClickListener(this));
                break;

            case 1:
                final PhotoViewHolder photo = photoViewHolder;

                // Photo rows call toString on biz_wed_type without the containsKey check the
                // header uses, so they need that key present in detailMap.
                if (detailMap.get("biz_wed_type").toString().equals("site")) {
                    photo.tagText.setText("婚礼ing");
                    photo.tagText.setBackgroundResource(R.drawable.tag_wedding);
                } else {
                    photo.tagText.setText("婚纱摄影");
                    photo.tagText.setBackgroundResource(R.drawable.tag_photo);
                }

                // Position 1 is the first photo, because the header takes position 0.
                BizWedImgItem PhotoWallItem = photoList.get(position - 1);

                //格式化时间
                photo.yearText.setText(WeddingHelper.formatDate(PhotoWallItem.getAdd_time(), 3));
                // formatDate modes 3, 4 and 5 fill the year, month and day views. Mode 1 formats
                // the date used in the creator label.
                photo.monthText.setText(WeddingHelper.formatDate(PhotoWallItem.getAdd_time(), 4));
                photo.dayText.setText(WeddingHelper.formatDate(PhotoWallItem.getAdd_time(), 5));

                // 默认显示图片
                photo.photoImage.setVisibility(View.VISIBLE);

                //图片适配显示
                LinearLayout.LayoutParams _ContentPicParam = (LinearLayout.LayoutParams) photo.photoLayout.getLayoutParams();

                // Layout params are only changed when there is an image URL. Otherwise a recycled
                // row keeps the size set for its previous photo.
                if (!TextUtils.isEmpty(PhotoWallItem.getImg_url())) {
                    // Width defaults to AppConfig.screenWidth. An image narrower than a sixth of
                    // it keeps its own width: with screenWidth 720 the threshold is 120, so a 100
                    // wide image stays 100.
                    _ContentPicParam.width = AppConfig.screenWidth;
                    if (PhotoWallItem.getPic_width() < AppConfig.screenWidth / 6.f) {
                        _ContentPicParam.width = PhotoWallItem.getPic_width();
                    }

                    // Height scales by screenWidth with integer division. For 720, a 600x800 image
                    // gives 720*800/600 = 960. A zero pic_width skips this, and the height keeps
                    // whatever the layout params already held.
                    if (PhotoWallItem.getPic_width() != 0)
                        _ContentPicParam.height = AppConfig.screenWidth * PhotoWallItem.getPic_height()
                                / PhotoWallItem.getPic_width();

                    Logger.info(TAG, "_ContentPicParam.width=" + _ContentPicParam.width + " _ContentPicParam.height" + _ContentPicParam.height);
                    // Passing the edited params back through setLayoutParams makes the new width
                    // and height take effect in the next layout.
                    photo.photoLayout.setLayoutParams(_ContentPicParam);
                }

                // 设置图片标记
                photo.photoImage.setTag(R.string.tagImage, context.getString(R.string.tagImage));
                // The image is loaded even when the URL is empty; R.drawable.img_default is passed
                // as the third argument.
                imageLoader.display(PhotoWallItem.getImg_url(), photo.photoImage, R.drawable.img_default);

                // Both branches set the visibility, because a recycled row may have hidden or
                // shown the description for another photo.
                if (!TextUtils.isEmpty(PhotoWallItem.getDesc())) {
                    photo.descText.setText(PhotoWallItem.getDesc());
                    photo.descText.setVisibility(View.VISIBLE);
                } else
                    photo.descText.setVisibility(View.GONE);

                // The label_creator text contains X and Y markers. They are replaced in that order
                // by the creator and by the add time in format mode 1.
                photo.creatorText
                        .setText(context.getResources()
                                .getString(R.string.label_creator)
                                .replace("X", PhotoWallItem.getCreator())
                                .replace("Y", WeddingHelper.formatDate(PhotoWallItem.getAdd_time(), 1)));

                // 打开照片墙
                photo.photoImage.setOnClickListener(new PhotoClickListener(this, PhotoWallItem));

                //图片分享
                photo.shareIcon.setOnClickListener(new PhotoShareClickListener(this, PhotoWallItem));

                String str = detailMap.get("is_favorite");

                // The favorite and comment icons only show for a logged-in user whose is_favorite
                // parses to 1. Only that path wires the favorite icon to saving the picture. The
                // comment listener is attached whenever the user is logged in and the value is
                // non-empty, even while its icon is hidden.
                if (!TextUtils.isEmpty(str) && !UserUtils.isLoginOut(context)) {
                    isFavorite = Integer.parseInt(detailMap.get("is_favorite"));

                    if (isFavorite == 1) {
                        photo.favoriteIcon.setVisibility(View.VISIBLE);
                        photo.commentIcon.setVisibility(View.VISIBLE);
                        //favorite
                        photo.favoriteIcon.setOnClickListener(new SavePicClickListener(this, PhotoWallItem));
                    } else {
                        photo.favoriteIcon.setVisibility(View.GONE);
                        photo.commentIcon.setVisibility(View.GONE);
                    }

                    //评论
                    photo.commentIcon.setOnClickListener(new BizWedOpenCommentsClickListener(this));
                } else {
                    photo.favoriteIcon.setVisibility(View.GONE);
                    photo.commentIcon.setVisibility(View.GONE);
                }

                break;

            default:
                break;
        }

        return convertView;
    }
}
