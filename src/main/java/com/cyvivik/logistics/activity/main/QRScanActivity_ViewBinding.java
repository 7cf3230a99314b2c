/*
 * Binds QRScanActivity's viewfinderView field to vfv_scan and routes iv_back clicks through a
 * debouncing listener to onViewClicked; unbind clears both and can run only once.
 */
package com.cyvivik.logistics.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvivik.logistics.R;
import com.cyvivik.logistics.zxing.view.ViewfinderView;

public class QRScanActivity_ViewBinding<T extends QRScanActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the back button's listener.
   */
  private View viewBack;

  @UiThread
  public QRScanActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.viewfinderView = Utils.findRequiredViewAsType(source, R.id.vfv_scan, "field 'viewfinderView'", ViewfinderView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewfinderView = null;

    viewBack.setOnClickListener(null);
    viewBack = null;

    this.target = null;
  }
}
