/*
 * Lists the user's weddings and lets the user switch the current one. onCreate reads the stored
 * user and wedding ids, shows the status view and starts WeddingLoadThread, with DefaultWedHandler
 * built for this activity. showSwitchWeddingDialog asks for confirmation and hands the dialog and
 * chosen item to ConfirmSetDefaultListener on confirm, or to SwitchWeddingCancelListener on
 * cancel.
 */
package com.prilavia.setting;

import com.prilavia.marry.R;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import com.prilavia.account.MarryApi;
import com.prilavia.base.BaseActivity;
import com.prilavia.bean.WeddingItem;
import com.prilavia.commons.ImageLoader;
import com.prilavia.commons.UserUtils;
import com.prilavia.control.OptionDialog;
import com.google.gson.Gson;

import java.util.ArrayList;

public class DefaultWed extends BaseActivity {

    /**
     * The wedding id stored for the user, read once in onCreate.
     */
    String currentWedId;
    Gson gson = new Gson();
    ArrayList<WeddingItem> weddingItems = null;
    MarryApi accountManager;

    ImageLoader imageLoader;
    String userId;

    static void showSwitchWeddingDialog(DefaultWed wed, WeddingItem item) {
        OptionDialog dialog = new OptionDialog(wed);
        dialog.setTitleText("切换当前婚礼");
        // The "X" in the format string is replaced by the chosen wedding's name.
        dialog.setMessageText(wed.getString(R.string.switch_wedding_format).replace("X", item.getWed_name()));
        dialog.setPositiveButton(wed.getString(R.string.confirm), new ConfirmSetDefaultListener(wed, dialog, item));
        dialog.setNegativeButtonText(wed.getString(R.string.cancel), new SwitchWeddingCancelListener(wed, dialog));
        dialog.setButtonStyle(1);
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.default_wed);
        inflateContent(R.layout.my_wedding);
        userId = UserUtils.getLastLoginId(this);
        currentWedId = UserUtils.getWeddingId(this);
        imageLoader = ImageLoader.getInstance(this);
        accountManager = MarryApi.getInstance(this);

        // listView is assigned before the status view is shown and the load thread is started.
        listView = (ListView) findViewById(R.id.weddingList);
        refreshStatusView();
        new WeddingLoadThread(this).start();
    }

    Handler handler = new DefaultWedHandler(this);

    WeddingAdapter weddingAdapter;
    ListView listView;
}
