/*
 * Binds the seven annotated views of sys_notification_list_detail for ButterKnife and clears them
 * again on unbind. Each lookup goes through findRequiredViewAsType, so a missing id or a wrong
 * view class fails during binding rather than at later use. The one-argument constructor searches
 * the activity's decor view, while the two-argument one searches a given root. unbind may run
 * once; a second call throws IllegalStateException.
 */
package velrerix.aplysit.Notification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrerix.aplysit.R;

public class sys_notification_list_detail_ViewBinding implements Unbinder {
  private sys_notification_list_detail target;

  @UiThread
  public sys_notification_list_detail_ViewBinding(sys_notification_list_detail target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public sys_notification_list_detail_ViewBinding(sys_notification_list_detail target, View source) {
    this.target = target;

    // The quoted field names appear only in the error message raised when a view is missing or of
    // the wrong type.
    target.snld_tv_category = Utils.findRequiredViewAsType(source, R.id.snld_tv_category, "field 'snld_tv_category'", TextView.class);
    target.snld_tv_date = Utils.findRequiredViewAsType(source, R.id.snld_tv_date, "field 'snld_tv_date'", TextView.class);
    target.si_tv_title2_capt = Utils.findRequiredViewAsType(source, R.id.si_tv_title2_capt, "field 'si_tv_title2_capt'", TextView.class);
    target.sdld_ll_share = Utils.findRequiredViewAsType(source, R.id.sdld_ll_share, "field 'sdld_ll_share'", LinearLayout.class);
    target.sdld_ll_comment = Utils.findRequiredViewAsType(source, R.id.sdld_ll_comment, "field 'sdld_ll_comment'", LinearLayout.class);
    target.sdld_ll_speaker = Utils.findRequiredViewAsType(source, R.id.sdld_ll_speaker, "field 'sdld_ll_speaker'", LinearLayout.class);
    // The img field is bound from the img_devotional_detail id, so its error message names the
    // field rather than the id.
    target.img = Utils.findRequiredViewAsType(source, R.id.img_devotional_detail, "field 'img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    sys_notification_list_detail target = this.target;
    // target is copied to a local and then cleared, so a repeated unbind is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind every bound field is null, and touching any of them in the activity then throws
    // NullPointerException.
    target.snld_tv_category = null;
    target.snld_tv_date = null;
    target.si_tv_title2_capt = null;
    target.sdld_ll_share = null;
    target.sdld_ll_comment = null;
    target.sdld_ll_speaker = null;
    target.img = null;
  }
}
