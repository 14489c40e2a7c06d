/*
 * Comment screen for one image or text item. The item comes either as JSON in the "item" extra,
 * parsed and bound at once, or, when "pic_wall_id" is present, from FetchPicWallThread, leaving
 * imgItem unset until then. uid and wedId come from extras, or from the logged-in user when both
 * are missing. finish() returns the item as JSON with the caller's pos and showType extras, so the
 * caller can replace its copy. The handler and its message codes are public so other classes can
 * post to this screen.
 */
package com.prilavia.marry;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilavia.account.MarryApi;
import com.prilavia.base.BaseActivity;
import com.prilavia.bean.ImgItem;
import com.prilavia.commons.ImageLoader;
import com.prilavia.commons.UserUtils;
import com.prilavia.control.LoadingDialog;
import com.google.gson.Gson;

import java.lang.reflect.Type;

public class CommentList extends BaseActivity {

    MarryApi marryApi;

    public EditText commentEdit;

    /**
     * The id of the latest comment, starting at "0".
     */
    public String lastCommentId = "0";

    ImgItem imgItem;

    Gson gson = new Gson();

    public String uid = "";

    public String wedId = "";

    private ListView listView;

    CommentListAdapter adapter;

    private RelativeLayout inputLayout;

    View headerView;

    /**
     * Read from "show_type" with 21 as the default. The value 23 hides the input bar.
     */
    public int showType;

    public ImageLoader imageLoader;
    String picWallId;
    private final int msgLoadComments = 10;
    /**
     * Public codes for CommentHandler, so other classes can use the same values.
     */
    public final int msgPostComment = 20;
    public final int msgPostFailed = 30;
    public final int msgDeleteComment = 40;
    public final int msgRefresh = 50;

    public Handler handler = new CommentHandler(this);

    /**
     * The loading dialog is shown on the calling thread before the post thread starts with the
     * given text.
     */
    static void postComment(CommentList list, String content) {
        LoadingDialog.show(list);
        LoadingDialog.setLoadingTextString("正在发送评论……");
        new CommentListPostCommentThread(list, content).start();
    }

    /**
     * imgItem must be set and its comment_count non-null, because String.replace rejects a null
     * replacement.
     */
    static void updateCommentCount(CommentList list) {
        ((TextView) list.headerView.findViewById(R.id.comment_count))
                .setText(list.getString(R.string.comment_count).replace("X", list.imgItem.getComment_count()));
    }

    @Override
    public void finish() {
        // Echoes the caller's own "pos" and "showType" extras, each -1 if absent. It also returns
        // imgItem's current state as JSON under result code 11111. A null imgItem serializes as
        // "null".
        Intent intent = new Intent();
        intent.putExtra("pos", getIntent().getIntExtra("pos", -1));
        intent.putExtra("imgItemJson", gson.toJson(imgItem));
        intent.putExtra("showType", getIntent().getIntExtra("showType", -1));
        setResult(11111, intent);
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.activity_marry_comment_list);
        setTitleText("评论");

        showType = getIntent().getIntExtra("show_type", 21);
        imageLoader = ImageLoader.getInstance(this);
        marryApi = MarryApi.getInstance(this);

        uid = getIntent().getStringExtra("uid");
        wedId = getIntent().getStringExtra("wed_id");
        // The fallback applies only when both extras are missing. If just one is missing, it stays
        // null.
        if (uid == null && wedId == null) {
            uid = UserUtils.getLastLoginId(this);
            wedId = UserUtils.getWeddingId(this);
        }
        picWallId = getIntent().getStringExtra("pic_wall_id");

        // Without a pic wall id the item is parsed right away. With one, imgItem stays null until
        // the fetch fills it.
        if (picWallId == null) {
            String imgJson = getIntent().getStringExtra("item");
            Type type = new ImgItemTypeToken(this).getType();
            imgItem = gson.fromJson(imgJson, type);
        }

        inputLayout = (RelativeLayout) findViewById(R.id.input_bar);
        commentEdit = (EditText) inputLayout.findViewById(R.id.comment_edit);
        commentEdit.setHint("填写评论");
        // Only the input bar is hidden; its send button still gets a listener.
        if (showType == 23) {
            inputLayout.setVisibility(View.GONE);
        }
        Button btnComment = (Button) inputLayout.findViewById(R.id.send_button);
        btnComment.setOnClickListener(new SendCommentListener(this));

        listView = (ListView) findViewById(R.id.comment_list);

        headerView = View.inflate(this, R.layout.list_item_comment_header, null);
        // The header is added before any adapter is set, which ListView requires on older platform
        // versions.
        listView.addHeaderView(headerView);

        // A pic wall id shows the status view and fetches the item instead of binding.
        if (picWallId != null) {
            refreshStatusView();
            new FetchPicWallThread(this).start();
        } else {
            bindData();
        }
    }

    /**
     * Requires a non-null imgItem. It builds the adapter, then fills the header from the item.
     */
    final void bindData() {
        adapter = new CommentListAdapter(this, imgItem);
        listView.setAdapter(adapter);

        TextView commentCount = (TextView) headerView.findViewById(R.id.comment_count);
        commentCount.setText(getString(R.string.comment_count).replace("X", imgItem.getComment_count()));

        // With no image URL the square image is hidden and the text block shows the item's text.
        // Otherwise the text-and-device layout is hidden and the image is loaded.
        if (TextUtils.isEmpty(imgItem.getImg_url())) {
            headerView.findViewById(R.id.square_img).setVisibility(View.GONE);
            commentCount.setText(getString(R.string.comment_count).replace("X", imgItem.getComment_count()));

            TextView textBlock = (TextView) findViewById(R.id.text_block);
            textBlock.setText(imgItem.getTxt());
        } else {
            ((LinearLayout) findViewById(R.id.text_and_device)).setVisibility(View.GONE);

            ImageView imgView = (ImageView) headerView.findViewById(R.id.img_view);
            imageLoader.display(imgItem.getImg_url(), imgView, 0);
        }

        TextView txt = (TextView) headerView.findViewById(R.id.txt);
        // The caption is hidden when the text is null or only whitespace.
        if (imgItem.getTxt() == null || TextUtils.isEmpty(imgItem.getTxt().trim())) {
            txt.setVisibility(View.GONE);
        } else {
            txt.setVisibility(View.VISIBLE);
            txt.setText(imgItem.getTxt());
        }
    }
}
