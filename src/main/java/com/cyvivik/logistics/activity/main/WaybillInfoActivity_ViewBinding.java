/*
 * Binds the views of a waybill entry screen onto fields of a WaybillInfoActivity and wires their
 * clicks, using Butter Knife helpers. The constructor looks up each view under the given root by
 * resource id and stores it on the activity. For each clickable view it also keeps a private
 * reference and installs a debouncing listener that forwards to the activity's single
 * onViewClicked method. unbind undoes this: it clears the activity's fields, removes every
 * listener it installed and drops the target, so it can succeed only once after construction.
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

public class WaybillInfoActivity_ViewBinding<T extends WaybillInfoActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. It is non-null while the bindings are live and is set to
   * null as the last step of unbind, which is what makes a second unbind fail fast.
   */
  protected T target;
  /**
   * Each private view field below keeps a clickable view whose listener this binding installed, so
   * unbind can still remove the listener after the activity's fields are nulled; viewIvBack has no
   * matching activity field at all.
   */
  private View viewLlyStats;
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
  private View viewTvConfirm;
  private View viewIvBack;

  /**
   * Runs on the UI thread, and source is the root searched for every id. Every lookup is required:
   * a missing id or a view of the wrong class throws here, with the quoted description in the
   * message, instead of leaving a null field that fails later.
   */
  @UiThread
  public WaybillInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both an activity field and a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.lly_stats, "field 'llyStats' and method 'onViewClicked'");
    target.llyStats = Utils.castView(view, R.id.lly_stats, "field 'llyStats'", LinearLayout.class);
    viewLlyStats = view;
    // All clickable views share target.onViewClicked, so the activity must tell them apart by the
    // id of v. The debouncing listener drops a click that arrives while an earlier one is still
    // pending, so a rapid double tap reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are found and cast in one call and are not remembered here,
    // because unbind only has to null their activity field.
    target.tvStats = Utils.findRequiredViewAsType(source, R.id.tv_stats, "field 'tvStats'", TextView.class);
    target.edNum = Utils.findRequiredViewAsType(source, R.id.ed_num, "field 'edNum'", EditText.class);
    // Each entry field is followed by its delete icon, bound as an ImageView field with its own
    // listener; the same pair repeats for the sender, consignee and goods fields below.
    view = Utils.findRequiredView(source, R.id.img_ed_num_del, "field 'imgEdNumDel' and method 'onViewClicked'");
    target.imgEdNumDel = Utils.castView(view, R.id.img_ed_num_del, "field 'imgEdNumDel'", ImageView.class);
    viewImgEdNumDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edSenderName = Utils.findRequiredViewAsType(source, R.id.ed_sender_name, "field 'edSenderName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_ed_sender_name_del, "field 'imgEdSenderNameDel' and method 'onViewClicked'");
    target.imgEdSenderNameDel = Utils.castView(view, R.id.img_ed_sender_name_del, "field 'imgEdSenderNameDel'", ImageView.class);
    viewImgEdSenderNameDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edSenderMobile = Utils.findRequiredViewAsType(source, R.id.ed_sender_mobile, "field 'edSenderMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_ed_sender_mobile_del, "field 'imgEdSenderMobileDel' and method 'onViewClicked'");
    target.imgEdSenderMobileDel = Utils.castView(view, R.id.img_ed_sender_mobile_del, "field 'imgEdSenderMobileDel'", ImageView.class);
    viewImgEdSenderMobileDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edSenderAddress = Utils.findRequiredViewAsType(source, R.id.ed_sender_address, "field 'edSenderAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_ed_sender_address_del, "field 'imgEdSenderAddressDel' and method 'onViewClicked'");
    target.imgEdSenderAddressDel = Utils.castView(view, R.id.img_ed_sender_address_del, "field 'imgEdSenderAddressDel'", ImageView.class);
    viewImgEdSenderAddressDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edConsigneeName = Utils.findRequiredViewAsType(source, R.id.ed_consignee_name, "field 'edConsigneeName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_ed_consignee_name_del, "field 'imgEdConsigneeNameDel' and method 'onViewClicked'");
    target.imgEdConsigneeNameDel = Utils.castView(view, R.id.img_ed_consignee_name_del, "field 'imgEdConsigneeNameDel'", ImageView.class);
    viewImgEdConsigneeNameDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edConsigneeMobile = Utils.findRequiredViewAsType(source, R.id.ed_consignee_mobile, "field 'edConsigneeMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_ed_consignee_mobile_del, "field 'imgEdConsigneeMobileDel' and method 'onViewClicked'");
    target.imgEdConsigneeMobileDel = Utils.castView(view, R.id.img_ed_consignee_mobile_del, "field 'imgEdConsigneeMobileDel'", ImageView.class);
    viewImgEdConsigneeMobileDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edConsigneeAddress = Utils.findRequiredViewAsType(source, R.id.ed_consignee_address, "field 'edConsigneeAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_ed_consignee_address_del, "field 'imgEdConsigneeAddressDel' and method 'onViewClicked'");
    target.imgEdConsigneeAddressDel = Utils.castView(view, R.id.img_ed_consignee_address_del, "field 'imgEdConsigneeAddressDel'", ImageView.class);
    viewImgEdConsigneeAddressDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edGoodsName = Utils.findRequiredViewAsType(source, R.id.ed_goods_name, "field 'edGoodsName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_ed_goods_name_del, "field 'imgEdGoodsNameDel' and method 'onViewClicked'");
    target.imgEdGoodsNameDel = Utils.castView(view, R.id.img_ed_goods_name_del, "field 'imgEdGoodsNameDel'", ImageView.class);
    viewImgEdGoodsNameDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edGoodsCount = Utils.findRequiredViewAsType(source, R.id.ed_goods_count, "field 'edGoodsCount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_ed_goods_count_del, "field 'imgEdGoodsCountDel' and method 'onViewClicked'");
    target.imgEdGoodsCountDel = Utils.castView(view, R.id.img_ed_goods_count_del, "field 'imgEdGoodsCountDel'", ImageView.class);
    viewImgEdGoodsCountDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edGoodsVolume = Utils.findRequiredViewAsType(source, R.id.ed_goods_volume, "field 'edGoodsVolume'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_ed_goods_volume_del, "field 'imgEdGoodsVolumeDel' and method 'onViewClicked'");
    target.imgEdGoodsVolumeDel = Utils.castView(view, R.id.img_ed_goods_volume_del, "field 'imgEdGoodsVolumeDel'", ImageView.class);
    viewImgEdGoodsVolumeDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The confirm view is both a TextView field on the activity and a click source routed to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back view only gets a listener; its description names just the method because the
    // activity has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Marked CallSuper so a subclass that overrides unbind still runs this cleanup.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Checking target first makes a repeated call throw IllegalStateException before it reaches
    // the already-cleared view fields below, which would otherwise fail with a
    // NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's references means the activity no longer holds any of the bound views
    // after unbinding.
    target.llyStats = null;
    target.tvStats = null;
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
    target.tvConfirm = null;

    // Each listener is removed before its reference is dropped. The anonymous listeners capture
    // target, so leaving them attached would keep the activity reachable from the views.
    viewLlyStats.setOnClickListener(null);
    viewLlyStats = null;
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
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;

    // Done last, so the guard at the top rejects any later call while every step above has already
    // run once.
    this.target = null;
  }
}
