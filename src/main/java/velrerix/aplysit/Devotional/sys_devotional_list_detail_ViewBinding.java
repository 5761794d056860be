/*
 * Connects each @BindView field of sys_devotional_list_detail to its view and disconnects them
 * again. The constructors look up every id in a given root view, the window's decor view by
 * default, and assign the typed result to the matching field. unbind nulls those same fields along
 * with the stored target, so it can succeed only once per binding.
 */
package velrerix.aplysit.Devotional;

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

public class sys_devotional_list_detail_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to mean the bindings are already
   * cleared.
   */
  private sys_devotional_list_detail target;

  @UiThread
  public sys_devotional_list_detail_ViewBinding(sys_devotional_list_detail target) {
    // Uses the whole window's decor view as the search root, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public sys_devotional_list_detail_ViewBinding(sys_devotional_list_detail target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the id is absent or the view is of
    // another type.
    target.sdd_tv_title = Utils.findRequiredViewAsType(source, R.id.sdd_tv_title, "field 'sdd_tv_title'", TextView.class);
    target.sdd_tv_content = Utils.findRequiredViewAsType(source, R.id.sdd_tv_content, "field 'sdd_tv_content'", TextView.class);
    target.si_tv_title2_capt = Utils.findRequiredViewAsType(source, R.id.si_tv_title2_capt, "field 'si_tv_title2_capt'", TextView.class);
    target.sdld_tv_descriptionend = Utils.findRequiredViewAsType(source, R.id.sdld_tv_descriptionend, "field 'sdld_tv_descriptionend'", TextView.class);
    target.sdd_tv_autor = Utils.findRequiredViewAsType(source, R.id.sdd_tv_autor, "field 'sdd_tv_autor'", TextView.class);
    target.sp_tv_verse = Utils.findRequiredViewAsType(source, R.id.sp_tv_verse, "field 'sp_tv_verse'", TextView.class);
    target.sdld_tv_versecontent = Utils.findRequiredViewAsType(source, R.id.sdld_tv_versecontent, "field 'sdld_tv_versecontent'", TextView.class);
    target.sdld_tv_commenttotal = Utils.findRequiredViewAsType(source, R.id.sdld_tv_commenttotal, "field 'sdld_tv_commenttotal'", TextView.class);
    target.sdld_ll_share = Utils.findRequiredViewAsType(source, R.id.sdld_ll_share, "field 'sdld_ll_share'", LinearLayout.class);
    target.sdld_ll_comment = Utils.findRequiredViewAsType(source, R.id.sdld_ll_comment, "field 'sdld_ll_comment'", LinearLayout.class);
    target.sdld_ll_speaker = Utils.findRequiredViewAsType(source, R.id.sdld_ll_speaker, "field 'sdld_ll_speaker'", LinearLayout.class);
    // The field name img differs from its id img_devotional_detail; renaming either one requires
    // updating this lookup.
    target.img = Utils.findRequiredViewAsType(source, R.id.img_devotional_detail, "field 'img'", ImageView.class);
    target.sdld_bt_edit = Utils.findRequiredViewAsType(source, R.id.sdld_bt_edit, "field 'sdld_bt_edit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    sys_devotional_list_detail target = this.target;
    // Clearing target before the fields makes a second unbind call throw instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be collected even while the activity object is
    // still held.
    target.sdd_tv_title = null;
    target.sdd_tv_content = null;
    target.si_tv_title2_capt = null;
    target.sdld_tv_descriptionend = null;
    target.sdd_tv_autor = null;
    target.sp_tv_verse = null;
    target.sdld_tv_versecontent = null;
    target.sdld_tv_commenttotal = null;
    target.sdld_ll_share = null;
    target.sdld_ll_comment = null;
    target.sdld_ll_speaker = null;
    target.img = null;
    target.sdld_bt_edit = null;
  }
}
