/*
 * Feeds a horizontal list of image-wall items to the activity, building each row as a group
 * header, a picture post or a text-only post. Row controls get small listener classes that call
 * back into the static helpers here. Those helpers start worker threads for delete, move, save and
 * describe, and the workers report through the HorizontalWallHandler created in the constructor.
 * selectedItem and selectedPosition are set by the menu and move paths and read by the handler
 * when a message arrives. updateCount counts the handled change messages, and the caller reads it.
 */
package com.prilavia.marry;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilavia.account.MarryApi;
import com.prilavia.bean.ImgItem;
import com.prilavia.commons.ImageLoader;
import com.prilavia.commons.UserUtils;
import com.prilavia.control.LoadingDialog;
import com.prilavia.control.OptionDialog;
import com.prilavia.control.ShareHelper;
import com.prilavia.view.FixHeightImageView;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

public class HorizontalWallAdapter extends BaseAdapter {
    /**
     * Log tag shared by this adapter, its handler and CommentCountListener.
     */
    public final String TAG;
    private final int MSG_COMMENT_DONE;
    /**
     * Server client used by the worker threads for delete, move and describe requests.
     */
    MarryApi photoApi;
    private final int MSG_MOVE_DONE;
    private final int MSG_ERROR;
    /**
     * The most recent share dialog; showShareDialog replaces it on every call, and it is public so
     * code outside the adapter can reach it.
     */
    public ShareHelper inputDialog;
    /**
     * Bound to the looper of the thread that builds the adapter; workers post their results here,
     * so list changes run on that thread.
     */
    Handler handler;
    private final int MSG_UPDATE_DONE;
    Gson gson;
    PhotoWallActivity activity;
    /**
     * Raised by the handler for each change message it handles, and read or set through
     * getUpdateCount and setUpdateCount.
     */
    int updateCount;
    /**
     * Loaded from a string array resource. Rows whose group_name equals entries 0 to 4 render as
     * headers, so the array needs at least five entries, and the move handler indexes it by a
     * parsed group id.
     */
    String[] groupNames;
    private final int MSG_DELETE_DONE;
    /**
     * Parallel to groupNames: entry i is shown under groupNames[i] in a header row, so it also
     * needs five entries.
     */
    private String[] groupDescriptions;
    /**
     * The live list being shown. The delete, update and move handler cases change it in place.
     */
    ArrayList<ImgItem> items;
    private final int MSG_SAVE_DONE;
    private final int MSG_LIKE_DONE;
    /**
     * Login id read once in the constructor; in showType 22 the delete control shows only on rows
     * this user created.
     */
    private String currentUid;
    private ImageLoader imageLoader;
    /**
     * Index of the row last acted on, -1 until a menu or move sets it. The handler uses it for set
     * and remove, so it must still point at selectedItem when the message arrives.
     */
    int selectedPosition;
    ImgItem selectedItem;
    /**
     * Delete-confirmation dialog, kept in a field so HorizontalWallDeleteConfirmListener can
     * dismiss it through the adapter.
     */
    OptionDialog actionDialog;

