/*
 * Binds the comment screen's list view, comment field and submit layout to fields of
 * sys_theme_list_detail_comment_list through ButterKnife's Utils lookups. unbind clears them and
 * can run only once.
 */
package velrerix.aplysit.Theme;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrerix.aplysit.R;

public class sys_theme_list_detail_comment_list_ViewBinding implements Unbinder {
  private sys_theme_list_detail_comment_list target;

  @UiThread
  public sys_theme_list_detail_comment_list_ViewBinding(sys_theme_list_detail_comment_list target) {
    // Looks up views under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public sys_theme_list_detail_comment_list_ViewBinding(sys_theme_list_detail_comment_list target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type. The string names the
    // field in that message.
    target.ord_listview = Utils.findRequiredViewAsType(source, R.id.ord_listview, "field 'ord_listview'", ListView.class);
    target.sdldcl_et_comment = Utils.findRequiredViewAsType(source, R.id.sdldcl_et_comment, "field 'sdldcl_et_comment'", EditText.class);
    target.sdldcl_ll_submit = Utils.findRequiredViewAsType(source, R.id.sdldcl_ll_submit, "field 'sdldcl_ll_submit'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    sys_theme_list_detail_comment_list target = this.target;
    // A repeated unbind throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be released. The activity must not use them after unbind.
    target.ord_listview = null;
    target.sdldcl_et_comment = null;
    target.sdldcl_ll_submit = null;
  }
}
