/*
 * Connects the detail activity's four text views, its member image and its submit control to views
 * in its layout. The one-argument constructor searches the decor view and hands off to the
 * two-argument one. unbind clears every field once.
 */
package velrerix.aplysit.Activation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrerix.aplysit.R;

public class sys_activation_search_list_detail_ViewBinding implements Unbinder {
  private sys_activation_search_list_detail target;

  @UiThread
  public sys_activation_search_list_detail_ViewBinding(sys_activation_search_list_detail target) {
    // Delegates with the decor view as the search root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public sys_activation_search_list_detail_ViewBinding(sys_activation_search_list_detail target, View source) {
    this.target = target;

    // Each lookup requires the id to exist and the view to have the given type, or binding fails
    // and names the quoted field.
    target.sasld_tv_namemember = Utils.findRequiredViewAsType(source, R.id.sasld_tv_namemember, "field 'sasld_tv_namemember'", TextView.class);
    target.sasld_tv_address = Utils.findRequiredViewAsType(source, R.id.sasld_tv_address, "field 'sasld_tv_address'", TextView.class);
    target.sasld_tv_phone = Utils.findRequiredViewAsType(source, R.id.sasld_tv_phone, "field 'sasld_tv_phone'", TextView.class);
    target.sasld_tv_status = Utils.findRequiredViewAsType(source, R.id.sasld_tv_status, "field 'sasld_tv_status'", TextView.class);
    target.sasld_img_member = Utils.findRequiredViewAsType(source, R.id.sasld_img_member, "field 'sasld_img_member'", ImageView.class);
    target.sasld_ll_submit = Utils.findRequiredViewAsType(source, R.id.sasld_ll_submit, "field 'sasld_ll_submit'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    sys_activation_search_list_detail target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set back to null, so the activity no longer keeps these views.
    target.sasld_tv_namemember = null;
    target.sasld_tv_address = null;
    target.sasld_tv_phone = null;
    target.sasld_tv_status = null;
    target.sasld_img_member = null;
    target.sasld_ll_submit = null;
  }
}
