/*
 * Serves as the home screen for looking up one waybill by typed text, by a scanned QR code, or
 * again by id after the detail screen returns. Each lookup goes through postSearch, which clears
 * waybillInfoList and sends a scene/value pair to the server. On success it fills the list with
 * one WaybillInfo, marks the matching status tab, and swaps the search panel for the list. The
 * waybillInfo field keeps the latest result for onActivityResult to reuse. The screen also
 * switches language by restarting itself, handles logout, and quits only on two back presses
 * within two seconds.
 */
package com.cyvivik.logistics.activity.main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvivik.logistics.R;
import com.cyvivik.logistics.activity.login.LoginActivity;
import com.cyvivik.logistics.adapter.WaybillAdapter;
import com.cyvivik.logistics.base.BaseActivity;
import com.cyvivik.logistics.dialog.HRAlertCallback;
import com.cyvivik.logistics.dialog.HRAlertDialog;
import com.cyvivik.logistics.http.HTTPRequest;
import com.cyvivik.logistics.language.LanguageType;
import com.cyvivik.logistics.language.LanguageUtil;
import com.cyvivik.logistics.language.SpUtil;
import com.cyvivik.logistics.model.WaybillInfo;
import com.cyvivik.logistics.util.CommonUtil;
import com.cyvivik.logistics.util.PermissionUtil;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MainActivity extends BaseActivity {

    @BindView(R.id.tv_bottom_language)
    TextView tvLanguage;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_login_time)
    TextView tvLoginTime;
    @BindView(R.id.tv_jincang)
    TextView tvJincang;
    @BindView(R.id.tv_rugui)
    TextView tvRugui;
    @BindView(R.id.tv_chuguan)
    TextView tvChuguan;
    @BindView(R.id.tv_ruguan)
    TextView tvRuguan;
    @BindView(R.id.tv_ruku)
    TextView tvRuku;
    @BindView(R.id.lly_search)
    LinearLayout llySearch;
    @BindView(R.id.ed_search)
    EditText edSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.lv_waybill)
    PullToRefreshListView lvWaybill;

    /**
     * Backing list shared with waybillAdapter; postSearch clears it before every request and adds
     * at most one item, so after a failed search it is empty.
     */
    private List<WaybillInfo> waybillInfoList;
    /**
     * Last waybill parsed by a successful search; onActivityResult reads its id on a
     * REQUEST_WAYBILL return, so it must be set before a detail screen can come back OK.
     */
    private WaybillInfo waybillInfo;
    private WaybillAdapter waybillAdapter;
    /**
     * Request codes that let onActivityResult tell a scanner result (1000) from a detail-screen
     * return (1001).
     */
    public static int REQUEST_QRCODE = 1000;
    public static int REQUEST_WAYBILL = 1001;
    /**
     * Disables the search button whenever the field is empty, so the button cannot send an empty
     * scene "2" search once the user has typed and cleared the text.
     */
    TextWatcher textWatcher = new TextWatcher() {//设置edittext监听
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads the EditText rather than s; both hold the same text after a change.
            if (edSearch.getText().length() > 0) {
                tvSearch.setEnabled(true);
            } else {
                tvSearch.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * Runs when PermissionUtil reports a granted permission; the scanner is started for result so
     * its output arrives in onActivityResult under REQUEST_QRCODE.
     */
    private PermissionUtil.PermissionGrant mPermissionGrant = new PermissionUtil.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            switch (requestCode) {
                // The request code must match the code passed to PermissionUtil.requestPermission
                // for the scan button; a grant under any other code opens nothing.
                case PermissionUtil.CODE_CAMERA:  //相机权限
                    Intent intent = new Intent(mActivity, QRScanActivity.class);
                    startActivityForResult(intent, REQUEST_QRCODE);
                    break;
            }
        }
    };

    @Override
    public int initLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        // Account and login time come from the user info held by the application object, each
        // prefixed by a localized label.
        tvAccount.setText(getString(R.string.text_account) + myApplication.getUserInfo().getMobile());
        tvLoginTime.setText(getString(R.string.text_login_time) + myApplication.getUserInfo().getLoginTime());

        edSearch.addTextChangedListener(textWatcher);//为输入框添加监听
        waybillInfoList = new ArrayList<>();
        lvWaybill.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions are taken as one higher than the list index: position 1 reads
                // waybillInfoList.get(0).
                WaybillInfo waybillInfo = waybillInfoList.get(i - 1);
                Intent intent = new Intent(mActivity, WaybillInfoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("waybillInfo", waybillInfo);
                intent.putExtras(bundle);
                // Started for result so an OK return triggers a fresh search by this waybill's id
                // in onActivityResult.
                startActivityForResult(intent, REQUEST_WAYBILL);
            }
        });
        setAdapter();
        // Both the search panel and the result list start hidden; the bottom search button shows
        // the panel and a successful search shows the list.
        llySearch.setVisibility(View.GONE);
        lvWaybill.setVisibility(View.GONE);
        //当文字为英文时调节textsize
        if (tvLanguage.getText().toString().equals("english")) {
            tvJincang.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tvRugui.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tvChuguan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tvRuguan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tvRuku.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else {
            tvJincang.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tvRugui.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tvChuguan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tvRuguan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tvRuku.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        }
    }

    @OnClick({R.id.tv_bottom_search, R.id.tv_bottom_code, R.id.tv_bottom_language,
            R.id.tv_search, R.id.tv_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_bottom_search:
                // Opens the search panel and hides any earlier result list.
                llySearch.setVisibility(View.VISIBLE);
                lvWaybill.setVisibility(View.GONE);
                break;
            case R.id.tv_bottom_code:
                // Only asks for the camera permission; the scanner opens from mPermissionGrant
                // once it is granted.
                PermissionUtil.requestPermission(mActivity, PermissionUtil.CODE_CAMERA, mPermissionGrant);
                break;
            case R.id.tv_bottom_language:
                // Label text "english" switches to English; any other text switches to Chinese.
                if (tvLanguage.getText().toString().equals("english")) {
                    changeLanguage(LanguageType.ENGLISH.getLanguage());
                } else {
                    changeLanguage(LanguageType.CHINESE.getLanguage());
                }
                break;
            case R.id.tv_search:
                // Scene "2" sends the typed text as the search value.
                postSearch("2", edSearch.getText().toString());
                break;
            case R.id.tv_logout:
                HRAlertDialog alertDialog = new HRAlertDialog();
                alertDialog.setAlertCallback(new HRAlertCallback() {
                    @Override
                    public void alertConfirm() {
                        // Runs only after the user confirms the dialog; the stored password is
                        // cleared, login opens, and this screen finishes.
                        sharedPreferencesUtil.setPassword("");
                        startActivity(new Intent(mActivity, LoginActivity.class));
                        finish();
                    }
                });
                alertDialog.show(mActivity, getString(R.string.text_logout_alert));
                break;
        }
    }

    private void changeLanguage(String language) {
        // Below API 24 the application's language is changed directly through LanguageUtil; on
        // every version the choice is saved under "language".
        if (Build.VERSION.SDK_INT < 24) {
            LanguageUtil.changeAppLanguage(myApplication, language);
        }
        SpUtil.getInstance(this).putString("language", language);
        // NEW_TASK with CLEAR_TASK leaves a fresh MainActivity as the only activity, so the screen
        // is rebuilt with the new setting and any shown search result is lost.
        Intent intent = new Intent(this, MainActivity.class);//这就是我们的主页面
        //这样启动会清除栈内Activity
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent gets only touches that no view consumed, so a press on empty space
        // hides the keyboard while taps inside the EditText never reach here.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //判断当前是否有获取到焦点的View
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                //点击EditText以外的区域隐藏软键盘
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Creates and binds the adapter on the first call; later calls only notify, which works
     * because the adapter holds the same waybillInfoList instance that postSearch clears and
     * refills.
     */
    private void setAdapter() {
        if (waybillAdapter == null) {
            waybillAdapter = new WaybillAdapter(mActivity, waybillInfoList);
            lvWaybill.setAdapter(waybillAdapter);
        } else {
            waybillAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled scan, is ignored.
        if (resultCode == RESULT_OK) { // 如果返回码是可以用的
            if (requestCode == REQUEST_QRCODE) {
                Bundle bd = data.getExtras();
                String result = bd.getString("qr_scan_result");
                // 将一个String的URL解析成一个Uri对象
                Uri uri = Uri.parse(result);
                // The scanned text is read as a URL and only its qr_code query parameter is sent;
                // a scan with no such parameter gives null and sends no search.
                String QrCode = uri.getQueryParameter("qr_code");
                showLog(QrCode);
                if (QrCode != null && QrCode.length() > 0) {
                    // Scene "3" searches by the qr_code value.
                    postSearch("3", QrCode);
                }
            } else if (requestCode == REQUEST_WAYBILL) {
                // Scene "1" reloads the last fetched waybill by its id as text; for example id 57
                // sends "57".
                postSearch("1", "" + waybillInfo.getId());
            }
        }
    }

    // 扫一扫/搜索查询运单
    private void postSearch(final String scene, final String value) {
        // Checked before showLoading, so an offline attempt shows only the toast and leaves the
        // list untouched.
        if (!CommonUtil.isNetworkConnected(mActivity)) {
            showToast("请检查您的网络");
            return;
        }
        showLoading();
        // The list is emptied before the request, but the adapter is told only on success, so the
        // rows on screen can lag behind the list until then.
        waybillInfoList.clear();
        HTTPRequest httpRequest = new HTTPRequest();
        httpRequest.setHttpReq(scene, "scene", 0);
        // The last pair makes HTTPRequest encrypt all pairs into "secret".
        httpRequest.setHttpReq(value, "value", HTTPRequest.HTTPRequestTypeLast);
        String serverUrl = sharedPreferencesUtil.getServeraddr() + "/waybill/detail";
        AsyncHttpClient client = new AsyncHttpClient();
        // The Authorization header is added only when the token is non-empty.
        if (myApplication.getUserInfo().getToken().length() > 0) {
            client.addHeader("Authorization", myApplication.getUserInfo().getToken());
        }
        // 60000 ms gives the request up to 60 seconds.
        client.setTimeout(60000);
        client.get(serverUrl, httpRequest.getRequestParams(), new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                showLog(response.toString());
                // Loading is hidden before parsing, so a parse failure below still removes the
                // spinner.
                hideLoading();
                // optInt returns 0 when errno is missing, so a body without errno is handled as
                // success.
                int errno = response.optInt("errno");
                if (errno == 0) {
                    try {
                        // optString turns result and data into text whether they arrive as strings
                        // or objects, and the text is parsed again; any parse error lands in the
                        // catch with no change on screen.
                        JSONObject result = new JSONObject(response.optString("result"));
                        if (result instanceof JSONObject) {
                            JSONObject data = new JSONObject(result.optString("data"));
                            if (data instanceof JSONObject) {
                                waybillInfo = new WaybillInfo();
                                waybillInfo.setParseResponse(data);
                                // Marked editable before being added as the only list item.
                                waybillInfo.setCanEdit(true);
                                waybillInfoList.add(waybillInfo);
                                //清空选中状体
                                tvJincang.setSelected(false);
                                tvRugui.setSelected(false);
                                tvChuguan.setSelected(false);
                                tvRuguan.setSelected(false);
                                tvRuku.setSelected(false);
                                //依据运单状态切换选中的图标 进仓：1 入柜：2 出柜：3 入关：4 入库：5
                                int stats = waybillInfo.getStats();
                                switch (stats) {
                                    case 1://进仓
                                        tvJincang.setSelected(true);
                                        break;
                                    case 2://入柜
                                        tvRugui.setSelected(true);
                                        break;
                                    case 3://出柜
                                        tvChuguan.setSelected(true);
                                        break;
                                    case 4://入关
                                        tvRuguan.setSelected(true);
                                        break;
                                    case 5://入库
                                        tvRuku.setSelected(true);
                                        break;
                                }
                                lvWaybill.setVisibility(View.VISIBLE);//显示listview
                                llySearch.setVisibility(View.GONE);//隐藏搜索框
                                setAdapter();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    String errmsg = response.optString("errmsg");
                    showToast(errmsg);
                    // 100001 reopens login with LOGIN_STAUS_AGAIN; 200001 opens WaybillNewActivity
                    // with the searched value under "qrcode", whichever scene produced it; other
                    // codes only show errmsg.
                    if (errno == 100001) {//登录过期
                        Intent intent = new Intent(mActivity, LoginActivity.class);
                        intent.putExtra("stats", LoginActivity.LOGIN_STAUS_AGAIN);
                        startActivity(intent);
                    } else if (errno == 200001) {//运单不存在
                        Intent intent = new Intent(mActivity, WaybillNewActivity.class);
                        intent.putExtra("qrcode", value);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
                // Called with a JSON error body or null; errmsg is shown when a body exists,
                // otherwise the network hint.
                super.onFailure(statusCode, headers, throwable, response);
                hideLoading();
                showToast(response != null ? response.optString("errmsg") : "请检查您的网络");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Called when the body is not JSON; the raw text is shown as the toast.
                super.onFailure(statusCode, headers, responseString, throwable);
                hideLoading();
                showToast(responseString);
            }
        });
    }

    /**
     * 退出应用的处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never reaches super.onKeyDown here; exit() alone decides whether the app closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Time of the last back press that showed the hint; starting at 0 makes the first press always
     * show it.
     */
    private long exitTime = 0;

    public void exit() {
        // A press at time t shows the hint and stores t. A second press at t+1500 gives 1500, not
        // over 2000, so the activity finishes and the process exits. A second press at t+2500 only
        // shows the hint again.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(getApplicationContext(), R.string.hint_out_app,
                    Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
            System.exit(0);
        }
    }
}
