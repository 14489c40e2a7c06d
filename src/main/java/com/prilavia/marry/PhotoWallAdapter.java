/*
 * Drives a ListView that shows one header row followed by one row per photo or text post, with
 * position 0 as the header and position n showing items.get(n - 1). The header shows the couple's
 * avatars and nicknames, the wedding date with a day countdown or day count since, and the
 * selected album name; each post row shows its album tag, creator, date, likes, description and
 * its latest comments. setItems fills both allItems and items, and filterByAlbum later rebuilds
 * items from allItems using selectedAlbum. User actions start background threads that receive this
 * adapter, and the edit panel uses currentItem, editIndex and editMode to remember which post it
 * is working on. The constructor needs the fragment's view and registers a broadcast receiver that
 * unregister() removes; setWedInfo must be called before any header is bound or share() runs.
 */
package com.prilavia.marry;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prilavia.bean.ImgCommentItem;
import com.prilavia.bean.ImgItem;
import com.prilavia.commons.AppConfig;
import com.prilavia.commons.AppGlobals;
import com.prilavia.commons.BitmapUtils;
import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.ImageLoader;
import com.prilavia.commons.UserUtils;
import com.prilavia.control.StringListAdapter;
import com.prilavia.control.EmptyStateView;
import com.prilavia.control.LoadingDialog;
import com.prilavia.control.OptionDialog;
import com.prilavia.control.PopupHelper;
import com.prilavia.control.RoundImage;
import com.prilavia.control.ShareHelper;
import com.prilavia.view.DynamicImageView;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

// 图片墙展示界面的ListView对应的Adapter
public final class PhotoWallAdapter extends BaseAdapter {
    /**
     * Owning fragment. It supplies the activity, resources, wedId and showType; the values 21, 22,
     * 23 and 24 decide which controls and listeners each row gets.
     */
    WedDetailFragment fragment;
    /**
     * Posts currently on screen, either every post or the subset in selectedAlbum. Index i here is
     * list position i + 1 because the header comes first.
     */
    ArrayList<ImgItem> items = new ArrayList<ImgItem>();
    /**
     * Full, unfiltered copy filled by setItems; filterByAlbum rebuilds items from this list so
     * filtering never loses posts.
     */
    ArrayList<ImgItem> allItems = new ArrayList<ImgItem>();
    /**
     * Input panel looked up in the fragment's own layout. It is shared by comment entry and
     * description editing, and editMode tells the two apart.
     */
    View editPanel;
    /**
     * Login id read once at construction. It goes into request parameters and decides whether
     * showType 22 rows show the edit icon or the more menu.
     */
    String myUid;
    /**
     * getItemViewType returns the literals 0 and 1, which match TYPE_HEADER and TYPE_ITEM; getView
     * switches on those two constants.
     */
    private final int TYPE_EDIT = 2;
    private final int TYPE_HEADER = 0;
    private final int TYPE_ITEM = 1;
    private final int TYPE_ITEM_ALT = 1;
    /**
     * Album names from a resource array, indexed by a post's numeric group_name. getAlbumNames
     * shifts them up one slot to make room for an "all albums" entry.
     */
    private String[] albumNames;
    /**
     * Template in which every "X" is replaced by the creator's nickname; buildCreatorText styles
     * the text from "发布" to the end.
     */
    private String postTemplate;
    /**
     * Shared loader obtained from the activity and used for avatars, post images and the header
     * background.
     */
    ImageLoader imageLoader;
    // 婚礼信息
    HashMap<String, String> wedInfo;
    /**
     * Starts at "0", the same value that addComments treats as "not a reply" when it reads
     * be_replyed.
     */
    String replyToUid = "0";
    /**
     * Serializes the move request in moveToGroup and parses replacement posts in replaceItem.
     */
    Gson gson = new Gson();
    /**
     * Post the edit panel or a move is acting on, set by moveToGroup and showEditDescription
     * before their work starts.
     */
    ImgItem currentItem;
    /**
     * Starts at 0, becomes MODE_EDIT_DESC while a description is being edited, and resetEditMode
     * sets it to MODE_COMMENT.
     */
    int editMode = 0;
    /**
     * Index into items rather than a list position; -1 means no post has been chosen yet.
     */
    int editIndex = -1;
    final int MODE_COMMENT = 101;
    final int MODE_EDIT_DESC = 102;
    private final int MODE_MOVE = 103;
    private final int MODE_SAVE = 104;
    private final int SIZE_SMALL = 20;
    private final int SIZE_MEDIUM = 30;
    private final int SIZE_LARGE = 40;
    private final int SIZE_XLARGE = 50;
    private final int STATE_NONE = 0;
    private final int STATE_ONE = 1;
    private final int STATE_TWO = 2;
    private final int STATE_THREE = 3;
    private final int STATE_FOUR = 4;
    private final int STATE_FIVE = 5;
    private final int STATE_SIX = 6;
    private final int STATE_SEVEN = 7;
    /**
     * Replaced by a new ShareHelper on every showShare call, so it always refers to the most
     * recent share dialog.
     */
    public ShareHelper shareDialog = null;
    /**
     * While false, reloadIfNeeded asks the fragment to refresh and the header may show the empty
     * placeholder; when true, the header gets the EmptyStateView instead.
     */
    public boolean loaded = false;
    /**
     * Kept so the EmptyStateView is added to the header only once and can be removed again when
     * loaded turns false.
     */
    private EmptyStateView headerView = null;
    /**
     * Placeholder shown when nothing is loaded and there are no posts. It is inflated once and
     * kept so it can be removed when posts arrive.
     */
    private View emptyView = null;
    /**
     * Controls whether the header's more icon is visible; setDeleteMode changes it and rebinds the
     * list.
     */
    private boolean showDelete = false;
    /**
     * Makes the first filterByAlbum call a no-op that only clears this flag.
     */
    public boolean firstLoad = true;
    Handler handler = new WedItemHandler(this);
    /**
     * Registered in the constructor for three actions; unregister() must run before the activity
     * goes away.
     */
    public BroadcastReceiver receiver = new UploadReceiver(this);
    /**
     * -1 means every album, and 0 and up select an album. The header label and the analytics id
     * are both read at selectedAlbum + 1, so -1 maps to slot 0.
     */
    int selectedAlbum = -1;
    /**
     * Image address shown as the header background and passed as the share picture; when it is
     * empty the header falls back to a bundled image.
     */
    private String shareUrl;

    // 未加载时刷新列表
    public final void reloadIfNeeded() {
        // Only asks for a refresh while nothing has loaded, so each call made before loading
        // finishes triggers another refresh.
        if (!loaded) {
            fragment.refreshList();
        }
    }

