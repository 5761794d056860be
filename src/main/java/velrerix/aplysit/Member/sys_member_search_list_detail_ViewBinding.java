/*
 * Connects the three @BindView fields of sys_member_search_list_detail to their views and later
 * releases them. Each field is looked up by its id in the given root, which is the window's decor
 * view when none is passed, and must match the declared view type. unbind nulls all three fields.
 * A second call throws IllegalStateException because target was already cleared.
 */
package velrerix.aplysit.Member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrerix.aplysit.R;

public class sys_member_search_list_detail_ViewBinding implements Unbinder {
  private sys_member_search_list_detail target;

  @UiThread
  public sys_member_search_list_detail_ViewBinding(sys_member_search_list_detail target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public sys_member_search_list_detail_ViewBinding(sys_member_search_list_detail target,
                                                   View source) {
    this.target = target;

    target.smsld_tv_membername = Utils.findRequiredViewAsType(source, R.id.smsld_tv_membername, "field 'smsld_tv_membername'", TextView.class);
    target.smsld_tv_address = Utils.findRequiredViewAsType(source, R.id.smsld_tv_address, "field 'smsld_tv_address'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.imageView_member, "field 'img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    sys_member_search_list_detail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields is what makes a repeated unbind fail instead of
    // running twice.
    this.target = null;

    target.smsld_tv_membername = null;
    target.smsld_tv_address = null;
    target.img = null;
  }
}
