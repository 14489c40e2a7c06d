/*
 * Builds the profile hub: couple avatars and nicknames from AppGlobals.weddingInfo, three count
 * links, menu rows and settings buttons, each click routed to its own listener. An empty stored
 * wedding id switches the screen to a single-user layout that shows only the user's avatar and
 * nickname. showCounts renders counts from countMap, which onActivityResult updates from results
 * with code 1100, and ProfileLoadThread is started last. finish always returns result 506 with
 * whether the avatar changed, and a 506 result from a child screen redraws the avatar.
 */
package com.prilavia.setting;

import com.prilavia.marry.R;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilavia.account.MarryApi;
import com.prilavia.base.BaseActivity;
import com.prilavia.commons.AppGlobals;
import com.prilavia.commons.BitmapUtils;
import com.prilavia.commons.ImageLoader;
import com.prilavia.commons.UserUtils;
import com.prilavia.control.OptionDialog;
import com.google.gson.Gson;

import java.util.HashMap;

public class MoreActivity extends BaseActivity {

    MarryApi accountManager;

    /**
     * spouseId holds the value of UserUtils.getWeddingId; only its emptiness is used here, to
     * clear hasSpouse.
     */
    String spouseId, userId;

    Gson gson = new Gson();

    private ImageView husbandAvatarView, wifeAvatarView;

    private ImageLoader imageLoader;

