/*
 * Connects MainActivity's annotated view fields and its click handler to the inflated layout. bind
 * looks up each of the 21 views by resource ID on the given source, casts it to the field's type
 * and stores it on the target. The add image and the five tab layouts also get a listener that
 * forwards to target.onClick. unbind clears the same 21 fields, so bind must run before any of
 * them is read.
 */
package com.ralvivan.driverschool.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralvivan.driverschool.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder decides how IDs are resolved against source; findRequiredView throws, naming the quoted
   * field, when an ID is absent, so a layout missing any of these views stops binding partway and
   * leaves the later fields unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The one local view is reused for every lookup; castView casts it to the field's declared
    // type and uses the ID and description only to report a mismatch.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.add_img, "field 'addImg' and method 'onClick'");
    target.addImg = finder.castView(view, R.id.add_img, "field 'addImg'");
    // Clicks reach MainActivity.onClick through ButterKnife's debouncing listener, which filters
    // rapid repeated clicks; the handler tells the six sources apart by view.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.line_main, "field 'lineMain'");
    target.lineMain = finder.castView(view, R.id.line_main, "field 'lineMain'");
    view = finder.findRequiredView(source, R.id.menu_stu_tv, "field 'menuStuTv'");
    target.menuStuTv = finder.castView(view, R.id.menu_stu_tv, "field 'menuStuTv'");
    view = finder.findRequiredView(source, R.id.menu_stu_img, "field 'menuStuImg'");
    target.menuStuImg = finder.castView(view, R.id.menu_stu_img, "field 'menuStuImg'");
    // Each tab is a layout whose text and image are bound as separate fields so MainActivity can
    // restyle them; only the enclosing layout receives the click listener.
    view = finder.findRequiredView(source, R.id.stu_layout, "field 'stuLayout' and method 'onClick'");
    target.stuLayout = finder.castView(view, R.id.stu_layout, "field 'stuLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_order_tv, "field 'menuOrderTv'");
    target.menuOrderTv = finder.castView(view, R.id.menu_order_tv, "field 'menuOrderTv'");
    view = finder.findRequiredView(source, R.id.menu_order_img, "field 'menuOrderImg'");
    target.menuOrderImg = finder.castView(view, R.id.menu_order_img, "field 'menuOrderImg'");
    view = finder.findRequiredView(source, R.id.order_layout, "field 'orderLayout' and method 'onClick'");
    target.orderLayout = finder.castView(view, R.id.order_layout, "field 'orderLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_plan_tv, "field 'menuPlanTv'");
    target.menuPlanTv = finder.castView(view, R.id.menu_plan_tv, "field 'menuPlanTv'");
    view = finder.findRequiredView(source, R.id.menu_plan_img, "field 'menuPlanImg'");
    target.menuPlanImg = finder.castView(view, R.id.menu_plan_img, "field 'menuPlanImg'");
    view = finder.findRequiredView(source, R.id.plan_layout, "field 'planLayout' and method 'onClick'");
    target.planLayout = finder.castView(view, R.id.plan_layout, "field 'planLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_life_tv, "field 'menuLifeTv'");
    target.menuLifeTv = finder.castView(view, R.id.menu_life_tv, "field 'menuLifeTv'");
    view = finder.findRequiredView(source, R.id.menu_life_img, "field 'menuLifeImg'");
    target.menuLifeImg = finder.castView(view, R.id.menu_life_img, "field 'menuLifeImg'");
    view = finder.findRequiredView(source, R.id.life_layout, "field 'lifeLayout' and method 'onClick'");
    target.lifeLayout = finder.castView(view, R.id.life_layout, "field 'lifeLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_mine_tv, "field 'menuMineTv'");
    target.menuMineTv = finder.castView(view, R.id.menu_mine_tv, "field 'menuMineTv'");
    view = finder.findRequiredView(source, R.id.menu_mine_img, "field 'menuMineImg'");
    target.menuMineImg = finder.castView(view, R.id.menu_mine_img, "field 'menuMineImg'");
    view = finder.findRequiredView(source, R.id.mine_layout, "field 'mineLayout' and method 'onClick'");
    target.mineLayout = finder.castView(view, R.id.mine_layout, "field 'mineLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The bottom menu and root layout are bound without listeners; bottomMenu is the view whose
    // visibility the life tab's callback toggles.
    view = finder.findRequiredView(source, R.id.bottom_menu, "field 'bottomMenu'");
    target.bottomMenu = finder.castView(view, R.id.bottom_menu, "field 'bottomMenu'");
    view = finder.findRequiredView(source, R.id.activity_main, "field 'activityMain'");
    target.activityMain = finder.castView(view, R.id.activity_main, "field 'activityMain'");
  }

  /**
   * Only the field references are cleared; the listeners set in bind stay attached to the views,
   * and a later bind call reassigns every field.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.addImg = null;
    target.content = null;
    target.lineMain = null;
    target.menuStuTv = null;
    target.menuStuImg = null;
    target.stuLayout = null;
    target.menuOrderTv = null;
    target.menuOrderImg = null;
    target.orderLayout = null;
    target.menuPlanTv = null;
    target.menuPlanImg = null;
    target.planLayout = null;
    target.menuLifeTv = null;
    target.menuLifeImg = null;
    target.lifeLayout = null;
    target.menuMineTv = null;
    target.menuMineImg = null;
    target.mineLayout = null;
    target.bottomMenu = null;
    target.activityMain = null;
  }
}
