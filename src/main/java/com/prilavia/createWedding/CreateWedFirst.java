/*
 * First form of wedding creation, where the user sets sex, wedding date and place before the next
 * button hands off to CreateWedNextClickListener. onCreate reads from_where and the lover_infor
 * bundle from the intent. A value of 20 starts a new wedding with sex taken from the signed-in
 * user; 10 with a bundle shows an existing couple's data, and 10 without one starts a blank form.
 * Fields such as sex, weddingTime, name, longitude and latitude are package-visible, so the
 * listeners in this package read and change them. The place comes back from WedAddress through
 * onActivityResult.
 */
package com.prilavia.createWedding;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilavia.base.BaseActivity;
import com.prilavia.commons.AppGlobals;
import com.prilavia.control.DateTimeDialog;
import com.prilavia.marry.R;
import com.prilavia.marry.WeddingHelper;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 填写婚礼基本信息
 */
public class CreateWedFirst extends BaseActivity {
    /**
     * 日期选择器
     */
    public DateTimeDialog timePicker;
    /**
     * 性别
     */
    String sex;
    /**
     * 婚礼时间（毫秒）
     */
    String weddingTime;
    /**
     * 来源
     */
    int fromWhere = -1;
    /**
     * May be null when the intent has no lover_infor extra; updateLoverView reads it without a
     * check, so it must only run when a bundle was given.
     */
    Bundle loverInfo;
    /**
     * 地点名称
     */
    String name;
    /**
     * 经度
     */
    String longitude;
    /**
     * 纬度
     */
    String latitude;
    /**
     * 城市名
     */
    String area;
    private View groomView;
    private View brideView;
    private TextView nameText;
    private Handler handler = new WedFirstHandler(this);
    private View nameView;
    TextView dateText;
    private View dateView;
    /**
     * 性别列表
     */
    View sexPanel;

    /**
     * 打开婚礼地点选择界面，已有经纬度时一并传入
     */
    static void selectAddress(CreateWedFirst first) {
        MobclickAgent.onEvent(first, "CreateWedSelectAddress");
        Intent intent = new Intent(first, WedAddress.class);
        // The current place is passed only when both coordinates are non-empty, so WedAddress can
        // mark it; otherwise WedAddress gets no coordinates and locates the device instead.
        if (!TextUtils.isEmpty(first.longitude) && !TextUtils.isEmpty(first.latitude)) {
            intent.putExtra("jing", first.longitude);
            intent.putExtra("wei", first.latitude);
            intent.putExtra("address_name", first.name);
        }
        // onActivityResult does not check request code 101 and accepts any non-null result.
        first.startActivityForResult(intent, 101);
    }

    /**
     * Static entry point that lets other classes in the package reach the private updateLoverView.
     */
    static void showLoverView(CreateWedFirst first, boolean readOnly) {
        first.updateLoverView(readOnly);
    }

    /**
     * The place row has three states: with no name in the bundle it becomes a refresh action; in
     * read-only mode it shows the bundle's name and is disabled; otherwise it shows the current
     * name field with an update action. In read-only mode sex and time are loaded from the bundle
     * and the date and gender rows lose their listeners; otherwise those rows get selection
     * listeners again.
     */
    private void updateLoverView(boolean readOnly) {
        if (TextUtils.isEmpty(loverInfo.getString("name"))) {
            nameText.setText(R.string.wed_lover_empty);
            nameView.findViewById(R.id.iv_right_row).setVisibility(View.VISIBLE);
            nameView.setOnClickListener(new RefreshClickListener(this));
        } else if (readOnly) {
            nameText.setText(loverInfo.getString("name"));
            nameView.findViewById(R.id.iv_right_row).setVisibility(View.GONE);
            nameView.setOnClickListener(null);
            nameView.setClickable(false);
        } else {
            nameText.setText(name);
            nameView.findViewById(R.id.iv_right_row).setVisibility(View.VISIBLE);
            nameView.setOnClickListener(new UpdateClickListener(this));
        }
        if (readOnly) {
            sex = loverInfo.getString("user_sex");
            if (!TextUtils.isEmpty(sex)) {
                WeddingHelper.bindGenderStyle(this, sexPanel, sex);
            }
            // Stored raw here; when this runs from onCreate, three zeros are appended afterwards
            // before the value is formatted.
            weddingTime = loverInfo.getString("wed_time");
            if (!TextUtils.isEmpty(weddingTime)) {
                dateView.findViewById(R.id.iv_right_row).setVisibility(View.GONE);
            }
            dateView.setOnClickListener(null);
            brideView.setOnClickListener(null);
            groomView.setOnClickListener(null);
            dateView.setClickable(false);
            brideView.setClickable(false);
            groomView.setClickable(false);
        } else {
            brideView.setOnClickListener(new GroomEventClickListener(this));
            groomView.setOnClickListener(new BrideClickListener(this));
            dateView.findViewById(R.id.iv_right_row).setVisibility(View.VISIBLE);
            dateView.setOnClickListener(new SelectDateClickListener(this));
        }
    }