    /**
     * Enlarges the first fromIndex characters to I_font_size, so the count is the styled part only
     * when the format string starts with "X". Example: "3 friends" with fromIndex 1 styles "3".
     */
    private SpannableString buildCountText(String text, int fromIndex) {
        SpannableString ss = new SpannableString(text);
        int size = (int) getResources().getDimension(R.dimen.I_font_size);
        ss.setSpan(new AbsoluteSizeSpan(size), 0, fromIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Each menu row is a layout holding more_item_img and more_item_txt children. The listener
     * goes on the whole row, so a tap anywhere in it fires.
     */
    private void setupMenuItem(View.OnClickListener listener, int id, int imgRes, int strRes) {
        View view = this.findViewById(id);
        ImageView img = (ImageView) view.findViewById(R.id.more_item_img);
        img.setImageResource(imgRes);
        TextView txt = (TextView) view.findViewById(R.id.more_item_txt);
        txt.setText(strRes);
        view.setOnClickListener(listener);
    }

    /**
     * Logout confirmation: the positive button goes to ExitLoginClickListener and the negative to
     * LogoutCancelListener, each given the dialog.
     */
    static void showLogoutDialog(MoreActivity activity) {
        OptionDialog dialog = new OptionDialog(activity);
        dialog.setMessageText("您确定要退出登录吗？");
        dialog.setPositiveButton("退出", new ExitLoginClickListener(activity, dialog));
        dialog.setNegativeButton(new LogoutCancelListener(activity, dialog));
        dialog.show();
    }

    /**
     * Missing keys are set to 0 first, because countMap holds Integer and unboxing a null into int
     * throws NullPointerException.
     */
    final void showCounts() {
        for (int i = 0; i < countKeys.length; i++) {
            if (countMap.get(countKeys[i]) == null)
                countMap.put(countKeys[i], 0);
        }

        int value = countMap.get("my_friend_num");
        String format = getString(R.string.my_friends);
        String display = format.replace("X", value + "");
        // The span length is the digit count of the value, so 12 gives 2.
        SpannableString spanText = buildCountText(display, String.valueOf(value).length());
        friendCountView.setText(spanText);

        // The wedding count sums joined and followed weddings: 3 joined plus 2 followed shows 5.
        value = countMap.get("my_joined_wed_num") + countMap.get("my_focused_wed_num");
        format = getString(R.string.my_wisebentos);
        display = format.replace("X", value + "");
        spanText = buildCountText(display, String.valueOf(value).length());
        joinedWedCountView.setText(spanText);

        format = getString(R.string.my_followers);
        display = format.replace("X", countMap.get("my_be_focused_num") + "");
        spanText = buildCountText(display, String.valueOf(countMap.get("my_be_focused_num")).length());
        focusedCountView.setText(spanText);
    }

    /**
     * Result 506 is set on every finish and carries avatarChanged, so the caller can tell whether
     * to reload the avatar.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("avatar_change", avatarChanged);
        setResult(506, intent);
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1100 copies only the keys present in the extras and leaves the rest at their
        // current values, then re-renders. With null data nothing changes, and the avatar handling
        // below is skipped either way.
        if (resultCode == 1100) {
            if (data != null) {
                for (int i = 0; i < countKeys.length; i++) {
                    if (data.hasExtra(countKeys[i]))
                        countMap.put(countKeys[i], data.getIntExtra(countKeys[i], 0));
                }
                showCounts();
            }
            return;
        }

        // A changed avatar goes to the husband view when user_sex is "M" or there is no spouse,
        // otherwise to the wife view.
        if (requestCode == 506 && resultCode == 506) {
            // avatarChanged keeps the flag read here so that finish passes it back up.
            avatarChanged = data.getBooleanExtra("avatar_change", false);
            if (avatarChanged) {
                if (!hasSpouse || "M".equals(AppGlobals.userInfo.get("user_sex")))
                    imageLoader.display(AppGlobals.userInfo.get("avatarUrl"), husbandAvatarView, 0);
                else
                    imageLoader.display(AppGlobals.userInfo.get("avatarUrl"), wifeAvatarView, 0);
            }
        }
    }

    Handler handler = new MoreHandler(this);
    /**
     * Count values keyed by countKeys. onActivityResult writes to it, and showCounts defaults
     * absent keys to 0.
     */
    HashMap<String, Integer> countMap = new HashMap<String, Integer>();
    /**
     * All five keys are defaulted in showCounts, though my_applying_friend_num is not
     * displayed there.
     */
    private final String[] countKeys = new String[]{"my_friend_num", "my_applying_friend_num", "my_joined_wed_num", "my_focused_wed_num", "my_be_focused_num"};

    private TextView friendCountView;//我的朋友
    private TextView joinedWedCountView;//我的喜帖
    private TextView focusedCountView;//关注我的
    /**
     * Starts true and becomes false in onCreate when the stored wedding id is empty.
     */
    private boolean hasSpouse = true;
    private boolean avatarChanged = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.inflateContent(R.layout.more_main);
        userId = UserUtils.getLastLoginId(this);
        spouseId = UserUtils.getWeddingId(this);
        accountManager = MarryApi.getInstance(this);
        imageLoader = ImageLoader.getInstance(this);
        husbandAvatarView = (ImageView) findViewById(R.id.husbandAvatar);
        wifeAvatarView = (ImageView) findViewById(R.id.wifeAvatar);

        if (TextUtils.isEmpty(spouseId))
            hasSpouse = false;
        String husband_avatar = AppGlobals.weddingInfo.get("husband_avatar");
        String wife_avatar = AppGlobals.weddingInfo.get("wife_avatar");
        // Avatar URLs rejected by isValidHeadImg fall back to the boy or girl drawable directly.
        // Accepted ones are loaded through the ImageLoader, with the same drawable passed to
        // display.
        if (!BitmapUtils.isValidHeadImg(husband_avatar)) {
            husbandAvatarView.setImageResource(R.drawable.boy);
        } else {
            imageLoader.display(husband_avatar, husbandAvatarView, R.drawable.boy);
        }
        if (!BitmapUtils.isValidHeadImg(wife_avatar)) {
            wifeAvatarView.setImageResource(R.drawable.girl);
        } else {
            imageLoader.display(wife_avatar, wifeAvatarView, R.drawable.girl);
        }
        final TextView husbandTipView = (TextView) findViewById(R.id.avatarTip);
        TextView husbandNickView = (TextView) findViewById(R.id.husbandNickName);
        TextView wifeNickView = (TextView) findViewById(R.id.wifeNickName);
        husbandNickView.setText(AppGlobals.weddingInfo.get("husband_nick"));
        wifeNickView.setText(AppGlobals.weddingInfo.get("wife_nick"));
        // An empty nickname turns that side into an invite slot: add-avatar image, invite label, a
        // hidden tip and a click listener on the avatar. Both sides hide the same avatarTip view.
        if (TextUtils.isEmpty(AppGlobals.weddingInfo.get("husband_nick"))) {
            husbandAvatarView.setImageResource(R.drawable.avatar_add);
            husbandNickView.setText("邀请");

            husbandTipView.setVisibility(View.INVISIBLE);
            husbandAvatarView.setOnClickListener(new InviteLoverClickListener(this));
        }
        if (TextUtils.isEmpty(AppGlobals.weddingInfo.get("wife_nick"))) {
            wifeAvatarView.setImageResource(R.drawable.avatar_add);
            wifeNickView.setText("邀请");

            husbandTipView.setVisibility(View.INVISIBLE);
            wifeAvatarView.setOnClickListener(new InviteLoverAvatarListener(this));
        }

        //个人信息
        TextView myInfoView = (TextView) findViewById(R.id.myPersonalInfo);
        myInfoView.setOnClickListener(new PersonalInfoAvatarListener(this));

        //我的朋友
        friendCountView = (TextView) findViewById(R.id.myFriendCount);
        // Counts start at "0" with a span length of 1 until real values arrive.
        friendCountView.setText(buildCountText(getString(R.string.my_friends).replace("X", "0"), 1));
        friendCountView.setOnClickListener(new FriendsClickListener(this));
        //我的喜帖
        joinedWedCountView = (TextView) findViewById(R.id.myWedCount);
        joinedWedCountView.setText(buildCountText(getString(R.string.my_wisebentos).replace("X", "0"), 1));
        joinedWedCountView.setOnClickListener(new WeddingsClickListener(this));
        //关注我的
        focusedCountView = (TextView) findViewById(R.id.myFocusedCount);
        focusedCountView.setText(buildCountText(getString(R.string.my_followers).replace("X", "0"), 1));
        focusedCountView.setOnClickListener(new FollowersClickListener(this));

        //推荐应用
        setupMenuItem(new RecAppClickListener(this), R.id.more_item_rec, R.drawable.ic_recommend, R.string.rec_app);
        //常见问题
        setupMenuItem(new QuestionClickListener(this), R.id.more_item_question, R.drawable.ic_question, R.string.question);
        //关于我们
        setupMenuItem(new AboutClickListener(this), R.id.more_item_about, R.drawable.ic_about_us, R.string.about);
        //五星鼓励
        setupMenuItem(new GradeClickListener(this), R.id.more_item_grade, R.drawable.ic_grade, R.string.grade);
        //意见反馈
        setupMenuItem(new FeedbackClickListener(this), R.id.more_item_feedback, R.drawable.ic_feedback, R.string.feedback);


        Button settingsPage = (Button) this.findViewById(R.id.settingsMenu);
        settingsPage.setOnClickListener(new SettingsClickListener(this));

        this.showMenuButton(R.drawable.ic_menu_refresh, new UserSettingClickListener(this));

        // The single-user layout runs after the invite branches, so its avatar image, nickname and
        // click listener replace anything set there.
        if (!hasSpouse) {
            wifeAvatarView.setVisibility(View.GONE);
            if ("M".equals(AppGlobals.userInfo.get("user_sex")))
                husbandAvatarView.setImageResource(R.drawable.boy);
            else
                husbandAvatarView.setImageResource(R.drawable.girl);
            husbandNickView.setText(AppGlobals.userInfo.get("user_nick"));
            // Re-anchors the nickname below avatarLayout and centers it; an anchor of 0 clears the
            // LEFT_OF rule.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) husbandNickView.getLayoutParams();
            lp.addRule(RelativeLayout.BELOW, R.id.avatarLayout);
            lp.addRule(RelativeLayout.LEFT_OF, 0);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);

            friendCountView.setVisibility(View.GONE);

            focusedCountView.setVisibility(View.GONE);

            findViewById(R.id.genderDivide).setVisibility(View.GONE);
            findViewById(R.id.splitView).setVisibility(View.GONE);
            wifeNickView.setVisibility(View.GONE);

            husbandAvatarView.setOnClickListener(new PersonalInfoClickListener(this));
        }
        // Started only after every view and listener above is set up.
        new ProfileLoadThread(this).start();
    }
}
