/*
 * Toggles whether the stored wedding is public. onCreate shows the status view and starts
 * SetPublicWedStateThread, and checkbox clicks go to SetPublicWedClickListener. savePublicState
 * shows a loading dialog and runs SetPublicWedToggleThread, and updateCheckState copies
 * publicState onto the checkbox.
 */
package com.prilavia.setting;

import com.prilavia.marry.R;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.prilavia.account.MarryApi;
import com.prilavia.base.BaseActivity;
import com.prilavia.commons.UserUtils;
import com.prilavia.control.LoadingDialog;
import com.google.gson.Gson;

public class SetPublicWed extends BaseActivity {

    MarryApi accountManager;
    String userId, wedId;
    CheckBox publicCheckBox;
    Gson gson = new Gson();
    /**
     * 0 means not public; updateCheckState treats any other value as public.
     */
    int publicState = 0;

    static void updateCheckState(SetPublicWed wed) {
        if (wed.publicState == 0) {
            wed.publicCheckBox.setChecked(false);
        } else {
            wed.publicCheckBox.setChecked(true);
        }
    }

    static void savePublicState(SetPublicWed wed) {
        LoadingDialog.show(wed);
        LoadingDialog.setLoadingTextString("正在设置请稍候");
        new SetPublicWedToggleThread(wed).start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitleText("设为公开");
        inflateContent(R.layout.public_wed);

        accountManager = MarryApi.getInstance(this);
        userId = UserUtils.getLastLoginId(this);
        wedId = UserUtils.getWeddingId(this);
        // The prompt and checkbox come from the my_wedding row, whose checkbox is made visible
        // here.
        View view = findViewById(R.id.my_wedding);
        TextView txt = (TextView) view.findViewById(R.id.text_top_prompt);
        txt.setText("设置您的婚礼为公开婚礼");
        publicCheckBox = (CheckBox) view.findViewById(R.id.iv_notify_select);
        publicCheckBox.setVisibility(View.VISIBLE);
        publicCheckBox.setOnClickListener(new SetPublicWedClickListener(this));

        refreshStatusView();
        new SetPublicWedStateThread(this).start();
    }

    Handler handler = new SetPublicWedHandler(this);
    private final int requestCode = 1201;


}
