/*
 * Base class for the Robolectric tests. Before each test it creates a new StubServer, writes its
 * url() into the server-address preference, grants the camera permission and empties the record of
 * encrypted texts; after each test it stops the server. A shadow replaces
 * RSAEncrypt.encryptByPublic: it appends the input to PLAIN and then runs the real method through
 * a reflector, so requests still carry real ciphertext while sent() reports what went in. The
 * other helpers run the main looper, build JSON answers, start activities and wait for a request's
 * loading dialog to close.
 */
package com.cyvivik.logistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.cyvivik.logistics.base.MyApplication;
import com.cyvivik.logistics.http.RSAEncrypt;
import com.cyvivik.logistics.model.UserInfo;
import com.cyvivik.logistics.server.StubServer;
import com.cyvivik.logistics.util.SharedPreferencesUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * Runs each test against a fresh StubServer that the "serveraddr" setting points at, with the
 * camera granted. The texts
 * that the app hands to RSAEncrypt are recorded (and still encrypted for real), so a test can
 * read what a request carries inside its secret.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTestBase.RecordingRSAEncrypt.class, instrumentedPackages = "com.cyvivik.logistics.http")
public abstract class AppTestBase {
    /**
     * Holds the plain texts given to encryptByPublic, in call order. The list is static and shared
     * by every test, which is why startServer clears it. Being copy-on-write, it can be appended
     * to and read from more than one thread without extra locking.
     */
    static final List<String> PLAIN = new CopyOnWriteArrayList<>();
    /**
     * Canned waybill answer used by several tests. Its id 7, stats 3 and number WB100 are the
     * values the tests later look for in requests, in fields and in the selected stage label.
     */
    protected static final String WAYBILL = "{\"id\":7,\"stats\":3,\"waybill_no\":\"WB100\",\"sender_name\":\"Li\","
            + "\"sender_mobile\":\"111\",\"sender_address\":\"Shenzhen\",\"consignee_name\":\"Tan\","
            + "\"consignee_mobile\":\"222\",\"consignee_address\":\"Singapore\",\"goods_info\":"
            + "[{\"goods_name\":\"Tea\",\"goods_count\":\"5\",\"goods_volume\":\"1.5\"}]}";

    protected StubServer server;
    protected MyApplication app;

    @Implements(RSAEncrypt.class)
    public static class RecordingRSAEncrypt {
        @Implementation
        protected static String encryptByPublic(String input) {
            PLAIN.add(input);
            // The @Direct reflector call reaches the real, unshadowed method. Calling
            // RSAEncrypt.encryptByPublic here would re-enter this shadow without end.
            return reflector(RSAEncryptReflector.class).encryptByPublic(input);
        }
    }

    @ForType(RSAEncrypt.class)
    interface RSAEncryptReflector {
        @Static
        @Direct
        String encryptByPublic(String input);
    }

    @Before
    public void startServer() throws Exception {
        server = new StubServer();
        app = (MyApplication) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // commit() writes synchronously, so the address is stored before any activity under test
        // reads it.
        prefs().edit().putString(SharedPreferencesUtil.KEY_SERVERADDR, server.url()).commit();
        // Cleared last so that nothing recorded by an earlier test carries over.
        PLAIN.clear();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Builds the envelope fed to the server, with errno and errmsg at top level and data nested
     * under result. errmsg is inserted unescaped, so it must not contain quotes. For example,
     * answer(0, "ok", "{}") gives {"errno":0,"errmsg":"ok","result":{"data":{}}}.
     */
    protected static String answer(int errno, String errmsg, String data) {
        return "{\"errno\":" + errno + ",\"errmsg\":\"" + errmsg + "\",\"result\":{\"data\":" + data + "}}";
    }

    protected SharedPreferences prefs() {
        return app.getSharedPreferences(SharedPreferencesUtil.FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Installs a signed-in user on the application without any login request. The token is what
     * tests later find as the request's authorization; with an empty token, MainActivityTest
     * expects no authorization at all.
     */
    protected void logIn(String token) throws Exception {
        UserInfo userInfo = new UserInfo();
        userInfo.setParseResponse(new JSONObject("{\"mobile\":\"13800000000\",\"login_time\":\"2026-12-13 10:00\",\"token\":\"" + token + "\"}"));
        app.setUserInfo(userInfo);
    }

    /** The text sent inside the secret of the requests since the last call. */
    protected static String sent() {
        // Texts from several encrypt calls are joined with no separator. Clearing means each call
        // returns only what was encrypted since the previous call.
        String text = String.join("", PLAIN);
        PLAIN.clear();
        return text;
    }

    /**
     * Runs the tasks due on the main looper, so work posted to the main thread takes effect before
     * the next assertion.
     */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    protected static <V extends View> V find(Activity activity, int id) {
        return (V) activity.findViewById(id);
    }

    protected static void click(Activity activity, int id) {
        click(find(activity, id));
    }

    protected static void click(View view) {
        // performClick returns false when the view has no click listener, so clicking such a view
        // fails the test.
        assertTrue(view.performClick());
        idle();
    }

    /**
     * Polls up to 500 times with 20 ms sleeps, about ten seconds in all. It idles the looper each
     * round so results posted from other threads get delivered, and fails with "timed out" if the
     * condition never holds.
     */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /** Waits until the loading dialog that a request showed has been hidden by its answer. */
    protected static void awaitAnswer() throws InterruptedException {
        // Looks at the newest dialog Robolectric recorded. Null means none has been shown yet, and
        // a still-showing dialog means the answer has not arrived. A request that shows no dialog
        // would wait out the full timeout.
        await(() -> {
            Dialog loading = ShadowDialog.getLatestDialog();
            return loading != null && !loading.isShowing();
        });
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume and makes its window
        // visible, so the views are laid out and clickable.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the activity that from asked for last, after checking that it is of this type. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the intent from the shadow's queue, so a later call sees
        // the next started activity, if any.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The first back shows the hint; a second one at once finishes and exits. */
    protected void assertDoubleBackExits(Activity activity) {
        // The same ACTION_DOWN event is dispatched twice with no clock advanced in between, which
        // is the "at once" case the doc comment describes.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.dispatchKeyEvent(back);
        assertEquals(app.getString(R.string.hint_out_app), toast());
        assertFalse(activity.isFinishing());
        // The second press is expected to call System.exit(0). This manager turns that call into a
        // SecurityException carrying the status, so the test JVM keeps running, and it allows
        // every other permission check.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            activity.dispatchKeyEvent(back);
            fail("no exit");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            // Reset in finally so that later tests do not run under the exit-blocking manager,
            // even when an assertion above fails.
            System.setSecurityManager(null);
        }
        // The exception stops the key handler at the exit call. isFinishing can therefore be true
        // here only if finish() ran before the exit.
        assertTrue(activity.isFinishing());
    }
}
