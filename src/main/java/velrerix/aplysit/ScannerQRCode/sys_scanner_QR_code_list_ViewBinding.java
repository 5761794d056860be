/*
 * Fills the activity's seven view fields by id from a root view and clears them again on unbind,
 * which can only happen once per binding. These are the same fields the activity marks with
 * @BindView. After unbind, the activity's views are null, so any later handler that uses them
 * would fail.
 */
package velrerix.aplysit.ScannerQRCode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrerix.aplysit.R;

public class sys_scanner_QR_code_list_ViewBinding implements Unbinder {
  private sys_scanner_QR_code_list target;

  @UiThread
  public sys_scanner_QR_code_list_ViewBinding(sys_scanner_QR_code_list target) {
    // Uses the window's decor view as the root, so it only finds the views after setContentView
    // has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public sys_scanner_QR_code_list_ViewBinding(sys_scanner_QR_code_list target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is of another type, and the
    // quoted text names the field in that error.
    target.scqcl_img_search = Utils.findRequiredViewAsType(source, R.id.scqcl_img_search, "field 'scqcl_img_search'", ImageView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.sccl_ll_validate = Utils.findRequiredViewAsType(source, R.id.sccl_ll_validate, "field 'sccl_ll_validate'", LinearLayout.class);
    target.sccl_ll_scan = Utils.findRequiredViewAsType(source, R.id.sccl_ll_scan, "field 'sccl_ll_scan'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.scqcl_tv_name_event = Utils.findRequiredViewAsType(source, R.id.scqcl_tv_name_event, "field 'scqcl_tv_name_event'", TextView.class);
    target.slld_tv_counter = Utils.findRequiredViewAsType(source, R.id.slld_tv_counter, "field 'slld_tv_counter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    sys_scanner_QR_code_list target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so the binding no longer holds the
    // activity.
    this.target = null;

    target.scqcl_img_search = null;
    target.listView = null;
    target.sccl_ll_validate = null;
    target.sccl_ll_scan = null;
    target.toolbar = null;
    target.scqcl_tv_name_event = null;
    target.slld_tv_counter = null;
  }
}
