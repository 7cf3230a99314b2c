/*
 * Binds views from a waybill layout to fields of a WaybillActivity and sends clicks on three views
 * (the language label, the back icon and the search label) to the target's single onViewClicked
 * handler. The constructor looks up each required view in source and stores it in the target. It
 * keeps the clickable views in private fields so that unbind can later detach their listeners.
 * unbind clears the target's fields and listeners, and calling it a second time throws.
 */
package com.cyvivik.logistics.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvivik.logistics.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class WaybillActivity_ViewBinding<T extends WaybillActivity> implements Unbinder {
  /**
   * Set to null at the end of unbind, so a null value means the bindings were already cleared.
   */
  protected T target;

  /**
   * The clickable views are held only so unbind can remove their listeners.
   */
  private View tvBottomLanguageView;

  private View ivBackView;

  private View tvBottomSearchView;

  @UiThread
  public WaybillActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // tv_bottom_language is both a field and a click target, so it is found once as a plain View,
    // then cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_bottom_language, "field 'tvLanguage' and method 'onViewClicked'");
    target.tvLanguage = Utils.castView(view, R.id.tv_bottom_language, "field 'tvLanguage'", TextView.class);
    tvBottomLanguageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three click targets call the same target method, which must tell them apart by view
        // id.
        target.onViewClicked(p0);
      }
    });
    target.tvJincang = Utils.findRequiredViewAsType(source, R.id.tv_jincang, "field 'tvJincang'", TextView.class);
    target.tvRugui = Utils.findRequiredViewAsType(source, R.id.tv_rugui, "field 'tvRugui'", TextView.class);
    target.tvChuguan = Utils.findRequiredViewAsType(source, R.id.tv_chuguan, "field 'tvChuguan'", TextView.class);
    target.tvRuguan = Utils.findRequiredViewAsType(source, R.id.tv_ruguan, "field 'tvRuguan'", TextView.class);
    target.tvRuku = Utils.findRequiredViewAsType(source, R.id.tv_ruku, "field 'tvRuku'", TextView.class);
    target.lvWaybill = Utils.findRequiredViewAsType(source, R.id.lv_waybill, "field 'lvWaybill'", PullToRefreshListView.class);
    // iv_back and tv_bottom_search are bound only for clicks and have no field in the target.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_search, "method 'onViewClicked'");
    tvBottomSearchView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLanguage = null;
    target.tvJincang = null;
    target.tvRugui = null;
    target.tvChuguan = null;
    target.tvRuguan = null;
    target.tvRuku = null;
    target.lvWaybill = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the activity after unbinding.
    tvBottomLanguageView.setOnClickListener(null);
    tvBottomLanguageView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvBottomSearchView.setOnClickListener(null);
    tvBottomSearchView = null;

    this.target = null;
  }
}
