/*
 * Entry screen for finding a wedding. The search icon passes the EditTextWithIcon to
 * SearchClickListener, and the QR-code cell gets its own click listener. A result that comes back
 * under request code 60 with data has its "weddingName" extra sent on to EqualSearchWed as
 * "wed_name". On pause the screen stores its content height once in AppGlobals, for other code to
 * read.
 */
package com.prilavia.join;

import com.prilavia.marry.R;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilavia.base.BaseFragmentActivity;
import com.prilavia.commons.AppGlobals;
import com.prilavia.view.EditTextWithIcon;
import com.umeng.analytics.MobclickAgent;

public class FindWeds extends BaseFragmentActivity{
	
	/**
	 * onActivityResult forwards a result only when it arrives under this request code.
	 */
	private final int searchRequestCode = 60;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result code is not checked, so any non-null data under request code 60 opens the
		// search, even if "weddingName" is missing and a null name is passed on.
		if (requestCode == searchRequestCode && data!=null) {
			String weddingName = data.getStringExtra("weddingName");
			Intent intent = new Intent(this, EqualSearchWed.class);
			intent.putExtra("wed_name", weddingName);
			startActivity(intent);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Logs the "Findweds" analytics event each time the screen is created.
		MobclickAgent.onEvent(this, "Findweds");
		inflateContent(R.layout.activity_find_weds);
		setTitle(R.string.activity_find_weds_title);
		ImageView search = (ImageView) findViewById(R.id.image_view_item_find);
		EditTextWithIcon editText = (EditTextWithIcon) findViewById(R.id.search_edit_text);
		View qrCodeLayout = findViewById(R.id.relative_layout_cell_find);


        // The QR-code cell reuses a shared cell layout, so its background, icon and title are set
        // here in code.
        qrCodeLayout.setBackgroundResource(R.drawable.cell_bottom_bg);
		ImageView image = (ImageView) qrCodeLayout.findViewById(R.id.image_cell_find);
		image.setImageResource(R.drawable.icon_qrcode);
		((TextView)qrCodeLayout.findViewById(R.id.text_view_cell_find)).setText(R.string.register_wed_qrcode_title);
		qrCodeLayout.setOnClickListener(new QrcodeClickListener(this));

        search.setOnClickListener(new SearchClickListener(this,editText));
		
		getIntent().hasExtra("type");
	}

    @Override
    protected void onPause() {
        super.onPause();
        // This is measured only while AppGlobals.findWedsContentHeight is still 0, and later pauses keep the
        // stored value. It is the content view height minus the top of the visible frame. For
        // example, a height of 1800 px with a top of 75 gives 1725.
        if (AppGlobals.findWedsContentHeight == 0){
            Rect outRect1 = new Rect();
            this.getWindow().getDecorView()
                    .getWindowVisibleDisplayFrame(outRect1);
            int viewTop = outRect1.top;
            AppGlobals.findWedsContentHeight = this.getWindow()
                    .findViewById(android.R.id.content).getHeight() - viewTop;
        }
    }
}
