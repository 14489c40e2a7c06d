/*
 * Builds and shows a date-and-time picker dialog. setup normalises the starting timestamp,
 * inflates the layout, wires the tab, picker and button listeners, and fills in the pickers; show
 * then wraps that content in an OptionDialog, so setup must run first. The package-visible fields
 * are shared state read by the listener classes. DialogConfirmListener reads the pickers back,
 * checks the result against minTime and maxTime, and reports milliseconds through listener. mode 0
 * offers both tabs and mode 1 only the date; mode 2 hides the date tab but has no setter here.
 */
package com.prilavia.control;

import com.prilavia.marry.R;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.TimePicker;

import com.prilavia.callback.OnTimeListener;
import com.prilavia.commons.AppConfig;
import com.prilavia.commons.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class DateTimeDialog {

    /**
     * 选择完时间回调
     */
    OnTimeListener listener;

    /**
     * Created on the first show and reused by later calls.
     */
    OptionDialog dialog = null;

    /**
     * Inflated by setup; stays null until then.
     */
    View contentView;

    /**
     * 填充时间
     */
    String timeText;

    /**
     * 0 shows both tabs, 1 the date only, 2 the time only. It is read in setup, so it must be set
     * before setup is called.
     */
    int mode = 0;

    /**
     * 可选择最大时间
     * 默认不限制
     */
    long maxTime = -1;
    /**
     * 可选择最小时间
     * 默认不限制
     */
    long minTime = -1;

    /**
     * Clickable areas that switch between the date and time tabs; they are wired only in mode 0.
     */
    private View timeTab, dateTab;

    Context context;

    public DateTimeDialog(Context context) {
        this.context = context;
    }

    /** field 1: 日期, 2: 时间 */
    private String formatTimestamp(int field) {
        SimpleDateFormat sdf = null;
        if (field == 1) {
            sdf = new SimpleDateFormat("yyyy年MM月dd日");
        } else if (field == 2) {
            sdf = new SimpleDateFormat("HH:mm");
        }
        return sdf.format(Long.parseLong(timeText));
    }

    /**
     * Appends target to temp, zero-padded to two digits when below 10: (7, "x-") gives "x-07" and
     * (12, "x-") gives "x-12".
     */
    static String appendPadded(int target, String temp) {
        if (target < 10) {
            temp += "0" + target;
        } else {
            temp += target;
        }
        return temp;
    }

    /** currentTime 毫秒时间戳 */
    private static int extractField(int field, String currentTime) {
        SimpleDateFormat sdf = null;
        if (field == Calendar.YEAR) {
            sdf = new SimpleDateFormat("yyyy");
        } else if (field == Calendar.MONTH) {
            sdf = new SimpleDateFormat("MM");
        } else if (field == Calendar.DATE) {
            sdf = new SimpleDateFormat("dd");
        } else if (field == Calendar.HOUR) {
            sdf = new SimpleDateFormat("HH");
        } else if (field == Calendar.MINUTE) {
            sdf = new SimpleDateFormat("mm");
        }
        String result = sdf.format(Long.parseLong(currentTime));
        if (field == Calendar.MONTH) {
            result = (Integer.parseInt(result) - 1) + "";
        }
        return Integer.parseInt(result);
    }

    /**
     * 只显示日期选择
     */
    public final void setDateOnlyMode() {
        // This only takes effect if setup is called afterwards.
        mode = 1;
    }

    /**
     * 设置可选择最大时间
     *
     * @param maxTime 可选择最大时间
     */
    public final void setMaxTime(long maxTime) {
        // This also sets minTime to 0, which replaces any earlier setMinTime value and then
        // rejects negative timestamps. Call setMinTime after this to keep a different lower bound.
        this.maxTime = maxTime;
        minTime = 0;
    }

    /**
     * 设置可选择最小时间
     *
     * @param minTime 可选择最小时间
     */
    public final void setMinTime(long minTime) {
        this.minTime = minTime;
    }

    /**
     * 初始化
     *
     * @param currentTime 默认显示时间 秒或毫秒时间戳，为空时取当前时间
     * @param listener    选择完时间回调
     */
    public final void setup(String currentTime, OnTimeListener listener) {
        this.listener=listener;
        timeText = currentTime;
        // An empty string means now. A 10-character value is treated as seconds and scaled to
        // milliseconds by appending 000, so 1700000000 becomes 1700000000000.
        if (timeText.length() <= 0) {
            timeText = System.currentTimeMillis() + "";
        } else if (timeText.length() == 10) {
            timeText += "000";
        }
        contentView = View.inflate(context, R.layout.include_date_select, null);

        dateTab = contentView.findViewById(R.id.date_lay);
        timeTab = contentView.findViewById(R.id.time_lay);

        DatePicker dp = (DatePicker) contentView.findViewById(R.id.datePicker);
        TimePicker tp = (TimePicker) contentView.findViewById(R.id.timePicker);
        // The 24-hour view matches the HH fields used when filling and reading the picker.
        tp.setIs24HourView(true);

        TextView dpText = (TextView) contentView.findViewById(R.id.date_text);
        TextView tpText = (TextView) contentView.findViewById(R.id.time_text);

        // The date tab is shown first by default.
        tp.setVisibility(View.GONE);

        RadioButton d = (RadioButton) contentView.findViewById(R.id.date_radio);
        RadioButton t = (RadioButton) contentView.findViewById(R.id.time_radio);

        d.setChecked(true);
        t.setChecked(false);
        // Date-only mode hides the time tab; mode 2 hides the date tab and checks the time radio
        // button instead.
        if (mode == 1) {
            contentView.findViewById(R.id.time_tab).setVisibility(View.GONE);
            tp.setVisibility(View.GONE);
            d.setChecked(true);
            t.setChecked(false);
        } else if (mode == 2) {
            contentView.findViewById(R.id.date_tab).setVisibility(View.GONE);
            dp.setVisibility(View.GONE);
            d.setChecked(false);
            t.setChecked(true);
        }
        // Tab switching is wired only in mode 0; in modes 1 and 2 one tab is hidden and the other
        // stays fixed.
        if (mode == 0) {
            dateTab.setOnClickListener(new DateTabListener(this, dp, tp, d, t));
            timeTab.setOnClickListener(new TimeTabListener(this, dp, tp, d, t));
        }
        /** 填充时间 */
        if (timeText.length() == 13) {
            // Only a 13-character millisecond value fills the labels and pickers. With any other
            // length the pickers keep their own defaults and get no change listeners, so the
            // labels never update.
            dpText.setText(formatTimestamp(1));
            tpText.setText(formatTimestamp(2));
            // The date listener is attached through init, so later date changes rewrite dpText.
            dp.init(extractField(Calendar.YEAR, timeText),
                    extractField(Calendar.MONTH, timeText),
                    extractField(Calendar.DATE, timeText), new DatePickerChangedListener(
                    this, dp, dpText));
            // Date-only mode fixes the time at 08:00, so the confirmed timestamp falls at 8
            // o'clock on the chosen day.
            if (mode == 1) {
                tp.setCurrentHour(8);
                tp.setCurrentMinute(0);
            } else {
                tp.setCurrentHour(extractField(Calendar.HOUR, timeText));
                tp.setCurrentMinute(extractField(Calendar.MINUTE, timeText));
            }
            tp.setOnTimeChangedListener(new TimePickerChangedListener(this, tp, tpText));
        }
    }

    /**
     * 弹出时间选择
     * 需要执行 setup
     */
    public final void show() {
        // The dialog and the cancel listener are built only once, and repeated show calls reuse
        // them.
        if (dialog == null) {
            dialog = new OptionDialog(context);
            if (CommonUtils.isTargetVersion()) {
                // On target versions the content gets an explicit width of half of
                // AppConfig.screenWidth.
                int realWidth = AppConfig.screenWidth / 2;
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(realWidth,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                dialog.setCustomViewWithParams(contentView, lp);
            } else {
                dialog.setCustomView(contentView);
            }
            Button cancel = (Button) contentView.findViewById(R.id.cancel_button);
            cancel.setOnClickListener(new DialogDismissListener(this));
        }
        // The confirm listener is set again on every show.
        Button confirm = (Button) contentView.findViewById(R.id.confirm_button);
        confirm.setOnClickListener(new DialogConfirmListener(this));
        dialog.show();
    }

}
