/*
 * Lets the user post photos or a text story to a picture wall, choosing an album, per-photo dates
 * and descriptions, and which share targets to use. onCreate reads the intent: type 200 decodes a
 * JSON photo list, 100 builds one item from a file path, and 201 hides the photo area and shows a
 * story editor. buildPhotoRows then adds one row per photo, and each row's date label opens
 * DateTimeDialog through showDatePicker. collectDescriptions reads the typed descriptions in row
 * order, and startSend runs UploadTextThread. The three share flags start from saved defaults, are
 * toggled in onClick, and rely on the static shareManager for logins and responses.
 */
package com.prilavia.marry;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Messenger;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilavia.base.BaseActivity;
import com.prilavia.bean.PhotoItem;
import com.prilavia.commons.AsyncImageLoader;
import com.prilavia.commons.BitmapUtils;
import com.prilavia.commons.ShareHelper;
import com.prilavia.commons.TimeUtils;
import com.prilavia.commons.UserUtils;
import com.prilavia.control.DateTimeDialog;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class SendToPicWall extends BaseActivity implements View.OnClickListener {
    String albumGroup = "0";
    /**
     * Source kind from the intent's type extra, 200 by default; 200, 100 and 201 each select a
     * different layout and date source below.
     */
    int sourceType = 0;
    int albumIndex = 0;
    EditText storyEdit = null;
    int showType = -1;
    int handleFlag;
    String wedId;

    TextView albumNameView;
    private ImageView albumArrowIcon;
    private LinearLayout photoContainer;
    private AsyncImageLoader thumbLoader;
    Gson gson = new Gson();
    /**
     * Backgrounds indexed in parallel with albumNames, so one album index picks both the label and
     * its background; there are five entries.
     */
    final int[] albumBackgrounds = { R.drawable.bg_android_android, R.drawable.bg_scenery, R.drawable.bg_food, R.drawable.bg_car, R.drawable.bg_other };
    String[] albumNames = null;
    /**
     * Current time at construction, normalized by TimeUtils; type 201 uses it as the picker's
     * starting date.
     */
    String timestamp = TimeUtils.normalizeTimestamp(System.currentTimeMillis() + "");
    /**
     * Photos to send: replaced by the decoded list for type 200, holds the single picked photo for
     * 100, and stays empty for 201.
     */
    ArrayList<PhotoItem> photoItems = new ArrayList<PhotoItem>();
    String uid;
    /**
     * Inflated rows in the same order as photoItems, read back by collectDescriptions.
     */
    ArrayList<View> photoViews = new ArrayList<View>();
    /**
     * Share choices, seeded from the saved defaults in onCreate and toggled in onClick.
     */
    boolean qqShared = false;
    boolean weiboShared = false;
    boolean timelineShared = false;
    private ImageView timelineButton;
    ImageView qqButton;
    ImageView weiboButton;
    /**
     * Static, so it is shared by all instances; it is recreated at the end of each onCreate and
     * dereferenced by onClick and onNewIntent.
     */
    private static ShareHelper shareManager;

    // A timestamp of 10 digits is in seconds and is converted to milliseconds.
    @SuppressLint("SimpleDateFormat")
    public static String formatDate(long time) {
        if (String.valueOf(time).length() == 10) {
            time *= 1000L;
        }
        // Any length other than 10 digits is used as milliseconds unchanged; the pattern gives
        // year, month and day with Chinese unit characters, then 24-hour time.
        return new SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(Long.valueOf(time));
    }

    /**
     * Fills a row's date label from dateAdded and wires it to the date picker. For type 200, the
     * row's index tag is copied onto the label because showDatePicker looks up the photo by the
     * label's own tag.
     */
    private void bindDateView(View view, long dateAdded) {
        TextView dateView = (TextView) view.findViewById(R.id.pic_time);
        dateView.setText(formatDate(dateAdded));
        if (this.sourceType == 200) {
            dateView.setTag(view.getTag());
        }
        dateView.setOnClickListener(new DatePickClickListener(this, dateView));
    }

    /**
     * Seeds the dialog with the date behind this label: the photo at the tag index for type 200,
     * the single item for 100, or the construction timestamp for 201. Any other type passes an
     * empty string. PicDateSetCallback receives the picked value for this label.
     */
    void showDatePicker(TextView dateView) {
        DateTimeDialog selector = new DateTimeDialog(this);
        String date = "";
        if (sourceType == 200) {
            // the tag holds the index of the photo in the list
            int index = (Integer) dateView.getTag();
            date = photoItems.get(index).DATE_ADDED + "";
        } else if (sourceType == 100) {
            date = photoItems.get(0).DATE_ADDED + "";
        } else if (sourceType == 201) {
            date = timestamp;
        }
        selector.setup(date, new PicDateSetCallback(this, dateView));
        selector.show();
    }

    /**
     * Adds rows only for the photo types; type 201 adds nothing. Type 200 loads thumbnails
     * asynchronously by media id and tags each row with its list index, so the third photo gets
     * tag 2. Type 100 decodes a sampled bitmap from the file path directly on this thread.
     */
    private void buildPhotoRows() {
        if (sourceType != 201) {
            if (sourceType == 200) {
                for (int id = 0; id < photoItems.size(); id++) {
                    View photoItemView = View.inflate(this, R.layout.pic_wall_photo_info_item, null);
                    ImageView photoFront = (ImageView) photoItemView.findViewById(R.id.picwall_picture_front);

                    Long photoId = photoItems.get(id).ID;
                    thumbLoader.display(photoId.longValue(), photoFront);

                    photoItemView.setTag(Integer.valueOf(id));
                    bindDateView(photoItemView, photoItems.get(id).DATE_ADDED);
                    photoContainer.addView(photoItemView);
                    photoViews.add(photoItemView);
                }
            } else {
                String picPath = photoItems.get(0).path;
                View photoItemView = View.inflate(this, R.layout.pic_wall_photo_info_item, null);
                bindDateView(photoItemView, photoItems.get(0).DATE_ADDED);
                ImageView pictureView = (ImageView) photoItemView.findViewById(R.id.picwall_picture_front);
                pictureView.setImageBitmap(BitmapUtils.decodeSampledBitmap(picPath));
                photoContainer.addView(photoItemView);
                photoViews.add(photoItemView);
            }
        }
    }

    /**
     * Returns one trimmed description per row, in row order, so index i matches photoItems index
     * i; the array is empty when there are no rows, as for type 201.
     */
    String[] collectDescriptions() {
        String[] descriptions = new String[photoViews.size()];
        for (int i = 0; i < photoViews.size(); i++) {
            // description input of each photo item
            descriptions[i] = ((EditText) photoViews.get(i).findViewById(2131296457)).getText().toString().trim();
        }
        return descriptions;
    }

    /**
     * Thread.start runs UploadTextThread with this activity off the UI thread.
     */
    void startSend() {
        new UploadTextThread(this).start();
    }

    void markWeiboShared() {
        weiboShared = true;
    }

    void markQqShared() {
        qqShared = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to ShareHelper's static dispatcher so share logins started from onClick
        // can complete.
        ShareHelper.dispatchActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View clickView) {
        switch (clickView.getId()) {
            case R.id.share_timeline:
                MobclickAgent.onEvent(this, "SendContentShareTimeline");
                // Each share button toggles: on shows the pressed icon on blue34, off shows the
                // normal icon on gray.
                if (timelineShared) {
                    timelineButton.setBackgroundColor(getResources().getColor(R.color.gray));
                    timelineButton.setImageResource(R.drawable.login_tab_weixin_normal);
                    timelineShared = false;
                } else {
                    timelineButton.setBackgroundColor(getResources().getColor(R.color.blue34));
                    timelineButton.setImageResource(R.drawable.login_tab_weixin_press);
                    // When timeline sharing is switched on while defaultShareFirst is true or
                    // missing, it is also saved as the default and the first-time flag is cleared.
                    // After that, toggles only change this screen's flag.
                    SharedPreferences pref = getSharedPreferences("preference_1", MODE_PRIVATE);
                    if (pref.getBoolean("defaultShareFirst", true)) {
                        timelineShared = true;
                        UserUtils.setDefaultShareWeixinTimeLine(this, true);
                        UserUtils.setDefaultShareFirst(this, false);
                    } else {
                        timelineShared = true;
                    }
                }
                break;
            case R.id.share_qq:
                MobclickAgent.onEvent(this, "SendContentShareQQ");
                if (qqShared) {
                    qqButton.setBackgroundColor(getResources().getColor(R.color.gray));
                    qqButton.setImageResource(R.drawable.login_tab_qq_normal);
                    qqShared = false;
                } else {
                    // Without a ready QQ session, a login is started and qqShared and the button
                    // look are left unchanged here.
                    if (shareManager.isQqSessionReady()) {
                        qqButton.setBackgroundColor(getResources().getColor(R.color.blue34));
                        qqButton.setImageResource(R.drawable.login_tab_qq_press);
                        qqShared = true;
                    } else {
                        shareManager.loginQq(new WallBackgroundCallback(this));
                    }
                }
                break;
            case R.id.share_weibo:
                MobclickAgent.onEvent(this, "SendContentShareWeiBo");
                if (weiboShared) {
                    weiboButton.setBackgroundColor(getResources().getColor(R.color.gray));
                    weiboButton.setImageResource(R.drawable.login_tab_weibo_normal);
                    weiboShared = false;
                } else {
                    // As for QQ: without a ready Weibo session, an authorization is started and
                    // weiboShared is left unchanged.
                    if (shareManager.isWeiboSessionReady()) {
                        weiboButton.setBackgroundColor(getResources().getColor(R.color.blue34));
                        weiboButton.setImageResource(R.drawable.login_tab_weibo_press);
                        weiboShared = true;
                    } else {
                        shareManager.authorizeWeibo(new ContentBackgroundCallback(this));
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobclickAgent.onEvent(this, "SendToPicWall");

        // show_type defaults to 21, type to 200 and handle_flag to -1; uid and wed_id are null
        // when absent.
        showType = getIntent().getIntExtra("show_type", 21);
        sourceType = getIntent().getIntExtra("type", 200);
        uid = getIntent().getStringExtra("uid");
        wedId = getIntent().getStringExtra("wed_id");
        handleFlag = getIntent().getIntExtra("handle_flag", -1);
        thumbLoader = AsyncImageLoader.getInstance(this);

        inflateContent(R.layout.send_photo_activity);
        setTitleText("添加照片");

        photoContainer = (LinearLayout) findViewById(R.id.picwall_send_show_container);
        View albumSelectView = findViewById(R.id.layout_album_index);
        albumSelectView.setBackgroundResource(R.drawable.list_button);
        albumNameView = (TextView) albumSelectView.findViewById(R.id.list_button_label);
        albumArrowIcon = (ImageView) albumSelectView.findViewById(R.id.list_button_icon);
        albumNames = getResources().getStringArray(R.array.album_name_array);
        albumSelectView.setOnClickListener(new ShareTargetClickListener(this));

        // A negative album index falls back to the first album's label and background, and
        // this.albumIndex keeps its initial 0.
        int albumIndex = getIntent().getIntExtra("album_index", 0);
        if (albumIndex >= 0) {
            this.albumIndex = albumIndex;
            albumNameView.setText(albumNames[albumIndex]);
            albumNameView.setBackgroundResource(albumBackgrounds[albumIndex]);
        } else {
            albumNameView.setText(albumNames[0]);
            albumNameView.setBackgroundResource(albumBackgrounds[0]);
        }
        albumNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_medium));
        albumNameView.setTextColor(getResources().getColor(R.color.gray));
        albumArrowIcon.setVisibility(View.GONE);

        showMenuButton(R.drawable.ic_action_send, new SendCommitClickListener(this));

        String strImageCount = getString(R.string.send_to_photo_yizhenxiepian);

        TextView tvImageCount = (TextView) findViewById(R.id.tv_photo_count);

        View dateView = findViewById(R.id.pic_info);
        if (sourceType == 200) {
            String photoJson = getIntent().getStringExtra("photoList");
            // Decodes the photoList JSON into PhotoItem objects; the count label replaces X with
            // the list size, so three photos give 3.
            photoItems = gson.fromJson(photoJson, new PhotoListTypeToken2(this).getType());
            tvImageCount.setText(strImageCount.replace("X", photoItems.size()+""));
        } else if (sourceType == 100) {
            tvImageCount.setText(strImageCount.replace("X", "1"));

            PhotoItem picInfo = new PhotoItem();
            picInfo.path = getIntent().getStringExtra("picPath");
            // Without a DATE_ADDED extra, the photo is dated now.
            picInfo.DATE_ADDED = getIntent().getLongExtra("DATE_ADDED", System.currentTimeMillis());
            photoItems.add(picInfo);
        } else if (sourceType == 201) {
            setTitleText("添加故事");
            tvImageCount.setVisibility(View.GONE);
            photoContainer.setVisibility(View.GONE);
            storyEdit = (EditText) findViewById(R.id.photowall_name_edit);
            storyEdit.setVisibility(View.VISIBLE);
        }

        // The shared date row is kept only for type 201; the photo types show a date on each row
        // instead.
        if (sourceType == 200 || sourceType == 100) {
            dateView.setVisibility(View.GONE);
            findViewById(R.id.tv_select_time).setVisibility(View.GONE);
        }

        dateView.setBackgroundResource(R.drawable.list_button);
        TextView dateLabel = (TextView) dateView.findViewById(R.id.list_button_label);
        ImageView icon = (ImageView) dateView.findViewById(R.id.list_button_icon);
        icon.setImageResource(R.drawable.picker_time);
        // The story date row starts at the current time, and PicDateClickListener handles taps on
        // this label.
        dateLabel.setText(formatDate(System.currentTimeMillis()));
        dateView.setOnClickListener(new PicDateClickListener(this, dateLabel));

        // Must run after photoItems is filled above, because the rows are built from it.
        buildPhotoRows();


        qqButton = (ImageView) findViewById(R.id.share_qq);
        qqButton.setOnClickListener(this);
        weiboButton = (ImageView) findViewById(R.id.share_weibo);
        weiboButton.setOnClickListener(this);
        timelineButton = (ImageView) findViewById(R.id.share_timeline);
        timelineButton.setOnClickListener(this);

        // Each button's flag and look start from the saved share defaults.
        if (UserUtils.isDefaultShareQzone(this)) {
            qqShared = true;
            qqButton.setBackgroundColor(getResources().getColor(R.color.blue34));
            qqButton.setImageResource(R.drawable.login_tab_qq_press);
        } else {
            qqButton.setBackgroundColor(getResources().getColor(R.color.gray));
            qqButton.setImageResource(R.drawable.login_tab_qq_normal);
        }
        if (UserUtils.isDefaultShareWeibo(this)) {
            weiboShared = true;
            weiboButton.setBackgroundColor(getResources().getColor(R.color.blue34));
            weiboButton.setImageResource(R.drawable.login_tab_weibo_press);
        } else {
            weiboButton.setBackgroundColor(getResources().getColor(R.color.gray));
            weiboButton.setImageResource(R.drawable.login_tab_weibo_normal);
        }
        if (UserUtils.isDefaultShareWeixinTimeLine(this)) {
            timelineShared = true;
            timelineButton.setBackgroundColor(getResources().getColor(R.color.blue34));
            timelineButton.setImageResource(R.drawable.login_tab_weixin_press);
        } else {
            timelineButton.setBackgroundColor(getResources().getColor(R.color.gray));
            timelineButton.setImageResource(R.drawable.login_tab_weixin_normal);
        }
        // Created last, after the buttons are wired; onClick and onNewIntent dereference it.
        shareManager = new ShareHelper(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds only once serviceMessenger has been set.
        if (serviceMessenger != null) {
            unbindService(serviceConnection);
        }
    }

    Messenger serviceMessenger = null;
    /**
     * The same connection object is passed to unbindService in onDestroy.
     */
    ServiceConnection serviceConnection = new PicWallServiceConnection(this);

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // New intents are handed to the shared helper's Weibo response handling.
        shareManager.handleWeiboResponse(intent);
    }
}
