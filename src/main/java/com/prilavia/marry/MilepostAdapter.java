/*
 * Backs the milestone list in LoveMilepost: each row reads a LoveMilepostItem from milepost.items
 * and shows its title with a stage icon, a description, a date or date-time with a day countdown,
 * and a picture or placeholder. When milepost.showType is 21 the rows are editable: a row click
 * goes to LoveMilepost.showPickDialog and a time click opens LoveMilePostSetupPage through
 * openSetupPage; any other showType renders a read-only version. The adapter reads the activity's
 * items, gson, imageLoader and stageIcons directly and writes currentStage, which MilepostHandler
 * later uses to attach an uploaded picture.
 */
package com.prilavia.marry;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilavia.bean.LoveMilepostItem;

import java.text.SimpleDateFormat;

final class MilepostAdapter extends BaseAdapter {
    Context context;
    final LoveMilepost milepost;

    public MilepostAdapter(LoveMilepost milepost, Context context) {
        this.milepost = milepost;
        this.context = context;
    }

    /**
     * Launches the setup page for one row with the item serialized by Gson. currentStage is set
     * first so a later result or upload for this launch is applied to the same index. Rows 1 and 3
     * get Visible=true, the same rows whose description receives the partner's nickname in
     * getView; every row but the last gets onlyDate, mirroring getView where only the last row
     * shows hours and minutes. Example: with 5 items, positions 0 to 3 send onlyDate and position
     * 4 does not. The result returns to LoveMilepost under request code 100.
     */
    static void openSetupPage(MilepostAdapter adapter, int position, LoveMilepostItem item) {
        adapter.milepost.currentStage = position;
        Intent intent = new Intent(adapter.context, LoveMilePostSetupPage.class);
        intent.putExtra("item", adapter.milepost.gson.toJson(item));
        if (position == 1 || position == 3) {
            intent.putExtra("Visible", true);
        } else {
            intent.putExtra("Visible", false);
        }
        if (position != adapter.milepost.items.size() - 1) {
            intent.putExtra("onlyDate", true);
        }
        adapter.milepost.startActivityForResult(intent, 100);
    }

    /**
     * Formats the millisecond timestamp string datetime according to type and writes it to
     * textView. "wed_time" gives the date plus hours and minutes and "onlyDate" just the date,
     * both in gray; "start_day" gives a day count against now, put in place of X in one of two
     * string resources and colored red. Any other type leaves the label empty and sets nothing on
     * the view.
     */
    private void formatLabel(String type, TextView textView, String datetime) {
        String label = "";
        if (type.equals("wed_time")) {
            label = new SimpleDateFormat("yyyy-MM-dd  HH:mm").format(Long.valueOf(Long.parseLong(datetime)));
        } else if (type.equals("start_day")) {
            // Integer division truncates toward zero: a time 2.5 days ahead gives 2, one 1.5 days
            // ago gives -1, and anything less than a day away in either direction gives 0, which
            // counts as not past.
            long daysLong = (Long.parseLong(datetime) - System.currentTimeMillis()) / 86400000;
            String startdate = String.valueOf(daysLong);
            int i = Integer.parseInt(startdate);
            // Zero and future counts use start_day1 with the number as is; past counts use
            // start_day2 with the sign dropped, so -3 shows as 3.
            if (i >= 0) {
                label = this.context.getString(R.string.start_day1).replace("X", startdate);
            } else {
                label = this.context.getString(R.string.start_day2).replace("X", String.valueOf(Math.abs(i)));
            }
        } else if (type.equals("onlyDate")) {
            label = new SimpleDateFormat("yyyy-MM-dd").format(Long.valueOf(Long.parseLong(datetime)));
        }
        SpannableString spannableString = new SpannableString(label);
        Resources resources = this.context.getResources();
        if (type.equals("wed_time") || type.equals("onlyDate")) {
            textView.setText(label);
            textView.setTextColor(resources.getColor(R.color.word_gray2));
        } else if (type.equals("start_day")) {
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(resources.getColor(R.color.word_red));
            // setSpan needs label.length() - 1 to be at least 2, so the formatted resource text
            // must be three or more characters long; flag 34 is Spanned.SPAN_EXCLUSIVE_INCLUSIVE.
            spannableString.setSpan(foregroundColorSpan, 2, label.length() - 1, 34);
            textView.setText(spannableString);
        }
    }

