/*
 * ButterKnife binder that fills the ord_listview field of a sys_offering_list and clears it again
 * on unbind.
 */
package velrerix.aplysit.Offerings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrerix.aplysit.R;

public class sys_offering_list_ViewBinding implements Unbinder {
  private sys_offering_list target;

  @UiThread
  public sys_offering_list_ViewBinding(sys_offering_list target) {
    // Without a source view, lookups run against the activity window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public sys_offering_list_ViewBinding(sys_offering_list target, View source) {
    this.target = target;

    // Throws when the layout has no ListView with this id, so the field is never left silently
    // null after binding.
    target.ord_listview = Utils.findRequiredViewAsType(source, R.id.ord_listview, "field 'ord_listview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    sys_offering_list target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind call throw instead of repeating the
    // work.
    this.target = null;

    target.ord_listview = null;
  }
}
