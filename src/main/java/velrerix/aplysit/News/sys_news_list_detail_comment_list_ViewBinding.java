/*
 * Binds the comment screen's text field, submit row and list view into
 * sys_news_list_detail_comment_list's fields by id. unbind sets them and the held activity back to
 * null and throws if called a second time. The one-argument constructor searches the activity's
 * whole decor view.
 */
package velrerix.aplysit.News;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrerix.aplysit.R;

public class sys_news_list_detail_comment_list_ViewBinding implements Unbinder {
  private sys_news_list_detail_comment_list target;

  @UiThread
  public sys_news_list_detail_comment_list_ViewBinding(sys_news_list_detail_comment_list target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public sys_news_list_detail_comment_list_ViewBinding(sys_news_list_detail_comment_list target,
      View source) {
    this.target = target;

    // Each lookup is required and checked against the given class; the quoted name identifies the
    // field when the view is missing or of the wrong type.
    target.sdldcl_et_comment = Utils.findRequiredViewAsType(source, R.id.sdldcl_et_comment, "field 'sdldcl_et_comment'", EditText.class);
    target.sdldcl_ll_submit = Utils.findRequiredViewAsType(source, R.id.sdldcl_ll_submit, "field 'sdldcl_ll_submit'", LinearLayout.class);
    target.ord_listview = Utils.findRequiredViewAsType(source, R.id.ord_listview, "field 'ord_listview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    sys_news_list_detail_comment_list target = this.target;
    // A cleared target marks an unbind that has already run, so repeating it fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdldcl_et_comment = null;
    target.sdldcl_ll_submit = null;
    target.ord_listview = null;
  }
}
