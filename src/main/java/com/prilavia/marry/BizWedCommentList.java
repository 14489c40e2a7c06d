/*
 * Comment screen for one business wedding item, identified by the "biz_wed_id" and "biz_wed_type"
 * extras. onCreate builds the input bar, hands the send button to SendCommentClickListener, pads
 * the list with a footer, and starts LoadCommentsThread. Loads and posts report back through
 * CommentListHandler. The reply-target fields and creatorUid are package-visible, so listeners,
 * threads and the handler share them. startCommentTask shows a loading dialog before starting
 * BizWedPostCommentThread with the given parameter.
 */
package com.prilavia.marry;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.prilavia.account.MarryApi;
import com.prilavia.base.BaseActivity;
import com.prilavia.bean.BizWedCommentItem;
import com.prilavia.commons.UserUtils;
import com.prilavia.control.LoadingDialog;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class BizWedCommentList extends BaseActivity {
    static final String TAG = BizWedCommentList.class.getSimpleName();

    CommentAdapter adapter;

    ListView listView;

    View inputBar;

    EditText commentEdit;

    LinearLayout topLayout;

    LinearLayout bottomLayout;

    /**
     * Its size, not a server count, drives the count label in updateCommentCount.
     */
    ArrayList<BizWedCommentItem> comments = new ArrayList<BizWedCommentItem>();

    MarryApi marryApi;

    /**
     * The reply ids and text start as "0" and "" until a reply target is chosen.
     */
    String replyToUid = "0";

    String replyToId = "0";

    String replyContent = "";

    String replyTargetName = "";

    Gson gson = new Gson();

    String currentUserId = "";

    /**
     * Uid that top-level comments reply to, read from the comment list response.
     */
    String creatorUid = "0";

    /**
     * These defaults are overwritten in onCreate. getStringExtra returns null when an extra is
     * absent.
     */
    String bizWedType = "dress";

    String bizWedId = "1";

    /**
     * Private message codes for this screen, spaced ten apart.
     */
    private final int msgLoadComments = 10;

    private final int msgLoadFailed = 20;

    private final int msgPostComment = 30;

    private final int msgPostFailed = 40;

    private final int msgUpdateCount = 50;

    private final int msgDeleteComment = 60;

    Handler handler = new CommentListHandler(this);

    /**
     * Hides the keyboard from the focused view's window, then requests it for the given button. A
     * view must hold focus when this runs.
     */
    static void toggleSoftInput(BizWedCommentList list, Button button) {
        InputMethodManager imm = (InputMethodManager) list.getSystemService("input_method");
        imm.hideSoftInputFromWindow(list.getCurrentFocus().getWindowToken(), 2);
        imm.showSoftInput(button, 2);
    }

    /**
     * The loading dialog is shown on the calling thread before the post thread starts.
     */
    static void startCommentTask(BizWedCommentList list, String param) {
        LoadingDialog.show(list);
        LoadingDialog.setLoadingTextString("处理中，请稍候…");
        new BizWedPostCommentThread(list, param).start();
    }

    static void updateCommentCount(BizWedCommentList list) {
        ((TextView) list.findViewById(R.id.biz_comment_count))
                .setText(list.getString(R.string.comment_count)
                .replace("X", String.valueOf(list.comments.size())));
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobclickAgent.onEvent(this, "BizWedCommentList");
        inflateContent(R.layout.activity_biz_comment_list);

        setTitleText("评论");

        marryApi = MarryApi.getInstance(this);

        bizWedId = getIntent().getStringExtra("biz_wed_id");
        bizWedType = getIntent().getStringExtra("biz_wed_type");

        currentUserId = UserUtils.getLastLoginId(this);

        topLayout = (LinearLayout) findViewById(R.id.comment_top_layout);
        bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);

        inputBar = findViewById(R.id.input_bar);

        commentEdit = (EditText) inputBar.findViewById(R.id.comment_edit);
        commentEdit.setHint("填写评论");

        Button btnComment = (Button) inputBar.findViewById(R.id.send_button);
        btnComment.setOnClickListener(new SendCommentClickListener(this, btnComment));

        listView = (ListView) findViewById(R.id.comment_list);

        // A blank footer of this height pads the end of the list, so the last comment can scroll
        // clear of the bottom area.
        int bottomHeight = (int) getResources().getDimension(R.dimen.photo_wall_bottom_height);
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, bottomHeight);
        View view = new View(this);
        view.setLayoutParams(layoutParams);
        listView.addFooterView(view);

        // The status view is refreshed before the load thread starts, so it is in place before any
        // result arrives.
        refreshStatusView();
        new LoadCommentsThread(this).start();
    }
}