    public HorizontalWallAdapter(PhotoWallActivity activity, ArrayList<ImgItem> objects, MarryApi marryPhotoHelper, Gson gson) {
        super();
        TAG = HorizontalWallAdapter.class.getSimpleName();
        items = new ArrayList();
        updateCount = 0;
        // These values must match the literal what codes that HorizontalWallHandler handles and the
        // worker threads send.
        MSG_LIKE_DONE = 10;
        MSG_COMMENT_DONE = 20;
        MSG_DELETE_DONE = 30;
        MSG_ERROR = 40;
        MSG_UPDATE_DONE = 50;
        MSG_MOVE_DONE = 70;
        MSG_SAVE_DONE = 80;
        selectedPosition = -1;
        actionDialog = null;
        inputDialog = null;
        // The handler is created before the fields below are assigned, but it reads them only when
        // a message arrives.
        handler = new HorizontalWallHandler(this);
        // The caller's list is kept by reference, not copied, so the handler's removals and
        // inserts also change the caller's list.
        this.items = objects;
        this.activity = activity;
        photoApi = marryPhotoHelper;
        this.gson = gson;
        this.groupNames = activity.getResources().getStringArray(
                2131099648);
        this.groupDescriptions = activity.getResources().getStringArray(
                2131099649);
        imageLoader = ImageLoader.getInstance(activity);
        // wallPictureHeight is a shared static: imageSize minus a dimension resource minus
        // CommonUtils.dpToPx(activity, 8). For example, imageSize 600, a 40 px dimension and a
        // dpToPx result of 16 give 544. getView sizes every picture from it, and each newly built
        // adapter overwrites it.
        com.prilavia.commons.AppGlobals.wallPictureHeight = com.prilavia.commons.AppConfig.imageSize
                - activity.getResources().getDimension(2131230736)
                - com.prilavia.commons.CommonUtils.dpToPx(activity, 8.0F);
        this.currentUid = UserUtils.getLastLoginId(this.activity);
    }

    /**
     * Returns a fresh map holding uid, wed_id and pic_wall_id; callers may add keys such as desc
     * before serialising it with gson. The uid is read from UserUtils on each call, not from
     * currentUid.
     */
    static HashMap buildPicWallParams(HorizontalWallAdapter adapter, String picWallId) {
        HashMap map = new HashMap();
        map.put("uid", UserUtils.getLastLoginId(adapter.activity));
        map.put("wed_id", adapter.activity.wedId);
        map.put("pic_wall_id", picWallId);
        return map;
    }

    /**
     * The target id is the decimal string of groupIndex, compared with the item's current
     * group_name. If they are equal, only the local regroup (70) runs; if they differ, a
     * GroupMoveThread starts; a null group posts the error toast (40). For example, groupIndex 2
     * with group_name "2" sends no request. selectedItem and selectedPosition are set first
     * because the 70 handler reads them.
     */
    static void moveToGroup(HorizontalWallAdapter adapter, int groupIndex, int position, ImgItem item) {
        MobclickAgent.onEvent(adapter.activity, "ClickMoveTo");
        adapter.selectedItem = item;
        adapter.selectedPosition = position;
        String groupName = item.getGroup_name();
        if (groupName != null) {
            String targetGroup = String.valueOf(groupIndex);
            if (groupName.equals(targetGroup)) {
                // Already in the target group: only rearrange locally
                adapter.handler.sendEmptyMessage(70);
            } else {
                HashMap map = new HashMap();
                map.put("uid", adapter.activity.uid);
                map.put("pic_wall_id", item.getPic_wall_id());
                map.put("from_group_id", groupName);
                map.put("move_group_id", targetGroup);
                String json = adapter.gson.toJson(map);
                // On success the thread stores targetGroup as the new group_name, which the 70
                // handler then parses with Integer.parseInt.
                new GroupMoveThread(adapter, json, targetGroup).start();
            }
        } else {
            adapter.handler.sendEmptyMessage(40);
        }
    }

    /**
     * Items with no image URL log a different analytics event, but both kinds are deleted the same
     * way. PhotoDeleteThread logs ClickDeletePic itself and sets selectedItem only on success.
     */
    static void deleteItem(HorizontalWallAdapter adapter, ImgItem item) {
        if (TextUtils.isEmpty(item.getImg_url())) {
            MobclickAgent.onEvent(adapter.activity, "ClickDeleteStroy");
        } else {
            MobclickAgent.onEvent(adapter.activity, "ClickDeletePic");
        }
        new PhotoDeleteThread(adapter, item).start();
    }

