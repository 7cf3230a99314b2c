/*
 * Called when the user confirms an HRAlertDialog.
 */
package com.cyvivik.logistics.dialog;

/**
 * 文件描述：确认对话框的回调
 */
public interface HRAlertCallback {
    void alertConfirm();
}
