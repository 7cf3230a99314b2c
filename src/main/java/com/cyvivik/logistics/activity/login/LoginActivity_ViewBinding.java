/*
 * Connects LoginActivity's view fields to the layout through ButterKnife. The constructor looks
 * each view up by id, casts it to the field's type and stores it on the target. For the seven
 * clickable views it also attaches a DebouncingOnClickListener that forwards to onViewClicked.
 * Each clickable view is kept in a field of its own so that unbind can detach its listener. unbind
 * nulls everything and works only once; a second call throws IllegalStateException.
 */
package com.cyvivik.logistics.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvivik.logistics.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; it is set to null in unbind, where null marks bindings
   * as already cleared.
   */
  protected T target;

  /**
   * Like the six fields below, view2131231020 is held only so unbind can remove its click
   * listener.
   */
  private View view2131231020;

  private View view2131231034;

  private View view2131231036;

  private View view2131231049;

  private View view2131230848;

  private View view2131230856;

  private View view2131231033;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_bottom_language, "field 'tvLanguage' and method 'onViewClicked'");
    target.tvLanguage = Utils.castView(view, R.id.tv_bottom_language, "field 'tvLanguage'", TextView.class);
    view2131231020 = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap on login or
    // search sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_search, "field 'tvLoginSearch' and method 'onViewClicked'");
    target.tvLoginSearch = Utils.castView(view, R.id.tv_login_search, "field 'tvLoginSearch'", TextView.class);
    view2131231034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_user, "field 'tvLoginUser' and method 'onViewClicked'");
    target.tvLoginUser = Utils.castView(view, R.id.tv_login_user, "field 'tvLoginUser'", TextView.class);
    view2131231036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Layouts and edit texts get no listener here; the activity attaches its own TextWatcher in
    // initView.
    target.llyLogin = Utils.findRequiredViewAsType(source, R.id.lly_login, "field 'llyLogin'", LinearLayout.class);
    target.llySearch = Utils.findRequiredViewAsType(source, R.id.lly_search, "field 'llySearch'", LinearLayout.class);
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view2131231049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.edAccount = Utils.findRequiredViewAsType(source, R.id.ed_account, "field 'edAccount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_ed_account_del, "field 'imgEdAccountDel' and method 'onViewClicked'");
    target.imgEdAccountDel = Utils.castView(view, R.id.img_ed_account_del, "field 'imgEdAccountDel'", ImageView.class);
    view2131230848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.edPwd = Utils.findRequiredViewAsType(source, R.id.ed_pwd, "field 'edPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_ed_pwd_del, "field 'imgEdPwdDel' and method 'onViewClicked'");
    target.imgEdPwdDel = Utils.castView(view, R.id.img_ed_pwd_del, "field 'imgEdPwdDel'", ImageView.class);
    view2131230856 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    view2131231033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Fields are nulled first, then each listener is detached so the views stop referencing the
    // target, and the target is cleared last.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLanguage = null;
    target.tvLoginSearch = null;
    target.tvLoginUser = null;
    target.llyLogin = null;
    target.llySearch = null;
    target.edSearch = null;
    target.tvSearch = null;
    target.edAccount = null;
    target.imgEdAccountDel = null;
    target.edPwd = null;
    target.imgEdPwdDel = null;
    target.tvLogin = null;

    view2131231020.setOnClickListener(null);
    view2131231020 = null;
    view2131231034.setOnClickListener(null);
    view2131231034 = null;
    view2131231036.setOnClickListener(null);
    view2131231036 = null;
    view2131231049.setOnClickListener(null);
    view2131231049 = null;
    view2131230848.setOnClickListener(null);
    view2131230848 = null;
    view2131230856.setOnClickListener(null);
    view2131230856 = null;
    view2131231033.setOnClickListener(null);
    view2131231033 = null;

    // With target null, any later unbind call hits the guard above and throws.
    this.target = null;
  }
}
