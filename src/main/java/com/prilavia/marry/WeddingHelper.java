package com.prilavia.marry;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilavia.account.MarryApi;
import com.prilavia.bean.WeddingItem;
import com.prilavia.commons.AppConfig;
import com.prilavia.commons.AppGlobals;
import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.Logger;
import com.prilavia.control.OptionDialog;

import java.text.Collator;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WeddingHelper – 日期与婚礼信息格式化工具
 *
 * <p>职责：
 * <ul>
 *   <li>时间戳转格式化日期字符串</li>
 *   <li>计算倒计时天数</li>
 *   <li>婚礼列表排序</li>
 *   <li>婚礼详情解析</li>
 *   <li>通用对话框与视图绑定</li>
 * </ul>
 *
 */
public final class WeddingHelper {

    /**
     * 获取当前时间 5 年后的中午 12:00 时间戳（毫秒）。
     *
     * @return 5 年后中午的毫秒时间戳
     */
    public static long getDeadlineMillis() {
        // Uses the device's default time zone. Only year, hour and minute are set, so seconds and
        // milliseconds keep their current values: called at 09:30:15.250 it returns 12:00:15.250
        // on the same calendar day five years on.
        Calendar calendar = Calendar.getInstance();
        // Calendar is lenient by default, so a leap-day start that lands in a non-leap year rolls
        // over to 1 March.
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + 5);
        calendar.set(Calendar.HOUR_OF_DAY, 12);
        calendar.set(Calendar.MINUTE, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * 根据模式格式化婚礼时间。
     *
     * @param i    模式：1=标准格式(MM月dd日 HH:mm yyyy)，2=距现在的天数
     * @param time 毫秒时间戳字符串
     * @return 格式化后的时间文本；其他模式返回空字符串
     */
    public static String formatWedTime(int i, String time) {
        String formattedTime = "";
        if (i == 1) {
            // The string must hold milliseconds. A 10-digit seconds value would be shown as a date
            // in early 1970. A null or non-numeric string throws NumberFormatException.
            formattedTime = new SimpleDateFormat("MM月dd日 HH:mm yyyy").format(Long.valueOf(Long.parseLong(time)));
        } else if (i == 2) {
            long currentTimeMillis = System.currentTimeMillis();
            long parseLong = Long.parseLong(time);
            // Integer division truncates toward zero, so only whole days count. 172800000 ms ahead
            // gives "2", 36 hours ahead gives "1", 36 hours past gives "-1", and anything within
            // one day either way gives "0".
            formattedTime = String.valueOf((parseLong - currentTimeMillis) / 86400000);
        }
        return formattedTime;
    }

    /**
     * 获取视图的 tag 文本。
     *
     * @param textView 目标视图
     * @return tag 字符串，为 null 时返回空串
     */
    public static String getViewTag(View textView) {
        // The tag must be a String when set; any other tag type throws ClassCastException here.
        return textView.getTag() != null ? (String) textView.getTag() : "";
    }

    /**
     * 根据 uid 获取对应的昵称。
     *
     * @param uid 用户 id
     * @return 昵称，未找到返回空串
     */
    public static String getNickByUid(String uid) {
        String str = "";
        // Returns "" while the global map is empty or the uid matches neither spouse. A null uid
        // throws only when the map is non-empty.
        if (AppGlobals.weddingInfo.size() > 0) {
            if (uid.equals(AppGlobals.weddingInfo.get("wife_uid"))) {
                str = AppGlobals.weddingInfo.get("wife_nick");
            } else if (uid.equals(AppGlobals.weddingInfo.get("husband_uid"))) {
                str = AppGlobals.weddingInfo.get("husband_nick");
            }
        }
        return str;
    }

    /**
     * 通用日期格式化工具。
     *
     * @param time  毫秒时间戳（10 或 13 位）
     * @param style 样式：1=MM月dd日 HH:mm（非今年时带年份）, 2=MM, 3=yyyy, 4=HH:mm, 5=MM月dd日
     * @return 格式化后的日期字符串
     */
    public static String formatDate(String time, int style) {
        // Parsing happens before the length check, so a non-numeric string throws even if it has
        // 10 characters.
        long parseLong = Long.parseLong(time);
        // A 10-digit value is taken as seconds and padded to milliseconds, e.g. "1400000000"
        // becomes 1400000000000. Every other length is used unchanged as milliseconds.
        if (time.length() == 10) {
            time = String.valueOf(time) + "000";
            parseLong = Long.parseLong(time);
        }
        String simpleformat = null;
        switch (style) {
            case 1:
                // Both years come from the default time zone, so the "same year" test follows
                // local time at the year boundary.
                Calendar calendar1 = Calendar.getInstance();
                calendar1.setTimeInMillis(parseLong);
                int year1 = calendar1.get(Calendar.YEAR);
                calendar1.setTimeInMillis(System.currentTimeMillis());
                int year2 = calendar1.get(Calendar.YEAR);
                if (year1 == year2) {
                    simpleformat = "MM月dd日 HH:mm";
                } else {
                    // 这里的yyyy是SimpleDateFormat的段落符号，表示年，不是表示日期
                    simpleformat = "yyyy年MM月dd日 HH:mm";
                }
                break;
            case 2:
                simpleformat = "MM";
                break;
            case 3:
                simpleformat = "yyyy";
                break;
            case 4:
                simpleformat = "HH:mm";
                break;
            case 5:
                simpleformat = "MM月dd日";
                break;
        }
        // A new SimpleDateFormat is built on every call, so no formatter instance is shared
        // between threads.
        SimpleDateFormat formatter = new SimpleDateFormat(simpleformat);
        String date = formatter.format(Long.valueOf(parseLong));
        return date;
    }

    /**
     * 获取婚礼服务详情。
     *
     * @param context 上下文
     * @param wedId   请求参数
     * @return 婚礼信息 HashMap；无返回结果时为 null，type 为 "0" 时为空 Map
     */
    public static HashMap<String, String> parseWedInfo(Context context, String wedId) {
        HashMap<String, String> wedInforHash = new HashMap<String, String>();
        MarryApi api = MarryApi.getInstance(context);
        // getWedInfo returns its result directly, so this method blocks its caller until the
        // request completes.
        String resultJson = api.getWedInfo(wedId);
        Logger.info("tag_1", "wedInfor_sendJson = " + wedId);
        Logger.info("tag_1", "wedInfor_resultJson = " + resultJson);
        // There are three outcomes: null when there is no response, an empty map when type is "0",
        // and a filled map otherwise.
        if (resultJson == null) {
            return null;
        }
        String type = CommonUtils.getJsonString(resultJson, "type");
        if (type.equals("0")) {
            return wedInforHash;
        }
        JSONObject jsObject = null;
        wedInforHash.clear();
        try {
            jsObject = new JSONObject(resultJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // optString yields "" for a missing key, so all sixteen keys are always present in the
        // returned map, even when the response omits some.
        wedInforHash.put("wed_id", jsObject.optString("wed_id"));
        wedInforHash.put("people", jsObject.optString("people"));
        wedInforHash.put("time", jsObject.optString("time"));
        wedInforHash.put("wed_name", jsObject.optString("wed_name"));
        wedInforHash.put("coordinate", jsObject.optString("coordinate"));
        wedInforHash.put("name", jsObject.optString("name"));
        wedInforHash.put("husband_avatar", jsObject.optString("husband_avatar"));
        wedInforHash.put("wife_avatar", jsObject.optString("wife_avatar"));
        wedInforHash.put("default", jsObject.optString("default"));
        wedInforHash.put("husband_nick", jsObject.optString("husband_nick"));
        wedInforHash.put("wife_nick", jsObject.optString("wife_nick"));
        wedInforHash.put("wife_uid", jsObject.optString("wife_uid"));
        wedInforHash.put("husband_uid", jsObject.optString("husband_uid"));
        wedInforHash.put("first_budget", jsObject.optString("first_budget"));
        wedInforHash.put("indexpage_url", jsObject.optString("indexpage_url"));
        wedInforHash.put("other_wed_id", jsObject.optString("other_wed_id"));

        return wedInforHash;
    }

    /**
     * 显示通用选项对话框。
     *
     * @param context  上下文
     * @param title    对话框标题
     * @param listener 选项点击回调
     */
    public static void showChoiceDialog(Activity context, String title, OnItemSelectedListener listener) {
        OptionDialog dialog = new OptionDialog(context);
        // items, itemTitle and bg_id are matched by index. shareTypeList needs at least five
        // entries, and all three arrays must stay in the same order. The index passed to the
        // listener is this position.
        int[] items = {
                R.id.contact,
                R.id.diary,
                R.id.love_chat,
                R.id.invite,
                R.id.hibayin_more
        };
        View contentView = View.inflate(context, R.layout.menu_item_grid, null);
        TextView dialogTitle = (TextView) contentView.findViewById(R.id.wed_menu);
        dialogTitle.setText(title);
        String[] itemTitle = context.getResources().getStringArray(R.array.shareTypeList);
        int[] bg_id = {R.drawable.contact_bg,
                R.drawable.shipinquan_bg,
                R.drawable.liaotian_bg,
                R.drawable.question_bg,
                R.drawable.more_bg};
        for (int i = 0; i < items.length; i++) {
            View linearLayoutView = contentView.findViewById(items[i]);
            TextView titlename = (TextView) linearLayoutView.findViewById(R.id.title);
            ImageView menuicon = (ImageView) linearLayoutView.findViewById(R.id.wed_title_image);
            titlename.setTextColor(titlename.getResources().getColor(R.color.forum_divider));
            titlename.setTextSize(TypedValue.COMPLEX_UNIT_PX, titlename.getResources().getDimension(R.dimen.global_content));
            titlename.setText(itemTitle[i]);
            titlename.setGravity(Gravity.CENTER);
            // getDimension returns float pixels; the cast truncates, e.g. 120.75 becomes 120.
            titlename.getLayoutParams().width = (int) titlename.getResources().getDimension(R.dimen.share_item_width);
            titlename.setBackgroundResource(bg_id[i]);
            menuicon.setVisibility(View.GONE);
            linearLayoutView.setOnClickListener(new DialogItemClickListener(listener, i, dialog));
        }
        if (CommonUtils.isTargetVersion()) {
            // Integer division, so an odd AppConfig.screenWidth loses its remainder: 721 gives
            // 360.
            LinearLayout.LayoutParams v_layout = new LinearLayout.LayoutParams(AppConfig.screenWidth / 2, LinearLayout.LayoutParams.WRAP_CONTENT);
            dialog.setCustomViewWithParams(contentView, v_layout);
        } else {
            dialog.setCustomView(contentView);
        }
        dialog.show();

    }

    /**
     * 根据性别绑定通用性别选择视图的样式与选中态。
     *
     * @param ctx  上下文
     * @param view 包含 male_choose 和 female_choose 布局的父视图
     * @param tag  性别标识："M" 或 "F"
     */
    public static void bindGenderStyle(Context ctx, View view, String tag) {
        Resources resources = ctx.getResources();
        // The tag is stored on the view so getViewTag can read the current choice later.
        view.setTag(tag);
        LinearLayout male_part = (LinearLayout) view.findViewById(R.id.male_choose);
        LinearLayout female_part = (LinearLayout) view.findViewById(R.id.female_choose);
        TextView male_text = (TextView) view.findViewById(R.id.male_text);
        TextView female_text = (TextView) view.findViewById(R.id.female_text);
        ImageView male_icon = (ImageView) view.findViewById(R.id.male_icon);
        ImageView female_icon = (ImageView) view.findViewById(R.id.female_icon);
        // Matching uses endsWith, so any tag ending in "M" or "F" counts. A tag ending in neither
        // leaves both parts styled as they were.
        if (tag.endsWith("M")) {
            male_part.setBackgroundResource(R.drawable.male_button_choosed);
            female_part.setBackgroundResource(R.drawable.female_button_unchoosed);
            male_text.setTextColor(resources.getColor(R.color.forum_divider));
            female_text.setTextColor(resources.getColor(R.color.forum_split_color));
            male_icon.setImageResource(R.drawable.male_on);
            female_icon.setImageResource(R.drawable.female_off);
        } else if (tag.endsWith("F")) {
            male_part.setBackgroundResource(R.drawable.male_button_unchoosed);
            female_part.setBackgroundResource(R.drawable.female_button_choosed);
            male_text.setTextColor(resources.getColor(R.color.forum_split_color));
            female_text.setTextColor(resources.getColor(R.color.forum_divider));
            male_icon.setImageResource(R.drawable.male_off);
            female_icon.setImageResource(R.drawable.female_on);
        }
    }

    /**
     * 对婚礼列表按婚礼名称降序、同名按时间降序排序。
     *
     * @param weddingItems 待排序的婚礼条目列表
     */
    public static void sortWeds(ArrayList<WeddingItem> weddingItems) {
        // The collator orders names by the Chinese locale's rules, not by raw char values.
        // Collections.sort sorts the list in place and is stable.
        Collator collator = Collator.getInstance(Locale.CHINA);
        Collections.sort(weddingItems, new WeddingItemComparator(collator));
    }

    /**
     * 计算倒计时文本。
     *
     * @param context 上下文
     * @param raw     毫秒时间戳字符串
     * @return 倒计时文本；raw 不足 13 位时返回空串
     */
    public static String getCountdownText(Context context, String raw) {
        // Anything shorter than 13 characters is treated as having no date. The day count comes
        // from formatWedTime mode 2, so the same truncation to whole days applies.
        if (raw.length() < 13) {
            return "";
        }
        String formatted = formatWedTime(2, raw);
        int remaining = Integer.parseInt(formatted);
        if (remaining >= 0) {
            // Zero or more days uses the "until" template. Past dates use the "after" template
            // with the day count made positive, e.g. -3 is shown as 3. "X" is the placeholder
            // replaced in both.
            return context.getString(R.string.no_wed_date_until_format).replace("X", formatted);
        }
        return context.getString(R.string.no_wed_date_after_format).replace("X", String.valueOf(Math.abs(remaining)));
    }
}