    // 初始化Adapter
    public PhotoWallAdapter(WedDetailFragment fragment) {
        this.fragment = fragment;
        // The loader and every resource lookup below go through the fragment's activity, so the
        // fragment must already be attached.
        imageLoader = ImageLoader.getInstance(fragment.getActivity());
        // 初始化专辑名称
        this.albumNames = fragment.getResources().getStringArray(
                R.array.photo_categroy_names_en);
        this.postTemplate = fragment.getString(R.string.post_text_template);
        // 当前用户ID
        myUid = UserUtils.getLastLoginId(fragment.getActivity());

        // fragment.getView() must be non-null here, so the adapter can only be built after the
        // fragment has created its view.
        this.editPanel = fragment.getView().findViewById(R.id.edit_layout);
        Button addButton = (Button) editPanel.findViewById(R.id.button);
        // The panel's send and cancel buttons are wired once, and both listeners hold this adapter
        // so they can read editMode, currentItem and editIndex.
        addButton.setOnClickListener(new CommentInputClickListener(this));
        editPanel.findViewById(R.id.cancel_edit_btn).setOnClickListener(
                new HideReplyClickListener(this));
        // Listens for upload, main-data refresh and photo-wall change broadcasts. It is registered
        // on the activity, so unregister() has to use that same activity.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("upload_pic");
        intentFilter.addAction("refresh_main_data");
        intentFilter.addAction(AppGlobals.ACTION_PIC_WALL_DATA_CHANGED);
        fragment.getActivity().registerReceiver(receiver, intentFilter);
    }

    void showShare(final String defaultContent, String sharePicUrl,
                           final String shareTargetUrl) {
        // Each call builds a fresh helper and stores it in shareDialog, then sets the text,
        // picture and target link before showing the dialog.
        shareDialog = new ShareHelper(fragment.getActivity());
        shareDialog.setShareContent(defaultContent);
        shareDialog.setSharePicUrl(sharePicUrl);
        shareDialog.setShareTargetUrl(shareTargetUrl);
        shareDialog.showShareDialog();
    }

