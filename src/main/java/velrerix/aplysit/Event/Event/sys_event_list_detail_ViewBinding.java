/*
 * Binds the seven TextView fields of sys_event_list_detail to the views with matching ids and
 * clears them again on unbind; ButterKnife.bind in that activity uses this binding.
 */
package velrerix.aplysit.Event.Event;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrerix.aplysit.R;

public class sys_event_list_detail_ViewBinding implements Unbinder {
  private sys_event_list_detail target;

  @UiThread
  public sys_event_list_detail_ViewBinding(sys_event_list_detail target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public sys_event_list_detail_ViewBinding(sys_event_list_detail target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent or the view is not a
    // TextView.
    target.seld_tv_nameevent = Utils.findRequiredViewAsType(source, R.id.seld_tv_nameevent, "field 'seld_tv_nameevent'", TextView.class);
    target.seld_tv_date = Utils.findRequiredViewAsType(source, R.id.seld_tv_date, "field 'seld_tv_date'", TextView.class);
    target.seld_tv_duration = Utils.findRequiredViewAsType(source, R.id.seld_tv_duration, "field 'seld_tv_duration'", TextView.class);
    target.seld_tv_location = Utils.findRequiredViewAsType(source, R.id.seld_tv_location, "field 'seld_tv_location'", TextView.class);
    target.seld_tv_address = Utils.findRequiredViewAsType(source, R.id.seld_tv_address, "field 'seld_tv_address'", TextView.class);
    target.seld_tv_privacy = Utils.findRequiredViewAsType(source, R.id.seld_tv_privacy, "field 'seld_tv_privacy'", TextView.class);
    target.seld_tv_description = Utils.findRequiredViewAsType(source, R.id.seld_tv_description, "field 'seld_tv_description'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    sys_event_list_detail target = this.target;
    // A second unbind throws instead of clearing again; target is nulled first so that the check
    // catches it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seld_tv_nameevent = null;
    target.seld_tv_date = null;
    target.seld_tv_duration = null;
    target.seld_tv_location = null;
    target.seld_tv_address = null;
    target.seld_tv_privacy = null;
    target.seld_tv_description = null;
  }
}
