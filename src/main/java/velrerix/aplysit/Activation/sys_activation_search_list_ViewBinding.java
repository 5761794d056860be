/*
 * Connects the search activity's button, name field and member list to views in its layout. The
 * one-argument constructor searches the decor view, and unbind clears the connections once.
 */
package velrerix.aplysit.Activation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrerix.aplysit.R;

public class sys_activation_search_list_ViewBinding implements Unbinder {
  private sys_activation_search_list target;

  @UiThread
  public sys_activation_search_list_ViewBinding(sys_activation_search_list target) {
    // Searches the decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public sys_activation_search_list_ViewBinding(sys_activation_search_list target, View source) {
    this.target = target;

    // Each view must exist and have the given type, or binding fails with the quoted field name in
    // the error.
    target.btn_Search_Activation = Utils.findRequiredViewAsType(source, R.id.btn_Search_Activation, "field 'btn_Search_Activation'", Button.class);
    target.et_name_Activation = Utils.findRequiredViewAsType(source, R.id.et_name_Activation, "field 'et_name_Activation'", TextView.class);
    target.lv_memberActivation = Utils.findRequiredViewAsType(source, R.id.lv_memberActivation, "field 'lv_memberActivation'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    sys_activation_search_list target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_Search_Activation = null;
    target.et_name_Activation = null;
    target.lv_memberActivation = null;
  }
}
