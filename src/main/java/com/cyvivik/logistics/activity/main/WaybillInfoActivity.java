/*
 * Shows one waybill taken from the intent in a form of editable fields and lets the user pick one
 * of five status entries from a popup. When confirmed, it posts the chosen status to the server.
 * initView builds the status list, wires the popup and the shared text watcher, then fills the
 * fields. onViewClicked dispatches the back, confirm, clear-icon and status-row clicks. postUpdate
 * reads the shared statsInfo selection and waybillInfo, and on success returns RESULT_OK and
 * closes.
 */
package com.cyvivik.logistics.activity.main;

import android.content.Context;
import android.content.Intent;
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
import com.cyvivik.logistics.model.ItemInfo;
import com.cyvivik.logistics.model.StatsInfo;
import com.cyvivik.logistics.model.WaybillInfo;
import com.cyvivik.logistics.util.CommonUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class WaybillInfoActivity extends BaseActivity {

    /**
     * Made visible in initView only when the waybill can be edited.
     */
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.ed_num)
    EditText edNum;
    @BindView(R.id.ed_sender_name)
    EditText edSenderName;
    @BindView(R.id.ed_sender_mobile)
    EditText edSenderMobile;
    @BindView(R.id.ed_sender_address)
    EditText edSenderAddress;
    @BindView(R.id.ed_consignee_name)
    EditText edConsigneeName;
    @BindView(R.id.ed_consignee_mobile)
    EditText edConsigneeMobile;
    @BindView(R.id.ed_consignee_address)
    EditText edConsigneeAddress;
    @BindView(R.id.ed_goods_name)
    EditText edGoodsName;
    @BindView(R.id.ed_goods_count)
    EditText edGoodsCount;
    @BindView(R.id.ed_goods_volume)
    EditText edGoodsVolume;
    @BindView(R.id.tv_stats)
    TextView tvStats;
    @BindView(R.id.lly_stats)
    LinearLayout llyStats;
    /**
     * Each clear icon pairs with the EditText of the same suffix: textWatcher shows it while that
     * field has text, and onViewClicked empties the field.
     */
    @BindView(R.id.img_ed_num_del)
    ImageView imgEdNumDel;
    @BindView(R.id.img_ed_sender_name_del)
    ImageView imgEdSenderNameDel;
    @BindView(R.id.img_ed_sender_mobile_del)
    ImageView imgEdSenderMobileDel;
    @BindView(R.id.img_ed_sender_address_del)
    ImageView imgEdSenderAddressDel;
    @BindView(R.id.img_ed_consignee_name_del)
    ImageView imgEdConsigneeNameDel;
    @BindView(R.id.img_ed_consignee_mobile_del)
    ImageView imgEdConsigneeMobileDel;
    @BindView(R.id.img_ed_consignee_address_del)
    ImageView imgEdConsigneeAddressDel;
    @BindView(R.id.img_ed_goods_name_del)
    ImageView imgEdGoodsNameDel;
    @BindView(R.id.img_ed_goods_count_del)
    ImageView imgEdGoodsCountDel;
    @BindView(R.id.img_ed_goods_volume_del)
    ImageView imgEdGoodsVolumeDel;

    /**
     * Read from the "waybillInfo" intent extra in initView; postUpdate needs it for the waybill
     * id.
     */
    private WaybillInfo waybillInfo;
    /**
     * Five entries with ids 1 to 5 in list order, so list position p holds id p+1.
     */
    private List<StatsInfo> statsInfos;
    private ListPopupWindow statsPopupWindow;
    /**
     * Current selection; it starts as the entry whose id equals waybillInfo.getStats(), changes on
     * a popup click, and postUpdate sends its id.
     */
    private StatsInfo statsInfo;

    @Override
    public int initLayout() {
        return R.layout.activity_waybill_info;
    }

    @Override
    public void initView() {
        waybillInfo = (WaybillInfo) this.getIntent().getSerializableExtra("waybillInfo");
        statsInfos = new ArrayList<>();
        // Each id maps to one string resource; for example, stats 3 selects the entry named by
        // text_chuguan.
        for (int i = 1; i <= 5; i++) {
            StatsInfo statsInfo = new StatsInfo();
            statsInfo.setId(i);
            switch (i) {
                case 1:
                    statsInfo.setName(getString(R.string.text_jincang));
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
            // The loop variable shadows the field, so the match is stored through this.statsInfo.
            if (waybillInfo.getStats() == i) {
                this.statsInfo = statsInfo;
            }
            statsInfos.add(statsInfo);
        }

        // Expects waybillInfo.getStats() to be between 1 and 5, so that the loop above has picked
        // an entry.
        tvStats.setText(statsInfo.getName());
        statsPopupWindow = new ListPopupWindow(mActivity);
        StatsAdapter statsAdapter = new StatsAdapter(mActivity, statsInfos);
        statsPopupWindow.setAdapter(statsAdapter);
        // Width is set later, at each show, from the status row.
        statsPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        statsPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position equals list index; tapping the third row selects id 3.
                statsInfo = statsInfos.get(position);
                tvStats.setText(statsInfo.getName());
                statsPopupWindow.dismiss();
            }
        });

        // The watcher is attached before the fields are filled, so the setText calls below fire it
        // and the clear icons match the initial text.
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

        edNum.setText(waybillInfo.getTradeNo());
        edSenderName.setText(waybillInfo.getSenderName());
        edSenderMobile.setText(waybillInfo.getSenderMobile());
        edSenderAddress.setText(waybillInfo.getSenderAddress());
        edConsigneeName.setText(waybillInfo.getConsigneeName());
        edConsigneeMobile.setText(waybillInfo.getConsigneeMobile());
        edConsigneeAddress.setText(waybillInfo.getConsigneeAddress());
        // Only the first item is shown; with no items the goods fields keep their layout text.
        if (waybillInfo.getItemInfos().size() > 0) {
            ItemInfo itemInfo = waybillInfo.getItemInfos().get(0);
            edGoodsName.setText(itemInfo.getGoods_name());
            edGoodsCount.setText(itemInfo.getGoods_count());
            edGoodsVolume.setText(itemInfo.getGoods_volume());
        }

        if(waybillInfo.isCanEdit()){
            tvConfirm.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_confirm, R.id.img_ed_num_del, R.id.img_ed_sender_name_del,
            R.id.img_ed_sender_mobile_del, R.id.img_ed_sender_address_del,
            R.id.img_ed_consignee_name_del, R.id.img_ed_consignee_mobile_del,
            R.id.img_ed_consignee_address_del,
            R.id.img_ed_goods_name_del, R.id.img_ed_goods_count_del, R.id.img_ed_goods_volume_del,
            R.id.lly_stats})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_confirm:
                postUpdate();
                break;
            case R.id.img_ed_num_del:
                // Emptying a field fires textWatcher, which then hides that field's clear icon.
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
            case R.id.lly_stats:
                // The popup opens only for editable waybills, so read-only ones keep their status.
                if(waybillInfo.isCanEdit()){
                    // Matching the row width at show time works because the row has been laid out
                    // by the time it can be tapped.
                    statsPopupWindow.setWidth(llyStats.getWidth());
                    statsPopupWindow.setAnchorView(view);
                    statsPopupWindow.show();
                }
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch-down that reaches the activity hides the soft keyboard, but only if some view
        // has focus and is attached to a window.
        if (event.getAction() == MotionEvent.ACTION_DOWN && this.getCurrentFocus() != null) {
            if (this.getCurrentFocus().getWindowToken() != null) {
                ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        // The super result is still returned, so normal touch handling goes on.
        return super.onTouchEvent(event);
    }

    private void postUpdate() {
        // Checked before showLoading, so no loading indicator is left showing when there is no
        // connection.
        if (!CommonUtil.isNetworkConnected(mActivity)) {
            showToast("请检查您的网络");
            return;
        }

        showLoading();
        // The request carries only the waybill id and the selected status id, sent as strings.
        HTTPRequest request = new HTTPRequest();
        // The last pair makes HTTPRequest encrypt all pairs into "secret".
        request.setHttpReq("" + waybillInfo.getId(), "id", 0);
        request.setHttpReq("" + statsInfo.getId(), "stats", HTTPRequest.HTTPRequestTypeLast);

        String pushUrl = sharedPreferencesUtil.getServeraddr() + "/waybill/update";
        AsyncHttpClient client = new AsyncHttpClient();
        // The Authorization header is added only when the stored token is non-empty.
        if (myApplication.getUserInfo().getToken().length() > 0) {
            client.addHeader("Authorization", myApplication.getUserInfo().getToken());
        }
        // Timeout in milliseconds: 60000 is 60 seconds.
        client.setTimeout(60000);
        client.post(pushUrl, request.getRequestParams(), new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                showLog(response.toString());
                hideLoading();
                // optInt gives 0 when errno is absent, so a response without errno is treated as
                // success.
                int errno = response.optInt("errno");
                if (errno == 0) {
                    String errmsg = response.optString("errmsg");
                    showToast(errmsg);
                    Intent intent = new Intent();
                    // Reports success to the starting activity with RESULT_OK and an empty intent
                    // before closing.
                    setResult(RESULT_OK,intent);
                    finish();
                } else {
                    String errmsg = response.optString("errmsg");
                    showToast(errmsg);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                hideLoading();
                // errorResponse may be null when the failure carries no JSON body, so a fixed
                // message is shown instead.
                showToast(errorResponse != null ? errorResponse.optString("errmsg") : "请检查您的网络");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                hideLoading();
                // For a non-JSON failure, the raw response text is shown as the toast.
                showToast(responseString);
            }
        });
    }

    /**
     * One watcher serves all ten fields; because it does not map s back to its EditText, each
     * change rechecks every field and sets each clear icon from that field's length.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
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

        // Only onTextChanged does work; the other two callbacks are empty because the interface
        // requires them.
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}
