/*
 * Drives the login screen against the stub server. The tests cover password login, refused logins,
 * re-login after an expired session, how buttons and clear icons follow the fields, the guest
 * waybill lookup that opens read-only waybill screens, the language switch, double-back exit and
 * the no-network check. Each test reads the request's plain text with sent() and follows started
 * screens with next().
 */
package com.cyvivik.logistics.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvivik.logistics.AppTestBase;
import com.cyvivik.logistics.R;
import com.cyvivik.logistics.activity.main.MainActivity;
import com.cyvivik.logistics.activity.main.WaybillActivity;
import com.cyvivik.logistics.activity.main.WaybillInfoActivity;
import com.cyvivik.logistics.server.StubServer;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

public class LoginActivityTest extends AppTestBase {

    /**
     * The screen opens on the search panel, as the guest lookup test checks. Clicking tvLoginUser
     * switches to the login form before the fields are filled.
     */
    private LoginActivity logInAs(String account, String password, Intent intent) {
        LoginActivity activity = start(LoginActivity.class, intent);
        click(activity.tvLoginUser);
        activity.edAccount.setText(account);
        activity.edPwd.setText(password);
        return activity;
    }

    @Test
    public void logInOpensMainWithTheUser() throws Exception {
        server.answer("/user/login", answer(0, "ok",
                "{\"mobile\":\"13800000000\",\"login_time\":\"2026-12-13 10:00\",\"token\":\"tok\"}"));
        LoginActivity activity = logInAs("alice", "secret1", new Intent());
        assertEquals(View.VISIBLE, activity.llyLogin.getVisibility());
        click(activity.tvLogin);
        awaitAnswer();

        StubServer.Request request = server.requests.get(0);
        assertEquals("POST /user/login", request.method + " " + request.path);
        // The whole form travels as one encrypted secret parameter with no other field. Its
        // readable content is checked through sent() next.
        assertTrue(request.params, request.params.startsWith("secret=") && !request.params.contains("&"));
        assertEquals("account=alice&password=secret1", sent());
        // A successful login stores account and password in preferences under these plain keys.
        assertEquals("alice", prefs().getString("account", null));
        assertEquals("secret1", prefs().getString("password", null));
        assertTrue(activity.isFinishing());
        // The main screen shows the mobile and login time from the login answer, each after its
        // label.
        MainActivity main = next(activity, MainActivity.class);
        assertEquals(app.getString(R.string.text_account) + "13800000000", ((TextView) find(main, R.id.tv_account)).getText().toString());
        assertEquals(app.getString(R.string.text_login_time) + "2026-12-13 10:00", ((TextView) find(main, R.id.tv_login_time)).getText().toString());
    }

    @Test
    public void logInFailureAndReLogin() throws Exception {
        // The password is seeded so the test can see a refused login reset it to an empty string.
        prefs().edit().putString("password", "secret1").commit();
        server.answer("/user/login", answer(1, "wrong password", "{}"));
        LoginActivity activity = logInAs("alice", "secret1", new Intent());
        click(activity.tvLogin);
        awaitAnswer();
        assertEquals("wrong password", toast());
        assertEquals("", prefs().getString("password", null));
        // Same errno, but with HTTP status 500: the toast still shows errmsg, so error responses
        // are read for their body too.
        server.answer("/user/login", 500, answer(1, "login failed", "{}"));
        click(activity.tvLogin);
        awaitAnswer();
        assertEquals("login failed", toast());
        assertFalse(activity.isFinishing());

        // re-login: a success only closes the screen
        server.answer("/user/login", answer(0, "ok", "{\"mobile\":\"1\",\"token\":\"new\"}"));
        // With stats set to LOGIN_STAUS_AGAIN, a successful login is expected to finish the
        // screen, start nothing new and replace the app's user with the new token.
        activity = logInAs("bob", "secret2", new Intent().putExtra("stats", LoginActivity.LOGIN_STAUS_AGAIN));
        click(activity.tvLogin);
        awaitAnswer();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("new", app.getUserInfo().getToken());
        // Neither the refused logins nor the re-login saved a non-empty account.
        assertEquals("", prefs().getString("account", ""));
    }

    @Test
    public void buttonsAndClearIconsFollowTheFields() {
        LoginActivity activity = logInAs("alice", "12345", new Intent());
        // A five-character password leaves login disabled and six characters enable it. Clearing
        // the account below disables it again.
        assertFalse(activity.tvLogin.isEnabled());
        activity.edPwd.setText("123456");
        assertTrue(activity.tvLogin.isEnabled());
        assertEquals(View.VISIBLE, activity.imgEdAccountDel.getVisibility());
        // The clear icon empties its field and hides itself, since it shows only while the field
        // has text.
        click(activity.imgEdAccountDel);
        assertEquals("", activity.edAccount.getText().toString());
        assertEquals(View.GONE, activity.imgEdAccountDel.getVisibility());
        assertFalse(activity.tvLogin.isEnabled());
        click(activity.imgEdPwdDel);
        assertEquals(View.GONE, activity.imgEdPwdDel.getVisibility());

        // On the search panel, the button follows whether the search field has text.
        click(activity.tvLoginSearch);
        assertEquals(View.VISIBLE, activity.llySearch.getVisibility());
        assertFalse(activity.tvSearch.isEnabled());
        activity.edSearch.setText("WB100");
        assertTrue(activity.tvSearch.isEnabled());
        activity.edSearch.setText("");
        assertFalse(activity.tvSearch.isEnabled());
    }

