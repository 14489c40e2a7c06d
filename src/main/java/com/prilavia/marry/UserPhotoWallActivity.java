/*
 * Shows a user's picture wall as pages in a ViewPager and lets the user edit a photo's description
 * and share it. onCreate reads the user, wedding and picture-wall ids and starts FetchWallThread.
 * showPhotoWall parses wallJson into groups, flattens their images, stores them in ImgItemStore
 * and builds the adapter opened at the requested photo. Description edits go through
 * showDescriptionEditor and saveDescription, which runs SubmitDescThread. On pause, a change
 * broadcast is sent if the adapter counted changes, and returning from a share refreshes the
 * pages.
 */
package com.prilavia.marry;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.prilavia.account.MarryApi;
import com.prilavia.base.BaseFragmentActivity;
import com.prilavia.bean.ImgGroupItem;
import com.prilavia.bean.ImgItem;
import com.prilavia.commons.AppGlobals;
import com.prilavia.commons.Logger;
import com.prilavia.control.ShareHelper;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserPhotoWallActivity extends BaseFragmentActivity {
    public String userId;
    public String wedId;
    /**
     * Id of the photo to open first, matched in attachGroupName.
     */
    private String picWallId;

    ViewPager photoPager;
    View descPanel;

    ArrayList<ImgItem> photoItems;
    /**
     * Photo whose pic_wall_id equals picWallId; stays null when none matches.
     */
    ImgItem currentItem;

    MarryApi wallHelper;
    EditText descEdit;
    Gson gson;
    ImgPagerAdapter photoAdapter;
    /**
     * Photo whose description the editor shows; it must be set before showDescriptionEditor, which
     * dereferences it.
     */
    ImgItem descriptionItem;

    ShareHelper shareDelegate = null;
    /**
     * Set by startShare so the next onResume refreshes the adapter once.
     */
    boolean pendingRefresh = false;
    public boolean editable = false;
    /**
     * Raw wall JSON; showPhotoWall treats empty or non-array text as a network error.
     */
    String wallJson = "";
    /**
     * Stamps every image with its group's name and records the image matching picWallId as
     * currentItem; if several match, the last one wins. The same list is returned, changed in
     * place.
     */
    final ArrayList<ImgItem> attachGroupName(ArrayList<ImgItem> photoList, String desc) {
        for (ImgItem set : photoList) {
        	set.setGroup_name(desc);
        	if(!TextUtils.isEmpty(picWallId) && picWallId.equals(set.getPic_wall_id())) {
        	    currentItem = set;
        	}
        }

        return photoList;
    }

    void showPhotoWall() {
        // Anything but a JSON array closes the screen after a network-error toast; a valid but
        // empty array or a null parse does nothing.
        if (!TextUtils.isEmpty(wallJson) && isJsonArray(wallJson)) {
            ArrayList<ImgGroupItem> groups = gson.fromJson(wallJson, new ImgGroupListType(this).getType());
            if (groups != null && groups.size() > 0) {
                ArrayList<ImgItem> allItems = new ArrayList<ImgItem>();
                String groupName = "0";
                // Only group names 0 to 4 are accepted. Any other name is logged, and its images
                // get the previous group's name, or 0 for the first group.
                for (ImgGroupItem group : groups) {
                    if (group.getGroup_name().equals("0")) {
                        groupName = "0";
                    } else if (group.getGroup_name().equals("1")) {
                        groupName = "1";
                    } else if (group.getGroup_name().equals("2")) {
                        groupName = "2";
                    } else if (group.getGroup_name().equals("3")) {
                        groupName = "3";
                    } else if (group.getGroup_name().equals("4")) {
                        groupName = "4";
                    } else {
                        Logger.info(logTag, "Error Type");
                    }
                    allItems.addAll(attachGroupName(group.getmImageList(), groupName));
                }
                ImgItemStore.save(allItems);
                photoItems = allItems;
                photoAdapter = new ImgPagerAdapter(getSupportFragmentManager(), photoItems, userId, wedId, showType);
                photoAdapter.setItemCallback(new PhotoDescListener(this));
                photoAdapter.setDataCallback(new PhotoShareListener(this));
                photoAdapter.setFinishCallback(new PhotoDeleteListener(this));
                photoPager.setAdapter(photoAdapter);
                // indexOf gives -1 when no image matched picWallId.
                photoPager.setCurrentItem(photoItems.indexOf(currentItem));
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.network_error), 1).show();
            finish();
        }
    }

    /**
     * Builds a share dialog from the given title and picture URL; pendingRefresh makes onResume
     * refresh the pages afterwards.
     */
    void startShare(String title, String content) {
        shareDelegate = new ShareHelper(this);
        shareDelegate.setShareContent(title);
        shareDelegate.setSharePicUrl(content);
        shareDelegate.showShareDialog();
        pendingRefresh = true;
    }

    static final String logTag = UserPhotoWallActivity.class.getSimpleName();

    /**
     * Wraps the text as a key's value in an object literal so that any JSON value can be parsed,
     * then checks its type. [1,2] becomes {JsonStr:[1,2]} and gives true, {} gives false, and text
     * that fails to parse gives false after the stack trace is printed.
     */
    protected static boolean isJsonArray(String text) {
        Object json = null;
        boolean isJsonArray = false;
        try {
            JSONObject wrapper = new JSONObject("{JsonStr:" + text + "}");
            json = wrapper.get("JsonStr");
            if (json instanceof JSONArray) {
                isJsonArray = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return isJsonArray;
    }
    /**
     * Shows the panel with descriptionItem's current text, or a hint when that text is empty;
     * SubmitTextListener handles the submit button.
     */
    public final void showDescriptionEditor() {
        descPanel.setVisibility(View.VISIBLE);
        descEdit = (EditText) descPanel.findViewById(R.id.photowall_description_edit);
        if (!TextUtils.isEmpty(descriptionItem.getTxt())) {
            descEdit.setText(descriptionItem.getTxt());
        } else {
            descEdit.setHint("请输入描述");
        }

        ((Button) descPanel.findViewById(R.id.photowall_description_submit)).setOnClickListener(new SubmitTextListener(this));
    }

    /**
     * Records an analytics event, then sends the description on a background thread.
     */
    public final void saveDescription(String desc) {
        MobclickAgent.onEvent(this, "CIickDesc");
        SubmitDescThread thread = new SubmitDescThread(this, desc);
        thread.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results only once a share has started, because shareDelegate is created by
        // startShare.
        if(shareDelegate !=null) {
            shareDelegate.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open description panel, and only then leaves the screen.
        if ((descPanel != null) && (descPanel.getVisibility() == View.VISIBLE)) {
            descPanel.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.activity_photo_pager);

        hideRootView();
        resetStatusView();
        photoPager = (ViewPager) findViewById(R.id.pager_photos);
        descPanel = findViewById(R.id.photowall_description_layout);
        descPanel.findViewById(R.id.photowall_description_hide).setOnClickListener(new HidePanelListener(this));

        gson = new Gson();
        wallHelper = new MarryApi(this);
        userId = getIntent().getStringExtra("uid");
        wedId = getIntent().getStringExtra("wedid");
        picWallId = getIntent().getStringExtra("picwallid");
        // showType defaults to 21 and is passed to the adapter and to the change broadcast.
        showType = getIntent().getIntExtra("PhotoWallShowType", 21);
        FetchWallThread fetchThread = new FetchWallThread(this);
        fetchThread.start();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        shareDelegate.handleIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Broadcasts ACTION_PIC_WALL_DATA_CHANGED with this screen's handle_flag, default -1, and
        // showType, but only when the adapter counted at least one change.
        if (photoAdapter != null)
        {
            if(photoAdapter.getChangeCount() > 0)
            {
                Logger.info(logTag, "dataChangeCount"+photoAdapter.getChangeCount());
                Intent intent = new Intent();
                intent.setAction(AppGlobals.ACTION_PIC_WALL_DATA_CHANGED);
                intent.putExtra("handle_flag", getIntent().getIntExtra("handle_flag", -1));
                intent.putExtra("showType", showType);
                this.sendBroadcast(intent);
            }
        }
    }

    public int showType;

    @Override
    protected void onResume() {
        super.onResume();
        if (photoAdapter != null && pendingRefresh) {
            photoAdapter.notifyDataSetChanged();
            pendingRefresh = false;
        }
        
    }

    /**
     * Handler for messages back to this activity, built around this instance.
     */
    Handler handler = new UserPhotoWallHandler(this);

}
