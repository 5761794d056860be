/*
 * Connects the two @BindView fields of sys_member_search_list to their views and later clears
 * them. The constructor looks each view up by id in the given root, which is the window's decor
 * view by default. unbind sets both fields back to null. A second unbind finds target already
 * cleared and throws IllegalStateException.
 */
package velrerix.aplysit.Member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrerix.aplysit.R;

public class sys_member_search_list_ViewBinding implements Unbinder {
  private sys_member_search_list target;

  @UiThread
  public sys_member_search_list_ViewBinding(sys_member_search_list target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public sys_member_search_list_ViewBinding(sys_member_search_list target, View source) {
    this.target = target;

    // The id must exist in the layout with the declared type, so setContentView has to run before
    // binding.
    target.ord_listview = Utils.findRequiredViewAsType(source, R.id.ord_listview, "field 'ord_listview'", ListView.class);
    target.si_tv_title2_capt = Utils.findRequiredViewAsType(source, R.id.si_tv_title2_capt, "field 'si_tv_title2_capt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    sys_member_search_list target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ord_listview = null;
    target.si_tv_title2_capt = null;
  }
}
