/*
 * Binds WaybillNewActivity's views and click handlers from the given layout root and clears them
 * again on unbind. Ten EditText fields each come paired with a delete ImageView. The status row
 * llyStats, the confirm text and the close icon also take clicks, and three TextViews show status,
 * account and login time. Every click listener forwards to the one target.onViewClicked(View), so
 * that method must tell the sources apart by view id. The constructor must run after the
 * activity's content view is set. unbind may run only once.
 */
package com.cyvivik.logistics.activity.main;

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

public class WaybillNewActivity_ViewBinding<T extends WaybillNewActivity> implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and a second unbind then fails.
   */
  protected T target;

  /**
   * Each view... field keeps a view whose click listener was set, so unbind can remove that
   * listener even for views that have no field on the target.
   */
  private View viewImgEdNumDel;

  private View viewImgEdSenderNameDel;

  private View viewImgEdSenderMobileDel;

  private View viewImgEdSenderAddressDel;

  private View viewImgEdConsigneeNameDel;

  private View viewImgEdConsigneeMobileDel;

  private View viewImgEdConsigneeAddressDel;

  private View viewImgEdGoodsNameDel;

  private View viewImgEdGoodsCountDel;

  private View viewImgEdGoodsVolumeDel;

  private View viewLlyStats;

  private View viewTvConfirm;

  private View viewIvClose;

  @UiThread
  public WaybillNewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.edNum = Utils.findRequiredViewAsType(source, R.id.ed_num, "field 'edNum'", EditText.class);
    // One lookup serves both the field and the click method, so the same view is cast for the
    // field and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.img_ed_num_del, "field 'imgEdNumDel' and method 'onViewClicked'");
    target.imgEdNumDel = Utils.castView(view, R.id.img_ed_num_del, "field 'imgEdNumDel'", ImageView.class);
    viewImgEdNumDel = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a fast double tap runs onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view itself, which is how onViewClicked learns which delete icon was
        // pressed.
        target.onViewClicked(p0);
      }
    });
    // The sender, consignee and goods pairs below follow the same pattern as the waybill number
    // pair: the EditText is bound as a field only, and its delete icon gets both a field and a
    // click listener.
    target.edSenderName = Utils.findRequiredViewAsType(source, R.id.ed_sender_name, "field 'edSenderName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_ed_sender_name_del, "field 'imgEdSenderNameDel' and method 'onViewClicked'");
    target.imgEdSenderNameDel = Utils.castView(view, R.id.img_ed_sender_name_del, "field 'imgEdSenderNameDel'", ImageView.class);
    viewImgEdSenderNameDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edSenderMobile = Utils.findRequiredViewAsType(source, R.id.ed_sender_mobile, "field 'edSenderMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_ed_sender_mobile_del, "field 'imgEdSenderMobileDel' and method 'onViewClicked'");
    target.imgEdSenderMobileDel = Utils.castView(view, R.id.img_ed_sender_mobile_del, "field 'imgEdSenderMobileDel'", ImageView.class);
    viewImgEdSenderMobileDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edSenderAddress = Utils.findRequiredViewAsType(source, R.id.ed_sender_address, "field 'edSenderAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_ed_sender_address_del, "field 'imgEdSenderAddressDel' and method 'onViewClicked'");
    target.imgEdSenderAddressDel = Utils.castView(view, R.id.img_ed_sender_address_del, "field 'imgEdSenderAddressDel'", ImageView.class);
    viewImgEdSenderAddressDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edConsigneeName = Utils.findRequiredViewAsType(source, R.id.ed_consignee_name, "field 'edConsigneeName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_ed_consignee_name_del, "field 'imgEdConsigneeNameDel' and method 'onViewClicked'");
    target.imgEdConsigneeNameDel = Utils.castView(view, R.id.img_ed_consignee_name_del, "field 'imgEdConsigneeNameDel'", ImageView.class);
    viewImgEdConsigneeNameDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edConsigneeMobile = Utils.findRequiredViewAsType(source, R.id.ed_consignee_mobile, "field 'edConsigneeMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_ed_consignee_mobile_del, "field 'imgEdConsigneeMobileDel' and method 'onViewClicked'");
    target.imgEdConsigneeMobileDel = Utils.castView(view, R.id.img_ed_consignee_mobile_del, "field 'imgEdConsigneeMobileDel'", ImageView.class);
    viewImgEdConsigneeMobileDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edConsigneeAddress = Utils.findRequiredViewAsType(source, R.id.ed_consignee_address, "field 'edConsigneeAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_ed_consignee_address_del, "field 'imgEdConsigneeAddressDel' and method 'onViewClicked'");
    target.imgEdConsigneeAddressDel = Utils.castView(view, R.id.img_ed_consignee_address_del, "field 'imgEdConsigneeAddressDel'", ImageView.class);
    viewImgEdConsigneeAddressDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edGoodsName = Utils.findRequiredViewAsType(source, R.id.ed_goods_name, "field 'edGoodsName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_ed_goods_name_del, "field 'imgEdGoodsNameDel' and method 'onViewClicked'");
    target.imgEdGoodsNameDel = Utils.castView(view, R.id.img_ed_goods_name_del, "field 'imgEdGoodsNameDel'", ImageView.class);
    viewImgEdGoodsNameDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edGoodsCount = Utils.findRequiredViewAsType(source, R.id.ed_goods_count, "field 'edGoodsCount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_ed_goods_count_del, "field 'imgEdGoodsCountDel' and method 'onViewClicked'");
    target.imgEdGoodsCountDel = Utils.castView(view, R.id.img_ed_goods_count_del, "field 'imgEdGoodsCountDel'", ImageView.class);
    viewImgEdGoodsCountDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edGoodsVolume = Utils.findRequiredViewAsType(source, R.id.ed_goods_volume, "field 'edGoodsVolume'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_ed_goods_volume_del, "field 'imgEdGoodsVolumeDel' and method 'onViewClicked'");
    target.imgEdGoodsVolumeDel = Utils.castView(view, R.id.img_ed_goods_volume_del, "field 'imgEdGoodsVolumeDel'", ImageView.class);
    viewImgEdGoodsVolumeDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The status row is bound as a LinearLayout, not an ImageView. Tapping it also goes to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.lly_stats, "field 'llyStats' and method 'onViewClicked'");
    target.llyStats = Utils.castView(view, R.id.lly_stats, "field 'llyStats'", LinearLayout.class);
    viewLlyStats = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three TextViews are display-only: they are bound as fields with no click listener, so
    // unbind only nulls them.
    target.tvStats = Utils.findRequiredViewAsType(source, R.id.tv_stats, "field 'tvStats'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvLoginTime = Utils.findRequiredViewAsType(source, R.id.tv_login_time, "field 'tvLoginTime'", TextView.class);
    // The confirm and close views are bound for their click only. They have no target field, so
    // their only reference is the view... field kept here.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewIvClose = view;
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
    // Guards against a second unbind, which would otherwise clear listeners through fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields lets the activity drop its view references once unbind runs.
    target.edNum = null;
    target.imgEdNumDel = null;
    target.edSenderName = null;
    target.imgEdSenderNameDel = null;
    target.edSenderMobile = null;
    target.imgEdSenderMobileDel = null;
    target.edSenderAddress = null;
    target.imgEdSenderAddressDel = null;
    target.edConsigneeName = null;
    target.imgEdConsigneeNameDel = null;
    target.edConsigneeMobile = null;
    target.imgEdConsigneeMobileDel = null;
    target.edConsigneeAddress = null;
    target.imgEdConsigneeAddressDel = null;
    target.edGoodsName = null;
    target.imgEdGoodsNameDel = null;
    target.edGoodsCount = null;
    target.imgEdGoodsCountDel = null;
    target.edGoodsVolume = null;
    target.imgEdGoodsVolumeDel = null;
    target.llyStats = null;
    target.tvStats = null;
    target.tvAccount = null;
    target.tvLoginTime = null;

    // The anonymous listeners hold the target, so each one is removed before its view reference is
    // dropped.
    viewImgEdNumDel.setOnClickListener(null);
    viewImgEdNumDel = null;
    viewImgEdSenderNameDel.setOnClickListener(null);
    viewImgEdSenderNameDel = null;
    viewImgEdSenderMobileDel.setOnClickListener(null);
    viewImgEdSenderMobileDel = null;
    viewImgEdSenderAddressDel.setOnClickListener(null);
    viewImgEdSenderAddressDel = null;
    viewImgEdConsigneeNameDel.setOnClickListener(null);
    viewImgEdConsigneeNameDel = null;
    viewImgEdConsigneeMobileDel.setOnClickListener(null);
    viewImgEdConsigneeMobileDel = null;
    viewImgEdConsigneeAddressDel.setOnClickListener(null);
    viewImgEdConsigneeAddressDel = null;
    viewImgEdGoodsNameDel.setOnClickListener(null);
    viewImgEdGoodsNameDel = null;
    viewImgEdGoodsCountDel.setOnClickListener(null);
    viewImgEdGoodsCountDel = null;
    viewImgEdGoodsVolumeDel.setOnClickListener(null);
    viewImgEdGoodsVolumeDel = null;
    viewLlyStats.setOnClickListener(null);
    viewLlyStats = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;

    // Cleared last; from here on the object is spent and a further unbind throws.
    this.target = null;
  }
}
