/*
 * Binds the views of sys_news_list_detail into that activity's annotated fields and clears them
 * again. The constructor looks each view up by id in a source view and assigns it, with its type
 * checked, straight into the activity's package-visible fields. unbind sets the same fields and
 * the held activity to null and can run only once, which keeps the binding and its release paired.
 */
package velrerix.aplysit.News;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrerix.aplysit.R;

public class sys_news_list_detail_ViewBinding implements Unbinder {
  private sys_news_list_detail target;

  /**
   * Uses the window's decor view as the source, so the whole of the activity's content is searched
   * for the ids.
   */
  @UiThread
  public sys_news_list_detail_ViewBinding(sys_news_list_detail target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public sys_news_list_detail_ViewBinding(sys_news_list_detail target, View source) {
    this.target = target;

    // Each lookup is required and typed: the id must exist under source and the view must match
    // the given class. The quoted string names the field in the error raised when it does not.
    target.snld_btn_download_pdf = Utils.findRequiredViewAsType(source, R.id.snld_btn_download_pdf, "field 'snld_btn_download_pdf'", Button.class);
    target.snld_tv_title = Utils.findRequiredViewAsType(source, R.id.snld_tv_title, "field 'snld_tv_title'", TextView.class);
    target.snld_tv_content = Utils.findRequiredViewAsType(source, R.id.snld_tv_content, "field 'snld_tv_content'", TextView.class);
    target.sp_tv_date = Utils.findRequiredViewAsType(source, R.id.sp_tv_date, "field 'sp_tv_date'", TextView.class);
    target.snld_tv_total_comment = Utils.findRequiredViewAsType(source, R.id.snld_tv_total_comment, "field 'snld_tv_total_comment'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img_news_detail, "field 'img'", ImageView.class);
    target.snld_ll_speaker = Utils.findRequiredViewAsType(source, R.id.snld_ll_speaker, "field 'snld_ll_speaker'", LinearLayout.class);
    target.snld_ll_comment = Utils.findRequiredViewAsType(source, R.id.snld_ll_comment, "field 'snld_ll_comment'", LinearLayout.class);
    target.snld_ll_share = Utils.findRequiredViewAsType(source, R.id.snld_ll_share, "field 'snld_ll_share'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    sys_news_list_detail target = this.target;
    // A null target means unbind has already run, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The held activity is cleared before the fields, so the binding no longer refers to it
    // whatever happens next.
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbinding.
    target.snld_btn_download_pdf = null;
    target.snld_tv_title = null;
    target.snld_tv_content = null;
    target.sp_tv_date = null;
    target.snld_tv_total_comment = null;
    target.img = null;
    target.snld_ll_speaker = null;
    target.snld_ll_comment = null;
    target.snld_ll_share = null;
  }
}
