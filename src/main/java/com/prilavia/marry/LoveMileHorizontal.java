/*
 * Shows a list of love milestones, passed in as JSON, as swipeable full-width pages with one
 * indicator image per page. onCreate decodes the list and keeps only items that have a real time
 * or a picture. For each kept item it builds a page view and an indicator in the same order. A
 * page's text is the item's description, with a nickname put in for stages 1 and 3, plus a date
 * line written by bindTimeText. The pages go to MilepostPagerAdapter and page changes to
 * MilepostPageListener, which is then called once for page 0; a missing or empty list gives a
 * toast and finishes the activity.
 */
package com.prilavia.marry;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prilavia.base.BaseActivity;
import com.prilavia.bean.LoveMilepostItem;
import com.prilavia.commons.AppConfig;
import com.prilavia.commons.ImageLoader;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class LoveMileHorizontal extends BaseActivity {

    public static final String TAG = LoveMileHorizontal.class.getSimpleName();

    private ViewPager pager;
    private MilepostPagerAdapter adapter;
    private LinearLayout container;
    private ImageLoader imageLoader;
    /**
     * Decoded from the intent, then replaced by only the shown items when at least one is shown.
     */
    ArrayList<LoveMilepostItem> items;
    /**
     * One indicator view per shown page, kept in the same order as the pages.
     */
    ArrayList<ImageView> indicators = new ArrayList<ImageView>();
    
    /**
     * Expects time as epoch milliseconds in decimal; a non-numeric value throws
     * NumberFormatException. Any displayType other than the two handled ones leaves the date part
     * empty.
     */
    private void bindTimeText(final String displayType,TextView view,String time)
    {
    	long total = System.currentTimeMillis();
        long timeid = Long.parseLong(time);
        // The day count is the difference from now truncated toward zero: a time 36 hours ahead
        // gives 129,600,000 ms and 1 day left, while one 12 hours past gives 0 and still takes the
        // days-left text.
        long temp = timeid - total;
        
        String date = "";
        if(displayType.equals("wed_time")){
        	date = new SimpleDateFormat("yyyy-MM-dd  HH:mm").format(Long.parseLong(time));
        }else if(displayType.equals("onlyDate")){
        	date = new SimpleDateFormat("yyyy-MM-dd").format(Long.parseLong(time));
        }
    	int dayCount = Integer.parseInt(String.valueOf(temp / 1000 / 60 / 60 / 24));
        String days = String.valueOf(Math.abs(dayCount));
        String dateString = "";
        // Zero counts as days left; only a negative count uses the days-past text, with the sign
        // dropped by Math.abs.
        if (dayCount >= 0) {
            dateString = date + "     " + getString(R.string.days_left).replace("X", days);
        } else {
            dateString = date + "     " + getString(R.string.days_past).replace("X", days);
        }
        final SpannableString spanStr = new SpannableString(dateString);
        int color = getResources().getColor(R.color.holo_red_light);
        // The coloured range is the days.length() characters ending one before the last character,
        // so it covers the count only when the resource text puts exactly one character after X;
        // with days "12" and a 20-character string it spans 17 to 19.
        spanStr.setSpan(new ForegroundColorSpan(color), dateString.length() - days.length() - 1, dateString.length() - 1,
                SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
        view.setText(spanStr);	
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        imageLoader = ImageLoader.getInstance(this);

        inflateContent(R.layout.milepost_horizontal);

        pager = (ViewPager) findViewById(R.id.pager);
        container = (LinearLayout) findViewById(R.id.indicator);
        // Clears any views already in the layout so the container holds exactly one indicator per
        // shown page.
        container.removeAllViews();

        // 设置导航容器距离顶部导航条的距离
        int topMargin = (int) (AppConfig.screenWidth + getResources().getDimension(R.dimen.tabbar_height) * 2);
        // topMargin is used as both the top and bottom margin: with screenWidth 1080 and a 144 px
        // tab bar that is 1080 + 288 = 1368.
        RelativeLayout.LayoutParams indicatorParam = (RelativeLayout.LayoutParams) container.getLayoutParams();
        indicatorParam.setMargins(0, topMargin, 0, topMargin);

        // 设置标题栏背景色
        int color = getResources().getColor(R.color.blue_light);
        RelativeLayout tabH = (RelativeLayout) findViewById(R.id.tabbar_hor);
        tabH.setBackgroundColor(color);
        RelativeLayout tabV = (RelativeLayout) findViewById(R.id.tabbar);
        tabV.setBackgroundColor(color);

        ArrayList<View> pageViews = new ArrayList<View>();
        String loveMileListStr = getIntent().getStringExtra("loveMileList");
        Gson gson = new Gson();
        // Gson returns null for a missing "loveMileList" extra, which sends control to the else
        // branch below.
        items = gson.fromJson(loveMileListStr, new MilepostListType(this).getType());
        if (null != items && items.size() > 0) {
            // The pages' own items, so that a page's title is its milestone's.
            ArrayList<LoveMilepostItem> shown = new ArrayList<LoveMilepostItem>();
            int i = 0;
            for (LoveMilepostItem item : items) {
                // && binds tighter than ||, so an item is shown when its time is non-empty and not
                // "0", or when it has a picture.
                if (!TextUtils.isEmpty(item.getTime()) && !item.getTime().equals("0")
                        || !TextUtils.isEmpty(item.getPic())) {
                    // Page indicator.
                    ImageView indicator = new ImageView(this);
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    param.setMargins(4, 4, 4, 4);
                    container.addView(indicator, param);
                    indicators.add(indicator);

                    // Page container.
                    View pageV = View.inflate(this, R.layout.milepost_horizontal_item, null);

                    TextView desc = (TextView) pageV.findViewById(R.id.desc);
                    TextView time = (TextView) pageV.findViewById(R.id.time);
                    ImageView pic = (ImageView) pageV.findViewById(R.id.pic);
                    // The picture is a square of screenWidth pixels, matching the crop size used
                    // when pictures are set.
                    pic.getLayoutParams().width = AppConfig.screenWidth;
                    pic.getLayoutParams().height = AppConfig.screenWidth;
                    if(item!=null){
                    	// Stage defaults to the page index i, which counts shown items only, and
                    	// is replaced by the item's own stage when it has one; a non-numeric stage
                    	// throws NumberFormatException.
                    	int stage = i;
                    	if(!TextUtils.isEmpty(item.getStage())){
                    		stage = Integer.parseInt(item.getStage());
                    	}
                    	String nick;
                    	// For stages 1 and 3, "Ta" in the description is replaced by the nickname
                    	// looked up for to_uid, but only when that lookup gives a non-empty name;
                    	// the assignment inside the condition keeps the name for the replace.
                    	if((stage==1 || stage==3 ) && !TextUtils.isEmpty(nick= WeddingHelper.getNickByUid(item.getTo_uid())))
                        {
                        	desc.setText(item.getDesc().replace("Ta", nick));
                        }else{
                        	desc.setText(item.getDesc());
                        }
                        if (!TextUtils.isEmpty(item.getTime()) && !item.getTime().equals("0")) {
                        	// Stage "6" is compared as a string and shows date and time; every
                        	// other stage shows only the date.
                        	if("6".equals(item.getStage())){
                        		bindTimeText("wed_time", time, item.getTime());
                        	}else{
                        		bindTimeText("onlyDate", time, item.getTime());
                        	}
                        } else {
                            // A missing or "0" time hides the line, which is the case for items
                            // shown only because of their picture.
                            time.setVisibility(View.GONE);
                        }
                        pic.setTag(R.string.defaultImg, getString(R.string.defaultImg));
                        imageLoader.display(item.getPic(), pic, R.drawable.defaultpic);
                    }

                    pageViews.add(pageV);
                    // shown grows in step with pageViews, so after the loop items.get(n) belongs
                    // to page n.
                    shown.add(item);
                    i++;
                }
            }
            // When no item passes the filter, items keeps the whole decoded list while pageViews
            // stays empty.
            if (!shown.isEmpty()) {
                items = shown;
            }

        } else {
            Toast.makeText(this, getResources().getString(R.string.default_wed_pic_info), Toast.LENGTH_LONG).show();
            // finish() does not return, so the code below still runs and sets up a pager with no
            // pages.
            finish();
        }
        adapter = new MilepostPagerAdapter(this, pageViews);
        pager.setAdapter(adapter);
        MilepostPageListener listener = new MilepostPageListener(this);
        pager.setOnPageChangeListener(listener);
        pager.setCurrentItem(0);
        // Calls the listener directly so page 0 gets the same handling a page change would give
        // it.
        listener.onPageSelected(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
