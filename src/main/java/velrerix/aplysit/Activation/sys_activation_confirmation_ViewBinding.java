/*
 * Connects the confirmation activity's fields to views in its layout. The one-argument constructor
 * searches the activity's decor view, and the two-argument one searches any given view. unbind
 * clears the connections once.
 */
package velrerix.aplysit.Activation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrerix.aplysit.R;

public class sys_activation_confirmation_ViewBinding implements Unbinder {
  private sys_activation_confirmation target;

  @UiThread
  public sys_activation_confirmation_ViewBinding(sys_activation_confirmation target) {
    // Uses the window's decor view as the search root, so every bound view has to be in the
    // content set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public sys_activation_confirmation_ViewBinding(sys_activation_confirmation target, View source) {
    this.target = target;

    // Each lookup requires the view to exist and to have the given type; the quoted field name
    // appears in the error if it does not.
    target.et_email_Activation = Utils.findRequiredViewAsType(source, R.id.sac_et_email, "field 'et_email_Activation'", EditText.class);
    target.et_birthdate_Activation = Utils.findRequiredViewAsType(source, R.id.sac_et_birthdate, "field 'et_birthdate_Activation'", EditText.class);
    target.et_nomor_induk_Activation = Utils.findRequiredViewAsType(source, R.id.sac_et_numbermember, "field 'et_nomor_induk_Activation'", EditText.class);
    target.sac_ll_choose_date = Utils.findRequiredViewAsType(source, R.id.sac_ll_choose_date, "field 'sac_ll_choose_date'", LinearLayout.class);
    target.sac_ll_submit = Utils.findRequiredViewAsType(source, R.id.sac_ll_submit, "field 'sac_ll_submit'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    sys_activation_confirmation target = this.target;
    // A second unbind finds target already null and throws, so bindings are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_email_Activation = null;
    target.et_birthdate_Activation = null;
    target.et_nomor_induk_Activation = null;
    target.sac_ll_choose_date = null;
    target.sac_ll_submit = null;
  }
}
