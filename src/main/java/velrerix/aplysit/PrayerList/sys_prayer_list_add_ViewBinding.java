/*
 * Fills the thirteen view fields of sys_prayer_list_add from a root view and clears them again.
 * The one-argument constructor uses the activity's window decor view as the root. Each lookup
 * through Utils.findRequiredViewAsType checks the view's type and fails, naming the field in its
 * message, when a view is missing. unbind nulls the same fields and may run only once per binding.
 */
package velrerix.aplysit.PrayerList;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrerix.aplysit.R;

public class sys_prayer_list_add_ViewBinding implements Unbinder {
  private sys_prayer_list_add target;

  @UiThread
  public sys_prayer_list_add_ViewBinding(sys_prayer_list_add target) {
    // Delegates with the whole window as the search root, so views anywhere in the content layout
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public sys_prayer_list_add_ViewBinding(sys_prayer_list_add target, View source) {
    // Kept so that unbind can reach the activity. The lookups below assign straight into its
    // package-private fields, which is why this class sits in the same package.
    this.target = target;

    target.spla_btn_choose_prayer = Utils.findRequiredViewAsType(source, R.id.spla_btn_choose_prayer, "field 'spla_btn_choose_prayer'", Button.class);
    target.spla_et_title = Utils.findRequiredViewAsType(source, R.id.spla_et_title, "field 'spla_et_title'", EditText.class);
    target.spla_et_description = Utils.findRequiredViewAsType(source, R.id.spla_et_description, "field 'spla_et_description'", EditText.class);
    target.spla_img_prayer = Utils.findRequiredViewAsType(source, R.id.spla_img_prayer, "field 'spla_img_prayer'", ImageView.class);
    target.spla_ll_choose_privacy = Utils.findRequiredViewAsType(source, R.id.spla_ll_choose_privacy, "field 'spla_ll_choose_privacy'", LinearLayout.class);
    target.spla_ll_choose_category = Utils.findRequiredViewAsType(source, R.id.spla_ll_choose_category, "field 'spla_ll_choose_category'", LinearLayout.class);
    target.spla_ll_submit = Utils.findRequiredViewAsType(source, R.id.spla_ll_submit, "field 'spla_ll_submit'", LinearLayout.class);
    target.spla_tv_privacy = Utils.findRequiredViewAsType(source, R.id.spla_tv_privacy, "field 'spla_tv_privacy'", TextView.class);
    target.spla_tv_category = Utils.findRequiredViewAsType(source, R.id.spla_tv_category, "field 'spla_tv_category'", TextView.class);
    target.spla_tv_initial = Utils.findRequiredViewAsType(source, R.id.spla_tv_initial, "field 'spla_tv_initial'", TextView.class);
    target.spla_tv_requestor = Utils.findRequiredViewAsType(source, R.id.spla_tv_requestor, "field 'spla_tv_requestor'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.spld_sw_initial = Utils.findRequiredViewAsType(source, R.id.spld_sw_initial, "field 'spld_sw_initial'", Switch.class);
  }

  /**
   * Subclasses that override this must call it so the fields still get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    sys_prayer_list_add target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind hit the exception above instead of
    // running again.
    this.target = null;

    target.spla_btn_choose_prayer = null;
    target.spla_et_title = null;
    target.spla_et_description = null;
    target.spla_img_prayer = null;
    target.spla_ll_choose_privacy = null;
    target.spla_ll_choose_category = null;
    target.spla_ll_submit = null;
    target.spla_tv_privacy = null;
    target.spla_tv_category = null;
    target.spla_tv_initial = null;
    target.spla_tv_requestor = null;
    target.toolbar = null;
    target.spld_sw_initial = null;
  }
}
