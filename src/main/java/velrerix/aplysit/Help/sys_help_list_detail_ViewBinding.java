/*
 * Assigns the detail screen's nine views from a source view and clears them in unbind. Each lookup
 * goes through findRequiredViewAsType, so a missing id or a view of another type fails here when
 * the activity binds. Otherwise the failure would come later as a null or cast error. The field
 * names passed as strings appear only in those failure messages. Clearing all references in unbind
 * lets the views be released while the activity object may still be held.
 */
package velrerix.aplysit.Help;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrerix.aplysit.R;

/**
 * Keeps the activity in target only until unbind. That null reference is also how a repeated
 * unbind is detected.
 */
public class sys_help_list_detail_ViewBinding implements Unbinder {
  private sys_help_list_detail target;

  @UiThread
  public sys_help_list_detail_ViewBinding(sys_help_list_detail target) {
    // With no source given, the activity window's decor view is searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public sys_help_list_detail_ViewBinding(sys_help_list_detail target, View source) {
    this.target = target;

    target.shld_tv_date = Utils.findRequiredViewAsType(source, R.id.shld_tv_date, "field 'shld_tv_date'", TextView.class);
    target.shld_tv_description = Utils.findRequiredViewAsType(source, R.id.shld_tv_description, "field 'shld_tv_description'", TextView.class);
    target.shld_tv_title = Utils.findRequiredViewAsType(source, R.id.shld_tv_title, "field 'shld_tv_title'", TextView.class);
    target.shld_tv_namemember = Utils.findRequiredViewAsType(source, R.id.shld_tv_namemember, "field 'shld_tv_namemember'", TextView.class);
    target.shld_tv_total_comment = Utils.findRequiredViewAsType(source, R.id.shld_tv_total_comment, "field 'shld_tv_total_comment'", TextView.class);
    // The field is named img but is looked up by the sdld_img_discus id, and the message string
    // names the field rather than the id.
    target.img = Utils.findRequiredViewAsType(source, R.id.sdld_img_discus, "field 'img'", ImageView.class);
    target.sdld_ll_comment = Utils.findRequiredViewAsType(source, R.id.sdld_ll_comment, "field 'sdld_ll_comment'", LinearLayout.class);
    target.sdld_ll_speaker = Utils.findRequiredViewAsType(source, R.id.sdld_ll_speaker, "field 'sdld_ll_speaker'", LinearLayout.class);
    target.sdld_btn_edit = Utils.findRequiredViewAsType(source, R.id.sdld_btn_edit, "field 'sdld_btn_edit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    sys_help_list_detail target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field bound in the constructor is set back to null here, so the activity keeps no
    // reference to the old views.
    target.shld_tv_date = null;
    target.shld_tv_description = null;
    target.shld_tv_title = null;
    target.shld_tv_namemember = null;
    target.shld_tv_total_comment = null;
    target.img = null;
    target.sdld_ll_comment = null;
    target.sdld_ll_speaker = null;
    target.sdld_btn_edit = null;
  }
}
