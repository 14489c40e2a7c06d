/*
 * Second step of wedding creation, where the user names the wedding. onCreate loads the from_where
 * and lover_infor extras, the last login id and the MarryApi instance into package fields that the
 * worker threads and handler in this package read. checkWeddingName and submitWedding each show
 * the loading dialog with their own text before starting a worker thread. The save button's
 * listener receives the name field.
 */
package com.prilavia.createWedding;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Button;

import com.prilavia.account.MarryApi;
import com.prilavia.base.BaseActivity;
import com.prilavia.commons.UserUtils;
import com.prilavia.control.LoadingDialog;
import com.prilavia.marry.R;
import com.prilavia.view.EditTextWithIcon;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

/**
 * 婚礼名
 */
public class CreateWedSecond extends BaseActivity {
    Bundle loverInfo;
    String weddingName;
    Gson gson = new Gson();
    Handler handler = new CreateWedHandler(this);
    MarryApi accountHelper;
    String accountId;
    int fromWhere = -1;
    private Button submitButton;

    /**
     * 检查婚礼名称是否已被注册
     */
    static void checkWeddingName(CreateWedSecond second, String weddingName) {
        LoadingDialog.show(second);
        LoadingDialog.setLoadingTextString("正在检查婚礼名称是否已经被注册");
        new CheckWedNameThread(second, weddingName).start();
    }

    /**
     * 提交注册数据
     */
    static void submitWedding(CreateWedSecond second) {
        MobclickAgent.onEvent(second, "CreateWedSecondCreate");
        LoadingDialog.show(second);
        LoadingDialog.setLoadingTextString("正在提交注册数据");
        new CreateWedThread(second).start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.create_wedding_second);
        setTitleText(getIntent().getStringExtra("title"));
        MobclickAgent.onEvent(this, "CreateWedSecond");
        // 获取参数
        fromWhere = getIntent().getIntExtra("from_where", -1);
        accountHelper = MarryApi.getInstance(this);
        accountId = UserUtils.getLastLoginId(this);
        loverInfo = getIntent().getBundleExtra("lover_infor");
        // Without a bundle, weddingName stays null and the name field starts empty and editable.
        if (loverInfo != null) {
            weddingName = loverInfo.getString("wed_name");
        }
        EditTextWithIcon editName = (EditTextWithIcon) findViewById(R.id.et_edittext_with_icon);
        // A name already in the bundle is filled in and made read-only by removing the key
        // listener, so an existing wedding keeps its name.
        if (!TextUtils.isEmpty(weddingName)) {
            editName.getEditText().setText(weddingName);
            editName.getEditText().setKeyListener(null);
        }
        submitButton = (Button) findViewById(R.id.bt_save);
        submitButton.setOnClickListener(new WedNameClickListener(this, editName));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private final int STEP_START = 10;
    private final int STEP_SECOND = 20;
    private final int STEP_THIRD = 30;
    private final int STEP_FOURTH = 40;
    private final int STEP_FIFTH = 50;
    private final int STEP_SIXTH = 60;
}
