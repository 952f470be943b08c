/*
 * Connects ConfirmActivity's fields to the views of its layout and sends taps on some of them to
 * its single click handler. bind walks the layout once. For each id it finds the view in source,
 * casts it to the field's declared type and stores it on the target. For ten of those views it
 * also attaches a debounced listener that passes the tapped view to target.onClick. unbind sets
 * each field that bind filled back to null. bind must run after the layout's views exist and
 * before any field is read, and the fields are usable only until unbind runs.
 */
package com.ralvivan.driverschool.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralvivan.driverschool.R;
import com.ralvivan.driverschool.view.AutofitTextView;

/**
 * Accepts any subtype of ConfirmActivity as its target, so a subclass gets the same field wiring
 * and the same routing of taps to onClick.
 */
public class ConfirmActivity$$ViewBinder<T extends ConfirmActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Finder looks views up inside source. findRequiredView fails instead of returning null when an
   * id is absent from the layout, and the quoted description names the field and method in that
   * failure, so a renamed id breaks here at bind time rather than later as a null field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener captures target, not view, so
    // reassigning view on the next lookup leaves earlier listeners pointing at the right handler.
    View view;
    // back is both a field and a click source, so the view is found once and that same view gets
    // both the cast and the listener.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener ignores a tap that arrives before the previous one has been
    // handled, so a quick double tap calls onClick once. doClick passes the tapped view so onClick
    // can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // title has no handler, so it is only found and cast.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // The three address rows and the other clickable views all forward to the same onClick. The
    // activity tells them apart only by view id, so a new clickable id needs its own case there.
    view = finder.findRequiredView(source, R.id.rl_car_type, "field 'rlCarType' and method 'onClick'");
    target.rlCarType = finder.castView(view, R.id.rl_car_type, "field 'rlCarType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_traner_ground, "field 'rlTranerGround' and method 'onClick'");
    target.rlTranerGround = finder.castView(view, R.id.rl_traner_ground, "field 'rlTranerGround'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_province, "field 'rlProvince' and method 'onClick'");
    target.rlProvince = finder.castView(view, R.id.rl_province, "field 'rlProvince'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_city, "field 'rlCity' and method 'onClick'");
    target.rlCity = finder.castView(view, R.id.rl_city, "field 'rlCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_dircty, "field 'rlDircty' and method 'onClick'");
    target.rlDircty = finder.castView(view, R.id.rl_dircty, "field 'rlDircty'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_withcar, "field 'ivWithcar' and method 'onClick'");
    target.ivWithcar = finder.castView(view, R.id.iv_withcar, "field 'ivWithcar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_withtype, "field 'ivWithtype' and method 'onClick'");
    target.ivWithtype = finder.castView(view, R.id.iv_withtype, "field 'ivWithtype'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The submit view gets the same debounce. A rapid double tap on it therefore starts the submit
    // step once.
    view = finder.findRequiredView(source, R.id.submit_tv, "field 'submitTv' and method 'onClick'");
    target.submitTv = finder.castView(view, R.id.submit_tv, "field 'submitTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here most views are display-only: they are found and cast, and get no listener.
    view = finder.findRequiredView(source, R.id.p_tv, "field 'pTv'");
    target.pTv = finder.castView(view, R.id.p_tv, "field 'pTv'");
    view = finder.findRequiredView(source, R.id.c_tv, "field 'cTv'");
    target.cTv = finder.castView(view, R.id.c_tv, "field 'cTv'");
    view = finder.findRequiredView(source, R.id.d_tv, "field 'dTv'");
    target.dTv = finder.castView(view, R.id.d_tv, "field 'dTv'");
    view = finder.findRequiredView(source, R.id.add_img, "field 'addImg'");
    target.addImg = finder.castView(view, R.id.add_img, "field 'addImg'");
    view = finder.findRequiredView(source, R.id.save, "field 'save'");
    target.save = finder.castView(view, R.id.save, "field 'save'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.et_real_name, "field 'etRealName'");
    target.etRealName = finder.castView(view, R.id.et_real_name, "field 'etRealName'");
    view = finder.findRequiredView(source, R.id.sex_tv, "field 'sexTv'");
    target.sexTv = finder.castView(view, R.id.sex_tv, "field 'sexTv'");
    // etSex is declared as a TextView and is clickable. Tapping it opens a choice instead of
    // typing, so it gets a listener, while etRealName and etAge do not.
    view = finder.findRequiredView(source, R.id.et_sex, "field 'etSex' and method 'onClick'");
    target.etSex = finder.castView(view, R.id.et_sex, "field 'etSex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.old_tv, "field 'oldTv'");
    target.oldTv = finder.castView(view, R.id.old_tv, "field 'oldTv'");
    view = finder.findRequiredView(source, R.id.et_age, "field 'etAge'");
    // castView checks the found view against the field's type. If et_age were not an EditText in
    // the layout, binding would fail here rather than at first use.
    target.etAge = finder.castView(view, R.id.et_age, "field 'etAge'");
    view = finder.findRequiredView(source, R.id.car_s_tv, "field 'carSTv'");
    target.carSTv = finder.castView(view, R.id.car_s_tv, "field 'carSTv'");
    view = finder.findRequiredView(source, R.id.tra_p_tv, "field 'traPTv'");
    target.traPTv = finder.castView(view, R.id.tra_p_tv, "field 'traPTv'");
    view = finder.findRequiredView(source, R.id.tra_tv, "field 'traTv'");
    target.traTv = finder.castView(view, R.id.tra_tv, "field 'traTv'");
    view = finder.findRequiredView(source, R.id.p_s_tv, "field 'pSTv'");
    target.pSTv = finder.castView(view, R.id.p_s_tv, "field 'pSTv'");
    view = finder.findRequiredView(source, R.id.p_c_tv, "field 'pCTv'");
    target.pCTv = finder.castView(view, R.id.p_c_tv, "field 'pCTv'");
    view = finder.findRequiredView(source, R.id.p_a_tv, "field 'pATv'");
    target.pATv = finder.castView(view, R.id.p_a_tv, "field 'pATv'");
    view = finder.findRequiredView(source, R.id.face_tv, "field 'faceTv'");
    target.faceTv = finder.castView(view, R.id.face_tv, "field 'faceTv'");
    view = finder.findRequiredView(source, R.id.trainer_tv, "field 'trainerTv'");
    target.trainerTv = finder.castView(view, R.id.trainer_tv, "field 'trainerTv'");
    view = finder.findRequiredView(source, R.id.car_tv, "field 'carTv'");
    target.carTv = finder.castView(view, R.id.car_tv, "field 'carTv'");
    view = finder.findRequiredView(source, R.id.more, "field 'more'");
    target.more = finder.castView(view, R.id.more, "field 'more'");
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    view = finder.findRequiredView(source, R.id.left_title, "field 'leftTitle'");
    target.leftTitle = finder.castView(view, R.id.left_title, "field 'leftTitle'");
    // The five next views are bound only as fields and get no listener.
    view = finder.findRequiredView(source, R.id.next1, "field 'next1'");
    target.next1 = finder.castView(view, R.id.next1, "field 'next1'");
    view = finder.findRequiredView(source, R.id.next2, "field 'next2'");
    target.next2 = finder.castView(view, R.id.next2, "field 'next2'");
    view = finder.findRequiredView(source, R.id.next3, "field 'next3'");
    target.next3 = finder.castView(view, R.id.next3, "field 'next3'");
    view = finder.findRequiredView(source, R.id.next4, "field 'next4'");
    target.next4 = finder.castView(view, R.id.next4, "field 'next4'");
    view = finder.findRequiredView(source, R.id.next5, "field 'next5'");
    target.next5 = finder.castView(view, R.id.next5, "field 'next5'");
  }

  /**
   * Drops the activity's references to the bound views. The listeners already set on the views are
   * left as they are.
   */
  @Override
  public void unbind(T target) {
    // Fields are cleared in the same order bind set them. After this, each one reads as null, so
    // ConfirmActivity code must not touch them.
    target.back = null;
    target.title = null;
    target.rlCarType = null;
    target.rlTranerGround = null;
    target.rlProvince = null;
    target.rlCity = null;
    target.rlDircty = null;
    target.ivWithcar = null;
    target.ivWithtype = null;
    target.submitTv = null;
    target.pTv = null;
    target.cTv = null;
    target.dTv = null;
    target.addImg = null;
    target.save = null;
    target.nameTv = null;
    target.etRealName = null;
    target.sexTv = null;
    target.etSex = null;
    target.oldTv = null;
    target.etAge = null;
    target.carSTv = null;
    target.traPTv = null;
    target.traTv = null;
    target.pSTv = null;
    target.pCTv = null;
    target.pATv = null;
    target.faceTv = null;
    target.trainerTv = null;
    target.carTv = null;
    target.more = null;
    target.backImg = null;
    target.leftTitle = null;
    target.next1 = null;
    target.next2 = null;
    target.next3 = null;
    target.next4 = null;
    target.next5 = null;
  }
}
