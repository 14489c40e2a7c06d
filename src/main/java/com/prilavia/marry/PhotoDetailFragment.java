/*
 * Shows one photo-wall item, either an image with an optional caption or a text-only entry, with
 * admire, comment, share and more controls. Buttons hand work to small listener classes, and
 * network work runs on worker threads that read this fragment's package fields. Those threads post
 * result codes to handler, which updates item and notifies the host through listener. Arguments
 * are read in onCreate before onCreateView draws them, setCounts must come before onCreateView to
 * show, and any counted change makes onPause broadcast.
 */
package com.prilavia.marry;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilavia.account.MarryApi;
import com.prilavia.base.BaseFragment;
import com.prilavia.bean.ImgItem;
import com.prilavia.commons.AppGlobals;
import com.prilavia.commons.ImageLoader;
import com.prilavia.commons.Logger;
import com.prilavia.control.OptionDialog;
import com.prilavia.view.DrawLeftCenterBtn;
import com.prilavia.view.MatrixImageView;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

public class PhotoDetailFragment extends BaseFragment
{
    static final String TAG = PhotoDetailFragment.class.getSimpleName();
    private ImageLoader imageLoader;
    /**
     * Created in onCreate and read directly by the worker threads, so no thread may start earlier.
     */
    MarryApi apiClient;
    Gson gson;
    /**
     * Starts as an empty ImgItem. onCreate replaces it with the ImgItem argument and
     * onActivityResult with a new instance, while PhotoDetailHandler and MoveGroupThread change it
     * in place.
     */
    ImgItem item = new ImgItem();
    /**
     * userId, wedId and showType come from the Uid, WedId and ShowType arguments; the ids go into
     * requests, and showType picks which buttons onCreateView shows.
     */
    public String userId;
    public String wedId;
    public int showType;
    /**
     * Null until setListener; every shown use checks for null, and the handler still counts
     * changes when no listener is set.
     */
    PhotoDetailCallback listener;
    ItemEditCallback itemEditListener;
    /**
     * First visibility is set in onCreateView from the host's editable flag; the three toggle
     * listeners flip both bars.
     */
    RelativeLayout bottomBar;
    LinearLayout toolBar;
    private MatrixImageView imageView;
    private DrawLeftCenterBtn admireButton;
    private DrawLeftCenterBtn commentButton;
    private Drawable hotIcon;
    private Drawable normalIcon;
    /**
     * Raised by the handler and by onActivityResult; onPause broadcasts only while it is above
     * zero.
     */
    int dataChangeCount = 0;
    /**
     * Result codes sent by the worker threads; PhotoDetailHandler switches on the same numbers and
     * has no case for 100.
     */
    private final int admireAddedMsg = 10;
    private final int admireCancelledMsg = 20;
    private final int deleteDoneMsg = 30;
    private final int errorMsg = 40;
    private final int groupMovedMsg = 70;
    private final int savedToAlbumMsg = 80;
    private final int reportedMsg = 90;
    private final int reportFailedMsg = 100;
    /**
     * The no-argument Handler constructor ties it to the Looper of the thread that creates the
     * fragment, so results run on that thread; a thread without a Looper would throw here.
     */
    Handler handler = new PhotoDetailHandler(this);
    private int admireTotal;
    private int commentTotal;

    public PhotoDetailFragment()
    {
        admireTotal = 0;
        commentTotal = 0;
    }

    /**
     * Stores the admire total one above the given value and the comment total as given. For
     * example, setCounts(4, 7) shows 5 and 7 if it runs before onCreateView, which reads them only
     * once.
     */
    public final void setCounts(int i, int j)
    {
        admireTotal = i + 1;
        commentTotal = j;
    }

