/*
 * Shows a confirm/cancel dialog with a message. Only the confirm button calls the stored callback;
 * cancel just dismisses.
 */
package com.cyvivik.logistics.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * 文件描述：确认对话框，确定时调用回调，取消时只关闭
 */
public class HRAlertDialog {
    private HRAlertCallback alertCallback;

    public void setAlertCallback(HRAlertCallback alertCallback) {
        this.alertCallback = alertCallback;
    }

    public void show(Activity activity, String message) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // setAlertCallback must have been called before show, because confirm
                        // calls the stored callback directly.
                        alertCallback.alertConfirm();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