    /**
     * Builds a new confirmation dialog on each call and stores it in actionDialog, which the
     * confirm and cancel listeners dismiss through the adapter; position is passed on, but the
     * confirm path deletes by item.
     */
    static void showDeleteDialog(HorizontalWallAdapter adapter, ImgItem item, int position) {
        adapter.actionDialog = new OptionDialog(adapter.activity);
        adapter.actionDialog.setTitle(2131361911);
        adapter.actionDialog.setButtonStyle(2);
        adapter.actionDialog.setPositiveButton(adapter.activity.getString(2131361804),
                new HorizontalWallDeleteConfirmListener(adapter, item, position));
        adapter.actionDialog.setNegativeButtonText(adapter.activity.getString(2131361802),
                new HorizontalWallDeleteCancelListener(adapter));
        adapter.actionDialog.show();
    }

    /**
     * Creates a new ShareHelper on each call and keeps it in inputDialog; the content and picture
     * URL are set before showShareDialog runs.
     */
    static void showShareDialog(HorizontalWallAdapter adapter, String content, String picUrl) {
        adapter.inputDialog = new ShareHelper(adapter.activity);
        adapter.inputDialog.setShareContent(content);
        adapter.inputDialog.setSharePicUrl(picUrl);
        adapter.inputDialog.showShareDialog();
    }

    /**
     * Shows the loading dialog on the calling thread, then starts PhotoSaveThread. The dialog
     * closes only when message 80 reaches the handler, which the thread posts after saveToGallery
     * returns.
     */
    static void savePicture(HorizontalWallAdapter adapter, ImgItem item) {
        MobclickAgent.onEvent(adapter.activity, "CIickSavePic");
        LoadingDialog.show(adapter.activity);
        LoadingDialog.setLoadingTextString("正在保存图片到相机相册");
        new PhotoSaveThread(adapter, item).start();
    }

    public final int getUpdateCount() {
        return updateCount;
    }

    public final void setUpdateCount(int count) {
        updateCount = count;
    }

    /**
     * Items with no image URL get a different string array from picture posts, and
     * MoreMenuItemListener reads the chosen index to match. For picture posts, 0 opens the comment
     * input and 1 saves; for the others, 0 deletes and 1 moves. selectedItem and selectedPosition
     * are set first, so a later update or move message applies to this row.
     */
    public final void showMoreMenu(int position, ImgItem item) {
        com.umeng.analytics.MobclickAgent.onEvent(activity,
                "ClickMoreMenu");
        selectedPosition = position;
        selectedItem = item;
        OptionDialog dialog = new OptionDialog(activity);
        int resourceId = ((TextUtils.isEmpty(item.getImg_url())) ? 2131099652
                : 2131099651);
        dialog.showList(20, activity.getResources().getStringArray(
                resourceId), new MoreMenuItemListener(this, item,
                position, dialog));
        dialog.setNegativeButton(new HorizontalWallMenuDismissListener(this, dialog));
        dialog.show();
    }

    /**
     * DescriptionUpdateThread writes into selectedItem and reads its id, so showMoreMenu must have
     * set that item first.
     */
    public final void updateDescription(String description) {
        com.umeng.analytics.MobclickAgent.onEvent(activity,
                "CIickDesc");
        new DescriptionUpdateThread(this, description).start();
    }

