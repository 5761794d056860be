/*
 * ButterKnife binding for the scanner member list: it finds slld_tv_counter in the activity's view
 * tree and assigns it to the activity's field, and unbind clears that field again.
 */
package velrerix.aplysit.ScannerQRCode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrerix.aplysit.R;

public class sys_scanner_QR_code_list_member_ViewBinding implements Unbinder {
  private sys_scanner_QR_code_list_member target;

  /**
   * Uses the window's decor view as the root, so setContentView must already have run.
   */
  @UiThread public sys_scanner_QR_code_list_member_ViewBinding(sys_scanner_QR_code_list_member target) { this(target, target.getWindow().getDecorView()); }
  @UiThread public sys_scanner_QR_code_list_member_ViewBinding(sys_scanner_QR_code_list_member target, View source) {
    this.target = target;
    // Fails with an exception naming the field if the layout has no such TextView.
    target.slld_tv_counter = Utils.findRequiredViewAsType(source, R.id.slld_tv_counter, "field 'slld_tv_counter'", TextView.class);
  }

  @Override @CallSuper public void unbind() {
    sys_scanner_QR_code_list_member target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.slld_tv_counter = null;
  }
}
