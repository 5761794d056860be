/*
 * Sets each widget field of sys_vis_request_list_add from a view found by id in a source view, and
 * sets the same fields back to null on unbind. The constructor that takes only the activity uses
 * its window's decor view as the source, so the activity's layout must already be in place. Every
 * lookup passes a field description to Utils.findRequiredViewAsType, which names the field when a
 * view is missing or has the wrong type. After unbind, the binding no longer keeps the activity.
 */
package velrerix.aplysit.VisitationNew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrerix.aplysit.R;

public class sys_vis_request_list_add_ViewBinding implements Unbinder {
  /**
   * This field is set from construction until unbind, and null means the bindings have been
   * cleared.
   */
  private sys_vis_request_list_add target;

  @UiThread
  public sys_vis_request_list_add_ViewBinding(sys_vis_request_list_add target) {
    // The decor view holds the whole window, including the content set with setContentView, so
    // every id can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public sys_vis_request_list_add_ViewBinding(sys_vis_request_list_add target, View source) {
    // The target is stored first so that unbind can later reach the same activity.
    this.target = target;

    // Each lookup gives the view id, a description for error messages and the expected class. Here
    // svrla_btn_del must be a Button in the layout, and a mismatch fails at binding time rather
    // than at first use.
    target.svrla_btn_del = Utils.findRequiredViewAsType(source, R.id.svrla_btn_del, "field 'svrla_btn_del'", Button.class);
    // The five EditText fields hold the request's typed input, from the title down to the
    // description.
    target.svrla_et_title = Utils.findRequiredViewAsType(source, R.id.svrla_et_title, "field 'svrla_et_title'", EditText.class);
    target.svrla_et_namevisitie = Utils.findRequiredViewAsType(source, R.id.svrla_et_namevisitie, "field 'svrla_et_namevisitie'", EditText.class);
    target.svrla_et_address_visitie = Utils.findRequiredViewAsType(source, R.id.svrla_et_address_visitie, "field 'svrla_et_address_visitie'", EditText.class);
    target.svrla_et_phone_number_visitie = Utils.findRequiredViewAsType(source, R.id.svrla_et_phone_number_visitie, "field 'svrla_et_phone_number_visitie'", EditText.class);
    target.svrla_et_desc = Utils.findRequiredViewAsType(source, R.id.svrla_et_desc, "field 'svrla_et_desc'", EditText.class);
    // The three ImageView fields must match ImageView or a subclass in the layout.
    target.svrla_img_visitie = Utils.findRequiredViewAsType(source, R.id.svrla_img_visitie, "field 'svrla_img_visitie'", ImageView.class);
    target.svrla_img_upload_1 = Utils.findRequiredViewAsType(source, R.id.svrla_img_upload_1, "field 'svrla_img_upload_1'", ImageView.class);
    target.svrla_img_upload_2 = Utils.findRequiredViewAsType(source, R.id.svrla_img_upload_2, "field 'svrla_img_upload_2'", ImageView.class);
    // These LinearLayout rows run down to the submit and autocomplete areas, and each field's
    // declared type must accept a LinearLayout.
    target.svrla_ll_choose_date = Utils.findRequiredViewAsType(source, R.id.svrla_ll_choose_date, "field 'svrla_ll_choose_date'", LinearLayout.class);
    target.svrla_ll_choose_reason = Utils.findRequiredViewAsType(source, R.id.svrla_ll_choose_reason, "field 'svrla_ll_choose_reason'", LinearLayout.class);
    target.svrla_ll_choose_privacy = Utils.findRequiredViewAsType(source, R.id.svrla_ll_choose_privacy, "field 'svrla_ll_choose_privacy'", LinearLayout.class);
    target.svrla_ll_choose_priority = Utils.findRequiredViewAsType(source, R.id.svrla_ll_choose_priority, "field 'svrla_ll_choose_priority'", LinearLayout.class);
    target.svrla_ll_choose_namevisitie = Utils.findRequiredViewAsType(source, R.id.svrla_ll_choose_namevisitie, "field 'svrla_ll_choose_namevisitie'", LinearLayout.class);
    target.svrla_ll_choose_photo_1 = Utils.findRequiredViewAsType(source, R.id.svrla_ll_choose_photo_1, "field 'svrla_ll_choose_photo_1'", LinearLayout.class);
    target.svrla_ll_choose_photo_2 = Utils.findRequiredViewAsType(source, R.id.svrla_ll_choose_photo_2, "field 'svrla_ll_choose_photo_2'", LinearLayout.class);
    target.svrla_ll_submit = Utils.findRequiredViewAsType(source, R.id.svrla_ll_submit, "field 'svrla_ll_submit'", LinearLayout.class);
    target.svrla_ll_autocomplete = Utils.findRequiredViewAsType(source, R.id.svrla_ll_autocomplete, "field 'svrla_ll_autocomplete'", LinearLayout.class);
    // The TextView fields end with the address, and each id must resolve to a TextView or a
    // subclass of it.
    target.svrla_tv_date = Utils.findRequiredViewAsType(source, R.id.svrla_tv_date, "field 'svrla_tv_date'", TextView.class);
    target.svrla_tv_reason = Utils.findRequiredViewAsType(source, R.id.svrla_tv_reason, "field 'svrla_tv_reason'", TextView.class);
    target.svrla_tv_privacy = Utils.findRequiredViewAsType(source, R.id.svrla_tv_privacy, "field 'svrla_tv_privacy'", TextView.class);
    target.svrla_tv_priority = Utils.findRequiredViewAsType(source, R.id.svrla_tv_priority, "field 'svrla_tv_priority'", TextView.class);
    target.svrla_tv_age_visitie = Utils.findRequiredViewAsType(source, R.id.svrla_tv_age_visitie, "field 'svrla_tv_age_visitie'", TextView.class);
    target.svrla_tv_gender_visitie = Utils.findRequiredViewAsType(source, R.id.svrla_tv_gender_visitie, "field 'svrla_tv_gender_visitie'", TextView.class);
    target.svrla_tv_upload_photo_1 = Utils.findRequiredViewAsType(source, R.id.svrla_tv_upload_photo_1, "field 'svrla_tv_upload_photo_1'", TextView.class);
    target.svrla_tv_upload_photo_2 = Utils.findRequiredViewAsType(source, R.id.svrla_tv_upload_photo_2, "field 'svrla_tv_upload_photo_2'", TextView.class);
    target.svrla_tv_address = Utils.findRequiredViewAsType(source, R.id.svrla_tv_address, "field 'svrla_tv_address'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    sys_vis_request_list_add target = this.target;
    // Calling unbind a second time throws, because the first call has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is cleared before the fields, so the binding keeps no link to the
    // activity.
    this.target = null;

    // Every field assigned in the constructor is set back to null here. Adding a bound field means
    // adding a line to both lists, or the view stays referenced after unbind.
    target.svrla_btn_del = null;
    target.svrla_et_title = null;
    target.svrla_et_namevisitie = null;
    target.svrla_et_address_visitie = null;
    target.svrla_et_phone_number_visitie = null;
    target.svrla_et_desc = null;
    target.svrla_img_visitie = null;
    target.svrla_img_upload_1 = null;
    target.svrla_img_upload_2 = null;
    target.svrla_ll_choose_date = null;
    target.svrla_ll_choose_reason = null;
    target.svrla_ll_choose_privacy = null;
    target.svrla_ll_choose_priority = null;
    target.svrla_ll_choose_namevisitie = null;
    target.svrla_ll_choose_photo_1 = null;
    target.svrla_ll_choose_photo_2 = null;
    target.svrla_ll_submit = null;
    target.svrla_ll_autocomplete = null;
    target.svrla_tv_date = null;
    target.svrla_tv_reason = null;
    target.svrla_tv_privacy = null;
    target.svrla_tv_priority = null;
    target.svrla_tv_age_visitie = null;
    target.svrla_tv_gender_visitie = null;
    target.svrla_tv_upload_photo_1 = null;
    target.svrla_tv_upload_photo_2 = null;
    // After this line, any use of these fields in the activity gets null.
    target.svrla_tv_address = null;
  }
}