    /**
     * An item with an empty image URL gets the shorter string array and three icons, and an image
     * item gets the longer array and five icons. ItemMenuCallback maps the tapped index back by
     * the same test on the same item.
     */
    public final void showMoreMenu(ImgItem imgitem)
    {
        MobclickAgent.onEvent(getActivity(), "ClickMoreMenu");
        OptionDialog optiondialog = new OptionDialog(getActivity());
        int ai[];
        int i;
        if(TextUtils.isEmpty(imgitem.getImg_url()))
        {
            i = 2131099652;
            ai = new int[3];
            ai[0] = 2130837600;
            ai[1] = 2130837792;
            ai[2] = 2130837793;
        } else
        {
            i = 2131099651;
            ai = new int[5];
            ai[0] = 2130837791;
            ai[1] = 2130837646;
            ai[2] = 2130837600;
            ai[3] = 2130837792;
            ai[4] = 2130837793;
        }
        optiondialog.showIconList(getActivity().getResources().getStringArray(i), ai, new ItemMenuCallback(this, imgitem));
        optiondialog.setNegativeButton(new MenuDismissListener(this, optiondialog));
        optiondialog.setTitleText(getResources().getString(2131361995));
        optiondialog.show();
    }

    public final void setListener(PhotoDetailCallback photodetailcallback)
    {
        listener = photodetailcallback;
    }

    public final void setItemEditListener(ItemEditCallback itemeditcallback)
    {
        itemEditListener = itemeditcallback;
    }

