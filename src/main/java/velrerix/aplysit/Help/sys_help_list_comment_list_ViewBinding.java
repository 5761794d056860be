/*
 * Assigns the comment screen's three views from a source view, and clears them again in unbind.
 * Each lookup is required and typed, so a missing id or a wrong view type fails at bind time
 * rather than later in the activity.
 */
package velrerix.aplysit.Help;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrerix.aplysit.R;

public class sys_help_list_comment_list_ViewBinding implements Unbinder {
  private sys_help_list_comment_list target;

  @UiThread
  public sys_help_list_comment_list_ViewBinding(sys_help_list_comment_list target) {
    // With no source given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public sys_help_list_comment_list_ViewBinding(sys_help_list_comment_list target, View source) {
    this.target = target;

    target.sdldcl_et_comment = Utils.findRequiredViewAsType(source, R.id.sdldcl_et_comment, "field 'sdldcl_et_comment'", EditText.class);
    target.sdldcl_ll_submit = Utils.findRequiredViewAsType(source, R.id.sdldcl_ll_submit, "field 'sdldcl_ll_submit'", LinearLayout.class);
    target.ord_listview = Utils.findRequiredViewAsType(source, R.id.ord_listview, "field 'ord_listview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    sys_help_list_comment_list target = this.target;
    // A second unbind throws because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdldcl_et_comment = null;
    target.sdldcl_ll_submit = null;
    target.ord_listview = null;
  }
}
