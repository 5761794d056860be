/*
 * Binds fourteen view fields of sys_event_list_add. The constructor finds each view by id under a
 * root view and stores it in the activity, and unbind sets all fourteen back to null. The binding
 * holds the activity only until unbind, which also marks the binding as spent.
 */
package velrerix.aplysit.Event;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrerix.aplysit.R;

public class sys_event_list_add_ViewBinding implements Unbinder {
  private sys_event_list_add target;

  @UiThread
  public sys_event_list_add_ViewBinding(sys_event_list_add target) {
    // With no root given, ids are looked up under the activity window's decor view, so the content
    // view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public sys_event_list_add_ViewBinding(sys_event_list_add target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the root or the view is not of the requested
    // class; the quoted field name appears in that error.
    target.sdld_ll_choose_date = Utils.findRequiredViewAsType(source, R.id.sdld_ll_choose_date, "field 'sdld_ll_choose_date'", LinearLayout.class);
    target.spla_ll_submit = Utils.findRequiredViewAsType(source, R.id.spla_ll_submit, "field 'spla_ll_submit'", LinearLayout.class);
    target.sdld_ll_choose_time_start = Utils.findRequiredViewAsType(source, R.id.sdld_ll_choose_time_start, "field 'sdld_ll_choose_time_start'", LinearLayout.class);
    target.sdld_ll_choose_time_end = Utils.findRequiredViewAsType(source, R.id.sdld_ll_choose_time_end, "field 'sdld_ll_choose_time_end'", LinearLayout.class);
    target.sdld_ll_autocomplete = Utils.findRequiredViewAsType(source, R.id.sdld_ll_autocomplete, "field 'sdld_ll_autocomplete'", LinearLayout.class);
    target.sdld_ll_choose_privacy = Utils.findRequiredViewAsType(source, R.id.sdld_ll_choose_privacy, "field 'sdld_ll_choose_privacy'", LinearLayout.class);
    target.sela_et_title = Utils.findRequiredViewAsType(source, R.id.sela_et_title, "field 'sela_et_title'", EditText.class);
    target.sela_tv_date = Utils.findRequiredViewAsType(source, R.id.sela_tv_date, "field 'sela_tv_date'", TextView.class);
    target.sela_tv_time_start = Utils.findRequiredViewAsType(source, R.id.sela_tv_time_start, "field 'sela_tv_time_start'", TextView.class);
    target.sela_tv_time_end = Utils.findRequiredViewAsType(source, R.id.sela_tv_time_end, "field 'sela_tv_time_end'", TextView.class);
    // Bound as TextView despite its name, so the target field's type must accept a TextView.
    target.sela_et_address = Utils.findRequiredViewAsType(source, R.id.sela_et_address, "field 'sela_et_address'", TextView.class);
    target.sela_tv_privacy = Utils.findRequiredViewAsType(source, R.id.sela_tv_privacy, "field 'sela_tv_privacy'", TextView.class);
    // Besides sela_et_title, only sela_et_desc and sela_et_location are requested as EditText.
    target.sela_et_desc = Utils.findRequiredViewAsType(source, R.id.sela_et_desc, "field 'sela_et_desc'", EditText.class);
    target.sela_et_location = Utils.findRequiredViewAsType(source, R.id.sela_et_location, "field 'sela_et_location'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    sys_event_list_add target = this.target;
    // The local copy keeps the activity reachable while this.target is cleared, so a second call
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Sets the same fourteen fields the constructor assigned back to null, releasing the views.
    target.sdld_ll_choose_date = null;
    target.spla_ll_submit = null;
    target.sdld_ll_choose_time_start = null;
    target.sdld_ll_choose_time_end = null;
    target.sdld_ll_autocomplete = null;
    target.sdld_ll_choose_privacy = null;
    target.sela_et_title = null;
    target.sela_tv_date = null;
    target.sela_tv_time_start = null;
    target.sela_tv_time_end = null;
    target.sela_et_address = null;
    target.sela_tv_privacy = null;
    target.sela_et_desc = null;
    target.sela_et_location = null;
  }
}