    @Override
    public final int getCount() {
        return this.milepost.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return (LoveMilepostItem) this.milepost.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    /**
     * Child views are looked up once per inflated row and cached in a MilepostViewHolder through
     * the view tag; recycled rows take the holder back from the tag and are refilled for the new
     * position.
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        MilepostViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new MilepostViewHolder(this);
            convertView = View.inflate(this.context, R.layout.listrow_lovemile, null);
            viewHolder.picView = (ImageView) convertView.findViewById(R.id.lovemile_pic);
            viewHolder.placeholderView = (TextView) convertView.findViewById(R.id.tv_lovemile_pic);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_lovemile_title);
            viewHolder.descView = (TextView) convertView.findViewById(R.id.tv_milepost_desc);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.tv_milepost_time);
            viewHolder.countdownView = (TextView) convertView.findViewById(R.id.tv_lovemile_countdown);
            viewHolder.rowView = convertView.findViewById(R.id.rl_lovemile_row);
            convertView.setClickable(true);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MilepostViewHolder) convertView.getTag();
        }
        LoveMilepostItem item = (LoveMilepostItem) this.milepost.items.get(position);
        viewHolder.titleView.setText(item.getTitle());
        int stage;
        // A blank stage falls back to the row position; either way the value indexes stageIcons,
        // so it must lie within that array.
        if (!TextUtils.isEmpty(item.getStage())) {
            stage = Integer.parseInt(item.getStage());
        } else {
            stage = position;
        }
        viewHolder.titleView.setBackgroundResource(this.milepost.stageIcons[stage]);
        String nick;
        // Only for stages 1 and 3, and only when WeddingHelper finds a nickname for the item's
        // recipient, every "Ta" in the description is replaced by that nickname; nick is assigned
        // inside the condition, after the stage test.
        if ((stage == 1 || stage == 3) && !TextUtils.isEmpty(nick = WeddingHelper.getNickByUid(item.getTo_uid()))) {
            viewHolder.descView.setText(item.getDesc().replace("Ta", nick));
        } else {
            viewHolder.descView.setText(item.getDesc());
        }
        // With no time set, the row shows the fixed prompt text in gray and hides the countdown.
        if (TextUtils.isEmpty(item.getTime())) {
            viewHolder.timeView.setText("立即设置");
            viewHolder.timeView.setTextColor(this.context.getResources().getColor(R.color.word_gray));
            viewHolder.countdownView.setVisibility(8);
        } else {
            // Non-last rows get the date only and the last row the date plus time, the same split
            // openSetupPage uses for its onlyDate extra.
            if (position != this.milepost.items.size() - 1) {
                formatLabel("onlyDate", viewHolder.timeView, item.getTime());
            } else {
                formatLabel("wed_time", viewHolder.timeView, item.getTime());
            }
            viewHolder.countdownView.setVisibility(0);
            formatLabel("start_day", viewHolder.countdownView, item.getTime());
        }
        if (!TextUtils.isEmpty(item.getPic())) {
            // The picture view is tagged with the cache_tag string before imageLoader.display
            // fills it from the item's URL.
            viewHolder.picView.setTag(R.string.cache_tag, this.milepost.getString(R.string.cache_tag));
            this.milepost.imageLoader.display(item.getPic(), viewHolder.picView, 0);
            viewHolder.placeholderView.setVisibility(8);
            viewHolder.picView.setVisibility(0);
        } else {
            viewHolder.placeholderView.setVisibility(0);
            viewHolder.picView.setVisibility(8);
        }
        // In showType 21 new listeners are attached on every bind so they carry this position and
        // item rather than those of the row the view last showed.
        if (this.milepost.showType == 21) {
            viewHolder.rowView.setOnClickListener(new MilepostPositionClickListener(this, position));
            viewHolder.timeView.setOnClickListener(new MilepostItemEditListener(this, position, item));
        } else {
            // The read-only branch overrides the picture handling above: the placeholder is hidden
            // and picView shows the fixed no-image drawable; the time view is hidden when empty,
            // otherwise shown with a leading icon and no background.
            viewHolder.rowView.setBackgroundColor(this.milepost.getResources().getColor(R.color.white));
            viewHolder.placeholderView.setVisibility(8);
            viewHolder.picView.setVisibility(0);
            viewHolder.picView.setImageResource(R.drawable.com_lovemile_notimg_icon);
            if (TextUtils.isEmpty(item.getTime())) {
                viewHolder.timeView.setVisibility(8);
            } else {
                viewHolder.timeView.setVisibility(0);
                viewHolder.timeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.com_lovemile_show_icon, 0, 0, 0);
                viewHolder.timeView.setBackgroundResource(0);
            }
        }
        return convertView;
    }
}
