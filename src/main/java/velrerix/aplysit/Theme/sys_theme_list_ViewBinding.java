/*
 * Connects sys_theme_list's ord_listview field to the view with id ord_listview and releases it
 * again. The one-argument constructor searches the window's decor view, and findRequiredViewAsType
 * throws when the view is missing or has another type. unbind clears the target, so a second call
 * throws IllegalStateException.
 */
package velrerix.aplysit.Theme;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrerix.aplysit.R;

public class sys_theme_list_ViewBinding implements Unbinder {
  private sys_theme_list target;

  @UiThread
  public sys_theme_list_ViewBinding(sys_theme_list target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public sys_theme_list_ViewBinding(sys_theme_list target, View source) {
    this.target = target;

    target.ord_listview = Utils.findRequiredViewAsType(source, R.id.ord_listview, "field 'ord_listview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    sys_theme_list target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ord_listview = null;
  }
}
