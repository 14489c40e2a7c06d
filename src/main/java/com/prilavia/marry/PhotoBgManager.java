/*
 * Runs two picture flows for the wedding page: changing the top background and adding photos to
 * the wall. showBgDialog and the wall listeners set the static pickMode and launch camera or
 * selector activities. Their results go to onPickResult, which either crops and uploads a
 * background through BgUploadThread or forwards wall photos to PrettifyActivity or SendToPicWall.
 * The class also flattens the grouped image JSON into a single list sorted newest first.
 */
package com.prilavia.marry;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.prilavia.bean.ImgGroupItem;
import com.prilavia.bean.ImgItem;
import com.prilavia.bean.PhotoItem;
import com.prilavia.commons.AppConfig;
import com.prilavia.commons.UserUtils;
import com.prilavia.control.OptionDialog;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;

public final class PhotoBgManager {
    /**
     * Cache directory on external storage that holds main_bg.jpg and pic_wall.jpg. The path ends
     * with a slash, so file names are appended directly.
     */
    private String photoDir;
    Gson gson = new Gson();
    /**
     * Handler supplied by the caller. BgUploadThread posts 200 to it on a null upload result and
     * 101 with the new url on success.
     */
    Handler handler = null;
    // 1: picking the background picture, 2: picking photos for the photo wall
    public static int pickMode = -1;
    WedDetailFragment host;
    /**
     * Id of the last logged-in user, read once at construction and sent with uploads and launches.
     */
    String uid;

    public PhotoBgManager(WedDetailFragment fragment, Handler handler) {
        this.photoDir = "";
        this.host = fragment;
        this.handler = handler;
        this.uid = UserUtils.getLastLoginId(fragment.getActivity());
        this.photoDir = Environment.getExternalStorageDirectory().getPath() + "/prilaviaMarry/cache/prilavia_photo/";
    }

    /**
     * Asks the system crop activity to cut the picture to a 100:56 ratio at screen width and write
     * it to main_bg.jpg. The crop returns under request 106.
     */
    private void startCrop(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", true);
        intent.putExtra("aspectX", 100);
        intent.putExtra("aspectY", 56);
        intent.putExtra("outputX", AppConfig.screenWidth);
        // The height keeps the 100:56 ratio; for example, a screen width of 1080 gives 1080*56/100
        // = 604 after integer division.
        intent.putExtra("outputY", AppConfig.screenWidth * 56 / 100);
        // No bitmap comes back in the result; onPickResult reads the cropped file from disk
        // instead.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("output", Uri.fromFile(new File(this.photoDir + "main_bg.jpg")));
        this.host.startActivityForResult(intent, 106);
    }

    /**
     * Sorts the list in place, newest create_time first.
     */
    public static void sortByTime(ArrayList<ImgItem> list) {
        Collections.sort(list, new CreateTimeComparator());
    }

