/*
 * Binds and releases the ord_listview field of sys_notification_list for ButterKnife. The
 * one-argument constructor looks the view up in the activity's decor view, and the two-argument
 * one looks it up under any given root. unbind clears the field and may run once; a second call
 * throws IllegalStateException.
 */
package velrerix.aplysit.Notification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrerix.aplysit.R;

public class sys_notification_list_ViewBinding implements Unbinder {
  private sys_notification_list target;

  @UiThread
  public sys_notification_list_ViewBinding(sys_notification_list target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public sys_notification_list_ViewBinding(sys_notification_list target, View source) {
    this.target = target;

    // A missing id or a view that is not a ListView makes binding fail here, instead of failing
    // later at first use.
    target.ord_listview = Utils.findRequiredViewAsType(source, R.id.ord_listview, "field 'ord_listview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    sys_notification_list target = this.target;
    // Clearing target right after the check is what lets a repeated unbind be detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ord_listview = null;
  }
}
