/*
 * Links sys_vis_request_list's ord_listview and sdl_bt_new fields to views found by id, and sets
 * them back to null on unbind. The one-argument constructor searches the activity window's decor
 * view.
 */
package velrerix.aplysit.VisitationNew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrerix.aplysit.R;

public class sys_vis_request_list_ViewBinding implements Unbinder {
  private sys_vis_request_list target;

  @UiThread
  public sys_vis_request_list_ViewBinding(sys_vis_request_list target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public sys_vis_request_list_ViewBinding(sys_vis_request_list target, View source) {
    this.target = target;

    target.ord_listview = Utils.findRequiredViewAsType(source, R.id.ord_listview, "field 'ord_listview'", ListView.class);
    target.sdl_bt_new = Utils.findRequiredViewAsType(source, R.id.sdl_bt_new, "field 'sdl_bt_new'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    sys_vis_request_list target = this.target;
    // The target is cleared on the first call, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ord_listview = null;
    target.sdl_bt_new = null;
  }
}