    /**
     * Swaps the backing list by reference and does not call notifyDataSetChanged.
     */
    public final void setItems(ArrayList<ImgItem> objects) {
        items = objects;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * The position doubles as the id, so ids do not stay with an item across removals or moves.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The row takes one of three forms, checked in order: a group header when group_name matches
     * groupNames[0..4], a picture post when img_url is non-empty, or a text post when only txt is
     * set. A row with neither leaves all three parts hidden. showType then decides which controls
     * are visible.
     */
    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        ImgItem item = items.get(position);
        // contentView is ignored, so no row is recycled: a new layout is inflated on every call.
        View view = LayoutInflater.from(activity).inflate(2130903170, null);
        LinearLayout layoutPhotoGroup = (LinearLayout) view
                .findViewById(2131296737);
        ImageView imgPhotoGroupLogo = (ImageView) view
                .findViewById(2131296738);
        TextView txtPhotoGroupTitle = (TextView) view
                .findViewById(2131296739);
        TextView txtPhotoGroupDescription = (TextView) view
                .findViewById(2131296740);
        // The header is imageSize tall and 0.618 of that wide; for example, 600 gives a width of
        // 370.
        LinearLayout.LayoutParams _LayoutParams = (LinearLayout.LayoutParams) layoutPhotoGroup
                .getLayoutParams();
        _LayoutParams.height = com.prilavia.commons.AppConfig.imageSize;
        _LayoutParams.width = ((int) (0.618F * com.prilavia.commons.AppConfig.imageSize));
        layoutPhotoGroup.setLayoutParams(_LayoutParams);
        View layoutContentPic = view.findViewById(2131296741);
        FixHeightImageView imgContentPic = (FixHeightImageView) view
                .findViewById(2131296549);
        LinearLayout layoutContentPicLike = (LinearLayout) view
                .findViewById(2131296743);
        TextView txtContentPicLikeCount = (TextView) view
                .findViewById(2131296745);
        LinearLayout layoutContentPicComment = (LinearLayout) view
                .findViewById(2131296746);
        TextView txtContentPicCommentCount = (TextView) view
                .findViewById(2131296747);
        LinearLayout layoutContentEdit = (LinearLayout) view
                .findViewById(2131296748);
        LinearLayout layoutDeletePhoto = (LinearLayout) view
                .findViewById(2131296749);
        ImageView imgContentPicCreatorLogo = (ImageView) view
                .findViewById(2131296751);
        TextView txtContentPicCreatorTitle = (TextView) view
                .findViewById(2131296752);
        LinearLayout.LayoutParams _ContentPicParam = (LinearLayout.LayoutParams) imgContentPic
                .getLayoutParams();
        // Only picture posts are sized here. Height is fixed at wallPictureHeight and width follows the
        // aspect ratio; for example, 544 with an 800x600 picture gives a width of 725.
        if (!(TextUtils.isEmpty(item.getImg_url()))) {
            _ContentPicParam.height = ((int) com.prilavia.commons.AppGlobals.wallPictureHeight);
            // A picture no taller than a tenth of wallPictureHeight keeps its own width. This also
            // avoids dividing by a zero or tiny height.
            if (item.getPic_height() > com.prilavia.commons.AppGlobals.wallPictureHeight / 10) {
                _ContentPicParam.width = ((int) (com.prilavia.commons.AppGlobals.wallPictureHeight
                        * item.getPic_width() / item.getPic_height()));
                // Short pictures, under a third of wallPictureHeight, are capped at their own width so
                // they are not widened past their source.
                if (item.getPic_height() < com.prilavia.commons.AppGlobals.wallPictureHeight / 3) {
                    if (_ContentPicParam.width > item.getPic_width()) {
                        _ContentPicParam.width = item.getPic_width();
                    }
                }
            } else {
                _ContentPicParam.width = item.getPic_width();
            }
            // Finally the width is raised to at least 0.618 of the height. At a height of 544 that
            // floor is about 336, so a 300 px width becomes 336.
            _ContentPicParam.width = ((int) ((_ContentPicParam.width < 0.618F
                    * _ContentPicParam.height) ? (0.618F * _ContentPicParam.height)
                    : _ContentPicParam.width));
            com.prilavia.commons.Logger.info(
                    TAG,
                    "_ContentPicParam.width=" + _ContentPicParam.width
                            + " _ContentPicParam.height"
                            + _ContentPicParam.height);
            imgContentPic.setLayoutParams(_ContentPicParam);
        }
        RelativeLayout _TextOnlyLayout = (RelativeLayout) view
                .findViewById(2131296753);
        TextView _TextOnly = (TextView) view.findViewById(2131296552);
        ImageView _TextOnlyUserImg = (ImageView) view
                .findViewById(2131296763);
        view.findViewById(2131296764);
        // Text-only posts use a second set of like, comment and delete controls inside the text
        // layout, so these references are repointed before listeners and visibility are applied.
        // The edit control is not repointed.
        if ((TextUtils.isEmpty(item.getImg_url()))
                && (!TextUtils.isEmpty(item.getTxt()))) {
            layoutContentPicLike = (LinearLayout) view
                    .findViewById(2131296755);
            txtContentPicLikeCount = (TextView) view
                    .findViewById(2131296757);
            layoutContentPicComment = (LinearLayout) view
                    .findViewById(2131296758);
            txtContentPicCommentCount = (TextView) view
                    .findViewById(2131296759);
            layoutDeletePhoto = (LinearLayout) view
                    .findViewById(2131296760);
        }
        if (item.getIs_hot() == 0) {
            layoutContentPicLike.setBackgroundResource(2130837784);
        } else {
            layoutContentPicLike.setBackgroundResource(2130837782);
        }
        // Each listener captures this row's item and position at the moment the row is built.
        layoutContentEdit.setOnClickListener(new DescriptionEditListener(
                this, item));
        // The control held in layoutDeletePhoto opens the more menu, not a delete dialog directly.
        layoutDeletePhoto.setOnClickListener(new MoreMenuListener(this,
                position, item));
        layoutContentPicLike
                .setOnClickListener(new HorizontalWallAdmireClickListener(
                        this, item, position,
                        txtContentPicLikeCount, layoutContentPicLike));
        layoutContentPicComment
                .setOnClickListener(new CommentCountListener(this,
                        item, position));
        // Visibility 8 is View.GONE and 0 is View.VISIBLE; every row starts as a header, and the
        // checks below switch it.
        layoutContentPic.setVisibility(8);
        _TextOnlyLayout.setVisibility(8);
        layoutPhotoGroup.setVisibility(0);
        // The nested checks test group_name against groupNames[0] to [4] in turn. The first match
        // styles the header with that index's colour, icon, name and description; if none matches,
        // the row falls through to content.
        if ((item == null)
                || (item.getGroup_name() == null)
                || (!(item.getGroup_name().equals(groupNames[0])))) {
            if ((item == null)
                    || (item.getGroup_name() == null)
                    || (!(item.getGroup_name().equals(groupNames[1])))) {
                if ((item == null)
                        || (item.getGroup_name() == null)
                        || (!(item.getGroup_name().equals(groupNames[2])))) {
                    if ((item == null)
                            || (item.getGroup_name() == null)
                            || (!(item.getGroup_name().equals(groupNames[3])))) {
                        if ((item == null)
                                || (item.getGroup_name() == null)
                                || (!(item.getGroup_name().equals(groupNames[4])))) {
                            layoutPhotoGroup.setVisibility(8);
                            // Picture posts load the image and the creator avatar through
                            // imageLoader with the same placeholder drawable.
                            if (!(TextUtils.isEmpty(item.getImg_url()))) {
                                layoutContentPic.setVisibility(0);
                                imageLoader.display(item.getImg_url(),
                                        imgContentPic, 2130837682);
                                if (!(TextUtils.isEmpty(item.getTxt()))) {
                                    txtContentPicCreatorTitle.setText(item
                                            .getTxt());
                                } else {
                                    ((LinearLayout) view
                                            .findViewById(2131296750))
                                            .setBackgroundResource(2131165184);
                                    txtContentPicCreatorTitle.setText("");
                                }
                                txtContentPicLikeCount.setText(item
                                        .getAdmire_count());
                                txtContentPicCommentCount.setText(item
                                        .getComment_count());
                                imageLoader.display(
                                        item.getCreator_avatar_url(),
                                        imgContentPicCreatorLogo, 2130837682);
                                // The intent is built now, with this row's URL and size, and the
                                // same intent is reused on every tap of the picture.
                                Intent _StartMatrixPhoto = new Intent(
                                        activity,
                                        MatrixPhotoActivity.class);
                                _StartMatrixPhoto.putExtra("ImgUrl",
                                        item.getImg_url());
                                _StartMatrixPhoto.putExtra("ImgHeight",
                                        item.getPic_height());
                                _StartMatrixPhoto
                                        .putExtra("ImgWidth",
                                                item.getPic_width());
                                imgContentPic
                                        .setOnClickListener(new StartActivityListener(
                                                this, _StartMatrixPhoto));
                            } else if (!(TextUtils.isEmpty(item
                                    .getTxt()))) {
                                // Text posts fill the text layout and use the repointed count
                                // views for the like and comment counts.
                                _TextOnlyLayout.setVisibility(0);
                                _TextOnly.setText(item.getTxt());
                                txtContentPicLikeCount.setText(item
                                        .getAdmire_count());
                                txtContentPicCommentCount.setText(item
                                        .getComment_count());
                                imageLoader.display(
                                        item.getCreator_avatar_url(),
                                        _TextOnlyUserImg, 2130837682);
                            }
                        } else {
                            layoutPhotoGroup.setBackgroundColor(activity
                                    .getResources().getColor(2131165202));
                            imgPhotoGroupLogo.setImageResource(2130837788);
                            txtPhotoGroupTitle.setText(groupNames[4]);
                            txtPhotoGroupDescription
                                    .setText(groupDescriptions[4]);
                        }
                    } else {
                        layoutPhotoGroup.setBackgroundColor(activity
                                .getResources().getColor(2131165201));
                        imgPhotoGroupLogo.setImageResource(2130837786);
                        txtPhotoGroupTitle.setText(groupNames[3]);
                        txtPhotoGroupDescription.setText(groupDescriptions[3]);
                    }
                } else {
                    layoutPhotoGroup.setBackgroundColor(activity
                            .getResources().getColor(2131165200));
                    imgPhotoGroupLogo.setImageResource(2130837789);
                    txtPhotoGroupTitle.setText(groupNames[2]);
                    txtPhotoGroupDescription.setText(groupDescriptions[2]);
                }
            } else {
                layoutPhotoGroup.setBackgroundColor(activity.getResources()
                        .getColor(2131165199));
                imgPhotoGroupLogo.setImageResource(2130837790);
                txtPhotoGroupTitle.setText(groupNames[1]);
                txtPhotoGroupDescription.setText(groupDescriptions[1]);
            }
        } else {
            layoutPhotoGroup.setBackgroundColor(activity.getResources()
                    .getColor(2131165198));
            imgPhotoGroupLogo.setImageResource(2130837787);
            txtPhotoGroupTitle.setText(groupNames[0]);
            txtPhotoGroupDescription.setText(groupDescriptions[0]);
        }
        // showType 23 hides like, comment, delete and edit. 21 shows like and comment, shows edit
        // only for picture posts, and leaves delete as the layout set it. 22 shows like, comment
        // and edit, and shows delete only for the user's own rows. Any other value keeps the
        // layout defaults.
        if (activity.showType == 23) {
            layoutContentPicLike.setVisibility(8);
            layoutContentPicComment.setVisibility(8);
            layoutDeletePhoto.setVisibility(8);
            layoutContentEdit.setVisibility(8);
        } else if (activity.showType == 21) {
            layoutContentPicLike.setVisibility(0);
            layoutContentPicComment.setVisibility(0);
            if (TextUtils.isEmpty(item.getImg_url())) {
                layoutContentEdit.setVisibility(8);
            } else {
                layoutContentEdit.setVisibility(0);
            }
        } else if (activity.showType == 22) {
            layoutContentPicLike.setVisibility(0);
            layoutContentPicComment.setVisibility(0);
            layoutContentEdit.setVisibility(0);
            // A null creator uid never matches, so such rows hide the delete control.
            if ((item.getCreator_uid() != null)
                    && (item.getCreator_uid().equals(currentUid))) {
                layoutDeletePhoto.setVisibility(0);
            } else {
                layoutDeletePhoto.setVisibility(8);
            }
        }
        return view;
    }
}