    /**
     * Returns an empty list for an empty array and null when the text is not a JSON array.
     * Otherwise it puts the images of every group into one list, stamps each image with its group
     * name and sorts its comments oldest first. It then sorts the whole list newest first.
     */
    public final ArrayList<ImgItem> parseImgList(String json) {
        ArrayList<ImgItem> result;
        try {
            // JSONArray validates the text and detects an empty array before Gson runs.
            JSONArray array = new JSONArray(json);
            result = new ArrayList<ImgItem>();
            if(array.length() > 0) {
                ArrayList groups = this.gson.fromJson(json, (new ImgGroupListTypeToken(this)).getType());
                Iterator groupIterator = groups.iterator();

                while(groupIterator.hasNext()) {
                    ImgGroupItem group = (ImgGroupItem)groupIterator.next();
                    ArrayList<ImgItem> images = group.getmImageList();
                    Iterator imageIterator = images.iterator();

                    while(imageIterator.hasNext()) {
                        ImgItem image = (ImgItem)imageIterator.next();
                        image.setGroup_name(group.getGroup_name());
                        Collections.sort(image.getmImageCommentList(), new CommentTimeComparator(this));
                    }

                    result.addAll(images);
                }

                sortByTime(result);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            result = null;
        }

        return result;
    }

    /**
     * Opens SendToPicWall with type 201 and the wedding context. It copies add_type from the
     * hosting activity's own intent.
     */
    public final void sendToPicWall() {
        Intent intent = new Intent(this.host.getActivity(), SendToPicWall.class);
        intent.putExtra("type", 201);
        intent.putExtra("showType", this.host.showType);
        intent.putExtra("uid", this.uid);
        intent.putExtra("wed_id", this.host.wedId);
        intent.putExtra("add_type", this.host.getActivity().getIntent().getStringExtra("add_type"));
        this.host.startActivity(intent);
    }

    /**
     * Dispatches a returned result by pickMode and request code: 106 is a finished crop, 107 a
     * camera shot and 108 a selector list. Only the request code is checked here.
     */
    public final void onPickResult(int requestCode, Intent data) {
        if(pickMode == 1) {
            String bgPath = this.photoDir + "main_bg.jpg";
            File bgFile;
            // Request 106 uploads main_bg.jpg on a worker thread, but only if the result carries
            // extras and the cropped file exists.
            if(requestCode == 106) {
                if(data != null) {
                    Bundle extras = data.getExtras();
                    bgFile = new File(bgPath);
                    if(extras != null && bgFile.exists()) {
                        Toast.makeText(this.host.getActivity(), R.string.string_upload_file, 0).show();
                        (new BgUploadThread(this, bgFile)).start();
                    }
                }
            } else {
                Uri photoUri;
                // Request 107 means the camera wrote into main_bg.jpg through
                // BackgroundChoiceListener, so that file is sent to the crop.
                if(requestCode == 107) {
                    bgFile = new File(bgPath);
                    if(bgFile.exists()) {
                        photoUri = Uri.fromFile(bgFile);
                        this.startCrop(photoUri);
                    }
                } else if(requestCode == 108 && data != null) {
                    ArrayList photos = this.gson.fromJson(data.getStringExtra("photoList"), (new PhotoListTypeToken(this)).getType());
                    // Only the first selected photo is cropped.
                    String photoPath = ((PhotoItem)photos.get(0)).path;
                    photoUri = Uri.fromFile(new File(photoPath));
                    this.startCrop(photoUri);
                }
            }
        } else if(pickMode == 2) {
            String wallPath = this.photoDir + "pic_wall.jpg";
            // In the wall flow, request 107 expects a camera shot in pic_wall.jpg. That shot opens
            // in PrettifyActivity with type 100 and the wedding context.
            if(requestCode == 107) {
                File wallFile = new File(wallPath);
                if(wallFile.exists()) {
                    Intent prettifyIntent = new Intent(this.host.getActivity(), PrettifyActivity.class);
                    prettifyIntent.putExtra("picPath", wallPath);
                    prettifyIntent.putExtra("type", 100);
                    prettifyIntent.putExtra("show_type", this.host.showType);
                    prettifyIntent.putExtra("uid", this.uid);
                    prettifyIntent.putExtra("wed_id", this.host.wedId);
                    this.host.startActivity(prettifyIntent);
                }
            } else if(requestCode == 108 && data != null) {
                String photoList = data.getStringExtra("photoList");
                // A null or empty photoList launches nothing.
                if(!TextUtils.isEmpty(photoList)) {
                    ArrayList photos = this.gson.fromJson(photoList, (new PicWallPhotoListTypeToken(this)).getType());
                    Intent next = new Intent();
                    next.putExtra("type", 200);
                    next.putExtra("showType", this.host.showType);
                    next.putExtra("photoList", photoList);
                    next.putExtra("uid", this.uid);
                    next.putExtra("wed_id", this.host.wedId);
                    // album_index defaults to 0 when the selector returned none.
                    next.putExtra("album_index", data.getIntExtra("album_index", 0));
                    // Several photos go to SendToPicWall. Exactly one goes to PrettifyActivity
                    // with its path and DATE_ADDED.
                    if(photos.size() > 1) {
                        next.setClass(this.host.getActivity(), SendToPicWall.class);
                    } else if(photos.size() == 1) {
                        next.putExtra("picPath", ((PhotoItem)photos.get(0)).path);
                        next.putExtra("DATE_ADDED", ((PhotoItem)photos.get(0)).DATE_ADDED);
                        next.setClass(this.host.getActivity(), PrettifyActivity.class);
                    }

                    this.host.startActivity(next);
                }
            }
        }

    }

    /**
     * The view is hidden only when the out animation ends, which PhotoBgHideAnimationListener handles.
     */
    public final void hideWithAnimation(View view) {
        Animation animation = AnimationUtils.loadAnimation(this.host.getActivity(), R.anim.option_animation_out);
        animation.setAnimationListener(new PhotoBgHideAnimationListener(this, view));
        view.startAnimation(animation);
    }

    /**
     * Any old main_bg.jpg is deleted first, so the existence checks in onPickResult see only a
     * file written by this round's camera or crop.
     */
    public final void showBgDialog() {
        File bgFile = new File(this.photoDir + "main_bg.jpg");
        bgFile.delete();
        OptionDialog dialog = new OptionDialog(this.host.getActivity());
        dialog.setTitleText("更换背景");
        int[] icons = new int[]{R.drawable.option_button_camera_icon, R.drawable.option_button_bucket_icon};
        // Labels and icons share one order, index 0 camera and index 1 album, which matches the
        // indexes BackgroundChoiceListener switches on.
        dialog.showIconList(new String[]{this.host.getActivity().getString(R.string.dialog_photo_take), this.host.getActivity().getString(R.string.dialog_photo_from_bucket)}, icons, new BackgroundChoiceListener(this, bgFile));
        dialog.setNegativeButton(new DialogDismissClickListener(this, dialog));
        dialog.show();
    }
}
