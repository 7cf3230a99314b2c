/*
 * Connects MainActivity's bound fields to the views in its layout by id and routes clicks on five
 * views to onViewClicked. The constructor looks up each view, failing at once if a required id is
 * missing, and keeps the clickable views so unbind can detach their listeners. unbind reverses the
 * work: it nulls the activity's fields, clears the listeners and drops the target, so it may run
 * only once per binding.
 */
package com.cyvivik.logistics.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvivik.logistics.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  protected T target;

  /**
   * Click views are kept only so unbind can remove their listeners; tv_bottom_search,
   * tv_bottom_code and tv_logout have no field in the activity.
   */
  private View viewBottomLanguage;

  private View viewSearch;

  private View viewBottomSearch;

  private View viewBottomCode;

  private View viewLogout;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // tv_bottom_language is both a field and a click target, so it is found once as a plain View,
    // cast to TextView for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_bottom_language, "field 'tvLanguage' and method 'onViewClicked'");
    target.tvLanguage = Utils.castView(view, R.id.tv_bottom_language, "field 'tvLanguage'", TextView.class);
    viewBottomLanguage = view;
    // The debouncing listener ignores a rapid repeat click, so a quick double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvLoginTime = Utils.findRequiredViewAsType(source, R.id.tv_login_time, "field 'tvLoginTime'", TextView.class);
    target.tvJincang = Utils.findRequiredViewAsType(source, R.id.tv_jincang, "field 'tvJincang'", TextView.class);
    target.tvRugui = Utils.findRequiredViewAsType(source, R.id.tv_rugui, "field 'tvRugui'", TextView.class);
    target.tvChuguan = Utils.findRequiredViewAsType(source, R.id.tv_chuguan, "field 'tvChuguan'", TextView.class);
    target.tvRuguan = Utils.findRequiredViewAsType(source, R.id.tv_ruguan, "field 'tvRuguan'", TextView.class);
    target.tvRuku = Utils.findRequiredViewAsType(source, R.id.tv_ruku, "field 'tvRuku'", TextView.class);
    target.llySearch = Utils.findRequiredViewAsType(source, R.id.lly_search, "field 'llySearch'", LinearLayout.class);
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", EditText.class);
    // tv_search follows the same found-once, cast, then listen pattern.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lvWaybill = Utils.findRequiredViewAsType(source, R.id.lv_waybill, "field 'lvWaybill'", PullToRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.tv_bottom_search, "method 'onViewClicked'");
    viewBottomSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_code, "method 'onViewClicked'");
    viewBottomCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onViewClicked'");
    viewLogout = view;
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
    // A second call fails fast instead of touching an already cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLanguage = null;
    target.tvAccount = null;
    target.tvLoginTime = null;
    target.tvJincang = null;
    target.tvRugui = null;
    target.tvChuguan = null;
    target.tvRuguan = null;
    target.tvRuku = null;
    target.llySearch = null;
    target.edSearch = null;
    target.tvSearch = null;
    target.lvWaybill = null;

    // Listeners are removed as well as fields, so the views keep no path back to the activity.
    viewBottomLanguage.setOnClickListener(null);
    viewBottomLanguage = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewBottomSearch.setOnClickListener(null);
    viewBottomSearch = null;
    viewBottomCode.setOnClickListener(null);
    viewBottomCode = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;

    this.target = null;
  }
}
