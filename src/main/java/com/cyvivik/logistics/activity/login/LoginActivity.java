/*
 * Drives a two-tab screen. One tab looks up a waybill by a typed value and opens its details; the
 * other signs a user in against the server address kept in shared preferences. initView restores
 * the saved credentials, attaches one TextWatcher to all three inputs and, when launched with the
 * "stats" extra equal to LOGIN_STAUS_AGAIN, opens straight on the sign-in tab. onViewClicked
 * switches tabs, clears fields, changes language or starts postLogin/postSearch, and both of those
 * send an async HTTP request and parse result.data on errno 0. Back must be pressed twice within
 * two seconds to quit the process.
 */
package com.cyvivik.logistics.activity.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvivik.logistics.R;
import com.cyvivik.logistics.activity.main.MainActivity;
import com.cyvivik.logistics.activity.main.WaybillActivity;
import com.cyvivik.logistics.base.BaseActivity;
import com.cyvivik.logistics.http.HTTPRequest;
import com.cyvivik.logistics.language.LanguageType;
import com.cyvivik.logistics.language.LanguageUtil;
import com.cyvivik.logistics.language.SpUtil;
import com.cyvivik.logistics.model.UserInfo;
import com.cyvivik.logistics.model.WaybillInfo;
import com.cyvivik.logistics.util.CommonUtil;
import com.cyvivik.logistics.util.PermissionUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/**
 * 文件描述：登录
 */

