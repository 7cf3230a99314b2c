/*
 * Base class for the app's activities. It applies the saved language before the context is
 * attached, then sets the subclass's layout, binds its annotated views and calls initView in that
 * order. It also shares helpers for toasts, a single blocking progress dialog and debug logging.
 */
package com.cyvivik.logistics.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyvivik.logistics.language.LanguageUtil;
import com.cyvivik.logistics.language.SpUtil;
import com.cyvivik.logistics.util.SharedPreferencesUtil;

/**
 * 文件描述：所有页面的基类，设置布局、绑定控件并应用保存的语言
 */
public abstract class BaseActivity extends Activity {
    public Activity mActivity;
    public MyApplication myApplication;
    public SharedPreferencesUtil sharedPreferencesUtil;

    private Unbinder unbinder;
    private ProgressDialog progressDialog;

    public abstract int initLayout();

    public abstract void initView();

    @Override
    protected void attachBaseContext(Context newBase) {
        //应用保存的语言
        String language = SpUtil.getInstance(newBase).getString("language");
        // SpUtil returns "" when no language was saved; in that case the system locale is kept.
        if (language.length() > 0) {
            LanguageUtil.changeAppLanguage(newBase, language);
        }
        super.attachBaseContext(newBase);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        myApplication = (MyApplication) getApplication();
        sharedPreferencesUtil = new SharedPreferencesUtil(this);
        // Order matters: the layout must exist before ButterKnife.bind looks up views, and bind
        // must run before initView uses the bound fields.
        setContentView(initLayout());
        unbinder = ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before unbinding and destroying, so a loading dialog is not left
        // attached to a finished activity.
        hideLoading();
        unbinder.unbind();
        super.onDestroy();
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showLoading() {
        // One dialog is created lazily and reused; setCancelable(false) stops the back key from
        // dismissing it, so only hideLoading closes it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    public void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showLog(String message) {
        // String.valueOf turns a null message, such as that of an exception without one, into
        // "null" before logging, tagged with the subclass's simple name.
        Log.d(getClass().getSimpleName(), String.valueOf(message));
    }
}