    @Test
    public void guestLookupShowsTheWaybillReadOnly() throws Exception {
        // The first lookup gets an HTTP 500 to check the error toast. sent() then discards its
        // plain text so the second request is read alone.
        server.answer("/waybill/detail", 500, answer(1, "lookup failed", "{}"));
        LoginActivity activity = start(LoginActivity.class, new Intent());
        assertEquals(View.VISIBLE, activity.llySearch.getVisibility());
        activity.edSearch.setText("WB100");
        click(activity.tvSearch);
        awaitAnswer();
        assertEquals("lookup failed", toast());
        sent();
        server.answer("/waybill/detail", answer(0, "ok", WAYBILL));
        click(activity.tvSearch);
        awaitAnswer();

        StubServer.Request request = server.requests.get(1);
        assertEquals("GET /waybill/detail", request.method + " " + request.path);
        // No user is signed in for a guest lookup, so the request carries no authorization.
        assertNull(request.authorization);
        // Across the tests, a typed number goes with scene=2, a refresh by id with scene=1 and a
        // scanned code with scene=3.
        assertEquals("scene=2&value=WB100", sent());
        WaybillActivity waybill = next(activity, WaybillActivity.class);
        assertStage(waybill);
        ListView list = ((PullToRefreshListView) find(waybill, R.id.lv_waybill)).getRefreshableView();
        // performItemClick fires the list's item listener directly, with a null view and position
        // and id 1.
        list.performItemClick(null, 1, 1);
        WaybillInfoActivity info = next(waybill, WaybillInfoActivity.class);
        // Opened from a guest lookup, the detail screen hides its confirm button.
        assertEquals(View.GONE, find(info, R.id.tv_confirm).getVisibility());
        // Robolectric does not destroy a finishing activity, so the same instance can still be
        // clicked below.
        click(waybill, R.id.iv_back);
        assertTrue(waybill.isFinishing());

        // the language switch brings the screen back with its waybill
        String language = ((TextView) find(waybill, R.id.tv_bottom_language)).getText().toString();
        click(waybill, R.id.tv_bottom_language);
        WaybillActivity restarted = next(waybill, WaybillActivity.class);
        // next() builds a fresh instance from the intent alone. Because it shows the same stage,
        // the waybill must travel in that intent.
        assertFalse(language.equals(((TextView) find(restarted, R.id.tv_bottom_language)).getText().toString()));
        assertStage(restarted);
        click(restarted, R.id.tv_bottom_search);
        assertTrue(restarted.isFinishing());
    }

    /** Only the label of stage 3, the test waybill's, is selected. */
    private static void assertStage(WaybillActivity waybill) {
        // Stage labels in order. The test waybill's stats 3 selects the third one, at index 2.
        int[] labels = {R.id.tv_jincang, R.id.tv_rugui, R.id.tv_chuguan, R.id.tv_ruguan, R.id.tv_ruku};
        for (int i = 0; i < labels.length; i++) {
            assertEquals(i == 2, find(waybill, labels[i]).isSelected());
        }
    }

    @Test
    public void languageSwitchRestartsInTheOtherLanguage() {
        LoginActivity activity = start(LoginActivity.class, new Intent());
        String first = activity.tvLanguage.getText().toString();
        click(activity.tvLanguage);
        assertTrue(activity.isFinishing());
        LoginActivity restarted = next(activity, LoginActivity.class);
        String second = restarted.tvLanguage.getText().toString();
        // The labels alternate whichever language the run starts in. The search button's text then
        // confirms which language is active.
        assertTrue(first + " " + second, first.equals("english") ? second.equals("中文") : second.equals("english"));
        assertEquals(second.equals("english") ? "查询" : "Search", restarted.tvSearch.getText().toString());
        click(restarted.tvLanguage);
        // A second switch brings back the starting label.
        assertEquals(first, next(restarted, LoginActivity.class).tvLanguage.getText().toString());
    }

    @Test
    public void doubleBackExits() {
        assertDoubleBackExits(start(LoginActivity.class, new Intent()));
    }

    @Test
    public void noNetworkSendsNothing() {
        // With no active network, the app refuses before sending: it shows a toast and makes no
        // request. There is nothing to wait for, so awaitAnswer is not called.
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        LoginActivity activity = start(LoginActivity.class, new Intent());
        activity.edSearch.setText("WB100");
        click(activity.tvSearch);
        assertEquals("请检查您的网络", toast());
        assertTrue(server.requests.isEmpty());
    }
}
