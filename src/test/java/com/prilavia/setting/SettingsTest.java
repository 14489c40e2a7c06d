/*
 * Covers the settings menu and the screens under it. It checks each row's navigation, and that the
 * password row is hidden once the stored user info is empty. It also checks password-change
 * validation and its effect on server login, reading and saving the wedding's permission, and
 * making the wedding public. Helpers open each screen as a user would, from the hub through the
 * menu, and wait for the screen's own fetch to end. Two tests finish by signing in a guest and
 * pointing the stored wedding id at the couple's wedding, to show that the guest cannot read or
 * change it.
 */
package com.prilavia.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.prilavia.AppTest;
import com.prilavia.commons.CodeMapper;
import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.UserUtils;
import com.prilavia.marry.R;
import com.prilavia.view.EditTextWithIcon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTest {

    /** The settings menu, from the profile hub's menu button. */
    static UserSetting openSettings(Account couple) {
        MoreActivity hub = MoreTest.openHub(couple);
        hub.findViewById(R.id.topMenuContainer).performClick();
        return next(UserSetting.class);
    }

    /**
     * A row of 0 maps to R.id.label; any other value is taken as a view id and read directly.
     */
    static String label(UserSetting settings, int row) {
        return MoreTest.text(settings, row == 0 ? R.id.label : row);
    }

    @Test
    public void settingsMenuLeadsToItsScreens() {
        UserSetting settings = openSettings(newCouple("阿东", "东的婚礼"));
        assertEquals("设置", MoreTest.title(settings));
        settings.findViewById(R.id.layout_reset).performClick();
        next(ResetPassword.class);
        settings.findViewById(R.id.set_wedPermission).performClick();
        next(SetWedPermission.class);
        settings.findViewById(R.id.layout_feedback).performClick();
        // The row with id layout_feedback opens the share settings screen.
        next(ShareSettingActivity.class);
        settings.findViewById(R.id.layout_notify).performClick();
        next(NotifySettingActivity.class);
        assertEquals(View.GONE, settings.findViewById(R.id.default_wed).getVisibility());

        // A QQ user has no password of ours to change.
        UserUtils.setUserInfor(RuntimeEnvironment.getApplication(), "");
        UserSetting qq = Robolectric.buildActivity(UserSetting.class).setup().get();
        assertEquals(View.GONE, qq.findViewById(R.id.layout_reset).getVisibility());
        assertEquals(View.VISIBLE, qq.findViewById(R.id.set_wedPermission).getVisibility());
    }

    /**
     * Fills all three fields and clears earlier toasts. It then taps the top menu button, which
     * submits the form, so each call is one attempt.
     */
    static void type(ResetPassword screen, String oldPassword, String newPassword, String confirm) {
        ((EditTextWithIcon) screen.findViewById(R.id.oldPassword)).getEditText().setText(oldPassword);
        ((EditTextWithIcon) screen.findViewById(R.id.newPassword)).getEditText().setText(newPassword);
        ((EditTextWithIcon) screen.findViewById(R.id.confirmPassword)).getEditText().setText(confirm);
        // Without this reset, shownToastCount would already be above 0 from an earlier attempt,
        // and the waits below would return too early.
        ShadowToast.reset();
        screen.findViewById(R.id.topMenuContainer).performClick();
    }

    @Test
    public void passwordChangeIsCheckedThenStoredForTheNextSignIn() {
        Account couple = newCouple("阿南", "南的婚礼");
        UserSetting settings = openSettings(couple);
        settings.findViewById(R.id.layout_reset).performClick();
        ResetPassword reset = next(ResetPassword.class);
        // Each row holds the old password, new password, confirmation and expected toast, and each
        // breaks one rule. For example, "ab45" has 4 characters, below the minimum of 6. The toast
        // is asserted with no wait, so these rules are checked on the device.
        String[][] refused = {
            {"", "abc456", "abc456", "输入不能为空"},
            {"abc123", "abc456", "abc457", "两次输入的新密码不一致"},
            {"abc123", "ab45", "ab45", "密码长度需为6到16位"},
            {"abc123", "123456", "123456", "密码不能全是数字"},
            {"abc123", "abc 456", "abc 456", "密码不能包含字符： "},
            {"abc123", "abc123", "abc123", "原有密码和新密码输入不能一样"},
        };
        for (String[] input : refused) {
            type(reset, input[0], input[1], input[2]);
            assertEquals(input[3], ShadowToast.getTextOfLatestToast());
        }
        // A wrong old password can only be detected by the server, so this attempt waits for its
        // toast.
        type(reset, "abc999", "abc456", "abc456");
        waitUntil(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("原有密码输入错误，请重新输入", ShadowToast.getTextOfLatestToast());
        // A refused change leaves the screen open for another try.
        assertFalse(reset.isFinishing());

        type(reset, "abc123", "abc456", "abc456");
        waitUntil(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(reset.isFinishing());
        // The stored user info now contains the encoded new password.
        assertTrue(UserUtils.getUserInfor(reset).contains(CodeMapper.encode("abc456")));
        String login = "{\"user_name\":\"" + couple.name + "\",\"user_password\":\"";
        // The server answers the encoded new password with type "3" and the old one with type "2",
        // so the change really reached the server.
        assertEquals("3", CommonUtils.getJsonString(api().passportLogin(login + CodeMapper.encode("abc456") + "\"}"), "type"));
        assertEquals("2", CommonUtils.getJsonString(api().passportLogin(login + CodeMapper.encode("abc123") + "\"}"), "type"));
    }

    /** The permission screen the settings menu opens, with its controller, once it has read the permission. */
    static ActivityController<SetWedPermission> openPermission(UserSetting settings) {
        settings.findViewById(R.id.set_wedPermission).performClick();
        // The started intent is taken directly instead of through next, so the screen can be built
        // under a controller that the test later drives through pause, stop and destroy.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SetWedPermission.class.getName(), intent.getComponent().getClassName());
        ActivityController<SetWedPermission> controller = Robolectric.buildActivity(SetWedPermission.class, intent).setup();
        // The fetch thread checks the read option's button after it sets currentPermission.
        waitUntil(() -> checked(controller.get(), R.id.radio_option1) || checked(controller.get(), R.id.radio_option2)
                || checked(controller.get(), R.id.radio_option3) || controller.get().isFinishing());
        // The wait also ends when the screen is finishing, which is how a refused read ends.
        return controller;
    }

    static boolean checked(SetWedPermission screen, int option) {
        return ((RadioButton) screen.findViewById(option)).isChecked();
    }

    @Test
    public void weddingPermissionIsReadAndTheNewChoiceSavedOnLeaving() {
        Account couple = newCouple("阿北", "北的婚礼");
        UserSetting settings = openSettings(couple);
        ActivityController<SetWedPermission> permission = openPermission(settings);
        // A new couple's wedding is read with option 2 checked.
        assertTrue(checked(permission.get(), R.id.radio_option2));
        // Clicking an option's row checks its radio button and clears the others.
        permission.get().findViewById(R.id.layout_option3).performClick();
        assertTrue(checked(permission.get(), R.id.radio_option3));
        assertFalse(checked(permission.get(), R.id.radio_option2));
        // The new choice is sent only when the screen is left, so the controller is run through
        // destroy and the test waits for the success toast.
        permission.pause().stop().destroy();
        waitUntil(() -> "权限设置成功".equals(ShadowToast.getTextOfLatestToast()));
        // A freshly opened screen reads option 3 back from the server, so the save really went
        // through.
        assertTrue(checked(openPermission(settings).get(), R.id.radio_option3));

        // A guest of the wedding may not read it: the screen says so and closes.
        Account guest = newGuest("小李", "F");
        api().applyJoinWed("{\"uid\":\"" + guest.uid + "\",\"wed_id\":\"" + couple.wedId + "\",\"isEqual\":\"1\"}");
        signIn(guest);
        // Setting the stored wedding id to the couple's makes the guest's settings act on that
        // wedding.
        UserUtils.setWeddingId(RuntimeEnvironment.getApplication(), couple.wedId);
        SetWedPermission refused = openPermission(Robolectric.buildActivity(UserSetting.class).setup().get()).get();
        assertTrue(refused.isFinishing());
        assertEquals("获取权限失败", ShadowToast.getTextOfLatestToast());
    }

    static SetPublicWed openPublic(UserSetting settings) {
        settings.findViewById(R.id.set_wedPublic).performClick();
        SetPublicWed screen = next(SetPublicWed.class);
        // The loading view is removed once the screen has read the current public state.
        waitUntil(() -> screen.findViewById(R.id.state_default) == null);
        return screen;
    }

    static boolean isPublic(Account couple) {
        // A wedding counts as public if its wed_id appears among the first 100 weddings of the
        // server's public list.
        return api().findPublicWed("{\"limit\":\"100\"}").contains("\"wed_id\":\"" + couple.wedId + "\"");
    }

    @Test
    public void theCoupleMakesTheirWeddingPublicAndPrivateAgain() {
        Account couple = newCouple("阿西", "西的婚礼");
        UserSetting settings = openSettings(couple);
        assertEquals("公开婚礼", ((TextView) settings.findViewById(R.id.set_wedPublic).findViewById(R.id.label)).getText().toString());
        SetPublicWed screen = openPublic(settings);
        CheckBox box = (CheckBox) screen.findViewById(R.id.iv_notify_select);
        assertFalse(box.isChecked());
        box.performClick();
        // A click sends the change, and the wait polls the server's public list until the wedding
        // appears.
        waitUntil(() -> isPublic(couple));
        assertTrue(box.isChecked());
        assertTrue(((CheckBox) openPublic(settings).findViewById(R.id.iv_notify_select)).isChecked());
        box.performClick();
        waitUntil(() -> !isPublic(couple));
        // Idling the main looper runs the UI updates posted after the server reply, so the box
        // shows the final state before the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(box.isChecked());

        // A guest of the wedding may not change it.
        Account guest = newGuest("小周", "M");
        signIn(guest);
        UserUtils.setWeddingId(RuntimeEnvironment.getApplication(), couple.wedId);
        SetPublicWed refused = openPublic(Robolectric.buildActivity(UserSetting.class).setup().get());
        refused.findViewById(R.id.iv_notify_select).performClick();
        // The server log shows the guest's request arrived, and the wedding must still not be
        // public afterwards.
        waitUntil(() -> server.log().stream().anyMatch(line -> line.startsWith("set_public_wed {\"uid\":\"" + guest.uid)));
        assertFalse(isPublic(couple));
    }
}
