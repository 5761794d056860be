/*
 * Fills the 15 view fields of a sys_vis_request_list_next screen by id from a root view, and on
 * unbind sets each of them back to null. Binding has to happen after that screen's layout is set,
 * because the activity wires its listeners onto these fields straight after ButterKnife.bind.
 * Every later use of the fields relies on these lookups having succeeded.
 */
package velrerix.aplysit.VisitationNew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrerix.aplysit.R;

public class sys_vis_request_list_next_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it, and a second unbind then throws.
   */
  private sys_vis_request_list_next target;

  @UiThread
  public sys_vis_request_list_next_ViewBinding(sys_vis_request_list_next target) {
    // Roots the search at the window's decor view, which holds the content set by setContentView
    // in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public sys_vis_request_list_next_ViewBinding(sys_vis_request_list_next target, View source) {
    this.target = target;

    // An id missing under source, or a view of another class, throws an IllegalStateException
    // naming the field, so a layout change is caught at bind time rather than later as a null
    // field.
    target.svrln_et_quota_limit = Utils.findRequiredViewAsType(source, R.id.svrln_et_quota_limit, "field 'svrln_et_quota_limit'", EditText.class);
    target.svrln_et_note_schedule = Utils.findRequiredViewAsType(source, R.id.svrln_et_note_schedule, "field 'svrln_et_note_schedule'", EditText.class);
    target.svrln_et_note_cancellation = Utils.findRequiredViewAsType(source, R.id.svrln_et_note_cancellation, "field 'svrln_et_note_cancellation'", EditText.class);
    target.svrln_ll_choose_date = Utils.findRequiredViewAsType(source, R.id.svrln_ll_choose_date, "field 'svrln_ll_choose_date'", LinearLayout.class);
    target.svrln_ll_choose_time_schedule = Utils.findRequiredViewAsType(source, R.id.svrln_ll_choose_time_schedule, "field 'svrln_ll_choose_time_schedule'", LinearLayout.class);
    target.svrln_ll_choose_invite = Utils.findRequiredViewAsType(source, R.id.svrln_ll_choose_invite, "field 'svrln_ll_choose_invite'", LinearLayout.class);
    target.svrln_ll_submit = Utils.findRequiredViewAsType(source, R.id.svrln_ll_submit, "field 'svrln_ll_submit'", LinearLayout.class);
    target.svrln_ll_approve = Utils.findRequiredViewAsType(source, R.id.svrln_ll_approve, "field 'svrln_ll_approve'", LinearLayout.class);
    // Field and id are both svlrln_ll_note_cancel, so renaming one means renaming the other as
    // well.
    target.svlrln_ll_note_cancel = Utils.findRequiredViewAsType(source, R.id.svlrln_ll_note_cancel, "field 'svlrln_ll_note_cancel'", LinearLayout.class);
    // The two radio buttons are bound separately; the activity's own click handlers keep them from
    // both being checked.
    target.svrln_rb_approve = Utils.findRequiredViewAsType(source, R.id.svrln_rb_approve, "field 'svrln_rb_approve'", RadioButton.class);
    target.svrln_rb_reject = Utils.findRequiredViewAsType(source, R.id.svrln_rb_reject, "field 'svrln_rb_reject'", RadioButton.class);
    target.svrln_tv_date = Utils.findRequiredViewAsType(source, R.id.svrln_tv_date, "field 'svrln_tv_date'", TextView.class);
    target.svrln_tv_time_schedule = Utils.findRequiredViewAsType(source, R.id.svrln_tv_time_schedule, "field 'svrln_tv_time_schedule'", TextView.class);
    target.svrln_tv_quota_current = Utils.findRequiredViewAsType(source, R.id.svrln_tv_quota_current, "field 'svrln_tv_quota_current'", TextView.class);
    target.svrln_tv_list_invite = Utils.findRequiredViewAsType(source, R.id.svrln_tv_list_invite, "field 'svrln_tv_list_invite'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local, with the field cleared before the views are released, so the binding
    // counts as spent from here on.
    sys_vis_request_list_next target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After all 15 fields are nulled, any activity code that reads one of them gets null.
    target.svrln_et_quota_limit = null;
    target.svrln_et_note_schedule = null;
    target.svrln_et_note_cancellation = null;
    target.svrln_ll_choose_date = null;
    target.svrln_ll_choose_time_schedule = null;
    target.svrln_ll_choose_invite = null;
    target.svrln_ll_submit = null;
    target.svrln_ll_approve = null;
    target.svlrln_ll_note_cancel = null;
    target.svrln_rb_approve = null;
    target.svrln_rb_reject = null;
    target.svrln_tv_date = null;
    target.svrln_tv_time_schedule = null;
    target.svrln_tv_quota_current = null;
    target.svrln_tv_list_invite = null;
  }
}