public class LoginActivity extends BaseActivity {
    /**
     * Its displayed text decides which language a tap switches to in onViewClicked.
     */
    @BindView(R.id.tv_bottom_language)
    TextView tvLanguage;
    @BindView(R.id.tv_login_search)
    TextView tvLoginSearch;
    @BindView(R.id.tv_login_user)
    TextView tvLoginUser;
    @BindView(R.id.lly_login)
    LinearLayout llyLogin;
    @BindView(R.id.lly_search)
    LinearLayout llySearch;
    @BindView(R.id.ed_search)
    EditText edSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.ed_account)
    EditText edAccount;
    @BindView(R.id.img_ed_account_del)
    ImageView imgEdAccountDel;
    @BindView(R.id.ed_pwd)
    EditText edPwd;
    @BindView(R.id.img_ed_pwd_del)
    ImageView imgEdPwdDel;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    /**
     * Value of the "stats" intent extra that marks a re-login; compared with stats in initView and
     * in the login success handler.
     */
    public static int LOGIN_STAUS_AGAIN = 1;//待重新登录的状态

    /**
     * Read once in initView; 0 is the default when the extra is absent.
     */
    public int stats = 0;//0：正常，1：待重新登录

    @Override
    public int initLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        stats=getIntent().getIntExtra("stats",0);
        // The two tab labels keep opposite selected flags everywhere; the search tab starts
        // selected.
        tvLoginSearch.setSelected(true);
        tvLoginUser.setSelected(false);
        // Text is set before the watcher is attached at the lines below, so the watcher does not
        // fire for it and the checks that follow repeat its logic once by hand.
        edAccount.setText(sharedPreferencesUtil.getAccount());
        edPwd.setText(sharedPreferencesUtil.getPassword());
        //是否显示删除按钮
        if (edAccount.getText().length() > 0) {
            imgEdAccountDel.setVisibility(View.VISIBLE);
        } else
            imgEdAccountDel.setVisibility(View.GONE);

        if (edPwd.getText().length() > 0) {
            imgEdPwdDel.setVisibility(View.VISIBLE);
        } else
            imgEdPwdDel.setVisibility(View.GONE);

        //是否可以点击
        if (edAccount.getText().length() > 0 && edPwd.getText().length() >= 6) {
            tvLogin.setEnabled(true);
        } else {
            tvLogin.setEnabled(false);
        }

        // One watcher serves all three fields and re-checks every field on any change, not just
        // the one edited.
        edAccount.addTextChangedListener(textWatcher);
        edPwd.addTextChangedListener(textWatcher);
        edSearch.addTextChangedListener(textWatcher);

        edPwd.setTypeface(Typeface.DEFAULT);
        //请求所有权限
        PermissionUtil.requestAllPermissions(mActivity, null);


        // A re-login launch puts the screen in the same state as tapping the user tab.
        if (stats == LOGIN_STAUS_AGAIN) {
            tvLoginSearch.setSelected(false);
            tvLoginUser.setSelected(true);

            llySearch.setVisibility(View.GONE);
            llyLogin.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The tab cases return early when their tab is already selected, so repeated taps change
     * nothing.
     */
    @OnClick({R.id.tv_login_search, R.id.tv_login_user, R.id.img_ed_account_del, R.id.img_ed_pwd_del, R.id.tv_login, R.id.tv_search, R.id.tv_bottom_language})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login_search: {
                if (tvLoginSearch.isSelected())
                    return;

                tvLoginSearch.setSelected(true);
                tvLoginUser.setSelected(false);

                llySearch.setVisibility(View.VISIBLE);
                llyLogin.setVisibility(View.GONE);
            }
            break;
            case R.id.tv_login_user: {
                if (tvLoginUser.isSelected())
                    return;
                tvLoginSearch.setSelected(false);
                tvLoginUser.setSelected(true);

                llySearch.setVisibility(View.GONE);
                llyLogin.setVisibility(View.VISIBLE);
            }
            break;
            case R.id.img_ed_account_del: {
                // Clearing the field fires textWatcher, which then hides this delete icon and
                // disables the login button.
                edAccount.setText("");
            }
            break;
            case R.id.img_ed_pwd_del: {
                edPwd.setText("");
            }
            break;
            case R.id.tv_login: {
                postLogin();
            }
            break;
            case R.id.tv_search: {
                postSearch();
            }
            break;
            case R.id.tv_bottom_language: {
                // Only the exact label "english" switches to English; any other label text
                // switches to Chinese.
                if (tvLanguage.getText().toString().equals("english")) {
                    changeLanguage(LanguageType.ENGLISH.getLanguage());
                } else {
                    changeLanguage(LanguageType.CHINESE.getLanguage());
                }
            }
            break;
            default:
                break;
        }
    }

    /*
    * 修改语言*/
    private void changeLanguage(String standard) {
        // Below API 24 the application locale is changed directly. On every version the choice is
        // stored under the "language" key, and the activity is restarted with NEW_TASK|CLEAR_TASK,
        // which clears the whole task. The new intent has no "stats" extra, so it reopens on the
        // search tab with stats 0.
        if (Build.VERSION.SDK_INT < 24) {
            LanguageUtil.changeAppLanguage(myApplication, standard);
        }
        SpUtil.getInstance(this).putString("language", standard);
        Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        this.finish();
    }

    //===========触屏事件实现点击输入框以外的时候收起键盘==========================
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent only receives touches that no view consumed, so taps on the inputs
        // keep the keyboard and taps elsewhere hide it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            /*隐藏软键盘*/
            if (getCurrentFocus() != null && getCurrentFocus()
                    .getWindowToken() != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

        // The touch is still handed to super; this override never consumes it itself.
        return super.onTouchEvent(event);
    }

    private void postLogin() {
        // When offline only a toast appears and no request is made; otherwise the account and
        // password are POSTed as form params.
        if (!CommonUtil.isNetworkConnected(mActivity)) {
            showToast("请检查您的网络");
        } else {
            showLoading();
            HTTPRequest request = new HTTPRequest();
            request.setHttpReq(edAccount.getText().toString(), "account", 0);
            request.setHttpReq(edPwd.getText().toString(), "password", HTTPRequest.HTTPRequestTypeLast);

            // If getServeraddr() returns S, the request goes to S + "/user/login".
            String url = sharedPreferencesUtil.getServeraddr() + "/user/login";
            AsyncHttpClient client = new AsyncHttpClient();
            // 60000 ms, i.e. a 60 s timeout.
            client.setTimeout(60000); // 请求超时设置
            client.post(url, request.getRequestParams(), new JsonHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);

                    showLog(response.toString());
                    // Loading is hidden before branching so both the success and the error branch
                    // dismiss it.
                    hideLoading();
                    if (response.optInt("errno") == 0) {
                        try {
                            // result and data are rebuilt from their optString text. A parse
                            // failure lands in the catch below, which only prints the stack trace,
                            // so the user stays here with no toast.
                            JSONObject result = new JSONObject(response.optString("result"));
                            if (result instanceof JSONObject) {
                                JSONObject data = new JSONObject(result.optString("data"));
                                if (data instanceof JSONObject) {
                                    UserInfo userInfo = new UserInfo();
                                    userInfo.setParseResponse(data);
                                    myApplication.setUserInfo(userInfo);
                                }

                            }

                            // A re-login only closes this screen and saves nothing. A normal login
                            // stores the typed account and password, then opens MainActivity.
                            if (stats == LOGIN_STAUS_AGAIN) {
                                finish();
                            } else {
                                sharedPreferencesUtil.setAccount(edAccount.getText().toString());
                                sharedPreferencesUtil.setPassword(edPwd.getText().toString());

                                //跳转到主页
                                Intent intent = new Intent(LoginActivity.this.mActivity, MainActivity.class);
                                startActivity(intent);
                                finish();
                                // Applies a fade for the closing of this screen and the opening of
                                // MainActivity.
                                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Any non-zero errno clears the stored password, so the next launch
                        // restores only the account; the server's errmsg is shown.
                        sharedPreferencesUtil.setPassword("");
                        String errMsg = response.optString("errmsg");
                        showToast(errMsg);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject response) {
                    super.onFailure(statusCode, headers, e, response);
                    hideLoading(); // 请求结束关闭加载框
                    showToast(response != null ? response.optString("errmsg") : "请检查您的网络");
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable e) {
                    super.onFailure(statusCode, headers, responseString, e);
                    hideLoading(); // 请求结束关闭加载框
                    showToast(responseString);
                }
            });
        }
    }


    private void postSearch() {
        // Looks up one waybill with a GET to S + "/waybill/detail" using scene "2" and the typed
        // value. Unlike login, this screen stays open underneath and no stored preference is
        // touched.
        if (!CommonUtil.isNetworkConnected(mActivity)) {
            showToast("请检查您的网络");
        } else {
            showLoading();
            HTTPRequest request = new HTTPRequest();
            request.setHttpReq("2", "scene", 0);
            request.setHttpReq(edSearch.getText().toString(), "value", HTTPRequest.HTTPRequestTypeLast);

            String url = sharedPreferencesUtil.getServeraddr() + "/waybill/detail";
            AsyncHttpClient client = new AsyncHttpClient();
            client.setTimeout(60000); // 请求超时设置
            client.get(url, request.getRequestParams(), new JsonHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                            super.onSuccess(statusCode, headers, response);

                            showLog(response.toString());
                            hideLoading();
                            if (response.optInt("errno") == 0) {
                                try {
                                    JSONObject result = new JSONObject(response.optString("result"));
                                    if (result instanceof JSONObject) {
                                        JSONObject data = new JSONObject(result.optString("data"));
                                        if (data instanceof JSONObject) {
                                            WaybillInfo waybillInfo = new WaybillInfo();
                                            waybillInfo.setParseResponse(data);
                                            //跳转到单据页面
                                            Intent intent = new Intent(mActivity, WaybillActivity.class);
                                            Bundle bundle = new Bundle();
                                            // putSerializable requires WaybillInfo to be
                                            // Serializable; WaybillActivity must read it back
                                            // under the same "waybillInfo" key.
                                            bundle.putSerializable("waybillInfo", waybillInfo);
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                        }

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                String errMsg = response.optString("errmsg");
                                showToast(errMsg);
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject response) {
                            super.onFailure(statusCode, headers, e, response);
                            hideLoading(); // 请求结束关闭加载框
                            showToast(response != null ? response.optString("errmsg") : "请检查您的网络");
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable e) {
                            super.onFailure(statusCode, headers, responseString, e);
                            hideLoading(); // 请求结束关闭加载框
                            showToast(responseString);
                        }
                    }

            );
        }
    }

    /**
     * Only onTextChanged does work; it recomputes every delete icon and both buttons from the
     * current field contents.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            //是否显示删除按钮
            if (edAccount.getText().length() > 0) {
                imgEdAccountDel.setVisibility(View.VISIBLE);
            } else
                imgEdAccountDel.setVisibility(View.GONE);

            if (edPwd.getText().length() > 0) {
                imgEdPwdDel.setVisibility(View.VISIBLE);
            } else
                imgEdPwdDel.setVisibility(View.GONE);

            //是否可以点击
            if (edAccount.getText().length() > 0 && edPwd.getText().length() >= 6) {
                tvLogin.setEnabled(true);
            } else {
                tvLogin.setEnabled(false);
            }

            // Search is enabled for any non-empty text, with no minimum length.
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

    /*===============双击退出app=============================================================================*/
    private long exitTime = 0;

    /**
     * Back is intercepted and returns false without calling super, so the default finishing never
     * runs and exit() alone decides.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * exitTime starts at 0, so the first press always only shows the hint and records the time.
     * E.g. presses at t=0 and t=1500 ms quit, while presses at t=0 and t=2500 ms just show the
     * hint again. Quitting finishes the activity and ends the process with System.exit(0).
     */
    public void exit() {
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(getApplicationContext(), R.string.hint_out_app, Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
            System.exit(0);
        }
    }

}
