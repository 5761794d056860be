/*
 * Binds the list view and the New button of sys_help_list from a view tree and clears both fields
 * again on unbind.
 */
package velrerix.aplysit.Help;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrerix.aplysit.R;

public class sys_help_list_ViewBinding implements Unbinder {
  private sys_help_list target;

  @UiThread
  public sys_help_list_ViewBinding(sys_help_list target) {
    // Uses the window's decor view as the root to search for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public sys_help_list_ViewBinding(sys_help_list target, View source) {
    this.target = target;

    target.ord_listview = Utils.findRequiredViewAsType(source, R.id.ord_listview, "field 'ord_listview'", ListView.class);
    target.spl_bt_new = Utils.findRequiredViewAsType(source, R.id.spl_bt_new, "field 'spl_bt_new'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    sys_help_list target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ord_listview = null;
    target.spl_bt_new = null;
  }
}
