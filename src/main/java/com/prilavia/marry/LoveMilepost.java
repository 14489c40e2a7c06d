/*
 * Shows the wedding milestones of one user and wedding in a list, lets the user edit a milestone
 * or change its picture, and sends each change to the server on a background thread. Edits go out
 * to the setup page and come back with result code 100, replacing items[currentStage]. A picture
 * comes from the camera (request 107) or a photo picker (108), is cropped to a square at picPath
 * (106) and then uploaded. currentStage, set by showPickDialog, ties each result to its milestone,
 * and baseParams gives every upload the uid and wed_id; when seven milestones are held, finish
 * passes the seventh one's time back as "wed_time".
 */
package com.prilavia.marry;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.prilavia.account.MarryApi;
import com.prilavia.base.BaseActivity;
import com.prilavia.bean.LoveMilepostItem;
import com.prilavia.bean.PhotoItem;
import com.prilavia.commons.AppConfig;
import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.ImageLoader;
import com.prilavia.commons.UserUtils;
import com.prilavia.control.OptionDialog;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class LoveMilepost extends BaseActivity {

    ListView listView;
    MilepostAdapter adapter;

    ImageLoader imageLoader;
    MarryApi photoManager;

    private String userId;
    private String wedId;
    int showType;
    /**
     * Indexed by stage; currentStage is used as the list index when a result comes back.
     */
    ArrayList<LoveMilepostItem> items = new ArrayList<LoveMilepostItem>();
    Gson gson = new Gson();

    int currentStage = 0;
    private final int limit = 5;
    String picPath;
    /**
     * One icon per stage, seven in all, the same count finish checks for in items.
     */
    final int[] stageIcons = {
            R.drawable.wed_1,
            R.drawable.wed_2,
            R.drawable.wed_3,
            R.drawable.wed_4,
            R.drawable.wed_5,
            R.drawable.wed_6,
            R.drawable.wed_7,
    };
    public LoveMilepost()
    {
        super();
        // showType is -1 until onCreate reads the intent.
        showType = -1;
    }
    
    /**
     * The crop writes a square JPEG of screenWidth pixels to picPath rather than returning bitmap
     * data. Its result arrives with request code 106.
     */
    private void cropImage(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri,"image/*");

        intent.putExtra("crop", true);
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", AppConfig.screenWidth);
        intent.putExtra("outputY", AppConfig.screenWidth);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(picPath)));


        startActivityForResult(intent, 106);
    }

    Handler handler = new MilepostHandler(this);
    OptionDialog pickDialog = null;

    // Remembers the stage, clears the old picture and offers the photo source choice.
    static void showPickDialog(LoveMilepost milepost, int stage) {
        // The stage is saved first because the camera, picker and crop results that follow carry
        // no stage of their own.
        milepost.currentStage = stage;
        File file = new File(milepost.picPath);
        // Deleting the old file lets the camera branch tell, by whether the file exists, that a
        // new photo was written.
        file.delete();
        // The dialog is built on the first call and reused on later ones.
        if (milepost.pickDialog == null) {
            milepost.pickDialog = new OptionDialog(milepost);
            milepost.pickDialog.setTitle(2131361993);
            String[] labels = {milepost.getString(2131361871), milepost.getString(2131361870)};
            int[] icons = {2130837657, 2130837658};
            milepost.pickDialog.showIconList(labels, icons, new PhotoSourceCallback(milepost, file));
            milepost.pickDialog.setNegativeButton(new PickDialogCancelListener(milepost));
        }
        milepost.pickDialog.show();
    }

    private void uploadPhoto(final String filePath, final String resultUrl) {
        final MilepostUploadThread up = new MilepostUploadThread(this, filePath, resultUrl);
        up.start();
    }

    final HashMap<String, String> baseParams() {
        // A new map each call, so adding time, stage or uid keys for one upload leaves other
        // uploads untouched.
        final HashMap<String, String> result = new HashMap<>();
        result.put("uid", userId);
        result.put("wed_id", wedId);
        return result;
    }

    @Override
    public void finish() {
        // Only a list of exactly seven sends a result: the last item's time goes back as
        // "wed_time" with code 100; any other size finishes with no data set here.
        if(items.size() == 7) {
            String time = items.get(6).getTime();
            Intent data = new Intent();
            data.putExtra("wed_time", time);
            setResult(100, data);
        }
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result with code 100 is taken as an edited item from the setup page, whatever the
        // request code, and is tested before the request codes below.
        if(resultCode == 100 && resultCode == 100) {
            if(data != null) {
                String json = data.getStringExtra("item");
                LoveMilepostItem item = gson.fromJson(json, new MilepostItemTypeToken(this).getType());
                // Replaces the item at currentStage, so the stage chosen before the setup page
                // opened decides which milestone changes.
                items.set(currentStage, item);

                HashMap<String, String> result = baseParams();
                // A 13-character time is epoch milliseconds and goes to the server through
                // CommonUtils.toSeconds; a "0" time is left out.
                if(item.getTime().length() == 13) {
                    String time = CommonUtils.toSeconds(item.getTime());
                    result.put("time", time);
                }
                result.put("stage", currentStage + "");
                if(!TextUtils.isEmpty(item.getFrom_uid()))
                    result.put("from_uid", item.getFrom_uid());
                if(!TextUtils.isEmpty(item.getTo_uid()))
                    result.put("to_uid", item.getTo_uid());

                // An empty file path with the parameters as JSON sends the edit without a picture.
                uploadPhoto("", gson.toJson(result));
                adapter.notifyDataSetChanged();
            }
        } else if(requestCode == 107){
            File cameraFile = new File(picPath);
            // The camera writes to picPath; since showPickDialog deleted it first, a missing file
            // means no photo was taken.
            if(cameraFile.exists()) {
                cropImage(Uri.fromFile(cameraFile));
            }
        } else if(requestCode == 108){
            if(data != null) {
                String json = data.getStringExtra("photoList");
                ArrayList<PhotoItem> photos = gson.fromJson(json, new MilepostPhotoListTypeToken(this).getType());
                // Only the first returned photo is cropped; an empty list throws
                // IndexOutOfBoundsException.
                cropImage(Uri.fromFile(new File(photos.get(0).path)));
            }
        } else if(requestCode == 106) {
            if(data != null) {
                Bundle extras = data.getExtras();
                File tmpFile = new File(picPath);
                if(extras != null) {
                    // The crop result counts only when data, its extras and the cropped file at
                    // picPath are all present; the upload then carries the file with uid, wed_id
                    // and stage.
                    if(tmpFile.exists()) {
                        Toast.makeText(this, R.string.change_cover_hint, Toast.LENGTH_SHORT).show();

                        HashMap<String, String> result = baseParams();
                        result.put("stage", currentStage + "");
                        String resultUrl = gson.toJson(result);
                        uploadPhoto(picPath, resultUrl);
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showType = getIntent().getIntExtra("showType", 21);
        // showType 21, which is also the default, takes the ids of the signed-in user; any other
        // value takes uid and wed_id from the intent.
        if(showType == 21) {
            userId = UserUtils.getLastLoginId(this);
            wedId = UserUtils.getWeddingId(this);
        } else {
            userId = getIntent().getStringExtra("uid");
            wedId = getIntent().getStringExtra("wed_id");
        }

        inflateContent(R.layout.milepost_panel);
        setTitle(R.string.milepost_label);

        showMenuButton(R.drawable.milepost_landscape_btn,new OpenHorizontalListListener(this));

        listView = (ListView) findViewById(R.id.miles);
        listView.setVisibility(View.GONE);
        adapter = new MilepostAdapter(this, this);
        
        Resources res = getResources();
        // Each dimension is cast to int before adding, and the second is halved by integer
        // division: 144.0 and 61.0 give 144 + 30 = 174 as the left margin.
        int margin = (int)res.getDimension(R.dimen.tabbar_height)+(int)res.getDimension(R.dimen.float_notify_height)/2;
        View rlayout = findViewById(R.id.button_container);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlayout.getLayoutParams();
        params.setMargins(margin, 0, 0, 0);

        refreshStatusView();

        // One fixed path serves as the camera output, the crop output and the upload source.
        picPath = Environment.getExternalStorageDirectory().getPath() + "/demoMarry/cache/demo_photo/pic.jpg";
        photoManager = MarryApi.getInstance(this);
        imageLoader = ImageLoader.getInstance(this);

        // Loading starts last, after picPath, photoManager and imageLoader are assigned.
        new MilepostLoadThread(this).start();
    }
    
    @Override
	protected void onResume() {
		super.onResume();
	}

}
