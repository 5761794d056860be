/*
 * Looks up the 25 views a sys_vis_request_list_detail screen needs under a root view and writes
 * each into the matching field of that target, then on unbind sets every one of those fields back
 * to null. The constructor must run after the target's layout is in place, and unbind may run only
 * once per binding. The target reference also records whether the binding is still live.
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

public class sys_vis_request_list_detail_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the fields again; it is null once unbind has run, which is how a
   * second unbind is detected.
   */
  private sys_vis_request_list_detail target;

  @UiThread
  public sys_vis_request_list_detail_ViewBinding(sys_vis_request_list_detail target) {
    // Searches from the window's decor view, so every required id must already be inflated into
    // the window, for example by setContentView, before this binding is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public sys_vis_request_list_detail_ViewBinding(sys_vis_request_list_detail target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the quoted field when the id is absent
    // under source or the view found is not of the given class, so a layout missing any one of
    // these views fails here rather than later as a null field.
    target.svrld_tv_title = Utils.findRequiredViewAsType(source, R.id.svrld_tv_title, "field 'svrld_tv_title'", TextView.class);
    target.svrld_tv_date = Utils.findRequiredViewAsType(source, R.id.svrld_tv_date, "field 'svrld_tv_date'", TextView.class);
    target.svrld_tv_reason = Utils.findRequiredViewAsType(source, R.id.svrld_tv_reason, "field 'svrld_tv_reason'", TextView.class);
    target.svrld_tv_privacy = Utils.findRequiredViewAsType(source, R.id.svrld_tv_privacy, "field 'svrld_tv_privacy'", TextView.class);
    target.svrld_tv_name_requestor = Utils.findRequiredViewAsType(source, R.id.svrld_tv_name_requestor, "field 'svrld_tv_name_requestor'", TextView.class);
    target.svrld_tv_age_requestor = Utils.findRequiredViewAsType(source, R.id.svrld_tv_age_requestor, "field 'svrld_tv_age_requestor'", TextView.class);
    target.svrld_tv_gender_requestor = Utils.findRequiredViewAsType(source, R.id.svrld_tv_gender_requestor, "field 'svrld_tv_gender_requestor'", TextView.class);
    target.svrld_tv_requestor_address = Utils.findRequiredViewAsType(source, R.id.svrld_tv_requestor_address, "field 'svrld_tv_requestor_address'", TextView.class);
    target.svrld_tv_requestor_phone = Utils.findRequiredViewAsType(source, R.id.svrld_tv_requestor_phone, "field 'svrld_tv_requestor_phone'", TextView.class);
    target.svrld_tv_name_visitie = Utils.findRequiredViewAsType(source, R.id.svrld_tv_name_visitie, "field 'svrld_tv_name_visitie'", TextView.class);
    target.svrld_tv_age_visitie = Utils.findRequiredViewAsType(source, R.id.svrld_tv_age_visitie, "field 'svrld_tv_age_visitie'", TextView.class);
    target.svrld_tv_gender_visitie = Utils.findRequiredViewAsType(source, R.id.svrld_tv_gender_visitie, "field 'svrld_tv_gender_visitie'", TextView.class);
    target.svrld_tv_visitie_address = Utils.findRequiredViewAsType(source, R.id.svrld_tv_visitie_address, "field 'svrld_tv_visitie_address'", TextView.class);
    target.svrld_tv_visitie_phone = Utils.findRequiredViewAsType(source, R.id.svrld_tv_visitie_phone, "field 'svrld_tv_visitie_phone'", TextView.class);
    target.svrld_tv_upload_photo_1 = Utils.findRequiredViewAsType(source, R.id.svrld_tv_upload_photo_1, "field 'svrld_tv_upload_photo_1'", TextView.class);
    target.svrld_tv_upload_photo_2 = Utils.findRequiredViewAsType(source, R.id.svrld_tv_upload_photo_2, "field 'svrld_tv_upload_photo_2'", TextView.class);
    target.svrld_tv_google_address = Utils.findRequiredViewAsType(source, R.id.svrld_tv_google_address, "field 'svrld_tv_google_address'", TextView.class);
    target.svrld_tv_priority = Utils.findRequiredViewAsType(source, R.id.svrld_tv_priority, "field 'svrld_tv_priority'", TextView.class);
    target.svrld_tv_desc = Utils.findRequiredViewAsType(source, R.id.svrld_tv_desc, "field 'svrld_tv_desc'", TextView.class);
    // The four picture slots are bound as ImageView; giving one of these ids another widget class
    // in the layout makes its line throw.
    target.svrld_img_requestor = Utils.findRequiredViewAsType(source, R.id.svrld_img_requestor, "field 'svrld_img_requestor'", ImageView.class);
    target.svrld_img_visitie = Utils.findRequiredViewAsType(source, R.id.svrld_img_visitie, "field 'svrld_img_visitie'", ImageView.class);
    target.svrld_img_upload_1 = Utils.findRequiredViewAsType(source, R.id.svrld_img_upload_1, "field 'svrld_img_upload_1'", ImageView.class);
    target.svrld_img_upload_2 = Utils.findRequiredViewAsType(source, R.id.svrld_img_upload_2, "field 'svrld_img_upload_2'", ImageView.class);
    // The submit container must be a LinearLayout and the edit control a Button, or a subclass of
    // each, for these two lookups to pass.
    target.svrld_ll_submit = Utils.findRequiredViewAsType(source, R.id.svrld_ll_submit, "field 'svrld_ll_submit'", LinearLayout.class);
    target.svrld_btn_edit = Utils.findRequiredViewAsType(source, R.id.svrld_btn_edit, "field 'svrld_btn_edit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the field can be cleared before the views are released, which leaves
    // the binding marked as spent from here on.
    sys_vis_request_list_detail target = this.target;
    // A second unbind fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing all 25 fields drops the target's references to the view tree; any code on the
    // target that reads one of them after unbind sees null.
    target.svrld_tv_title = null;
    target.svrld_tv_date = null;
    target.svrld_tv_reason = null;
    target.svrld_tv_privacy = null;
    target.svrld_tv_name_requestor = null;
    target.svrld_tv_age_requestor = null;
    target.svrld_tv_gender_requestor = null;
    target.svrld_tv_requestor_address = null;
    target.svrld_tv_requestor_phone = null;
    target.svrld_tv_name_visitie = null;
    target.svrld_tv_age_visitie = null;
    target.svrld_tv_gender_visitie = null;
    target.svrld_tv_visitie_address = null;
    target.svrld_tv_visitie_phone = null;
    target.svrld_tv_upload_photo_1 = null;
    target.svrld_tv_upload_photo_2 = null;
    target.svrld_tv_google_address = null;
    target.svrld_tv_priority = null;
    target.svrld_tv_desc = null;
    target.svrld_img_requestor = null;
    target.svrld_img_visitie = null;
    target.svrld_img_upload_1 = null;
    target.svrld_img_upload_2 = null;
    target.svrld_ll_submit = null;
    target.svrld_btn_edit = null;
  }
}
