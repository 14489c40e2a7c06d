package com.prilavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.prilavia.account.MarryApi;
import com.prilavia.base.MarryService;
import com.prilavia.commons.CodeMapper;
import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.UserUtils;
import com.prilavia.enter.LoginUtils;
import com.prilavia.server.MarryServer;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Shared by the tests: one backend replacement for the whole run, and waits for the app's threads. */
public abstract class AppTest {

    protected static MarryServer server;

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = MarryServer.start(0);
            System.setProperty("marry.server.url", server.baseUrl());
            System.setProperty("weibo.api.url", server.baseUrl());
        }
    }

    /** What a device has and the host leaves unset: an ANDROID_ID, which the app's uploads send as IMEI. */
    @Before
    public void deviceId() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
                "0123456789abcdef");
    }

    /**
     * Lets the app's threads that are still at work (a request, its reply) end before the host is reset for the next test,
     * where they would fail on the reset host, and fail that test.
     */
    @After
    public void appThreadsDone() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (appThreadAtWork() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
    }

    private static boolean appThreadAtWork() {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            Thread.State state = thread.getKey().getState();
            if (thread.getKey() == Thread.currentThread() || state != Thread.State.RUNNABLE && state != Thread.State.BLOCKED) {
                continue;
            }
            for (StackTraceElement frame : thread.getValue()) {
                if (frame.getClassName().startsWith("com.prilavia.") && !frame.getClassName().startsWith("com.prilavia.server.")) {
                    return true;
                }
            }
        }
        return false;
    }

    /** An account of the backend replacement. */
    public static final class Account {
        public final String name;
        public final String password;
        public final String uid;
        public final String wedId;

        Account(String name, String password, String uid, String wedId) {
            this.name = name;
            this.password = password;
            this.uid = uid;
            this.wedId = wedId;
        }
    }

    private static int accounts = (int) (System.currentTimeMillis() % 10000000);

    /** A fresh phone number, so that accounts made by different tests never meet. */
    protected static String newPhone() {
        return String.format("139%08d", ++accounts);
    }

    /**
     * A groom's account with his wedding (time, place and all), registered through the app's own client as the
     * registration screens do; not signed in.
     */
    protected static Account newCouple(String nick, String wedName) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("wed_time", String.valueOf(System.currentTimeMillis() / 1000 + 60 * 86400));
        params.put("name", "北京饭店");
        params.put("jing", "116.4107");
        params.put("wei", "39.9088");
        params.put("area", "北京市");
        return register(nick, "M", wedName, params);
    }

    /** An account without a wedding (a relative or friend), registered through the app's client; not signed in. */
    protected static Account newGuest(String nick, String sex) {
        return register(nick, sex, null, new HashMap<String, String>());
    }

    private static Account register(String nick, String sex, String wedName, HashMap<String, String> params) {
        String phone = newPhone();
        params.put("user_name", phone);
        params.put("user_nick", nick);
        params.put("user_password", CommonUtils.md5Lower("abc123"));
        params.put("user_sex", sex);
        MarryApi api = MarryApi.getInstance(RuntimeEnvironment.getApplication());
        String reply;
        if (wedName != null) {
            params.put("wed_name", wedName + accounts % 1000);
            reply = api.registerAccount1(new Gson().toJson(params));
        } else {
            reply = api.registerAccount2(new Gson().toJson(params));
        }
        assertEquals(reply, "1", CommonUtils.getJsonString(reply, "type"));
        return new Account(phone, "abc123", CommonUtils.getJsonString(reply, "uid"), CommonUtils.getJsonString(reply, "wed_id"));
    }

    /** The app's own client of the backend, for reading back what the server kept. */
    protected static MarryApi api() {
        return MarryApi.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Stores what a successful sign-in with account and password stores (enter/LoginManager, LoginResultHandler). */
    protected static void signIn(Account account) {
        Context context = RuntimeEnvironment.getApplication();
        HashMap<String, String> passport = new HashMap<String, String>();
        passport.put("user_name", account.name);
        passport.put("user_password", CodeMapper.encode(account.password));
        UserUtils.setUserInfor(context, new Gson().toJson(passport));
        UserUtils.setLoginType(context, LoginUtils.getLoginType(account.name));
        UserUtils.setLastLoginId(context, account.uid);
        UserUtils.setWeddingId(context, account.wedId);
        UserUtils.setLoginOut(context, false);
    }

    /** Runs the main looper, where the app's threads post their results, until the condition holds. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the action with the server out of reach, until the condition holds. */
    protected static void offline(Runnable action, BooleanSupplier until) {
        System.setProperty("marry.server.url", "http://127.0.0.1:1");
        try {
            action.run();
            waitUntil(until);
        } finally {
            System.setProperty("marry.server.url", server.baseUrl());
        }
    }

    /** The list's row at the adapter position, after laying the list out as a tall screen would. */
    protected static View row(ListView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Hands the result that the finished callee set to the caller that started it for a result. */
    protected static void giveResult(Activity caller, Activity callee) {
        assertTrue(callee.isFinishing());
        shadowOf(caller).receiveResult(shadowOf(caller).getNextStartedActivityForResult().intent,
                shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }

    /** Lets the app bind its MarryService as the host does: the service is created and its binder handed to whoever binds it. */
    protected static MarryService marryService() {
        MarryService service = Robolectric.buildService(MarryService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MarryService.class), service.onBind(null));
        return service;
    }

    /** Puts an app of that package on the host that takes shared text (ACTION_SEND). */
    protected static void installShareApp(String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Share";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(packageName), info);
    }

    /** The first intent the app starts from now on that matches, waiting for it (the app's clock runs on meanwhile). */
    protected static Intent started(Predicate<Intent> wanted) {
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (Intent next; found[0] == null && (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                found[0] = wanted.test(next) ? next : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The intent of the next activity of that class that the app starts (others started before it are passed over). */
    protected static Intent startedOf(Class<? extends Activity> type) {
        return started(intent -> intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName()));
    }

    /** The next activity of that class that the app starts (others started before it are passed over), created and shown. */
    protected static <T extends Activity> T await(Class<T> type) {
        return Robolectric.buildActivity(type, startedOf(type)).setup().get();
    }

    /** The activity the app started last, checked to be of the given class, created and shown. */
    protected static <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The texts of the visible text views in view (a screen's decor view, a list row), each followed by "|". */
    protected static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }
}
