/*
 * Covers sign-in with the app's own account. open goes from the login page to PrilaviaLogin, and
 * submit types an account and password, presses the button and waits for a toast. The main test
 * signs a fresh account in and follows the start through SelectWed to SupplementInfor. On a new
 * page it expects a wrong password to be refused and the right one to give the same uid. The other
 * test expects empty fields to be refused.
 */
package com.prilavia.enter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.prilavia.AppTest;
import com.prilavia.commons.UserUtils;
import com.prilavia.marry.MainActivity;
import com.prilavia.marry.R;
import com.prilavia.marry.SelectWed;
import com.prilavia.personalInfo.SupplementInfor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Signing in with a Prilavia account, from the login page. */
@RunWith(RobolectricTestRunner.class)
public class PrilaviaLoginTest extends AppTest {

    static PrilaviaLogin open() {
        LoginTest.openLoginPage().findViewById(R.id.prilavia_login).performClick();
        return next(PrilaviaLogin.class);
    }

    static void submit(PrilaviaLogin page, String account, String password) {
        LoginTest.type(page, R.id.login_username, account);
        LoginTest.type(page, R.id.login_password, password);
        // Reset before the click, so the wait stops on this submit's toast; callers then read it
        // with getTextOfLatestToast.
        ShadowToast.reset();
        page.findViewById(R.id.register_btn).performClick();
        waitUntil(() -> ShadowToast.getLatestToast() != null);
    }

    @Test
    public void signInOpensTheAppAsThatAccountAndAWrongPasswordIsRefused() {
        String account = "xy" + newPhone();
        PrilaviaLogin page = open();
        submit(page, account, "star99");
        assertEquals(page.getString(R.string.login_success), ShadowToast.getTextOfLatestToast());
        String uid = UserUtils.getLastLoginId(page);
        assertTrue(page.isFinishing());
        // A new account has no wedding nor nick yet: the app's start sends it on to choose a wedding and
        // asks for the nick.
        next(MainActivity.class);
        next(SelectWed.class);
        // SupplementInfor is not started as soon as SelectWed is, so the test polls until a
        // started activity is queued before taking it with next.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        next(SupplementInfor.class);

        PrilaviaLogin again = Robolectric.buildActivity(PrilaviaLogin.class).setup().get();
        // "star98" differs from the real password by one character and must be refused with the
        // server's own message.
        submit(again, account, "star98");
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        submit(again, account, "star99");
        assertEquals(uid, UserUtils.getLastLoginId(again));
    }

    @Test
    public void emptyFieldsAreRefused() {
        PrilaviaLogin page = open();
        // No submit helper here: with both fields empty the refusal toast is read straight after
        // the click, with no wait.
        page.findViewById(R.id.register_btn).performClick();
        assertEquals(page.getString(R.string.login_null_info), ShadowToast.getTextOfLatestToast());
    }
}
