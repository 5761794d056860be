/*
 * Binds the activity's list view and new button to their layout ids in the ButterKnife manner and
 * clears them again on unbind.
 */
package velrerix.aplysit.Devotional;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrerix.aplysit.R;

public class sys_devotional_list_ViewBinding implements Unbinder {
  private sys_devotional_list target;

  @UiThread
  public sys_devotional_list_ViewBinding(sys_devotional_list target) {
    // Binds against the window's decor view, which holds the inflated content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public sys_devotional_list_ViewBinding(sys_devotional_list target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or has the wrong view type.
    target.ord_listview = Utils.findRequiredViewAsType(source, R.id.ord_listview, "field 'ord_listview'", ListView.class);
    target.sdl_bt_new = Utils.findRequiredViewAsType(source, R.id.sdl_bt_new, "field 'sdl_bt_new'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    sys_devotional_list target = this.target;
    // A second unbind fails here, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ord_listview = null;
    target.sdl_bt_new = null;
  }
}
