/*
 * Tests for the update check made when the wedding page starts, for the update dialog, and for the
 * APK download. releaseNewer starts a separate MarryServer seeded with a 1.1 release and points
 * marry.server.url at it. The @After method stops that server and points the URL back at the
 * shared one. startAndWaitForDialog signs in a new couple, starts MainActivity and returns the
 * update dialog once it is showing. The last test keeps the shared server, which has no newer
 * release, and checks that no dialog appears.
 */
package com.prilavia.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.prilavia.AppTest;
import com.prilavia.commons.AppGlobals;
import com.prilavia.marry.MainActivity;
import com.prilavia.marry.R;
import com.prilavia.server.MarryServer;
import com.prilavia.setting.About;
import com.prilavia.setting.MoreActivity;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The daily update check at the start, the update dialog and the download through MarryService. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest extends AppTest {

    /**
     * The APK the seeded server offers. The downloaded file must match it byte for byte.
     */
    private static final Path APK = Paths.get("stubs/server/update/prilavia-marry-1.0.apk").toAbsolutePath();
    private MarryServer newer;
    private MainActivity main;

    /** A server whose newest release (its seed's update record) is 1.1, newer than the app. */
    private void releaseNewer(String force) throws Exception {
        Path seed = Files.createTempFile("seed", ".json");
        // The seed's update record: version code 2, name 1.1, the given force_update flag ("0"
        // optional, "1" forced), release notes and the APK path.
        Files.write(seed, ("{\"update\":{\"ver_code\":\"2\",\"ver_name\":\"1.1\",\"force_update\":\"" + force
                + "\",\"content\":\"修复了一些问题\",\"apk\":\"" + APK + "\"}}").getBytes("UTF-8"));
        // marry.seed is set only around MarryServer.start and then restored to its earlier value,
        // or cleared. This keeps the seed from reaching other servers started later in the same
        // JVM.
        String given = System.getProperty("marry.seed");
        System.setProperty("marry.seed", seed.toString());
        newer = MarryServer.start(0);
        if (given == null) {
            System.clearProperty("marry.seed");
        } else {
            System.setProperty("marry.seed", given);
        }
        // From here on, the app's requests go to the newer server, whose URL is read back from it.
        System.setProperty("marry.server.url", newer.baseUrl());
    }

    @After
    public void backToTheSharedServer() {
        if (newer != null) {
            newer.stop();
            // Restores the shared server's URL so the next test talks to it again.
            System.setProperty("marry.server.url", server.baseUrl());
        }
    }

    /** Starts the couple's wedding page and waits for the update dialog. */
    private Dialog startAndWaitForDialog() {
        signIn(newCouple("阿新", "新版"));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until a dialog exists and is showing, since the check answers asynchronously after
        // startup.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本", text(dialog, R.id.option_dialog_title));
        return dialog;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void optionalUpdateIsDownloadedAndHandedToTheInstaller() throws Exception {
        releaseNewer("0");
        marryService();
        Dialog dialog = startAndWaitForDialog();
        // An optional update names the version, asks whether to update, and appends the notes
        // after a blank line. It also keeps the negative button visible.
        assertEquals("发现新版本：V1.1，是否更新？\n\n修复了一些问题", text(dialog, R.id.option_dialog_message));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.option_dialog_negative_button).getVisibility());
        dialog.findViewById(R.id.option_dialog_positive_button).performClick();
        // Peeking leaves the started Intent in the queue while polling, so the one found is the
        // one consumed below.
        waitUntil(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && Intent.ACTION_VIEW.equals(next.getAction());
        });
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        assertEquals("xiaoliangkou.apk", apk.getName());
        // The installer gets the APK MIME type and a local file named xiaoliangkou.apk whose bytes
        // equal the served APK.
        assertTrue(java.util.Arrays.equals(Files.readAllBytes(APK), Files.readAllBytes(apk.toPath())));
        // The pending-update flag is cleared once the APK has been handed over.
        assertFalse(AppGlobals.hasPendingUpdate);
    }

    @Test
    public void forcedUpdateCannotBeDeclinedAndCancellingClosesTheApp() throws Exception {
        releaseNewer("1");
        Dialog dialog = startAndWaitForDialog();
        assertEquals("发现新版本：V1.1请更新！\n\n修复了一些问题", text(dialog, R.id.option_dialog_message));
        // A forced update uses a different message and hides the negative button, leaving no way
        // to decline.
        assertEquals(View.GONE, dialog.findViewById(R.id.option_dialog_negative_button).getVisibility());
        dialog.cancel();
        // Cancelling runs the dialog's cancel handling through the main looper, which must finish
        // the main activity.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void droppedNetworkCancelsTheDownload() throws Exception {
        releaseNewer("0");
        marryService();
        Dialog dialog = startAndWaitForDialog();
        // Every known network is marked disconnected before the download is confirmed, so it stops
        // with the interruption toast.
        for (NetworkInfo network : ((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).getAllNetworkInfo()) {
            shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        dialog.findViewById(R.id.option_dialog_positive_button).performClick();
        waitUntil(() -> "网络中断，下载被取消！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void noDialogAtTheStartAndAManualCheckSaysTheAppIsTheNewest() {
        signIn(newCouple("阿旧", "旧版"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waiting for the logged check_update request, then idling the looper, makes sure its
        // answer was handled. Without this, the null check below could pass only because no answer
        // had arrived yet.
        waitUntil(() -> server.log().stream().anyMatch(line -> line.startsWith("check_update ")));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        // The manual check is reached through the fourth tab, the More screen and About.
        main.findViewById(R.id.tab_4).performClick();
        MoreActivity more = next(MoreActivity.class);
        more.findViewById(R.id.more_item_about).performClick();
        About about = next(About.class);
        about.findViewById(R.id.checkVersion).performClick();
        waitUntil(() -> "已经是最新版本！".equals(ShadowToast.getTextOfLatestToast()));
    }
}
