/*
 * Connects the detail activity's view fields to views found in a layout and clears them again. The
 * one-argument constructor searches the window's decor view; the two-argument one looks each view
 * up by id and casts it to the field's type. unbind nulls every field and its own target, and a
 * second unbind throws.
 */
package velrerix.aplysit.Theme;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrerix.aplysit.R;

public class sys_theme_list_detail_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here is how a repeated unbind is detected.
   */
  private sys_theme_list_detail target;

  @UiThread
  public sys_theme_list_detail_ViewBinding(sys_theme_list_detail target) {
    // Using the decor view as the root means the whole window, including the toolbar, is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public sys_theme_list_detail_ViewBinding(sys_theme_list_detail target, View source) {
    this.target = target;

    // If an id is missing or has the wrong view type, the lookup fails and names the quoted field.
    // The img field is found through the id stld_img_theme.
    target.stld_iv_video = Utils.findRequiredViewAsType(source, R.id.stld_iv_video, "field 'stld_iv_video'", ImageView.class);
    target.stld_tv_nametheme = Utils.findRequiredViewAsType(source, R.id.stld_tv_nametheme, "field 'stld_tv_nametheme'", TextView.class);
    target.stld_tv_verse = Utils.findRequiredViewAsType(source, R.id.stld_tv_verse, "field 'stld_tv_verse'", TextView.class);
    target.sltd_tv_content = Utils.findRequiredViewAsType(source, R.id.sltd_tv_content, "field 'sltd_tv_content'", TextView.class);
    target.sltd_tv_weekname = Utils.findRequiredViewAsType(source, R.id.sltd_tv_weekname, "field 'sltd_tv_weekname'", TextView.class);
    target.stld_tv_date = Utils.findRequiredViewAsType(source, R.id.stld_tv_date, "field 'stld_tv_date'", TextView.class);
    target.stld_tv_commenttotal = Utils.findRequiredViewAsType(source, R.id.stld_tv_commenttotal, "field 'stld_tv_commenttotal'", TextView.class);
    target.stld_tv_notes = Utils.findRequiredViewAsType(source, R.id.stld_tv_notes, "field 'stld_tv_notes'", TextView.class);
    target.sdld_ll_video = Utils.findRequiredViewAsType(source, R.id.sdld_ll_video, "field 'sdld_ll_video'", LinearLayout.class);
    target.sdld_ll_comment = Utils.findRequiredViewAsType(source, R.id.sdld_ll_comment, "field 'sdld_ll_comment'", LinearLayout.class);
    target.sdld_ll_share = Utils.findRequiredViewAsType(source, R.id.sdld_ll_share, "field 'sdld_ll_share'", LinearLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.stld_img_theme, "field 'img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    sys_theme_list_detail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call fails the check above.
    this.target = null;

    // Releasing the references stops the activity from holding its views after unbinding.
    target.stld_iv_video = null;
    target.stld_tv_nametheme = null;
    target.stld_tv_verse = null;
    target.sltd_tv_content = null;
    target.sltd_tv_weekname = null;
    target.stld_tv_date = null;
    target.stld_tv_commenttotal = null;
    target.stld_tv_notes = null;
    target.sdld_ll_video = null;
    target.sdld_ll_comment = null;
    target.sdld_ll_share = null;
    target.img = null;
  }
}
