/*
 * Connects the activity's twelve view fields to the views of its layout and releases them again,
 * in the form ButterKnife's bind produces. The two-argument constructor looks up each view by id
 * in source and stores it in the matching field of target. The one-argument form uses the window's
 * decor view as source. unbind clears the stored target and then nulls all twelve fields, so it
 * can run once per binding.
 */
package velrerix.aplysit.Devotional;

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

public class sys_devotional_list_add_ViewBinding implements Unbinder {
  private sys_devotional_list_add target;

  @UiThread
  public sys_devotional_list_add_ViewBinding(sys_devotional_list_add target) {
    // The decor view is the window's root, so every view of the content layout lies under it; the
    // layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public sys_devotional_list_add_ViewBinding(sys_devotional_list_add target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once, naming the field in its message, when an id is missing
    // from source or its view has another class. A layout change therefore shows up at bind time,
    // not on first use.
    target.sdld_ll_choose_date = Utils.findRequiredViewAsType(source, R.id.sdld_ll_choose_date, "field 'sdld_ll_choose_date'", LinearLayout.class);
    target.spla_ll_submit = Utils.findRequiredViewAsType(source, R.id.spla_ll_submit, "field 'spla_ll_submit'", LinearLayout.class);
    target.sdla_tv_date = Utils.findRequiredViewAsType(source, R.id.sdla_tv_date, "field 'sdla_tv_date'", TextView.class);
    target.sdla_et_title = Utils.findRequiredViewAsType(source, R.id.sdla_et_title, "field 'sdla_et_title'", EditText.class);
    target.sdla_et_verse = Utils.findRequiredViewAsType(source, R.id.sdla_et_verse, "field 'sdla_et_verse'", EditText.class);
    target.sdla_et_verse_content = Utils.findRequiredViewAsType(source, R.id.sdla_et_verse_content, "field 'sdla_et_verse_content'", EditText.class);
    target.sdla_et_autor = Utils.findRequiredViewAsType(source, R.id.sdla_et_autor, "field 'sdla_et_autor'", EditText.class);
    target.sdla_et_desc_end = Utils.findRequiredViewAsType(source, R.id.sdla_et_desc_end, "field 'sdla_et_desc_end'", EditText.class);
    target.sdla_et_desc = Utils.findRequiredViewAsType(source, R.id.sdla_et_desc, "field 'sdla_et_desc'", EditText.class);
    target.sdla_img_devotional = Utils.findRequiredViewAsType(source, R.id.sdla_img_devotional, "field 'sdla_img_devotional'", ImageView.class);
    target.slda_btn_select_image = Utils.findRequiredViewAsType(source, R.id.slda_btn_select_image, "field 'slda_btn_select_image'", Button.class);
    target.sdla_bt_del = Utils.findRequiredViewAsType(source, R.id.sdla_bt_del, "field 'sdla_bt_del'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    sys_devotional_list_add target = this.target;
    // A second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity's view fields are null, so no listener or method may use them.
    target.sdld_ll_choose_date = null;
    target.spla_ll_submit = null;
    target.sdla_tv_date = null;
    target.sdla_et_title = null;
    target.sdla_et_verse = null;
    target.sdla_et_verse_content = null;
    target.sdla_et_autor = null;
    target.sdla_et_desc_end = null;
    target.sdla_et_desc = null;
    target.sdla_img_devotional = null;
    target.slda_btn_select_image = null;
    target.sdla_bt_del = null;
  }
}
