/*
 * Contact picker screen. It reads the mode and title from the launching intent, binds a
 * PhoneListAdapter to the list view and starts LoadContactsThread with itself. The handler field
 * is built at construction, before onCreate runs, so it already exists when that thread starts.
 */
package com.prilavia.commons;

import com.prilavia.marry.R;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import com.prilavia.base.BaseActivity;
import com.prilavia.bean.PhoneItem;
import com.google.gson.Gson;

import java.util.ArrayList;

public class PhoneList extends BaseActivity {
   
    Gson gson = new Gson();
    ArrayList<PhoneItem> phoneItems = new ArrayList<PhoneItem>();
    private ListView listView;
    PhoneListAdapter adapter;
    int selectType;
    ArrayList<PhoneItem> selectedItems = new ArrayList<PhoneItem>();

    
    String title = "选择联系人";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.phonelist);
        // -1 when the extra is missing; only 1 adds the confirm menu button below.
        selectType = getIntent().getIntExtra("select_type", -1);
        String titleTemp = getIntent().getStringExtra("title");
        // Without a title extra, the default 选择联系人 stays.
        if (titleTemp != null) {
            title = titleTemp;
        }
        setTitleText(title);
        listView = (ListView) findViewById(R.id.friend_listview);
        adapter = new PhoneListAdapter(PhoneList.this, PhoneList.this);
        listView.setAdapter(adapter);
        if (selectType == 1) {
            showMenuButton(R.drawable.menu_confirm, new ConfirmClickListener(this));
        }
        refreshStatusView();
        new LoadContactsThread(this).start();
    }
    

    Handler handler = new PhoneListHandler(this);
}