    /**
     * 0x2b67 (11111) is the request code PhotoDetailCommentClickListener uses. The result code must equal it
     * too. The returned JSON replaces item, but the change is counted only when a listener is set.
     */
    public void onActivityResult(int i, int j, Intent intent)
    {
        super.onActivityResult(i, j, intent);
        if(i == 0x2b67 && j == 0x2b67)
        {
            item = gson.fromJson(intent.getStringExtra("imgItemJson"), (new ImgItemTypeToken6(this)).getType());
            if(listener != null)
            {
                listener.onItemChanged(item);
                dataChangeCount = 1 + dataChangeCount;
            }
        }
    }

    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        apiClient = new MarryApi(getActivity());
        gson = new Gson();
        imageLoader = ImageLoader.getInstance(getActivity());
        // Each key is optional and a missing one keeps the field's default, e.g. showType 0, which
        // matches none of the show types onCreateView handles.
        Bundle bundle1 = getArguments();
        if(bundle1 != null)
        {
            if(bundle1.containsKey("Uid"))
                userId = bundle1.getString("Uid");
            if(bundle1.containsKey("WedId"))
                wedId = bundle1.getString("WedId");
            if(bundle1.containsKey("ShowType"))
                showType = Integer.valueOf(bundle1.getInt("ShowType"));
            if(bundle1.containsKey("ImgItem"))
                item = (ImgItem)bundle1.getSerializable("ImgItem");
        }
        resetStatusView();
        Logger.info(TAG, "onCreate");
    }

    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        Logger.info(TAG, "onCreateView");
        View view = layoutinflater.inflate(2130903106, null);
        // setCompoundDrawables, unlike its WithIntrinsicBounds variant, draws within bounds
        // already set, so each icon gets its bounds here.
        hotIcon = getResources().getDrawable(2130837512);
        hotIcon.setBounds(0, 0, hotIcon.getMinimumWidth(), hotIcon.getMinimumHeight());
        normalIcon = getResources().getDrawable(2130837518);
        normalIcon.setBounds(0, 0, normalIcon.getMinimumWidth(), normalIcon.getMinimumHeight());
        bottomBar = (RelativeLayout)view.findViewById(2131296554);
        // The counter texts below show totals at or below zero as "0".
        toolBar = (LinearLayout)view.findViewById(2131296560);
        ((TextView)view.findViewById(2131296563)).setText(String.valueOf(admireTotal <= 0 ? 0 : admireTotal));
        ((TextView)view.findViewById(2131296564)).setText(String.valueOf(commentTotal <= 0 ? 0 : commentTotal));
        ((ImageView)view.findViewById(2131296295)).setOnClickListener(new BackClickListener(this));
        admireButton = (DrawLeftCenterBtn)view.findViewById(2131296555);
        commentButton = (DrawLeftCenterBtn)view.findViewById(2131296556);
        ImageView imageview = (ImageView)view.findViewById(2131296558);
        ImageView imageview1 = (ImageView)view.findViewById(2131296559);
        TextView textview = (TextView)view.findViewById(2131296561);
        // is_hot 0 gets the normal icon and any other value the hot icon, matching the 0 and 1
        // that the handler stores.
        if(item.getIs_hot() == 0)
            admireButton.setCompoundDrawables(normalIcon, null, null, null);
        else
            admireButton.setCompoundDrawables(hotIcon, null, null, null);
        admireButton.setOnClickListener(new PhotoDetailAdmireClickListener(this));
        commentButton.setOnClickListener(new PhotoDetailCommentClickListener(this));
        imageview.setOnClickListener(new PhotoDetailShareClickListener(this));
        imageview1.setOnClickListener(new PhotoDetailMoreClickListener(this));
        // The buttons show the item's own count strings, not admireTotal or commentTotal.
        admireButton.setText(item.getAdmire_count());
        commentButton.setText(item.getComment_count());
        // The cast assumes the host is UserPhotoWallActivity; its editable flag sets both bars'
        // first visibility, and the handler sets that flag to true after an item change.
        if(getActivity() != null && ((UserPhotoWallActivity)getActivity()).editable)
        {
            bottomBar.setVisibility(0);
            toolBar.setVisibility(0);
        } else
        {
            bottomBar.setVisibility(8);
            toolBar.setVisibility(8);
        }
        view.findViewById(2131296547).setOnClickListener(new ToggleBarsClickListener(this));
        View view1 = view.findViewById(2131296548);
        imageView = (MatrixImageView)view.findViewById(2131296549);
        imageView.setMaxScale();
        imageView.setOnClickListener(new ImageToggleClickListener(this));
        View view2 = view.findViewById(2131296550);
        TextView textview1 = (TextView)view.findViewById(2131296552);
        textview1.setOnClickListener(new TextToggleClickListener(this));
        // An image URL wins: the image box shows, and the caption is filled or hidden. With only
        // text, the text box shows instead; with neither, both boxes keep their layout visibility.
        if(!TextUtils.isEmpty(item.getImg_url()))
        {
            view1.setVisibility(0);
            view2.setVisibility(8);
            imageLoader.display(item.getImg_url(), imageView, 2130837776);
            if(!TextUtils.isEmpty(item.getTxt()))
                textview.setText(item.getTxt());
            else
                textview.setVisibility(8);
        } else
        if(!TextUtils.isEmpty(item.getTxt()))
        {
            view1.setVisibility(8);
            view2.setVisibility(0);
            textview.setVisibility(8);
            textview1.setText(item.getTxt());
        }
        // Show type 23 hides admire, comment, more and share. 21 shows admire and comment, shows
        // share only for images and leaves more as laid out. 22 shows share and offers more only
        // to the item's creator. Other values leave all four as laid out.
        if(showType == 23)
        {
            admireButton.setVisibility(8);
            commentButton.setVisibility(8);
            imageview1.setVisibility(8);
            imageview.setVisibility(8);
        } else
        if(showType == 21)
        {
            admireButton.setVisibility(0);
            commentButton.setVisibility(0);
            if(TextUtils.isEmpty(item.getImg_url()))
                imageview.setVisibility(8);
            else
                imageview.setVisibility(0);
        } else
        if(showType == 22)
        {
            admireButton.setVisibility(0);
            commentButton.setVisibility(0);
            imageview.setVisibility(0);
            if(item.getCreator_uid() != null && item.getCreator_uid().equals(userId))
                imageview1.setVisibility(0);
            else
                imageview1.setVisibility(8);
        }
        return view;
    }

    /**
     * On every pause while changes are counted, broadcasts ACTION_PIC_WALL_DATA_CHANGED, copying
     * the activity's handle_flag extra (-1 if absent) and showType.
     */
    public void onPause()
    {
        super.onPause();
        Logger.info(TAG, "onPause");
        if(dataChangeCount > 0)
        {
            Logger.info(TAG, (new StringBuilder("dataChangeCount")).append(dataChangeCount).toString());
            Intent intent = new Intent();
            intent.setAction(AppGlobals.ACTION_PIC_WALL_DATA_CHANGED);
            intent.putExtra("handle_flag", getActivity().getIntent().getIntExtra("handle_flag", -1));
            intent.putExtra("showType", showType);
            getActivity().sendBroadcast(intent);
        }
    }

    public void onViewCreated(View view, Bundle bundle)
    {
        Logger.info(TAG, "onViewCreated");
        super.onViewCreated(view, bundle);
    }

}
