/*
 * Edits one love milestone, passed in as JSON under "item", and hands it back to the calling
 * activity. onCreate shows the item's title and description and a date row that opens a
 * DateTimeDialog. When the "Visible" extra is set it also shows a partner row, whose name and icon
 * come from matching to_uid against the wife and husband entries of AppGlobals.weddingInfo. The
 * modified flag decides how leaving works: confirmExit offers save, discard or cancel when it is
 * set, and otherwise just finishes. returnItem sends the item back as JSON with result code 100.
 */
package com.prilavia.marry;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prilavia.base.BaseActivity;
import com.prilavia.bean.LoveMilepostItem;
import com.prilavia.commons.AppGlobals;
import com.prilavia.control.DateTimeDialog;
import com.prilavia.control.OptionDialog;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;

public class LoveMilePostSetupPage extends BaseActivity {
    Gson gson = new Gson();
    LoveMilepostItem item;
    String time, toNick;
    public DateTimeDialog datePicker;
    PopupWindow popup;

    /**
     * When true, leaving the page goes through the save prompt in confirmExit instead of finishing
     * at once.
     */
    boolean modified = false;

    /**
     * Parses time as epoch milliseconds; with onlyDate the pattern drops the hour and minute,
     * leaving year, month and day.
     */
    static String formatTime(boolean onlyDate, String time) {
        String format = "yyyy年MM月dd日 HH:mm";
        if(onlyDate) {
            format = "yyyy年MM月dd日";
        }
        return new SimpleDateFormat(format).format(Long.parseLong(time));
    }

    /**
     * Returns the wife's or husband's nickname when uid equals that side's uid in weddingInfo,
     * otherwise an empty string; a null uid throws, so callers check it first.
     */
    private static String lookupNick(String uid) {
        String nick = "";
        if(uid.equals(AppGlobals.weddingInfo.get("wife_uid"))) {
            nick = AppGlobals.weddingInfo.get("wife_nick");
        }else if(uid.equals(AppGlobals.weddingInfo.get("husband_uid"))) {
            nick = AppGlobals.weddingInfo.get("husband_nick");
        }
        return nick;
    }

    // Hands the edited item back to the caller and closes the page.
    static void returnItem(LoveMilePostSetupPage page) {
        Intent intent = new Intent();
        intent.putExtra("item", page.gson.toJson(page.item));
        // Code 100 is the result code the milestone list checks before reading the "item" extra
        // back.
        page.setResult(100, intent);
        page.finish();
    }

    @Override
    public void onBackPressed() {
        // Back goes through confirmExit instead of closing at once.
        confirmExit();
    }

    final void confirmExit() {
        if(modified){
            OptionDialog dialog = new OptionDialog(LoveMilePostSetupPage.this);
            dialog.setTitle(R.string.exit_label);
            dialog.setMessage(R.string.goto_save_label);
            dialog.setPositiveButton("保存", new DismissThenSubmitListener(LoveMilePostSetupPage.this,dialog));
            dialog.setNegativeButtonText("不保存",new DismissThenFinishListener(LoveMilePostSetupPage.this,dialog));
            dialog.setOnCancelListener(new SetupFinishOnCancelListener(LoveMilePostSetupPage.this));
            dialog.setButtonStyle(1);
            dialog.show();
        }else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String json = getIntent().getStringExtra("item");
        item = gson.fromJson(json, new SetupItemTypeToken(this).getType());

        inflateContent(R.layout.love_milepost_setup);
        setTitleText(item.getTitle());

        toNick = item.getTo_uid() == null ? "" : lookupNick(item.getTo_uid());

        // An empty time becomes "0", so the length check below always has a string to test.
        time = item.getTime();
        if(TextUtils.isEmpty(time)) {
            time = "0";
        }
        ((TextView) findViewById(R.id.info)).setText(item.getDesc());

        View section = findViewById(R.id.section_date);
        section.setBackgroundResource(R.drawable.white_bg);
        ImageView icon = (ImageView)section.findViewById(R.id.item_icon);
        TextView text = (TextView)section.findViewById(R.id.item_text);
        icon.setImageResource(R.drawable.list_icon_date);
        
        boolean onlyDate = getIntent().getBooleanExtra("onlyDate", false);
        // Only a 13-character time is treated as epoch milliseconds and formatted; "0" or any
        // other length shows a fixed label.
        if(time.length() != 13) {
            text.setText("这一天");
        }else{
            text.setText(formatTime(onlyDate, item.getTime()));
        }
        section.setOnClickListener(new SetupPageClickListener(this));
        
        boolean visible = getIntent().getBooleanExtra("Visible", false);
        if(visible) {
            findViewById(R.id.section_lover).setVisibility(View.VISIBLE);

            View loverSection = findViewById(R.id.slot_lover);
            loverSection.setBackgroundResource(R.drawable.white_bg);
            ImageView loverIcon = (ImageView) loverSection.findViewById(R.id.item_icon);
            TextView loverText = (TextView) loverSection.findViewById(R.id.item_text);

            int iconRes;
            loverIcon.setImageResource(R.drawable.list_icon_social);
            // With no to_uid the row keeps the social icon and asks for a choice; otherwise the
            // icon is the wife's or husband's, and iconRes stays 0 when to_uid matches neither.
            if (TextUtils.isEmpty(item.getTo_uid())) {
                loverText.setText("请选择");
            }else {
                loverText.setText(lookupNick(item.getTo_uid()));
                String to = item.getTo_uid();
                iconRes = 0;
                if (to.equals(AppGlobals.weddingInfo.get("wife_uid"))) {
                    iconRes = R.drawable.wife_icon;
                } else if (to.equals(AppGlobals.weddingInfo.get("husband_uid"))) {
                    iconRes = R.drawable.husband_icon;
                }
                loverIcon.setImageResource(iconRes);
            }
            loverSection.setOnClickListener(new LoverPickerPopupListener(this, loverSection, loverText, loverIcon));
        }else {
            findViewById(R.id.section_lover).setVisibility(View.GONE);
        }

        setBackListener(new SetupBackListener(this));
        showMenuButton(R.drawable.btn_submit_bg,new SetupSubmitListener(this));

        datePicker = new DateTimeDialog(this);
        // The picker cannot go past the deadline from WeddingHelper, and date-only mode matches
        // the onlyDate format used for the row text.
        long maxTime = WeddingHelper.getDeadlineMillis();
        datePicker.setMaxTime(maxTime);
        if(onlyDate) {
            datePicker.setDateOnlyMode();
        }
        // The picker starts from the item's own time, not the normalized time field;
        // DatePickCallback receives the date row's text view and the onlyDate flag.
        datePicker.setup(item.getTime(), new DatePickCallback(this, text, onlyDate));
    }

}