    /**
     * Hides the lover section and wires the date and place rows for a new wedding. The gender rows
     * get listeners only when isFillForm is true, so a sex already known from the user profile
     * cannot be changed.
     */
    private void setupNewWeddingView(boolean isFillForm) {
        // 新人信息
        View loverTitle = findViewById(R.id.tv_title_lover_infor);
        View loverPanel = findViewById(R.id.ly_wed_lover_info);
        loverTitle.setVisibility(View.GONE);
        loverPanel.setVisibility(View.GONE);
        if (isFillForm) {
            brideView.setOnClickListener(new GroomSelectClickListener(this));
        }
        if (isFillForm) {
            groomView.setOnClickListener(new BrideSelectClickListener(this));
        }
        dateView.setOnClickListener(new ShowDatePickerClickListener(this));
        nameText.setText(R.string.wed_lover_empty);
        nameView.setOnClickListener(new SwitchClickListener(this));
    }

    /**
     * Parses the string as epoch milliseconds, so null or non-numeric input throws
     * NumberFormatException. Output uses the device's default time zone; for example, "0" in UTC
     * gives 1970年01月01日 00:00.
     */
    static String formatTime(String time) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        return formatter.format(Long.parseLong(time));
    }

    /**
     * 另一半信息的箭头图标是否不是 2130837565
     */
    static boolean isLoverArrowNotDown(CreateWedFirst first) {
        // Returns false when no bundle was passed. Otherwise it unboxes the Integer tag on the
        // lover row's arrow, which onCreate sets to the checkbox_on id only on the path with a
        // lover account, and compares that tag with a fixed resource id.
        return first.loverInfo == null ? false
                : ((Integer) ((ImageView) first.findViewById(R.id.ly_wed_lover_info)
                .findViewById(R.id.iv_right_row)).getTag()).intValue()
                != 2130837565;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-null result overwrites all four place fields, even with nulls, but the label
        // changes only when a name came back.
        if (data != null) {
            name = data.getStringExtra("name");
            longitude = data.getStringExtra("jing");
            latitude = data.getStringExtra("wei");
            area = data.getStringExtra("area");
            if (name != null) {
                nameText.setText(name);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.inflateContent(R.layout.create_wedding_first);
        this.setTitleText(getIntent().getStringExtra("title"));
        fromWhere = getIntent().getIntExtra("from_where", -1);
        loverInfo = getIntent().getBundleExtra("lover_infor");
        // 新人信息
        brideView = this.findViewById(R.id.ly_bride);
        groomView = this.findViewById(R.id.ly_goom);
        View loverTitle = findViewById(R.id.tv_title_lover_infor);
        View loverPanel = findViewById(R.id.ly_wed_lover_info);
        loverPanel.setBackgroundResource(R.drawable.common_button_bottom);
        // 性别
        sexPanel = findViewById(R.id.id_sex);
        ((TextView) sexPanel.findViewById(R.id.bg))
                .setText(R.string.wed_sex_groom);
        ((TextView) sexPanel.findViewById(R.id.bg_wo))
                .setText(R.string.wed_sex_bride);
        // 婚礼时间
        dateView = findViewById(R.id.id_wed_time);
        dateView.setBackgroundResource(R.drawable.common_button_bottom);
        dateText = (TextView) dateView.findViewById(R.id.main_item_title);
        ((ImageView) dateView.findViewById(R.id.iv_image))
                .setImageResource(R.drawable.wo_right_row_arrow);
        // 婚礼地点
        nameView = findViewById(R.id.id_wed_name);
        nameView.setBackgroundResource(R.drawable.common_button_bottom);
        nameText = (TextView) nameView.findViewById(R.id.main_item_title);
        ((ImageView) nameView.findViewById(R.id.iv_image))
                .setImageResource(R.drawable.refresh_icon);
        // A from_where value other than 20 or 10 skips both branches, so the gender, date and
        // place rows get none of the setup below.
        if (fromWhere == 20) {
            // For 20, sex comes from AppGlobals.userInfo. A known sex locks the gender choice by
            // passing isFillForm as false.
            sex = AppGlobals.userInfo.get("user_sex");
            boolean isFillForm = true;
            if (!TextUtils.isEmpty(sex)) {
                WeddingHelper.bindGenderStyle(this, sexPanel, sex);
                isFillForm = false;
            }
            setupNewWeddingView(isFillForm);
        } else if (fromWhere == 10) {
            if (loverInfo != null) {
                sex = loverInfo.getString("user_sex");
                if (!TextUtils.isEmpty(sex)) {
                    WeddingHelper.bindGenderStyle(this, sexPanel, sex);
                }
                name = loverInfo.getString("name");
                if (!TextUtils.isEmpty(name)) {
                    nameText.setText(name);
                } else {
                    // An empty name is replaced with "" so later reads see a non-null string, and
                    // the row becomes a clear action.
                    name = "";
                    nameText.setText(R.string.wed_lover_empty);
                    nameView.setOnClickListener(new ClearClickListener(this));
                }
                String lover = loverInfo.getString("lover_account");
                // With no lover account the section is hidden and updateLoverView is not called,
                // so the date and gender rows are left without listeners.
                if (TextUtils.isEmpty(lover)) {
                    loverTitle.setVisibility(View.GONE);
                    loverPanel.setVisibility(View.GONE);
                } else {
                    loverTitle.setVisibility(View.VISIBLE);
                    loverPanel.setVisibility(View.VISIBLE);
                    TextView loverNametView = (TextView) loverPanel
                            .findViewById(R.id.main_item_title);
                    loverNametView.setText(lover);
                    ImageView gender = (ImageView) loverPanel
                            .findViewById(R.id.iv_image);
                    // The icon follows this user's own sex: "M" picks the male icon, and any other
                    // value, null included, picks the female one.
                    if ("M".equals(sex)) {
                        gender.setImageResource(R.drawable.male_center_icon);
                    } else {
                        gender.setImageResource(R.drawable.female_center_icon);
                    }
                    ImageView loverImageView = (ImageView) loverPanel
                            .findViewById(R.id.iv_right_row);
                    loverImageView
                            .setImageResource(R.drawable.checkbox_on);
                    // The resource id is stored as the tag so that isLoverArrowNotDown can tell
                    // which image the arrow shows.
                    loverImageView.setTag(R.drawable.checkbox_on);
                    updateLoverView(true);
                    loverPanel.setOnClickListener(new ToggleImageClickListener(
                            this, loverImageView));
                }
            } else {
                setupNewWeddingView(true);
            }
        }
        Button nextButton = (Button) findViewById(2131296492);
        nextButton.setOnClickListener(new CreateWedNextClickListener(this));
        // weddingTime is non-empty here only when updateLoverView(true) loaded wed_time from the
        // bundle. Appending "000" multiplies the number by 1000 before it is used as milliseconds;
        // for example, "1500000000" becomes "1500000000000".
        if (!TextUtils.isEmpty(weddingTime)) {
            weddingTime = weddingTime + "000";
        } else {
            // Default is now moved ten months ahead, at 12:00 with the current seconds and
            // milliseconds kept. Calendar rolls month overflow into the year, so March plus 10
            // gives January of the next year.
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) + 10);
            cal.set(Calendar.HOUR_OF_DAY, 12);
            cal.set(Calendar.MINUTE, 0);
            weddingTime = cal.getTimeInMillis() + "";
        }
        dateText.setText(formatTime(weddingTime));
        // The dialog is built after weddingTime is settled, so it opens on the same moment
        // dateText shows; its latest selectable time comes from WeddingHelper.
        timePicker = new DateTimeDialog(this);
        long maxTime = WeddingHelper.getDeadlineMillis();

        timePicker.setMaxTime(maxTime);
        timePicker.setup(weddingTime, new DateSetListener(this));
        MobclickAgent.onEvent(this, "CreateWedFirstNext");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
