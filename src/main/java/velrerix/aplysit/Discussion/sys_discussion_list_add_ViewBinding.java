/*
 * Binds nine view fields of the sys_discussion_list_add activity to views looked up by id, and
 * clears them again on unbind. The constructor does every lookup in one pass. unbind drops the
 * views and then refuses any second call.
 */
package velrerix.aplysit.Discussion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrerix.aplysit.R;

public class sys_discussion_list_add_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; a null value is how unbind detects that the
   * bindings were already cleared.
   */
  private sys_discussion_list_add target;

  @UiThread
  public sys_discussion_list_add_ViewBinding(sys_discussion_list_add target) {
    // Searches the whole activity window, so the activity's content view must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public sys_discussion_list_add_ViewBinding(sys_discussion_list_add target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType fails if the id is absent from source or the view is not the
    // given class; the quoted text names the field in that failure. Each lookup is independent, so
    // the order does not matter.
    target.sdla_bt_del = Utils.findRequiredViewAsType(source, R.id.sdla_bt_del, "field 'sdla_bt_del'", Button.class);
    target.sdla_ll_select_image = Utils.findRequiredViewAsType(source, R.id.sdla_ll_select_image, "field 'sdla_ll_select_image'", LinearLayout.class);
    target.sdld_ll_choose_topic = Utils.findRequiredViewAsType(source, R.id.sdld_ll_choose_topic, "field 'sdld_ll_choose_topic'", LinearLayout.class);
    target.spla_ll_submit = Utils.findRequiredViewAsType(source, R.id.spla_ll_submit, "field 'spla_ll_submit'", LinearLayout.class);
    target.sdla_tv_topic = Utils.findRequiredViewAsType(source, R.id.sdla_tv_topic, "field 'sdla_tv_topic'", TextView.class);
    target.sdla_et_desc = Utils.findRequiredViewAsType(source, R.id.sdla_et_desc, "field 'sdla_et_desc'", EditText.class);
    target.sdla_et_title = Utils.findRequiredViewAsType(source, R.id.sdla_et_title, "field 'sdla_et_title'", EditText.class);
    target.sdla_img_discus = Utils.findRequiredViewAsType(source, R.id.sdla_img_discus, "field 'sdla_img_discus'", ImageView.class);
    target.slda_btn_select_image = Utils.findRequiredViewAsType(source, R.id.slda_btn_select_image, "field 'slda_btn_select_image'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    sys_discussion_list_add target = this.target;
    // A second unbind fails here instead of quietly nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding cannot be used again after this point.
    this.target = null;

    // After this the activity's view fields are null and must not be touched.
    target.sdla_bt_del = null;
    target.sdla_ll_select_image = null;
    target.sdld_ll_choose_topic = null;
    target.spla_ll_submit = null;
    target.sdla_tv_topic = null;
    target.sdla_et_desc = null;
    target.sdla_et_title = null;
    target.sdla_img_discus = null;
    target.slda_btn_select_image = null;
  }
}
