/*
 * Binds the five form views of sys_forget_password by id, and clears them again in unbind. Each
 * lookup goes through Butterknife's findRequiredViewAsType, so a missing id or a view of the wrong
 * type fails while binding.
 */
package velrerix.aplysit.ForgetPassword;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrerix.aplysit.R;

public class sys_forget_password_ViewBinding implements Unbinder {
  private sys_forget_password target;

  @UiThread
  public sys_forget_password_ViewBinding(sys_forget_password target) {
    // Uses the decor view as the search root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public sys_forget_password_ViewBinding(sys_forget_password target, View source) {
    this.target = target;

    target.sfp_et_email = Utils.findRequiredViewAsType(source, R.id.sfp_et_email, "field 'sfp_et_email'", EditText.class);
    target.sfp_et_birthdate = Utils.findRequiredViewAsType(source, R.id.sfp_et_birthdate, "field 'sfp_et_birthdate'", EditText.class);
    target.sfp_et_numbermember = Utils.findRequiredViewAsType(source, R.id.sfp_et_numbermember, "field 'sfp_et_numbermember'", EditText.class);
    target.sfp_ll_choose_date = Utils.findRequiredViewAsType(source, R.id.sfp_ll_choose_date, "field 'sfp_ll_choose_date'", LinearLayout.class);
    target.sfp_ll_submit = Utils.findRequiredViewAsType(source, R.id.sfp_ll_submit, "field 'sfp_ll_submit'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    sys_forget_password target = this.target;
    // unbind works once: the target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sfp_et_email = null;
    target.sfp_et_birthdate = null;
    target.sfp_et_numbermember = null;
    target.sfp_ll_choose_date = null;
    target.sfp_ll_submit = null;
  }
}
