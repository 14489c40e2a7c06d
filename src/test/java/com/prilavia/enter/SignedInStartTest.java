/*
 * Starts the main page with a stored, signed-in account. The first test polls until the main
 * fragment's title shows the couple's wedding name. It then expects the groom's nick in the
 * wedding title and the page still open. The second test changes the password through the API
 * first. It then expects a dialog asking to sign in again, whose positive button opens the login
 * page and finishes the main page.
 */
package com.prilavia.enter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.prilavia.AppTest;
import com.prilavia.account.MarryApi;
import com.prilavia.marry.MainActivity;
import com.prilavia.marry.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The start of a signed-in user, who is signed in again with the stored account. */
@RunWith(RobolectricTestRunner.class)
public class SignedInStartTest extends AppTest {

    @Test
    public void storedAccountOpensTheCouplesWeddingPage() {
        Account groom = newCouple("阿明", "明的婚礼");
        signIn(groom);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The title is filled later than setup, so it is polled; startsWith allows text after the
        // wedding name.
        waitUntil(() -> ((TextView) main.mainFragment.getView().findViewById(R.id.topTitle)).getText().toString()
                .startsWith("明的婚礼"));
        assertTrue(((TextView) main.findViewById(R.id.textview_wedding_title)).getText().toString().startsWith("阿明"));
        assertTrue(!main.isFinishing());
    }

    @Test
    public void passwordChangedElsewhereAsksToSignInAgain() {
        Account groom = newCouple("阿亮", "亮的婚礼");
        signIn(groom);
        String changed = MarryApi.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).resetPassword(
                "{\"uid\":\"" + groom.uid + "\",\"old_psd\":\"abc123\",\"new_psd\":\"xyz789\"}");
        // The reply is used as the failure message, and a quoted "1" inside it marks success.
        assertTrue(changed, changed.contains("\"1\""));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您的密码已经被修改，请重新登录",
                ((TextView) dialog.findViewById(R.id.option_dialog_message)).getText().toString());
        // The stored password no longer matches, so confirming must send the user to sign in
        // again.
        dialog.findViewById(R.id.option_dialog_positive_button).performClick();
        next(LoginPage.class);
        assertTrue(main.isFinishing());
    }
}
