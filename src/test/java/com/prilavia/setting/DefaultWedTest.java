/*
 * Tests for choosing the default wedding on DefaultWed. openSettings signs a user in on a given
 * wedding, waits for the globals to hold it, and walks from the fourth tab through MoreActivity to
 * UserSetting. The first test gives the bride two weddings and switches her default, then checks
 * both the stored wedding id and the id the server returns at login. The second test checks that a
 * user with one wedding gets no default-wedding row.
 */
package com.prilavia.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.prilavia.AppTest;
import com.prilavia.commons.AppGlobals;
import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.UserUtils;
import com.prilavia.marry.MainActivity;
import com.prilavia.marry.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Set the default wedding on DefaultWed, from the settings of a user who is one of two couples. */
@RunWith(RobolectricTestRunner.class)
public class DefaultWedTest extends AppTest {

    /** The settings screen of the user signed in on the wedding, from the wedding page's "more" tab and the hub's menu. */
    static UserSetting openSettings(Account user, String wedId) {
        signIn(user);
        UserUtils.setWeddingId(RuntimeEnvironment.getApplication(), wedId);
        // commit writes the preference synchronously, so it is in place before MainActivity
        // starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("preference_1", 0).edit().putString("showAd", "never").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Navigation waits until the global wedding info holds the chosen wedding and the user
        // info has a login_type.
        waitUntil(() -> wedId.equals(AppGlobals.weddingInfo.get("wed_id")) && AppGlobals.userInfo.get("login_type") != null);
        main.findViewById(R.id.tab_4).performClick();
        next(MoreActivity.class).findViewById(R.id.topMenuContainer).performClick();
        return next(UserSetting.class);
    }

    @Test
    public void aBrideWithHerOwnWeddingAndHerGroomsSwitchesTheDefault() {
        Account groom = newCouple("阿明", "阿明的婚礼");
        Account bride = newGuest("小红", "F");
        // The bride creates her own wedding, named with her uid appended, and keeps its id.
        String own = CommonUtils.getJsonString(api().createWed("{\"uid\":\"" + bride.uid
                + "\",\"people\":\"F\",\"wed_name\":\"小红的婚礼" + bride.uid + "\"}"), "wed_id");
        // Inviting and accepting bind the bride to the groom's wedding too, giving her two
        // weddings.
        api().inviteMyLover("{\"uid\":\"" + groom.uid + "\",\"wed_id\":\"" + groom.wedId + "\",\"invite_address\":\""
                + bride.name + "\",\"is_commit\":\"1\"}");
        api().agreeBindMyLover("{\"uid\":\"" + bride.uid + "\",\"wed_id\":\"" + groom.wedId + "\",\"bind_uid\":\""
                + groom.uid + "\",\"is_bind\":\"1\"}");
        UserSetting setting = openSettings(bride, groom.wedId); // as the bride's accepting stored it
        setting.findViewById(R.id.default_wed).performClick();
        DefaultWed defaultWed = next(DefaultWed.class);
        ListView list = (ListView) defaultWed.findViewById(R.id.weddingList);
        waitUntil(() -> list.getAdapter() != null);
        // The list holds both weddings, with the current one first.
        assertEquals(2, list.getCount());
        View current = row(list, 0);
        View other = row(list, 1);
        // The current wedding shows the default marker and hides its set-default control.
        assertEquals(View.VISIBLE, current.findViewById(R.id.wed_set_default).getVisibility());
        assertEquals(View.GONE, current.findViewById(R.id.rl_set_default).getVisibility());
        assertEquals("小红的婚礼" + bride.uid, ((TextView) other.findViewById(R.id.txt_wed_name)).getText().toString());
        // The groom-name text of the bride's own wedding ends with "& 小红".
        assertTrue(((TextView) other.findViewById(R.id.txt_groom_name)).getText().toString().endsWith("& 小红"));

        // Setting the other wedding as default goes through a confirmation dialog and a success
        // toast, then restarts MainActivity.
        other.findViewById(R.id.ll_setdefault_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.option_dialog_positive_button).performClick();
        waitUntil(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        MainActivity main = next(MainActivity.class);
        assertEquals(own, UserUtils.getWeddingId(main));
        // The server's login answer for the stored user now names the new default wedding as well.
        String login = api().passportLogin(UserUtils.getUserInfor(main));
        assertEquals(own, CommonUtils.getJsonString(login, "wed_id"));
    }

    @Test
    public void aCoupleWithOneWeddingHasNoDefaultWeddingRow() {
        Account couple = newCouple("阿亮", "唯一的婚礼");
        UserSetting setting = openSettings(couple, couple.wedId);
        // With no other wedding id in the global wedding info, the settings screen hides the
        // default-wedding row.
        assertTrue(AppGlobals.weddingInfo.get("other_wed_id").isEmpty());
        assertEquals(View.GONE, setting.findViewById(R.id.default_wed).getVisibility());
    }
}
