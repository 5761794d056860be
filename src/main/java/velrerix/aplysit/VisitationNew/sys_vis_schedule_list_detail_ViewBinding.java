/*
 * Connects sys_vis_schedule_list_detail to its layout for ButterKnife. The constructor finds nine
 * views by id: four text views, the image, the share, comment and speaker panels, and the edit
 * button. It stores each one in the activity field of the same name. The image field img is the
 * one exception, bound from the sdld_img_discus id. Every lookup must find a view of the expected
 * type, or binding fails with that field named in the error. unbind sets all nine fields back to
 * null and can be called only once. The one-argument constructor looks the views up in the
 * activity's decor view.
 */
package velrerix.aplysit.VisitationNew;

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

public class sys_vis_schedule_list_detail_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null marks the bindings as cleared.
   */
  private sys_vis_schedule_list_detail target;

  @UiThread
  public sys_vis_schedule_list_detail_ViewBinding(sys_vis_schedule_list_detail target) {
    // Uses the decor view, so the layout set in onCreate must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public sys_vis_schedule_list_detail_ViewBinding(sys_vis_schedule_list_detail target, View source) {
    this.target = target;

    target.sdld_tv_date = Utils.findRequiredViewAsType(source, R.id.sdld_tv_date, "field 'sdld_tv_date'", TextView.class);
    target.sdld_tv_namemember = Utils.findRequiredViewAsType(source, R.id.sdld_tv_namemember, "field 'sdld_tv_namemember'", TextView.class);
    target.sdld_tv_description = Utils.findRequiredViewAsType(source, R.id.sdld_tv_description, "field 'sdld_tv_description'", TextView.class);
    target.sdld_tv_title = Utils.findRequiredViewAsType(source, R.id.sdld_tv_title, "field 'sdld_tv_title'", TextView.class);
    // The field name and the id differ here; the quoted text uses the field name img.
    target.img = Utils.findRequiredViewAsType(source, R.id.sdld_img_discus, "field 'img'", ImageView.class);
    target.sdld_ll_share = Utils.findRequiredViewAsType(source, R.id.sdld_ll_share, "field 'sdld_ll_share'", LinearLayout.class);
    target.sdld_ll_comment = Utils.findRequiredViewAsType(source, R.id.sdld_ll_comment, "field 'sdld_ll_comment'", LinearLayout.class);
    target.sdld_ll_speaker = Utils.findRequiredViewAsType(source, R.id.sdld_ll_speaker, "field 'sdld_ll_speaker'", LinearLayout.class);
    target.sdld_btn_edit = Utils.findRequiredViewAsType(source, R.id.sdld_btn_edit, "field 'sdld_btn_edit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    sys_vis_schedule_list_detail target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdld_tv_date = null;
    target.sdld_tv_namemember = null;
    target.sdld_tv_description = null;
    target.sdld_tv_title = null;
    target.img = null;
    target.sdld_ll_share = null;
    target.sdld_ll_comment = null;
    target.sdld_ll_speaker = null;
    target.sdld_btn_edit = null;
  }
}
