/*
 * Assigns the activity's two view fields by looking each one up by id in a root view, and clears
 * them again on unbind. The one-argument constructor uses the activity window's decor view as that
 * root. findRequiredViewAsType fails at bind time if a view is missing or has the wrong type.
 * unbind may run only once, because it nulls the stored target first.
 */
package velrerix.aplysit.VisitationNew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrerix.aplysit.R;

public class sys_vis_request_list_add_search_list_ViewBinding implements Unbinder {
  private sys_vis_request_list_add_search_list target;

  @UiThread
  public sys_vis_request_list_add_search_list_ViewBinding(sys_vis_request_list_add_search_list target) {
    // The decor view holds the whole content set by setContentView, so both ids can be found under
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public sys_vis_request_list_add_search_list_ViewBinding(sys_vis_request_list_add_search_list target, View source) {
    this.target = target;

    target.svrlal_lv_list = Utils.findRequiredViewAsType(source, R.id.svrlal_lv_list, "field 'svrlal_lv_list'", ListView.class);
    target.svrlasl_tv_sub_title = Utils.findRequiredViewAsType(source, R.id.svrlasl_tv_sub_title, "field 'svrlasl_tv_sub_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    sys_vis_request_list_add_search_list target = this.target;
    // A second unbind finds the target already nulled and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svrlal_lv_list = null;
    target.svrlasl_tv_sub_title = null;
  }
}
