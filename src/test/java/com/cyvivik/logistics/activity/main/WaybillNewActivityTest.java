/*
 * Works the new-waybill screen opened with qrcode Q9. The tests check the store request, the
 * empty-field check that sends nothing, and that a refused or failed store keeps the screen open.
 */
package com.cyvivik.logistics.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.cyvivik.logistics.AppTestBase;
import com.cyvivik.logistics.R;

import org.junit.Test;

public class WaybillNewActivityTest extends AppTestBase {

    private WaybillNewActivity open() throws Exception {
        logIn("tok");
        // The qrcode extra, as the main screen passes it for an unknown waybill, comes back in the
        // request as qr_code.
        return start(WaybillNewActivity.class, new Intent().putExtra("qrcode", "Q9"));
    }

    private static void fill(WaybillNewActivity activity) {
        // Fields and values are paired by index, so the two arrays must keep the same length and
        // order.
        EditText[] fields = {activity.edNum, activity.edSenderName, activity.edSenderMobile,
                activity.edSenderAddress, activity.edConsigneeName, activity.edConsigneeMobile,
                activity.edConsigneeAddress, activity.edGoodsName, activity.edGoodsCount, activity.edGoodsVolume};
        String[] values = {"WB2", "Li", "111", "Shenzhen", "Tan", "222", "Singapore", "Tea", "5", "1.5"};
        for (int i = 0; i < fields.length; i++) {
            fields[i].setText(values[i]);
        }
    }

    @Test
    public void storesANewWaybill() throws Exception {
        server.answer("/waybill/store", answer(0, "stored", "{}"));
        WaybillNewActivity activity = open();
        // Shows the mobile of the user installed by logIn after the account label, and starts on
        // the first stage.
        assertEquals(app.getString(R.string.text_account) + "13800000000", activity.tvAccount.getText().toString());
        assertEquals(app.getString(R.string.text_jincang), activity.tvStats.getText().toString());
        fill(activity);
        // Position 1 selects the second stage, which is sent as stats=2.
        WaybillInfoActivityTest.pick(activity, 1);
        assertEquals(app.getString(R.string.text_rugui), activity.tvStats.getText().toString());
        click(activity, R.id.tv_confirm);
        awaitAnswer();

        assertEquals("POST /waybill/store tok", server.requests.get(0).method + " "
                + server.requests.get(0).path + " " + server.requests.get(0).authorization);
        // The request starts with qr_code, lists the sender and consignee fields, carries
        // goods_info as a one-item goods list in URL-encoded JSON, and ends with the stats picked
        // above.
        assertEquals("qr_code=Q9&waybill_no=WB2&consignee_name=Tan&consignee_mobile=222"
                + "&consignee_address=Singapore&sender_name=Li&sender_mobile=111&sender_address=Shenzhen"
                + "&goods_info=%5B%7B%22goods_name%22%3A%22Tea%22%2C%22goods_count%22%3A%225%22%2C"
                + "%22goods_volume%22%3A%221.5%22%7D%5D&stats=2", sent());
        assertEquals("stored", toast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyFieldSendsNothingAndRefusalStays() throws Exception {
        server.answer("/waybill/store", answer(2, "duplicate", "{}"));
        WaybillNewActivity activity = open();
        fill(activity);
        // Clearing a single field is enough to get hint_input_all and no request. Nothing is sent,
        // so awaitAnswer is not called.
        click(activity.imgEdGoodsVolumeDel);
        click(activity, R.id.tv_confirm);
        assertEquals(app.getString(R.string.hint_input_all), toast());
        assertTrue(server.requests.isEmpty());

        activity.edGoodsVolume.setText("1.5");
        click(activity, R.id.tv_confirm);
        awaitAnswer();
        // A refusal (errno 2) and, next, an HTTP 500 each show their message and keep the screen
        // open.
        assertEquals("duplicate", toast());
        assertFalse(activity.isFinishing());
        server.answer("/waybill/store", 500, answer(1, "store failed", "{}"));
        click(activity, R.id.tv_confirm);
        awaitAnswer();
        assertEquals("store failed", toast());
        assertFalse(activity.isFinishing());
        // iv_close finishes the screen without sending anything.
        click(activity, R.id.iv_close);
        assertTrue(activity.isFinishing());
    }
}
