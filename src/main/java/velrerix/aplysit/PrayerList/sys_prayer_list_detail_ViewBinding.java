/*
 * Binds the six view fields of sys_prayer_list_detail, each looked up by id from a root view and
 * checked for type, and nulls them again in unbind, which throws if called twice. The one-argument
 * constructor searches the activity's whole window.
 */
package velrerix.aplysit.PrayerList;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrerix.aplysit.R;

public class sys_prayer_list_detail_ViewBinding implements Unbinder {
  private sys_prayer_list_detail target;

  @UiThread
  public sys_prayer_list_detail_ViewBinding(sys_prayer_list_detail target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public sys_prayer_list_detail_ViewBinding(sys_prayer_list_detail target, View source) {
    this.target = target;

    target.spld_tv_prayertitle = Utils.findRequiredViewAsType(source, R.id.spld_tv_prayertitle, "field 'spld_tv_prayertitle'", TextView.class);
    target.spld_tv_description = Utils.findRequiredViewAsType(source, R.id.spld_tv_description, "field 'spld_tv_description'", TextView.class);
    target.smsld_tv_initial_request = Utils.findRequiredViewAsType(source, R.id.smsld_tv_initial_request, "field 'smsld_tv_initial_request'", TextView.class);
    // The field img is bound to the id img_prayer_detail, so here the field name and the id
    // differ.
    target.img = Utils.findRequiredViewAsType(source, R.id.img_prayer_detail, "field 'img'", ImageView.class);
    target.sdld_ll_share = Utils.findRequiredViewAsType(source, R.id.sdld_ll_share, "field 'sdld_ll_share'", LinearLayout.class);
    target.sdld_ll_speaker = Utils.findRequiredViewAsType(source, R.id.sdld_ll_speaker, "field 'sdld_ll_speaker'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    sys_prayer_list_detail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail with the exception above.
    this.target = null;

    target.spld_tv_prayertitle = null;
    target.spld_tv_description = null;
    target.smsld_tv_initial_request = null;
    target.img = null;
    target.sdld_ll_share = null;
    target.sdld_ll_speaker = null;
  }
}