    // 构造发布者文本
    private SpannableString buildCreatorText(ImgItem item, boolean isSelf) {
        // String.replace swaps every "X" in the template. For the user's own posts the label is
        // rebuilt with "我" in place of the creator's name.
        String creatorLabel = postTemplate.replace("X", item.getCreator());
        if (isSelf) {
            creatorLabel = postTemplate.replace("X", "我");
        }
        SpannableString creatorTextSpan = new SpannableString(creatorLabel);
        // The label must contain "发布". Otherwise indexOf returns -1, and setSpan rejects a
        // negative start.
        int index = creatorLabel.indexOf("发布");
        int createTimeSize = (int) fragment.getActivity().getResources()
                .getDimension(R.dimen.wedding_fragment_emotion_size);
        // From "发布" to the end of the label, the text is drawn at the smaller emotion-size
        // dimension.
        creatorTextSpan.setSpan(new AbsoluteSizeSpan(createTimeSize), index,
                creatorLabel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int createTimetextColor = fragment.getActivity().getResources()
                .getColor(R.color.gray);
        // EXCLUSIVE_INCLUSIVE also extends the gray colour over text added later at the end of the
        // span.
        creatorTextSpan.setSpan(new ForegroundColorSpan(createTimetextColor),
                index, creatorLabel.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return creatorTextSpan;
    }

    // 格式化时间
    private String formatTime(int formatType) {
        // wedInfo must already be set, and "time" holds seconds since the epoch. A missing or
        // empty value becomes "0", which is the epoch itself.
        String weddingTime = wedInfo.get("time");
        if (TextUtils.isEmpty(weddingTime)) {
            weddingTime = "0";
        }
        String result = "";
        // Type 1 returns whole days until the wedding, and a negative count means the wedding has
        // passed. Java integer division truncates toward zero: 172800 s ahead gives "2", 3600 s
        // ahead gives "0", and 90000 s past gives "-1".
        if (formatType == 1) {
            // 时间到结婚时间的天数
            long curTime = Long.parseLong(CommonUtils.toSeconds(System
                    .currentTimeMillis() + ""));
            long weddingTimelong = Long.parseLong(weddingTime);
            result = ((weddingTimelong - curTime) / (24 * 60 * 60)) + "";
        } else if (formatType == 2) {
            // 格式化之后的当前结婚时间
            SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm yyyy");
            // Appending "000" turns seconds into milliseconds, because SimpleDateFormat.format
            // accepts a Number as epoch milliseconds. Any type other than 1 or 2 returns "".
            result = sdf.format(Long.parseLong(weddingTime + "000"));
        }
        return result;
    }

    // 给每条状态添加评论列表
    private void addComments(LinearLayout commentListLayout, ImgItem item,
                             int position) {
        // The comment list must be non-null; the post's comment_count is checked by the caller,
        // not this list.
        ArrayList<ImgCommentItem> comments = item.getmImageCommentList();
        int length = comments.size();
        int startPosition = 0;
        // 每条状态只展示最近5条评论
        if (length > 5) {
            startPosition = length - 5;
        }
        // colorIndex counts displayed rows from 0, not list indices, so the first visible comment
        // always gets the white background.
        int colorIndex = 0;
        // 循环加载每一条评论
        for (int index = startPosition; index < length; ++index, ++colorIndex) {
            final ImgCommentItem comment = comments.get(index);
            // Every comment gets a freshly inflated row; getView clears actionLayout first so a
            // recycled post row does not keep old comments.
            RelativeLayout layout = (RelativeLayout) View.inflate(
                    fragment.getActivity(), R.layout.item_wed_comment, null);
            // 评论头像
            RoundImage avatarImageView = (RoundImage) layout
                    .findViewById(R.id.imageview_avatar);
            imageLoader.display(comment.getComment_uid_avatar(),
                    avatarImageView, R.drawable.head_default_whiteb77);
            // 评论内容
            TextView commentTextView = (TextView) layout
                    .findViewById(R.id.textview_reply);
            commentTextView.setText(comment.getContent());
            // 评论者昵称
            TextView nickName = (TextView) layout
                    .findViewById(R.id.textview_name);
            // 回复TA
            TextView answerTaView = (TextView) layout
                    .findViewById(R.id.textView2);
            // 被回复者AnswerName
            TextView answerNameView = (TextView) layout
                    .findViewById(R.id.textview_reply_name);

            // A be_replyed of "0" marks a top-level comment, so the reply label and the target's
            // name are hidden; be_replyed must be non-null.
            if (comment.getBe_replyed().equals("0")) {
                answerTaView.setVisibility(View.GONE);
                answerNameView.setVisibility(View.GONE);
            } else {
                answerTaView.setVisibility(View.VISIBLE);
                answerNameView.setVisibility(View.VISIBLE);
            }

            // 回复评论的相关操作
            if (!isSelfOrSpouse(comment.getComment_uid())) {
                ColorStateList colorStateList = fragment.getActivity()
                        .getResources()
                        .getColorStateList(R.color.color_state_blue);
                nickName.setTextColor(colorStateList);
                nickName.setText(comment.getComment_nick());
                avatarImageView
                        .setOnClickListener(new CommentAvatarClickListener(this,
                                comment));
                nickName.setOnClickListener(new PhotoWallCommentNickClickListener(this,
                        comment));
            } else {
                nickName.setTextColor(fragment.getActivity().getResources()
                        .getColor(R.color.dark_gray));
                nickName.setText("我");
                nickName.setClickable(false);
                avatarImageView.setClickable(false);
            }

            // 对评论回复的相关操作
            if (!isSelfOrSpouse(comment.getBe_replyed())) {
                ColorStateList colorStateList = fragment.getActivity()
                        .getResources()
                        .getColorStateList(R.color.color_state_blue);
                answerNameView.setTextColor(colorStateList);

                String beReplayUid = comment.getBe_replyed();
                String beReplayUserNick = "";
                // Searches the whole comment list, not just the five shown, and takes the first
                // comment by the target uid. If no comment matches, the name stays empty.
                for (int i = 0; i < comments.size(); ++i) {
                    if (comments.get(i).getComment_uid().equals(beReplayUid)) {
                        beReplayUserNick = comments.get(i).getComment_nick();
                        break;
                    }
                }
                answerNameView.setText(beReplayUserNick);
                answerNameView
                        .setOnClickListener(new PhotoWallReplyNickClickListener(this,
                                comment));
            } else {
                answerNameView.setTextColor(fragment.getActivity()
                        .getResources().getColor(R.color.dark_gray));
                answerNameView.setText("我");
                answerNameView.setClickable(false);
            }
            // 区分偶数位置上的评论和奇数位置上的评论
            if (fragment.showType == 23
                    || fragment.showType == 24) {
                layout.setBackgroundResource(0);
                layout.setClickable(false);
            } else {
                if (colorIndex % 2 == 0) {
                    layout.setBackgroundResource(R.drawable.comment_bg_white);
                } else {
                    layout.setBackgroundResource(R.drawable.comment_bg);
                }
                layout.setOnClickListener(new PhotoWallReplyClickListener(this,
                        item, position, comment));
            }
            // 一条一条添加到评论列表中
            commentListLayout.addView(layout);
        }
    }

    // 把条目移动到另一个专辑
    void moveToGroup(int group, int position, ImgItem item) {
        // position is a list position, so subtracting 1 gives the index into items; currentItem
        // and editIndex are set even when no request is sent.
        editIndex = position - 1;
        currentItem = item;
        String fromGroup = item.getGroup_name();
        String toGroup = String.valueOf(group);
        // Groups are compared as strings, so moving a post in group "2" to group 2 does nothing,
        // while any other target sends uid, post id and both group ids as JSON.
        if (!fromGroup.equals(toGroup)) {
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("uid", myUid);
            params.put("pic_wall_id", item.getPic_wall_id());
            params.put("from_group_id", fromGroup);
            params.put("move_group_id", toGroup);
            String json = gson.toJson(params);
            new GroupNameUpdateThread(this, json, toGroup).start();
        }
    }

    // 点赞
    void admire(int position, ImgItem item) {
        // The loading dialog goes up before the thread starts, so the like toggle runs behind it.
        MobclickAgent.onEvent(fragment.getActivity(), "ClickAdmire");
        LoadingDialog.show(fragment.getActivity());
        LoadingDialog.setLoadingTextString("正在赞……");
        new HotToggleThread(this, item, position).start();
    }

    // 弹出专辑选择列表
    void showAlbumPopup(View anchor) {
        View popupView = View.inflate(fragment.getActivity(),
                R.layout.popup_album_list, null);
        ListView listView = (ListView) popupView.findViewById(R.id.listview);
        // The list shows getAlbumNames(), where row 0 is "all albums", so row r corresponds to
        // selectedAlbum r - 1.
        listView.setAdapter(new StringListAdapter(fragment.getActivity(),
                getAlbumNames()));
        int halfWidth = anchor.getWidth() / 2;
        // On the user's own wall (showType 21) the popup is offset by the anchor's full width;
        // elsewhere it is offset by half.
        int offsetX = fragment.showType == 21 ? anchor.getWidth() : halfWidth;
        PopupWindow popupWindow = PopupHelper.showPopup(fragment.getActivity(),
                anchor, popupView, anchor.getHeight(), offsetX);
        // The click listener is attached after the popup is shown because it needs the PopupWindow
        // so it can dismiss it.
        listView.setOnItemClickListener(new PopupItemClickListener(this,
                popupWindow));
    }

    // 发送评论
    void sendComment(String content) {
        // Only logs the event and hands the text to a submit thread; what the text is applied to
        // is up to that thread.
        MobclickAgent.onEvent(fragment.getActivity(), "ClickComment");
        new CommentSubmitThread(this, content).start();
    }

    // 打开用户的主页
    void openUserWall(String uid, String loginUid) {
        LoadingDialog.show(fragment.getActivity());
        LoadingDialog.setLoadingTextString(fragment.getActivity().getResources()
                .getString(R.string.text_loading));
        // The user's own wall opens right away in MainActivity with show_type 21, the value this
        // adapter treats as the user's own wall, and the loading dialog is dismissed at once.
        // Other users go through a permission check thread.
        if (uid.equals(loginUid)) {
            Intent intent = new Intent(fragment.getActivity(),
                    MainActivity.class);
            intent.putExtra("show_type", 21);
            intent.putExtra("uid", uid);
            intent.putExtra("isFirstActivity", false);
            fragment.getActivity().startActivity(intent);
            LoadingDialog.dismiss();
        } else {
            new WeddingPermissionThread(this, uid, loginUid).start();
        }
    }

    // 删除条目
    void deleteItem(int position, ImgItem item) {
        // A post with no image address is logged as a story deletion and one with an image as a
        // photo deletion; both go through the same delete thread.
        if (TextUtils.isEmpty(item.getImg_url())) {
            MobclickAgent.onEvent(fragment.getActivity(), "ClickDeleteStroy");
        } else {
            MobclickAgent.onEvent(fragment.getActivity(), "ClickDeletePic");
        }
        new DeleteThread(this, item, position).start();
    }

    // 保存图片到相册
    void savePicture(ImgItem item) {
        // Shows the loading dialog and starts the save thread, which receives only the post.
        MobclickAgent.onEvent(fragment.getActivity(), "CIickSavePic");
        LoadingDialog.show(fragment.getActivity());
        LoadingDialog.setLoadingTextString("正在保存图片到相机相册");
        new SaveImageThread(this, item).start();
    }

    // 用条目的图片替换婚礼封面
    void replaceItemImage(int position, ImgItem item) {
        // The toast is shown before the upload starts, and the position argument is not passed to
        // the thread.
        Toast.makeText(fragment.getActivity(), R.string.string_upload_file,
                Toast.LENGTH_SHORT).show();
        new CoverReplaceThread(this, item).start();
    }

    // 提交修改后的描述
    void updateDescription(String params) {
        // params arrives already built by the caller and is handed to the submit thread unchanged.
        MobclickAgent.onEvent(fragment.getActivity(), "CIickDesc");
        new DescriptionSubmitThread(this, params).start();
    }

    // 判断对象标识符是否属于当前用户或者自己的配偶
    private boolean isSelfOrSpouse(String uid) {
        // 判断该ID是否用户自己的ID
        boolean isSelf = uid.equals(UserUtils.getLastLoginId(fragment.getActivity()));
        // 判读该ID是否用户自己的丈夫
        boolean isHusband = uid.equals(AppGlobals.weddingInfo.get("husband_uid"));
        // 判断用户ID是否用户自己的妻子
        boolean isWife = uid.equals(AppGlobals.weddingInfo.get("wife_uid"));
        // 如果任何一个属于，就返回true
        return isSelf || isHusband || isWife;
    }

    // 弹出确认对话框
    void showConfirmDialog(int position, ImgItem item) {
        // The confirm listener receives the position, the post and the dialog so it can act on the
        // post and close the dialog; cancel only closes it.
        OptionDialog confirmDialog = new OptionDialog(fragment.getActivity());
        confirmDialog.setMessage(R.string.dialog_confirm_message);
        confirmDialog.setButtonStyle(2);
        confirmDialog.setPositiveButton(
                fragment.getActivity().getString(R.string.ok),
                new ConfirmDialogClickListener(this, position, item,
                        confirmDialog));
        confirmDialog.setNegativeButtonText(
                fragment.getActivity().getString(R.string.cancel),
                new DialogCancelListener(this, confirmDialog));
        confirmDialog.show();
    }

    // 举报条目
    void report(ImgItem item) {
        // Shows a loading dialog and starts the report thread with the post.
        MobclickAgent.onEvent(fragment.getActivity(), "ClickJuBao");
        LoadingDialog.show(fragment.getActivity());
        LoadingDialog.setLoadingTextString("正在举报……");
        new PicWallCheckThread(this, item).start();
    }

    // 打开单条图片墙页面
    void openPhotoWall(String picWallId) {
        // The opened page receives this wall's showType, wedding id, post id, user id and wedding
        // name, so it can apply the same role rules.
        MobclickAgent.onEvent(fragment.getActivity(), "OpenHPhotoWall");
        Intent intent = new Intent(fragment.getActivity(),
                UserPhotoWallActivity.class);
        intent.putExtra("PhotoWallShowType", fragment.showType);
        intent.putExtra("wedid", fragment.wedId);
        intent.putExtra("picwallid", picWallId);
        intent.putExtra("uid", myUid);
        intent.putExtra("title", wedInfo.get("wed_name"));
        fragment.startActivity(intent);
    }

    // 显示编辑描述的输入框
    void showEditDescription(int position, ImgItem item) {
        // The panel is shown and the secondary area hidden, then the keyboard opens on the input
        // prefilled with the post's current text.
        editPanel.setVisibility(View.VISIBLE);
        fragment.activity.setSecondaryVisibility(View.GONE);
        EditText editText = (EditText) editPanel.findViewById(R.id.inputComment);
        CommonUtils.focusAndShowKeyboard(fragment.getActivity(), editText);
        currentItem = item;
        // editIndex indexes items rather than list positions; MODE_EDIT_DESC marks description
        // editing.
        editIndex = position - 1;
        editText.setHint("请输入描述：");
        editText.setText(item.getTxt());
        editMode = MODE_EDIT_DESC;
    }

    // 取得真正的影集标识符
    final String getWedId() {
        // showType 21 uses the wedding id stored for the logged-in user and 22 uses the fragment's
        // wedId; any other showType yields "".
        String realWedId = "";
        if (fragment.showType == 21) {
            realWedId = UserUtils.getWeddingId(fragment.getActivity());
        } else if (fragment.showType == 22) {
            realWedId = fragment.wedId;
        }
        return realWedId;
    }

    // 构造针对某条图片墙的请求参数
    HashMap<String, String> buildPicWallParams(String picWallId) {
        // The wedding id comes from getWedId, so outside showType 21 and 22 the "wed_id" value is
        // "".
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("wed_id", getWedId());
        params.put("uid", myUid);
        params.put("pic_wall_id", picWallId);
        return params;
    }

    // 得到专辑名称的数组，第0位是全部专辑
    final String[] getAlbumNames() {
        // Builds a new array on every call: with five album names it has six entries, the "all
        // albums" label followed by the names in order.
        String[] names = new String[albumNames.length + 1];
        names[0] = "全部专辑";
        for (int i = 0; i < albumNames.length; ++i) {
            names[i + 1] = albumNames[i];
        }
        return names;
    }

    // 编辑模式设为101
    void resetEditMode() {
        // Switches the shared panel back to comment entry after a description edit.
        editMode = MODE_COMMENT;
    }

    // 解绑定数据更新广播接收器
    public final void unregister() {
        // receiver is never set to null here, and unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered, so this must run only
        // once.
        if (receiver != null) {
            fragment.getActivity().unregisterReceiver(receiver);
        }
    }

    // 弹出对话框供用户选择，进行更多操作
    public final void showEditMenu(final int position, final ImgItem item) {
        MobclickAgent.onEvent(fragment.getActivity(), "ClickMoreMenu");
        final OptionDialog optionDialog = new OptionDialog(fragment.getActivity());
        optionDialog.setTitleText("编辑");
        String[] menus;
        int[] icons;
        // 没有图片的条目
        if (TextUtils.isEmpty(item.getImg_url())) {
            menus = fragment.getActivity().getResources()
                    .getStringArray(R.array.wedding_header_img_edit_menu_without_img);
            icons = new int[] {R.drawable.icon_edit_desc,
                    R.drawable.icon_move, R.drawable.icon_delete};
        } else {
            menus = fragment.getActivity().getResources()
                    .getStringArray(R.array.wedding_header_img_edit_menu);
            icons = new int[] {R.drawable.icon_edit_cover,
                    R.drawable.icon_edit_img, R.drawable.icon_edit_desc,
                    R.drawable.icon_move, R.drawable.icon_delete};
        }
        // The menu listener receives the post, its list position and the dialog so it can dispatch
        // the chosen action and close the dialog.
        optionDialog.showIconList(menus, icons, new ItemMenuListener(this,
                item, position, optionDialog));
        optionDialog.setNegativeButton(new DialogDismissListener(this,
                optionDialog));
        optionDialog.show();
    }

    // 替换一个条目
    public final void replaceItem(int position, String itemStr) {
        // position here indexes items directly, with no header offset. The JSON is parsed through
        // the type token, and the swapped post appears after notifyDataSetChanged.
        ImgItemTypeToken3 tt = new ImgItemTypeToken3(this);
        ImgItem item = gson.fromJson(itemStr, tt.getType());
        items.set(position, item);
        notifyDataSetChanged();
    }

    // 给用户展示菜单
    public final void showItemMenu(final ImgItem imgItem) {
        MobclickAgent.onEvent(fragment.getActivity(), "ClickMoreMenu");
        int menuId;
        int[] icons;
        // An empty image address means a text post, which only offers deletion; image posts also
        // offer the image option.
        final String _hasImg = imgItem.getImg_url();
        if (TextUtils.isEmpty(_hasImg)) {
            menuId = R.array.wedding_header_img_menu_more_without_img;
            icons = new int[] { R.drawable.icon_delete, };
        } else {
            menuId = R.array.wedding_header_img_menu_more;
            icons = new int[] { R.drawable.icon_edit_img,
                    R.drawable.icon_delete, };
        }
        final OptionDialog choiceDialog = new OptionDialog(fragment.getActivity());
        // The strings come from the resource array chosen above, and the icons are matched to them
        // by index.
        choiceDialog.showIconList(fragment.getActivity().getResources()
                        .getStringArray(menuId), icons,
                new ItemActionMenuListener(this, _hasImg, imgItem,
                        choiceDialog));
        choiceDialog.setNegativeButton(new DialogCloseListener(this,
                choiceDialog));
        choiceDialog.show();
    }

    @Override
    public final int getItemViewType(int position) {
        // Only position 0 is the header; every other position is a post row.
        return position == 0 ? 0 : 1;
    }

    @Override
    public final int getViewTypeCount() {
        return 2;
    }

    @Override
    public final int getCount() {
        // One more than the number of posts because of the header, so an empty list still has one
        // row.
        return items.size() + 1;
    }

    @Override
    public final Object getItem(int position) {
        // Rows are not exposed through getItem; getView reads items directly using position - 1.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        // Positions double as ids; they are not stable across filtering.
        return position;
    }
    // 设置shareUrl
    public final void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    // 放到items中并且填充至allItems中
    public final void setItems(ArrayList<ImgItem> itemList) {
        // Replaces both lists with the new posts and then empties the caller's list, so the caller
        // must not reuse it. This does not call notifyDataSetChanged, and items holds every post
        // whatever selectedAlbum says until filterByAlbum runs.
        this.items.clear();
        this.allItems.clear();
        this.items.addAll(itemList);
        this.allItems.addAll(itemList);
        itemList.clear();
    }
    // 设置婚礼信息
    public final void setWedInfo(HashMap<String, String> wedInfo) {
        // Kept by reference; the header binding, formatTime, share and openPhotoWall all read from
        // it.
        this.wedInfo = wedInfo;
    }

    // 设置头部的moreIcon是否显示
    public final void setDeleteMode(boolean show) {
        // Rebinding is needed because the more icon is only updated while the header row is bound.
        this.showDelete = show;
        notifyDataSetChanged();
    }
    // 对用户进行分享
    public final void share() {
        MobclickAgent.onEvent(fragment.getActivity(), "MainPicShare");
        // H, W and U stand in for the husband's nickname, the wife's nickname and the page link; a
        // missing nickname becomes "TA".
        String shareMsg = "想看H和W的婚礼主页有什么新鲜的内容吗？快快点击这里：U";
        String husbandNickName = wedInfo.get("husband_nick");
        if (TextUtils.isEmpty(husbandNickName)) {
            husbandNickName = "TA";
        }
        String wifeNickName = wedInfo.get("wife_nick");
        if (TextUtils.isEmpty(wifeNickName)) {
            wifeNickName = "TA";
        }
        shareMsg = shareMsg.replace("H", husbandNickName).replace("W",
                wifeNickName);
        // "indexpage_url" must be present; it is used both inside the message and as the share
        // target.
        String url = wedInfo.get("indexpage_url").toString();
        shareMsg = shareMsg.replace("U", url);
        showShare(shareMsg, shareUrl, url);
    }

    // 根据选择的selectedAlbum展示需要的图片
    public final void filterByAlbum() {
        // The first call only clears firstLoad and leaves the list, the analytics and the
        // secondary area as they are.
        if (firstLoad) {
            firstLoad = false;
            return;
        }
        // Six ids read at selectedAlbum + 1, which limits selectedAlbum to -1 through 4.
        String[] albumsIds = { "ClickAlbumAll", "ClickAlbum1", "ClickAlbum2",
                "ClickAlbum3", "ClickAlbum4", "ClickAlbum5" };
        MobclickAgent.onEvent(fragment.getActivity(),
                albumsIds[selectedAlbum + 1]);
        items.clear();
        if (selectedAlbum >= 0) {
            int tag;
            for (int i = 0; i < allItems.size(); ++i) {
                // Each post's group_name must parse as an integer. With selectedAlbum 2 only posts
                // whose group is 2 stay, and the secondary area is hidden while a single album is
                // shown.
                tag = Integer.parseInt(allItems.get(i).getGroup_name());
                if (tag == selectedAlbum) {
                    items.add(allItems.get(i));
                }
            }
            fragment.activity.setSecondaryVisibility(View.GONE);
        } else {
            // For "all albums" every post comes back and the secondary area is shown again.
            items.addAll(allItems);
            fragment.activity.setSecondaryVisibility(View.VISIBLE);
        }
        notifyDataSetChanged();
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        int viewType = getItemViewType(position);
        GroupViewHolder headerHolder = null;
        ItemViewHolder photoHolder = null;
        // A new row is inflated only when the ListView has none to recycle; its holder is stored
        // in the tag so recycled rows skip the findViewById lookups.
        if (view == null) {
            switch (viewType) {
                case TYPE_HEADER:
                    // 加载、填充头view
                    view = View.inflate(fragment.getActivity(),
                            R.layout.item_wedding_wall_header, null);
                    headerHolder = new GroupViewHolder(this, (byte) 0);
                    headerHolder.titleView = (TextView) view
                            .findViewById(R.id.textview_wedding_title);
                    headerHolder.coverView = (ImageView) view
                            .findViewById(R.id.imageview_cover);
                    headerHolder.iconView = (ImageView) view
                            .findViewById(R.id.imageview_head);
                    headerHolder.editIcon = (ImageView) view
                            .findViewById(R.id.imageview_edit);
                    headerHolder.contentLayout = (RelativeLayout) view
                            .findViewById(R.id.layout_content);
                    headerHolder.divider = view.findViewById(R.id.divider_2);
                    headerHolder.subtitleView = (TextView) view
                            .findViewById(R.id.textview_subtitle);
                    headerHolder.countView = (TextView) view
                            .findViewById(R.id.textview_count);
                    headerHolder.divider2 = view.findViewById(R.id.divider_1);
                    headerHolder.divider3 = view.findViewById(R.id.divider_4);
                    headerHolder.moreIcon = (ImageView) view
                            .findViewById(R.id.imageview_more);
                    headerHolder.groupLayout = (LinearLayout) view
                            .findViewById(R.id.layout_group);
                    headerHolder.divider4 = view.findViewById(R.id.divider_3);
                    // A clickable header consumes taps itself, so they are not delivered to the
                    // ListView as item clicks.
                    view.setClickable(true);
                    view.setTag(headerHolder);
                    break;
                case TYPE_ITEM:
                    view = View.inflate(fragment.getActivity(),
                            R.layout.item_wedding_wall, null);
                    photoHolder = new ItemViewHolder(this, (byte) 0);
                    photoHolder.moreView = (ImageView) view
                            .findViewById(R.id.imageview_triangle_menu);
                    photoHolder.titleView = (TextView) view
                            .findViewById(R.id.textView_title_wall_name);
                    photoHolder.subtitleView = (TextView) view
                            .findViewById(R.id.textview_subtitle2);
                    photoHolder.timeView = (TextView) view
                            .findViewById(R.id.textview_subtitle);
                    photoHolder.nameView = (TextView) view
                            .findViewById(R.id.textview_title);
                    photoHolder.imageView = (DynamicImageView) view
                            .findViewById(R.id.imageview_img);
                    photoHolder.replyView = (TextView) view
                            .findViewById(R.id.textview_title_wall_flag);
                    photoHolder.likeView = (TextView) view
                            .findViewById(R.id.textview_title_wall_admire);
                    photoHolder.avatarView = (ImageView) view
                            .findViewById(R.id.imageview_portrait);
                    photoHolder.iconView = (ImageView) view
                            .findViewById(R.id.imageview_title_listee);
                    photoHolder.countView = (TextView) view
                            .findViewById(R.id.textview_count_comments);
                    photoHolder.commentView = (TextView) view
                            .findViewById(R.id.textview_comment);
                    photoHolder.actionLayout = (LinearLayout) view
                            .findViewById(R.id.linearlayout_wedding_reply);
                    photoHolder.badgeView = (ImageView) view.findViewById(R.id.imageview_add_img);
                    photoHolder.deleteView = (ImageView) view.findViewById(R.id.img_delete);
                    photoHolder.contentLayout = (RelativeLayout) view.findViewById(R.id.root_content);
                    view.setTag(photoHolder);
                    break;
            }
        } else {
            switch (viewType) {
                case TYPE_HEADER:
                    headerHolder = (GroupViewHolder) view.getTag();
                    break;
                case TYPE_ITEM:
                    photoHolder = (ItemViewHolder) view.getTag();
                    break;
            }
        }

        switch (viewType) {
            case TYPE_HEADER:
                // 加载Header中的空界面字段和布局内容
                if (loaded) {
                    if (headerView == null) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        int marginSize = (int) CommonUtils.dpToPx(fragment
                                .getActivity(), 20F);
                        params.setMargins(0, marginSize, 0, 0);
                        headerView = new EmptyStateView(fragment.getActivity());
                        headerHolder.groupLayout.addView(headerView.rootView,
                                params);
                    }
                } else {
                    if (headerView != null) {
                        headerHolder.groupLayout.removeView(headerView.rootView);
                        headerView = null;
                    }
                }
                // 加载空界面
                if ((fragment.showType == 21 || fragment.showType == 22)
                        || fragment.showType == 24) {
                    if (!loaded && items.size() == 0) {
                        if (emptyView == null) {
                            emptyView = View.inflate(fragment.getActivity(),
                                    R.layout.layout_empty_photo_wall, null);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            Button addButton = (Button) emptyView
                                    .findViewById(R.id.button);
                            TextView textView = (TextView) emptyView
                                    .findViewById(R.id.textview);
                            // Walls 21 and 22 get the empty-wall text and a visible add button,
                            // while the timeline gets its own text and no button.
                            if ((fragment.showType == 21 || fragment.showType == 22)) {
                                textView.setText(R.string.text_empty_photo_wall);
                                addButton.setVisibility(View.VISIBLE);
                            } else if (fragment.showType == 24) {
                                textView.setText(R.string.text_empty_timeline);
                                addButton.setVisibility(View.GONE);
                            }
                            addButton.setOnClickListener(new AddWedPicListener(this));
                            headerHolder.groupLayout.addView(emptyView, params);
                        }
                    } else {
                        if (emptyView != null) {
                            headerHolder.groupLayout.removeView(emptyView);
                            emptyView = null;
                        }
                    }
                }
                // 根据shareUrl填充背景图片
                if (!TextUtils.isEmpty(shareUrl)) {
                    imageLoader.display(shareUrl, headerHolder.editIcon, 0);
                } else {
                    headerHolder.editIcon
                            .setImageResource(R.drawable.photo_topbg_default);
                }
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) headerHolder.contentLayout
                        .getLayoutParams();
                // A negative width means a MATCH_PARENT or WRAP_CONTENT layout value, so the first
                // bind sets an explicit size: screen width by 56% of it, which is 1080 by 604 on a
                // 1080-pixel screen. After that the width is positive and this step is skipped.
                if (layoutParams.width < 0) {
                    layoutParams.width = AppConfig.screenWidth;
                    layoutParams.height = AppConfig.screenWidth * 56 / 100;
                }
                // 左侧头像的url
                if (!BitmapUtils.isValidHeadImg(wedInfo.get("husband_avatar"))) {
                    headerHolder.coverView.setImageResource(R.drawable.head_default_whiteb77);
                } else {
                    imageLoader.display(wedInfo.get("husband_avatar"),
                            headerHolder.coverView, R.drawable.head_default_whiteb77);
                }
                // 右侧头像的url
                if (!BitmapUtils.isValidHeadImg(wedInfo.get("wife_avatar"))) {
                    headerHolder.iconView.setImageResource(R.drawable.head_default_whitefe7);
                } else {
                    imageLoader.display(wedInfo.get("wife_avatar"),
                            headerHolder.iconView, R.drawable.head_default_whitefe7);

                }
                if (showDelete) {
                    headerHolder.moreIcon.setVisibility(View.VISIBLE);
                } else {
                    headerHolder.moreIcon.setVisibility(View.GONE);
                }
                // 头叙述内容变化
                String husbandNick = wedInfo.get("husband_nick");
                if (TextUtils.isEmpty(husbandNick)) {
                    husbandNick = "Ta";
                }
                String wifeNick = wedInfo.get("wife_nick");
                String wedTitle = husbandNick;
                if (TextUtils.isEmpty(wifeNick)) {
                    wedTitle += " & Ta";
                } else {
                    wedTitle += " & " + wifeNick;
                }
                headerHolder.titleView.setText(wedTitle);

                // 底部描述的板块
                // 获得结婚时间
                String formatedWedTime = formatTime(2);
                // 格式化后的结婚时间与操作当前时间之间的天数
                String formatedDayCount = formatTime(1);
                // The day count from formatTime(1) must parse as an int. A count of 0 or more uses
                // the countdown string, and a negative count uses the honeymoon string with its
                // absolute value, so -3 shows 3.
                int formatedDay = Integer.parseInt(formatedDayCount);
                String subTitle = formatedWedTime + "  ";
                if (formatedDay >= 0) {
                    subTitle += fragment.getString(
                            R.string.text_tab_wall_wedding_time)
                            .replace("X", formatedDayCount);

                } else {
                    subTitle += fragment.getString(
                            R.string.text_tab_wall_honeymoon_time).replace(
                            "X", Math.abs(formatedDay) + "");
                }
                // 显示底部描述
                headerHolder.subtitleView.setText(subTitle);
                // 分类相册的名字
                headerHolder.countView
                        .setText(getAlbumNames()[selectedAlbum + 1]);
                // 根据界面的角色进行相关的设置
                if (fragment.showType == 21) {
                    headerHolder.editIcon.setOnClickListener(new BackgroundPickClickListener(this));
                    headerHolder.coverView
                            .setOnClickListener(new HusbandAvatarClickListener(this));
                    headerHolder.iconView.setOnClickListener(new WifeAvatarClickListener(this));
                    headerHolder.divider3.setOnClickListener(new HeaderMenuClickListener(this));
                } else if (fragment.showType == 22) {
                    headerHolder.divider4.setVisibility(View.GONE);
                    headerHolder.divider3.setVisibility(View.GONE);
                } else if (fragment.showType == 24) {
                    headerHolder.divider4.setVisibility(View.GONE);
                    headerHolder.divider3.setVisibility(View.GONE);
                } else if (fragment.showType == 23) {
                    headerHolder.divider4.setVisibility(View.GONE);
                    headerHolder.divider3.setVisibility(View.GONE);
                }
                // These two listeners are attached for every showType.
                headerHolder.divider.setOnClickListener(new LoveMileClickListener(this));
                View topDivider = headerHolder.divider2;
                headerHolder.divider2.setOnClickListener(new TitleClickListener(
                        this, topDivider));
                break;
            case TYPE_ITEM:
                // 加载图片墙展示信息
                final ImgItem item = items.get(position - 1);
                // group_name must parse to 0 through 4, because the same number indexes albumNames
                // and the five tag backgrounds below.
                photoHolder.replyView.setText(albumNames[Integer
                        .parseInt(item.getGroup_name())]);

                final TextView flagView = photoHolder.replyView;
                flagView.setBackgroundResource(new int[] {R.drawable.txa_bg,
                        R.drawable.bub_bg, R.drawable.tyc_bg, R.drawable.tri_bg,
                        R.drawable.fca_bg}[Integer.parseInt(item.getGroup_name())]);
                photoHolder.likeView.setText(item.getAdmire_count());
                final String imageUrl = item.getImg_url();
                // A post without an image shows its text in place of the picture along with the
                // add and delete markers; an image post hides those and shows the content layout.
                if (TextUtils.isEmpty(imageUrl)) {
                    // Clearing the image stops a recycled row from showing the previous post's
                    // picture.
                    photoHolder.imageView.setImageResource(0);
                    photoHolder.nameView.setVisibility(View.VISIBLE);
                    photoHolder.nameView.setText(item.getTxt());
                    photoHolder.badgeView.setVisibility(View.VISIBLE);
                    photoHolder.deleteView.setVisibility(View.VISIBLE);
                    photoHolder.contentLayout.setVisibility(View.GONE);
                } else {
                    photoHolder.nameView.setVisibility(View.GONE);
                    imageLoader.display(imageUrl, photoHolder.imageView,
                            R.drawable.img_default);
                    photoHolder.badgeView.setVisibility(View.GONE);
                    photoHolder.deleteView.setVisibility(View.GONE);
                    photoHolder.contentLayout.setVisibility(View.VISIBLE);
                }

                // 设置图片创建时间
                final TextView timeView = photoHolder.timeView;
                // The formatted date must contain a space, "月" and "日", because each index is
                // passed to setSpan and -1 is rejected; "年" is optional and only styled when
                // present.
                String createTime = WeddingHelper.formatDate(
                        item.getCreate_time(), 1);
                SpannableString dateSpanString = new SpannableString(createTime);
                int subIndex = createTime.indexOf(" ");
                // Everything before the first space is bold; "年", "月" and "日" are drawn at the
                // date size, and from the space to the end the text is smaller and gray.
                dateSpanString.setSpan(new StyleSpan(Typeface.BOLD), 0,
                        subIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                int dateSize = (int) fragment.getActivity().getResources()
                        .getDimension(R.dimen.wedding_fragment_date_size);
                if (createTime.contains("年")) {
                    int yearDateSubIndex = createTime.indexOf("年");
                    dateSpanString.setSpan(new AbsoluteSizeSpan(dateSize),
                            yearDateSubIndex, yearDateSubIndex + 1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                int monthDateSubIndex = createTime.indexOf("月");
                dateSpanString.setSpan(new AbsoluteSizeSpan(dateSize),
                        monthDateSubIndex, monthDateSubIndex + 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                int dayDateSubIndex = createTime.indexOf("日");
                dateSpanString.setSpan(new AbsoluteSizeSpan(dateSize),
                        dayDateSubIndex, dayDateSubIndex + 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                int timeIndex = createTime.indexOf(" ");
                int createTimeSize = (int) fragment.getActivity()
                        .getResources().getDimension(R.dimen.wedding_fragment_emotion_size);
                dateSpanString.setSpan(new AbsoluteSizeSpan(createTimeSize),
                        timeIndex, createTime.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                int createTimetextColor = fragment.getActivity().getResources()
                        .getColor(R.color.gray);
                dateSpanString.setSpan(
                        new ForegroundColorSpan(createTimetextColor), timeIndex,
                        createTime.length(),
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                timeView.setText(dateSpanString);

                // 发表活动的相关操作
                if (!isSelfOrSpouse(item.getCreator_uid())) {
                    photoHolder.titleView.setText(buildCreatorText(item, false));
                    ColorStateList colorStateList = fragment.getActivity()
                            .getResources()
                            .getColorStateList(R.color.color_state_blue);
                    photoHolder.titleView.setTextColor(colorStateList);
                    photoHolder.titleView
                            .setBackgroundResource(R.drawable.blue_item_s);
                    photoHolder.titleView
                            .setOnClickListener(new CreatorClickListener(this, item));
                } else {
                    photoHolder.titleView.setText(buildCreatorText(item, true));
                    photoHolder.titleView.setTextColor(fragment.getActivity()
                            .getResources().getColor(R.color.dark_gray));
                    photoHolder.titleView.setBackgroundResource(0);
                    photoHolder.titleView.setClickable(false);
                }

                // 底部描述
                if (item.getTxt() == null
                        || TextUtils.isEmpty(item.getTxt().trim())) {
                    photoHolder.subtitleView.setVisibility(View.GONE);
                } else {
                    photoHolder.subtitleView.setVisibility(View.VISIBLE);
                    photoHolder.subtitleView.setText(item.getTxt());
                }
                // 点赞图标
                if (item.getIs_hot() == 0) {
                    photoHolder.likeView.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.wed_icon_b_102, 0, 0, 0);
                } else {
                    photoHolder.likeView.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.wed_icon_b_084, 0, 0, 0);
                }

                // 评论数及其监听事件
                photoHolder.actionLayout.removeAllViews();
                photoHolder.countView.setText(item.getComment_count());
                // comment_count must parse as an integer, and only a count above zero shows the
                // comment area and adds the comments.
                if (Integer.parseInt(item.getComment_count()) > 0) {
                    photoHolder.actionLayout.setVisibility(View.VISIBLE);
                    photoHolder.commentView.setVisibility(View.VISIBLE);
                    addComments(photoHolder.actionLayout, item, position);
                } else {
                    photoHolder.actionLayout.setVisibility(View.GONE);
                    photoHolder.commentView.setVisibility(View.GONE);
                }

                int paddingSize = (int) fragment.getResources().getDimension(
                        R.dimen.wedding_comment_padding);
                // Posts fill positions 1 through items.size(), so only the last post also gets
                // bottom padding.
                if (position == items.size()) {
                    view.setPadding(0, paddingSize, 0, paddingSize);
                } else {
                    view.setPadding(0, paddingSize, 0, 0);
                }

                // 根据不同的类型，来设置不同的监听事件
                if (fragment.showType == 22 || fragment.showType == 21 ) {
                    // 点击图片的监听器
                    photoHolder.imageView.setOnClickListener(new PhotoWallClickListener(this, item));
                }
                // Listeners are rebuilt on every bind so a recycled row acts on the post and
                // position it now shows.
                photoHolder.likeView.setOnClickListener(new IndexedItemClickListener(this,position, item));
                // 点击评论数量图标的监听器
                photoHolder.countView.setOnClickListener(new CommentListClickListener(this, item,position));
                // 点击分享按钮的监听
                photoHolder.avatarView.setOnClickListener(new PhotoWallShareClickListener(this, item));
                // 对于自己上传图片的修改描述
                photoHolder.iconView.setOnClickListener(new EditClickListener(this, position, item));
                // 点击更多的按钮
                photoHolder.moreView.setOnClickListener(new ImgItemClickListener(this, position, item));
                // 给相关的标志设置监听事件
                if (fragment.showType != 23 && fragment.showType != 24) {
                    photoHolder.commentView.setOnClickListener(new PhotoWallCommentClickListener(this, item, position));
                }
                // showType 23 hides every action; 21 hides the more menu and shows sharing only
                // for image posts; 24 keeps only the like count.
                if (fragment.showType == 23) {
                    // 设置相应条目是否允许进行相关操作
                    photoHolder.likeView.setVisibility(View.GONE);
                    photoHolder.countView.setVisibility(View.GONE);
                    photoHolder.iconView.setVisibility(View.GONE);
                    photoHolder.avatarView.setVisibility(View.GONE);
                    photoHolder.moreView.setVisibility(View.GONE);
                } else if (fragment.showType == 21) { // 自己的上传墙
                    photoHolder.likeView.setVisibility(View.VISIBLE);
                    photoHolder.countView.setVisibility(View.VISIBLE);
                    photoHolder.moreView.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(item.getImg_url())) {
                        photoHolder.avatarView.setVisibility(View.GONE);
                    } else {
                        photoHolder.avatarView.setVisibility(View.VISIBLE);
                    }
                } else if (fragment.showType == 22) {
                    photoHolder.likeView.setVisibility(View.VISIBLE);
                    photoHolder.countView.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(item.getImg_url())) {
                        photoHolder.avatarView.setVisibility(View.GONE);
                    } else {
                        photoHolder.avatarView.setVisibility(View.VISIBLE);
                    }

                    // On another wedding's wall, the user's own posts show the edit icon and other
                    // people's posts show the more menu.
                    if (item.getCreator_uid().equals(myUid)) {
                        photoHolder.iconView.setVisibility(View.VISIBLE);
                        photoHolder.moreView.setVisibility(View.GONE);
                    } else {
                        photoHolder.iconView.setVisibility(View.GONE);
                        photoHolder.moreView.setVisibility(View.VISIBLE);
                    }

                } else if (fragment.showType == 24) {
                    photoHolder.likeView.setVisibility(View.VISIBLE);
                    photoHolder.countView.setVisibility(View.GONE);
                    photoHolder.avatarView.setVisibility(View.GONE);
                    photoHolder.iconView.setVisibility(View.GONE);
                    photoHolder.moreView.setVisibility(View.GONE);
                }
                break;
        }

        return view;
    }

    /**
     * View references for the header row: title, subtitle, album label, both avatars, background
     * image, content and group containers, and four dividers.
     */
    static class HeaderHolder {
        ImageView moreIcon;
        TextView countView;
        TextView subtitleView;
        RelativeLayout contentLayout;
        TextView titleView;
        ImageView coverView;
        ImageView iconView;
        ImageView editIcon;
        LinearLayout groupLayout;
        View divider;
        View divider2;
        View divider3;
        View divider4;
    }

    /**
     * View references for one post row: album tag, creator, date, description, image, like,
     * comment count and entry, action icons, the comment container and the text-post markers.
     */
    static class PhotoHolder {
        ImageView moreView;
        TextView titleView;
        TextView replyView;
        TextView likeView;
        TextView subtitleView;
        TextView timeView;
        TextView nameView;
        DynamicImageView imageView;
        ImageView avatarView;
        ImageView iconView;
        TextView countView;
        TextView commentView;
        LinearLayout actionLayout;
        ImageView badgeView;
        ImageView deleteView;
        RelativeLayout contentLayout;

    }
}
