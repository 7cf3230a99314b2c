/*
 * Shows a form for creating a waybill, lets the user pick one of five StatsInfo entries from a
 * popup list, and posts everything to the server's /waybill/store endpoint. initView must run
 * first: it reads the qrcode extra, builds the entry list with entry 1 selected, and attaches one
 * shared TextWatcher to all ten fields so each field's clear icon shows only while the field has
 * text. onViewClicked routes every click. Confirm checks that all ten fields are non-empty before
 * postStore sends an asynchronous POST. Only a reply whose errno is 0 closes the screen; any other
 * reply or failure shows a toast and keeps the form.
 */
package com.cyvivik.logistics.activity.main;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvivik.logistics.R;
import com.cyvivik.logistics.adapter.StatsAdapter;
import com.cyvivik.logistics.base.BaseActivity;
import com.cyvivik.logistics.http.HTTPRequest;
import com.cyvivik.logistics.model.GoodsInfo;
import com.cyvivik.logistics.model.StatsInfo;
import com.cyvivik.logistics.util.CommonUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class WaybillNewActivity extends BaseActivity {

    @BindView(R.id.ed_num)
    EditText edNum;
    @BindView(R.id.img_ed_num_del)
    ImageView imgEdNumDel;
    @BindView(R.id.ed_sender_name)
    EditText edSenderName;
    @BindView(R.id.img_ed_sender_name_del)
    ImageView imgEdSenderNameDel;
    @BindView(R.id.ed_sender_mobile)
    EditText edSenderMobile;
    @BindView(R.id.img_ed_sender_mobile_del)
    ImageView imgEdSenderMobileDel;
    @BindView(R.id.ed_sender_address)
    EditText edSenderAddress;
    @BindView(R.id.img_ed_sender_address_del)
    ImageView imgEdSenderAddressDel;
    @BindView(R.id.ed_consignee_name)
    EditText edConsigneeName;
    @BindView(R.id.img_ed_consignee_name_del)
    ImageView imgEdConsigneeNameDel;
    @BindView(R.id.ed_consignee_mobile)
    EditText edConsigneeMobile;
    @BindView(R.id.img_ed_consignee_mobile_del)
    ImageView imgEdConsigneeMobileDel;
    @BindView(R.id.ed_consignee_address)
    EditText edConsigneeAddress;
    @BindView(R.id.img_ed_consignee_address_del)
    ImageView imgEdConsigneeAddressDel;
    @BindView(R.id.ed_goods_name)
    EditText edGoodsName;
    @BindView(R.id.img_ed_goods_name_del)
    ImageView imgEdGoodsNameDel;
    @BindView(R.id.ed_goods_count)
    EditText edGoodsCount;
    @BindView(R.id.img_ed_goods_count_del)
    ImageView imgEdGoodsCountDel;
    @BindView(R.id.ed_goods_volume)
    EditText edGoodsVolume;
    @BindView(R.id.img_ed_goods_volume_del)
    ImageView imgEdGoodsVolumeDel;
    @BindView(R.id.lly_stats)
    LinearLayout llyStats;
    @BindView(R.id.tv_stats)
    TextView tvStats;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_login_time)
    TextView tvLoginTime;

    /**
     * Holds the five entries with ids 1 to 5 in list order, so popup position p maps to id p + 1;
     * it is filled in initView and shared with the popup's adapter.
     */
    private List<StatsInfo> statsInfos;
    /**
     * Holds the current selection, whose id is sent as the stats parameter. initView sets it to
     * entry 1 and the popup replaces it, so it is never null once initView has run.
     */
    private StatsInfo statsInfo;

    private ListPopupWindow statsPopupWindow;

    /**
     * initView overwrites this default with the intent extra, which is null if the launching
     * intent carried no qrcode.
     */
    private String qrcode = "";

    @Override
    public int initLayout() {
        return R.layout.activity_waybill_new;
    }

    @Override
    public void initView() {
        qrcode = getIntent().getStringExtra("qrcode");

        // Each label from string resources is joined directly to the stored user's mobile and
        // login time, with no separator added.
        tvAccount.setText(getString(R.string.text_account) + myApplication.getUserInfo().getMobile());
        tvLoginTime.setText(getString(R.string.text_login_time) + myApplication.getUserInfo().getLoginTime());

        statsInfos = new ArrayList<>();
        // Builds ids 1 through 5 and gives each a name from its string resource, in the same order
        // the popup will list them.
        for (int i = 1; i <= 5; i++) {
            StatsInfo statsInfo = new StatsInfo();
            statsInfo.setId(i);
            switch (i) {
                case 1:
                    statsInfo.setName(getString(R.string.text_jincang));
                    // The local statsInfo shadows the field, so this. is needed to make entry 1
                    // the default selection.
                    this.statsInfo = statsInfo;
                    break;
                case 2:
                    statsInfo.setName(getString(R.string.text_rugui));
                    break;
                case 3:
                    statsInfo.setName(getString(R.string.text_chuguan));
                    break;
                case 4:
                    statsInfo.setName(getString(R.string.text_ruguan));
                    break;
                case 5:
                    statsInfo.setName(getString(R.string.text_ruku));
                    break;
            }
            statsInfos.add(statsInfo);
        }
        // The loop's local is out of scope here, so this reads the field, which shows entry 1's
        // name.
        tvStats.setText(statsInfo.getName());

        statsPopupWindow = new ListPopupWindow(mActivity);
        StatsAdapter adapter = new StatsAdapter(mActivity, statsInfos);
        statsPopupWindow.setAdapter(adapter);
        // Only the height is fixed here; the width is copied from llyStats each time the popup
        // opens.
        statsPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        statsPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the third row (position 2) selects the entry with id 3, so stats is
                // later sent as "3".
                statsInfo = statsInfos.get(position);
                tvStats.setText(statsInfo.getName());
                statsPopupWindow.dismiss();
            }
        });

        // The same watcher serves all ten fields because its callback does not say which field
        // changed, so it rechecks every field.
        edNum.addTextChangedListener(textWatcher);
        edSenderName.addTextChangedListener(textWatcher);
        edSenderMobile.addTextChangedListener(textWatcher);
        edSenderAddress.addTextChangedListener(textWatcher);
        edConsigneeName.addTextChangedListener(textWatcher);
        edConsigneeMobile.addTextChangedListener(textWatcher);
        edConsigneeAddress.addTextChangedListener(textWatcher);
        edGoodsName.addTextChangedListener(textWatcher);
        edGoodsCount.addTextChangedListener(textWatcher);
        edGoodsVolume.addTextChangedListener(textWatcher);
    }

    /**
     * The field initializer runs when the activity is constructed, before initView, so the
     * listeners registered there never receive null.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Each icon is VISIBLE only while its field has at least one character and GONE
            // otherwise. Clearing a field through its icon fires this callback again, which hides
            // that icon.
            if (edNum.getText().length() > 0) {
                imgEdNumDel.setVisibility(View.VISIBLE);
            } else {
                imgEdNumDel.setVisibility(View.GONE);
            }
            if (edSenderName.getText().length() > 0) {
                imgEdSenderNameDel.setVisibility(View.VISIBLE);
            } else {
                imgEdSenderNameDel.setVisibility(View.GONE);
            }
            if (edSenderMobile.getText().length() > 0) {
                imgEdSenderMobileDel.setVisibility(View.VISIBLE);
            } else {
                imgEdSenderMobileDel.setVisibility(View.GONE);
            }
            if (edSenderAddress.getText().length() > 0) {
                imgEdSenderAddressDel.setVisibility(View.VISIBLE);
            } else {
                imgEdSenderAddressDel.setVisibility(View.GONE);
            }
            if (edConsigneeName.getText().length() > 0) {
                imgEdConsigneeNameDel.setVisibility(View.VISIBLE);
            } else {
                imgEdConsigneeNameDel.setVisibility(View.GONE);
            }
            if (edConsigneeMobile.getText().length() > 0) {
                imgEdConsigneeMobileDel.setVisibility(View.VISIBLE);
            } else {
                imgEdConsigneeMobileDel.setVisibility(View.GONE);
            }
            if (edConsigneeAddress.getText().length() > 0) {
                imgEdConsigneeAddressDel.setVisibility(View.VISIBLE);
            } else {
                imgEdConsigneeAddressDel.setVisibility(View.GONE);
            }
            if (edGoodsName.getText().length() > 0) {
                imgEdGoodsNameDel.setVisibility(View.VISIBLE);
            } else {
                imgEdGoodsNameDel.setVisibility(View.GONE);
            }
            if (edGoodsCount.getText().length() > 0) {
                imgEdGoodsCountDel.setVisibility(View.VISIBLE);
            } else {
                imgEdGoodsCountDel.setVisibility(View.GONE);
            }
            if (edGoodsVolume.getText().length() > 0) {
                imgEdGoodsVolumeDel.setVisibility(View.VISIBLE);
            } else {
                imgEdGoodsVolumeDel.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Handles thirteen ids: close, confirm, the status row, and one clear icon for each of the ten
     * fields.
     */
    @OnClick({R.id.tv_confirm, R.id.lly_stats, R.id.img_ed_num_del, R.id.img_ed_sender_name_del, R.id.img_ed_sender_mobile_del, R.id.img_ed_sender_address_del, R.id.img_ed_consignee_name_del, R.id.img_ed_consignee_mobile_del, R.id.img_ed_consignee_address_del, R.id.img_ed_goods_name_del, R.id.img_ed_goods_count_del, R.id.img_ed_goods_volume_del, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_confirm:
                // Only length is checked, with no trimming, so a field holding just spaces counts
                // as filled. The first empty field stops the request and shows a hint instead.
                if (edNum.getText().toString().length() == 0 || edSenderName.getText().toString().length() == 0 || edSenderMobile.getText().toString().length() == 0 || edSenderAddress.getText().toString().length() == 0 || edConsigneeName.getText().toString().length() == 0 || edConsigneeMobile.getText().toString().length() == 0 || edConsigneeAddress.getText().toString().length() == 0 || edGoodsName.getText().toString().length() == 0 || edGoodsCount.getText().toString().length() == 0 || edGoodsVolume.getText().toString().length() == 0) {
                    showToast(getString(R.string.hint_input_all));
                } else {
                    postStore();
                }
                break;
            case R.id.lly_stats:
                // The width is read at click time, after layout, so the popup matches the row's
                // current width; the anchor is the clicked row itself.
                statsPopupWindow.setWidth(llyStats.getWidth());
                statsPopupWindow.setAnchorView(view);
                statsPopupWindow.show();
                break;
            case R.id.img_ed_num_del:
                // Setting empty text triggers the watcher, which then hides this icon; the other
                // nine clear icons work the same way.
                edNum.setText("");
                break;
            case R.id.img_ed_sender_name_del:
                edSenderName.setText("");
                break;
            case R.id.img_ed_sender_mobile_del:
                edSenderMobile.setText("");
                break;
            case R.id.img_ed_sender_address_del:
                edSenderAddress.setText("");
                break;
            case R.id.img_ed_consignee_name_del:
                edConsigneeName.setText("");
                break;
            case R.id.img_ed_consignee_mobile_del:
                edConsigneeMobile.setText("");
                break;
            case R.id.img_ed_consignee_address_del:
                edConsigneeAddress.setText("");
                break;
            case R.id.img_ed_goods_name_del:
                edGoodsName.setText("");
                break;
            case R.id.img_ed_goods_count_del:
                edGoodsCount.setText("");
                break;
            case R.id.img_ed_goods_volume_del:
                edGoodsVolume.setText("");
                break;
        }
    }

    /**
     * An activity receives only touches that no view has consumed, so a tap on empty space hides
     * the soft keyboard. Both null checks guard the case where nothing has focus or the focused
     * view is not attached to a window.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && getCurrentFocus() != null)
            if (getCurrentFocus().getWindowToken() != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        return super.onTouchEvent(event);
    }

    /**
     * Sends nothing when offline. Otherwise it shows the loading indicator, builds the parameters
     * from the current field values and the selected entry, and posts them. Every response path
     * calls hideLoading before showing its toast.
     */
    private void postStore() {
        if (CommonUtil.isNetworkConnected(mActivity)) {
            showLoading();

            // The three goods fields are sent as a JSON array holding one Gson-serialized object,
            // not as separate parameters.
            GoodsInfo goodsInfo = new GoodsInfo();
            goodsInfo.setGoods_count(edGoodsCount.getText().toString());
            goodsInfo.setGoods_name(edGoodsName.getText().toString());
            goodsInfo.setGoods_volume(edGoodsVolume.getText().toString());
            List<GoodsInfo> goodsInfos = new ArrayList<>();
            goodsInfos.add(goodsInfo);

            String goods_info = new Gson().toJson(goodsInfos);
            showLog(goods_info);

            HTTPRequest httpRequest = new HTTPRequest();
            // The qrcode read in initView goes with the form fields, and the parameter keys are
            // the server's names for each value.
            httpRequest.setHttpReq(qrcode, "qr_code", 0);
            httpRequest.setHttpReq(edNum.getText().toString(), "waybill_no", 0);
            httpRequest.setHttpReq(edConsigneeName.getText().toString(), "consignee_name", 0);
            httpRequest.setHttpReq(edConsigneeMobile.getText().toString(), "consignee_mobile", 0);
            httpRequest.setHttpReq(edConsigneeAddress.getText().toString(), "consignee_address", 0);
            httpRequest.setHttpReq(edSenderName.getText().toString(), "sender_name", 0);
            httpRequest.setHttpReq(edSenderMobile.getText().toString(), "sender_mobile", 0);
            httpRequest.setHttpReq(edSenderAddress.getText().toString(), "sender_address", 0);
            httpRequest.setHttpReq(goods_info, "goods_info", 0);
            // Joining the id to an empty string turns it into text, so entry 1 is sent as "1".
            // This is the only call that passes HTTPRequestTypeLast instead of 0.
            httpRequest.setHttpReq(statsInfo.getId() + "", "stats", HTTPRequest.HTTPRequestTypeLast);

            // The base address comes from shared preferences, so the target server can change
            // without changing this code.
            String postStoreURL = sharedPreferencesUtil.getServeraddr() + "/waybill/store";

            AsyncHttpClient client = new AsyncHttpClient();
            // The Authorization header is added only when the token is non-empty, and it carries
            // the raw token.
            if (myApplication.getUserInfo().getToken().length() > 0)
                client.addHeader("Authorization", myApplication.getUserInfo().getToken());
            // 60 * 1000 = 60000 ms, so the request may wait up to one minute before it fails.
            client.setTimeout(60 * 1000);
            client.post(postStoreURL, httpRequest.getRequestParams(), new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    showLog(response.toString());
                    hideLoading();
                    if (response.optInt("errno") == 0) {
                        String message = response.optString("errmsg");
                        showToast(message);

                        // Closing the activity follows only a successful store; on any other errno
                        // the form stays filled so the user can correct it and confirm again.
                        finish();
                    } else {
                        String message = response.optString("errmsg");
                        showToast(message);
                    }
                }

                // A failure with a JSON body shows its errmsg; one with no body (a timeout or a
                // failed connection) asks the user to check the network.
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    hideLoading();
                    showToast(errorResponse != null ? errorResponse.optString("errmsg") : "请检查您的网络");
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    hideLoading();
                    showToast(responseString);
                }
            });
        } else {
            // No loading indicator is shown on this path, so none needs hiding.
            showToast("请检查您的网络");
        }
    }
}
