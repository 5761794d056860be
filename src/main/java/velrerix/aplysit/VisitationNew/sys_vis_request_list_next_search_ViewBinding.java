/*
 * Connects sys_vis_request_list_next_search to its layout for ButterKnife. The constructor finds
 * the search button, invite button, name field and result list by id and stores them in the
 * activity's fields. unbind sets those fields back to null and can be called only once.
 */
package velrerix.aplysit.VisitationNew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrerix.aplysit.R;

public class sys_vis_request_list_next_search_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null means the bindings have been cleared.
   */
  private sys_vis_request_list_next_search target;

  @UiThread
  public sys_vis_request_list_next_search_ViewBinding(sys_vis_request_list_next_search target) {
    // Uses the decor view, so the activity's layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public sys_vis_request_list_next_search_ViewBinding(sys_vis_request_list_next_search target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.svrlns_btn_search = Utils.findRequiredViewAsType(source, R.id.svrlns_btn_search, "field 'svrlns_btn_search'", Button.class);
    target.svrlns_btn_invite = Utils.findRequiredViewAsType(source, R.id.svrlns_btn_invite, "field 'svrlns_btn_invite'", Button.class);
    target.svrlns_et_namemember = Utils.findRequiredViewAsType(source, R.id.svrlns_et_namemember, "field 'svrlns_et_namemember'", EditText.class);
    target.svrlal_lv_list = Utils.findRequiredViewAsType(source, R.id.svrlal_lv_list, "field 'svrlal_lv_list'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    sys_vis_request_list_next_search target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svrlns_btn_search = null;
    target.svrlns_btn_invite = null;
    target.svrlns_et_namemember = null;
    target.svrlal_lv_list = null;
  }
}
