package com.prilavia.commons;

import android.graphics.Bitmap;

import com.prilavia.bean.BizWedCityItem;
import com.prilavia.bean.GuestPhoneItem;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * State shared by the whole process, and the actions of the app's own broadcasts.
 */
public final class AppGlobals {

	/** Finishes every open BaseActivity / BaseFragmentActivity; needs the extra isClose = true. */
	public static final String ACTION_FINISH_ACTIVITY = "finish_activity";
	public static final String ACTION_TO_JOIN_WED = "to_join_wed";
	public static final String ACTION_FOCUS_WED = "focus_wed";
	public static final String ACTION_CANCEL_FOCUS_WED = "cancel_focus_wed";
	public static final String ACTION_DELETE_JOINED_WED = "delete_joined_wed";
	/** Extras: count (applicant badge), type 302 / 401 (reload both friend lists). */
	public static final String ACTION_WED_FRIENDS_REFRESH = "wed_friends_refresh";
	public static final String ACTION_PIC_WALL_DATA_CHANGED = "pic_wall_data_changed";
	/** Comment count of a business wedding changed. */
	public static final String ACTION_BIZ_WED = "biz_wed";
	public static final String ACTION_BIZ_WED_FAVORITE = "biz_wed_favorite";
	public static final String ACTION_BIZ_WED_CANCEL_FAVORITE = "biz_wed_cancel_favorite";
	public static final String ACTION_CHANGE_TO_LATEST_BIZ_WED = "change_to_latest_biz_wed";

	/** Information of the current wedding (wed_name, husband_/wife_ uid, nick, avatar ...). */
	public static HashMap<String, String> weddingInfo = new HashMap<String, String>();

	/** Information of the logged-in user (user_nick, avatarUrl, user_sex ...). */
	public static HashMap<String, String> userInfo = new HashMap<String, String>();

	/** JSON text of the weddings the user joined ({"weds":[...]}), null until loaded. */
	public static String joinedWedsJson;

	/** JSON text of the weddings the user follows ({"weds":[...]}), null until loaded. */
	public static String followedWedsJson;

	/** Text of the About page, null until fetched. */
	public static String aboutText;

	/** Verification code the server sent for the phone being registered. */
	public static String registerCheckCode;

	/** Phone number being registered. */
	public static String registerPhone;

	/** Cities of the business wedding filter, null until loaded. */
	public static ArrayList<BizWedCityItem> cityList;

	/** Guests chosen for the SMS reminder. */
	public static ArrayList<GuestPhoneItem> selectedGuests = new ArrayList<GuestPhoneItem>();

	/** A downloaded update waits to be installed. */
	public static boolean hasPendingUpdate;

	/** Picture being edited in MyBitMapView. */
	public static Bitmap editedBitmap;

	/** Height in pixels of a picture on the photo wall. */
	public static float wallPictureHeight;

	/** Id of the selected sticker in MyBitMapView, -1 for none. */
	public static int selectedStickerId = -1;

	/** Next sticker id. */
	public static int nextStickerId;

	/** Screen height less the height of MainActivity's main view, 0 until measured. */
	public static int contentHeight;

	/** Visible height of FindWeds' content, 0 until measured. */
	public static int findWedsContentHeight;
}
