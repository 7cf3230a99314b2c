/*
 * Opens the waybill detail screen from a WaybillInfo parsed from WAYBILL, with editing on or off.
 * The tests check its fields, the status picker and the update request. pick() is also used by the
 * new-waybill test, which has a status list under lly_stats too.
 */
package com.cyvivik.logistics.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListPopupWindow;

import com.cyvivik.logistics.AppTestBase;
import com.cyvivik.logistics.R;
import com.cyvivik.logistics.model.WaybillInfo;

import org.json.JSONObject;
import org.junit.Test;

public class WaybillInfoActivityTest extends AppTestBase {

    private WaybillInfoActivity open(boolean canEdit) throws Exception {
        logIn("tok");
        WaybillInfo waybillInfo = new WaybillInfo();
        waybillInfo.setParseResponse(new JSONObject(WAYBILL));
        // canEdit decides whether the confirm button and status picker are available.
        waybillInfo.setCanEdit(canEdit);
        return start(WaybillInfoActivity.class, new Intent().putExtra("waybillInfo", waybillInfo));
    }

    /** Opens the status list under lly_stats and picks the entry at position; null when it did not open. */
    static ListPopupWindow pick(Activity activity, int position) {
        click(activity, R.id.lly_stats);
        // Robolectric's most recent ListPopupWindow for the application. Null or not showing means
        // the click opened no list, which is the read-only case.
        ListPopupWindow popup = shadowOf(activity.getApplication()).getLatestListPopupWindow();
        if (popup == null || !popup.isShowing()) {
            return null;
        }
        popup.performItemClick(position);
        idle();
        return popup;
    }

    @Test
    public void showsTheWaybillAndChangesItsStatus() throws Exception {
        server.answer("/waybill/update", answer(0, "updated", "{}"));
        WaybillInfoActivity activity = open(true);
        assertEquals("WB100", activity.edNum.getText().toString());
        assertEquals("Singapore", activity.edConsigneeAddress.getText().toString());
        assertEquals("Tea", activity.edGoodsName.getText().toString());
        assertEquals("5", activity.edGoodsCount.getText().toString());
        assertEquals("1.5", activity.edGoodsVolume.getText().toString());
        // The waybill's stats 3 shows the third stage's label.
        assertEquals(app.getString(R.string.text_chuguan), activity.tvStats.getText().toString());
        assertEquals(View.VISIBLE, activity.imgEdNumDel.getVisibility());
        // The clear icon empties the number field and hides itself.
        click(activity.imgEdNumDel);
        assertEquals("", activity.edNum.getText().toString());
        assertEquals(View.GONE, activity.imgEdNumDel.getVisibility());

        // Position 4 is the fifth stage. The popup closes on selection and the label changes
        // before anything is sent.
        assertFalse(pick(activity, 4).isShowing());
        assertEquals(app.getString(R.string.text_ruku), activity.tvStats.getText().toString());
        assertEquals(View.VISIBLE, activity.tvConfirm.getVisibility());
        click(activity.tvConfirm);
        awaitAnswer();
        assertEquals("POST /waybill/update tok", server.requests.get(0).method + " "
                + server.requests.get(0).path + " " + server.requests.get(0).authorization);
        // The update carries only the id and the new stats. Position 4 becomes stats=5, one more
        // than the list position.
        assertEquals("id=7&stats=5", sent());
        assertEquals("updated", toast());
        // RESULT_OK is what MainActivityTest hands back to make the main screen refresh.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusedUpdateStaysAndReadOnlyHasNoPicker() throws Exception {
        // A refusal (errno 3) and an HTTP 500 each show their message and keep the screen open.
        server.answer("/waybill/update", answer(3, "not allowed", "{}"));
        WaybillInfoActivity activity = open(true);
        click(activity.tvConfirm);
        awaitAnswer();
        assertEquals("not allowed", toast());
        server.answer("/waybill/update", 500, answer(1, "update failed", "{}"));
        click(activity.tvConfirm);
        awaitAnswer();
        assertEquals("update failed", toast());
        assertFalse(activity.isFinishing());

        activity = open(false);
        assertEquals(View.GONE, activity.tvConfirm.getVisibility());
        // In read-only mode the picker does not open and the status stays unchanged.
        assertNull(pick(activity, 0));
        assertEquals(app.getString(R.string.text_chuguan), activity.tvStats.getText().toString());
        click(activity, R.id.iv_back);
        assertTrue(activity.isFinishing());
    }
}
