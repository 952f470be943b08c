/*
 * Attaches every view field of UserSettingActivity to the view with the matching resource id, and
 * gives eight of those views click handling that all goes to the activity's single onClick(View).
 * bind looks up each id with findRequiredView and converts the result to the field's declared type
 * with castView. For clickable views it also sets a DebouncingOnClickListener on the view it just
 * found. unbind sets the same twenty-six fields back to null, so it only makes sense on a target
 * that bind has already filled.
 */
package com.ralvivan.driverschool.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralvivan.driverschool.R;

// Generated code from Butter Knife. Do not modify!
public class UserSettingActivity$$ViewBinder<T extends UserSettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs the lookups in a fixed order, one field at a time. source is whatever the Finder
   * searches, such as the activity's window. Butter Knife's findRequiredView throws when an id is
   * missing from source, so a layout without any one of these ids fails here. The quoted
   * description names the field, and any method, in that error message. The single local view is
   * reused, so each setOnClickListener call applies to the view found just before it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView converts the found View to the field's type. For title that is TextView, and a view
    // of another type in the layout makes the cast fail with the same description.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.add_img, "field 'addImg'");
    target.addImg = finder.castView(view, R.id.add_img, "field 'addImg'");
    view = finder.findRequiredView(source, R.id.user_avavter, "field 'userAvavter'");
    target.userAvavter = finder.castView(view, R.id.user_avavter, "field 'userAvavter'");
    // This description names both the field and onClick because this id carries the click binding
    // that follows. The listener goes on view, the same object that was just stored in
    // imgSetAction.
    view = finder.findRequiredView(source, R.id.img_set_action, "field 'imgSetAction' and method 'onClick'");
    target.imgSetAction = finder.castView(view, R.id.img_set_action, "field 'imgSetAction'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread's next pass, so a fast double tap gives one onClick. Every bound button shares
    // target.onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // target is the final parameter captured by the anonymous listener, so each click reaches
        // the activity instance that was bound, not a later one.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_change_avavter, "field 'rlChangeAvavter'");
    target.rlChangeAvavter = finder.castView(view, R.id.rl_change_avavter, "field 'rlChangeAvavter'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.et_username, "field 'etUsername'");
    target.etUsername = finder.castView(view, R.id.et_username, "field 'etUsername'");
    view = finder.findRequiredView(source, R.id.sex_tv, "field 'sexTv'");
    target.sexTv = finder.castView(view, R.id.sex_tv, "field 'sexTv'");
    // etUsersex is declared as a TextView even though its id starts with "et". castView only needs
    // the view in the layout to be of that type.
    view = finder.findRequiredView(source, R.id.et_usersex, "field 'etUsersex' and method 'onClick'");
    target.etUsersex = finder.castView(view, R.id.et_usersex, "field 'etUsersex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.old_tv, "field 'oldTv'");
    target.oldTv = finder.castView(view, R.id.old_tv, "field 'oldTv'");
    view = finder.findRequiredView(source, R.id.et_userbrith, "field 'etUserbrith'");
    target.etUserbrith = finder.castView(view, R.id.et_userbrith, "field 'etUserbrith'");
    view = finder.findRequiredView(source, R.id.classify_tv, "field 'classifyTv'");
    target.classifyTv = finder.castView(view, R.id.classify_tv, "field 'classifyTv'");
    view = finder.findRequiredView(source, R.id.et_userlicensetype, "field 'etUserlicensetype' and method 'onClick'");
    target.etUserlicensetype = finder.castView(view, R.id.et_userlicensetype, "field 'etUserlicensetype'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.coach_a_tv, "field 'coachATv'");
    target.coachATv = finder.castView(view, R.id.coach_a_tv, "field 'coachATv'");
    view = finder.findRequiredView(source, R.id.et_usercartime, "field 'etUsercartime'");
    target.etUsercartime = finder.castView(view, R.id.et_usercartime, "field 'etUsercartime'");
    view = finder.findRequiredView(source, R.id.tra_p_tv, "field 'traPTv'");
    target.traPTv = finder.castView(view, R.id.tra_p_tv, "field 'traPTv'");
    view = finder.findRequiredView(source, R.id.et_usercartype, "field 'etUsercartype' and method 'onClick'");
    target.etUsercartype = finder.castView(view, R.id.et_usercartype, "field 'etUsercartype'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tra_a_tv, "field 'traATv'");
    target.traATv = finder.castView(view, R.id.tra_a_tv, "field 'traATv'");
    view = finder.findRequiredView(source, R.id.et_transterarea, "field 'etTransterarea'");
    target.etTransterarea = finder.castView(view, R.id.et_transterarea, "field 'etTransterarea'");
    view = finder.findRequiredView(source, R.id.person_info_tv, "field 'personInfoTv'");
    target.personInfoTv = finder.castView(view, R.id.person_info_tv, "field 'personInfoTv'");
    view = finder.findRequiredView(source, R.id.et_userintroduction, "field 'etUserintroduction'");
    target.etUserintroduction = finder.castView(view, R.id.et_userintroduction, "field 'etUserintroduction'");
    // imgRv is cast to RecyclerView. Setting its layout manager and adapter is left to the
    // activity after binding.
    view = finder.findRequiredView(source, R.id.img_rv, "field 'imgRv'");
    target.imgRv = finder.castView(view, R.id.img_rv, "field 'imgRv'");
    // save and back are bound in the same way as the form views. Their clicks are told apart only
    // inside onClick.
    view = finder.findRequiredView(source, R.id.save, "field 'save' and method 'onClick'");
    target.save = finder.castView(view, R.id.save, "field 'save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_avater, "field 'tvAvater' and method 'onClick'");
    target.tvAvater = finder.castView(view, R.id.tv_avater, "field 'tvAvater'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_set_ground, "field 'imgSetGround' and method 'onClick'");
    target.imgSetGround = finder.castView(view, R.id.img_set_ground, "field 'imgSetGround'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Sets each bound field to null in the same order bind filled it. The views keep the listeners
   * bind set on them. A field read after unbind gives null, not a stale view.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.addImg = null;
    target.userAvavter = null;
    target.imgSetAction = null;
    target.rlChangeAvavter = null;
    target.nameTv = null;
    target.etUsername = null;
    target.sexTv = null;
    target.etUsersex = null;
    target.oldTv = null;
    target.etUserbrith = null;
    target.classifyTv = null;
    target.etUserlicensetype = null;
    target.coachATv = null;
    target.etUsercartime = null;
    target.traPTv = null;
    target.etUsercartype = null;
    target.traATv = null;
    target.etTransterarea = null;
    target.personInfoTv = null;
    target.etUserintroduction = null;
    target.imgRv = null;
    target.save = null;
    target.back = null;
    target.tvAvater = null;
    target.imgSetGround = null;
  }
}
