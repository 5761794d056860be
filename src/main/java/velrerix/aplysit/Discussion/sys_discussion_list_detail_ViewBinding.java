/*
 * Binds ten view fields of the sys_discussion_list_detail activity to views looked up by id, and
 * clears them on unbind. One field, img, is filled from the id sdld_img_discus, so the field name
 * and the id differ. The constructor does all lookups in one pass; unbind nulls the fields once
 * and rejects a repeat call.
 */
package velrerix.aplysit.Discussion;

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

public class sys_discussion_list_detail_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; null tells unbind the bindings are already gone.
   */
  private sys_discussion_list_detail target;

  @UiThread
  public sys_discussion_list_detail_ViewBinding(sys_discussion_list_detail target) {
    // Uses the decor view, so setContentView must have run on target before this is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public sys_discussion_list_detail_ViewBinding(sys_discussion_list_detail target, View source) {
    this.target = target;

    // Each call fails if its id is missing from source or the view has the wrong class; the quoted
    // text names the field in that failure.
    target.sdld_tv_date = Utils.findRequiredViewAsType(source, R.id.sdld_tv_date, "field 'sdld_tv_date'", TextView.class);
    target.sdld_tv_namemember = Utils.findRequiredViewAsType(source, R.id.sdld_tv_namemember, "field 'sdld_tv_namemember'", TextView.class);
    target.sdld_tv_description = Utils.findRequiredViewAsType(source, R.id.sdld_tv_description, "field 'sdld_tv_description'", TextView.class);
    target.sdld_tv_title = Utils.findRequiredViewAsType(source, R.id.sdld_tv_title, "field 'sdld_tv_title'", TextView.class);
    target.sdld_tv_total_comment = Utils.findRequiredViewAsType(source, R.id.sdld_tv_total_comment, "field 'sdld_tv_total_comment'", TextView.class);
    // The field name img does not follow the id name, so the failure text names "img".
    target.img = Utils.findRequiredViewAsType(source, R.id.sdld_img_discus, "field 'img'", ImageView.class);
    target.sdld_ll_share = Utils.findRequiredViewAsType(source, R.id.sdld_ll_share, "field 'sdld_ll_share'", LinearLayout.class);
    target.sdld_ll_comment = Utils.findRequiredViewAsType(source, R.id.sdld_ll_comment, "field 'sdld_ll_comment'", LinearLayout.class);
    target.sdld_ll_speaker = Utils.findRequiredViewAsType(source, R.id.sdld_ll_speaker, "field 'sdld_ll_speaker'", LinearLayout.class);
    target.sdld_btn_edit = Utils.findRequiredViewAsType(source, R.id.sdld_btn_edit, "field 'sdld_btn_edit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    sys_discussion_list_detail target = this.target;
    // A repeated unbind fails here rather than running the clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once cleared, any later use of these fields in the activity hits null.
    target.sdld_tv_date = null;
    target.sdld_tv_namemember = null;
    target.sdld_tv_description = null;
    target.sdld_tv_title = null;
    target.sdld_tv_total_comment = null;
    target.img = null;
    target.sdld_ll_share = null;
    target.sdld_ll_comment = null;
    target.sdld_ll_speaker = null;
    target.sdld_btn_edit = null;
  }
}
