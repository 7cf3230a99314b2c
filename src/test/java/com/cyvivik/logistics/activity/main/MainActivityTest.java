/*
 * Covers the signed-in main screen. The tests check typed lookup, the stage labels and list it
 * fills, the refresh after a detail screen reports an edit, and the handling of an expired login,
 * an unknown waybill, HTTP errors and a non-JSON body. They also check the logout confirmation,
 * the language switch and double-back exit. search() signs in, opens the search panel from the
 * bottom bar, sends a lookup and waits for its answer.
 */
package com.cyvivik.logistics.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.cyvivik.logistics.AppTestBase;
import com.cyvivik.logistics.R;
import com.cyvivik.logistics.activity.login.LoginActivity;
import com.cyvivik.logistics.model.WaybillInfo;
import com.cyvivik.logistics.server.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class MainActivityTest extends AppTestBase {

    private MainActivity search(String token, String value) throws Exception {
        logIn(token);
        MainActivity activity = start(MainActivity.class, new Intent());
        click(activity, R.id.tv_bottom_search);
        assertEquals(View.VISIBLE, activity.llySearch.getVisibility());
        activity.edSearch.setText(value);
        click(activity.tvSearch);
        awaitAnswer();
        return activity;
    }

    @Test
    public void typedLookupShowsTheWaybillAndRefreshesAfterAnEdit() throws Exception {
        server.answer("/waybill/detail", answer(0, "ok", WAYBILL));
        MainActivity activity = search("tok", "WB100");

        StubServer.Request request = server.requests.get(0);
        assertEquals("GET /waybill/detail", request.method + " " + request.path);
        // The token is sent as the authorization value itself, with no scheme prefix.
        assertEquals("tok", request.authorization);
        assertEquals("scene=2&value=WB100", sent());
        // Once a waybill is found, the search panel hides and the list shows.
        assertEquals(View.GONE, activity.llySearch.getVisibility());
        assertEquals(View.VISIBLE, activity.lvWaybill.getVisibility());
        assertStage(activity, false, false, true, false, false);
        ListView list = activity.lvWaybill.getRefreshableView();
        // Taking header and footer views off the adapter count leaves the waybill rows, exactly
        // one here.
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());

        list.performItemClick(null, 1, 1);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        // The row hands WaybillInfo over as a serializable extra; getTradeNo returns the waybill
        // number, and a signed-in lookup opens it editable.
        WaybillInfo waybillInfo = (WaybillInfo) opened.getSerializableExtra("waybillInfo");
        assertEquals("WB100", waybillInfo.getTradeNo());
        assertTrue(waybillInfo.isCanEdit());
        // Returning RESULT_OK plays the detail screen after a saved edit. The main screen then
        // looks the waybill up again by its id 7 with scene=1, making the second request.
        shadowOf(activity).receiveResult(opened, MainActivity.RESULT_OK, new Intent());
        awaitAnswer();
        assertEquals(2, server.requests.size());
        assertEquals("scene=1&value=7", sent());
    }

    private static void assertStage(MainActivity activity, boolean... selected) {
        View[] labels = {activity.tvJincang, activity.tvRugui, activity.tvChuguan, activity.tvRuguan, activity.tvRuku};
        for (int i = 0; i < labels.length; i++) {
            assertEquals(selected[i], labels[i].isSelected());
        }
    }

    @Test
    public void expiredLoginUnknownWaybillAndBadAnswer() throws Exception {
        // errno 100001 is expected to show the toast and open LoginActivity with
        // LOGIN_STAUS_AGAIN, while this screen stays open.
        server.answer("/waybill/detail", answer(100001, "login expired", "{}"));
        MainActivity activity = search("", "WB1");
        // With an empty token, no authorization is sent at all.
        assertNull(server.requests.get(0).authorization);
        assertEquals("login expired", toast());
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(LoginActivity.LOGIN_STAUS_AGAIN, login.getIntExtra("stats", 0));
        assertFalse(activity.isFinishing());

        // errno 200001 opens WaybillNewActivity, passing the typed value as qrcode so the missing
        // waybill can be created.
        server.answer("/waybill/detail", answer(200001, "no such waybill", "{}"));
        click(activity.tvSearch);
        awaitAnswer();
        assertEquals("no such waybill", toast());
        Intent create = shadowOf(activity).getNextStartedActivity();
        assertEquals(WaybillNewActivity.class.getName(), create.getComponent().getClassName());
        assertEquals("WB1", create.getStringExtra("qrcode"));

        // HTTP 503 with a JSON body: errmsg is still shown.
        server.answer("/waybill/detail", 503, answer(1, "server busy", "{}"));
        click(activity.tvSearch);
        awaitAnswer();
        assertEquals("server busy", toast());

        // A body that is not JSON is shown as the toast text itself, and the list stays hidden.
        server.answer("/waybill/detail", "Bad gateway");
        click(activity.tvSearch);
        awaitAnswer();
        assertEquals("Bad gateway", toast());
        assertEquals(View.GONE, activity.lvWaybill.getVisibility());
    }

    @Test
    public void logoutClearsOnlyThePassword() throws Exception {
        prefs().edit().putString("account", "alice").putString("password", "secret1").commit();
        logIn("tok");
        MainActivity activity = start(MainActivity.class, new Intent());
        click(activity.findViewById(R.id.tv_logout));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(app.getString(R.string.text_logout_alert), shadowOf(dialog).getMessage().toString());
        // The negative button cancels the logout and leaves everything unchanged.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("secret1", prefs().getString("password", null));
        assertFalse(activity.isFinishing());

        click(activity.findViewById(R.id.tv_logout));
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Confirming logout empties the password but keeps the account, then finishes and opens
        // LoginActivity.
        assertEquals("", prefs().getString("password", null));
        assertEquals("alice", prefs().getString("account", null));
        assertTrue(activity.isFinishing());
        next(activity, LoginActivity.class);
    }

    @Test
    public void languageSwitchAndDoubleBack() throws Exception {
        logIn("tok");
        MainActivity activity = start(MainActivity.class, new Intent());
        String first = activity.tvLanguage.getText().toString();
        click(activity.tvLanguage);
        MainActivity restarted = next(activity, MainActivity.class);
        assertFalse(first.equals(restarted.tvLanguage.getText().toString()));
        // Double back is checked on the restarted instance, after the language switch.
        assertDoubleBackExits(restarted);
    }
}
