/*
 * Connects nine TextViews of the sys_landing layout to their fields on the activity, using
 * ButterKnife's Utils lookup, and clears them again on unbind. The binding keeps its target only
 * until unbind, so it can be unbound only once.
 */
package velrerix.aplysit.LandingPage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrerix.aplysit.R;

public class sys_landing_ViewBinding implements Unbinder {
  private sys_landing target;

  @UiThread
  public sys_landing_ViewBinding(sys_landing target) {
    // Uses the window's decor view as the lookup root, so setContentView must already have run on
    // the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public sys_landing_ViewBinding(sys_landing target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is not a
    // TextView. The quoted string names the field in that error.
    target.sl_tv_notif_theme = Utils.findRequiredViewAsType(source, R.id.sl_tv_notif_theme, "field 'sl_tv_notif_theme'", TextView.class);
    target.sl_tv_notif_devo = Utils.findRequiredViewAsType(source, R.id.sl_tv_notif_devo, "field 'sl_tv_notif_devo'", TextView.class);
    target.sl_tv_notif_event = Utils.findRequiredViewAsType(source, R.id.sl_tv_notif_event, "field 'sl_tv_notif_event'", TextView.class);
    target.sl_tv_notif_live = Utils.findRequiredViewAsType(source, R.id.sl_tv_notif_live, "field 'sl_tv_notif_live'", TextView.class);
    target.sl_tv_notif_video = Utils.findRequiredViewAsType(source, R.id.sl_tv_notif_video, "field 'sl_tv_notif_video'", TextView.class);
    target.sl_tv_notif_news = Utils.findRequiredViewAsType(source, R.id.sl_tv_notif_news, "field 'sl_tv_notif_news'", TextView.class);
    target.sl_tv_notif_discus = Utils.findRequiredViewAsType(source, R.id.sl_tv_notif_discus, "field 'sl_tv_notif_discus'", TextView.class);
    target.sl_tv_notif_visit = Utils.findRequiredViewAsType(source, R.id.sl_tv_notif_visit, "field 'sl_tv_notif_visit'", TextView.class);
    target.sl_tv_notif_member = Utils.findRequiredViewAsType(source, R.id.sl_tv_notif_member, "field 'sl_tv_notif_member'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    sys_landing target = this.target;
    // A second unbind call fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so this binding no longer
    // holds the activity.
    this.target = null;

    // Nulling the fields lets the views be released with the layout. After unbind, the activity
    // must not touch these fields.
    target.sl_tv_notif_theme = null;
    target.sl_tv_notif_devo = null;
    target.sl_tv_notif_event = null;
    target.sl_tv_notif_live = null;
    target.sl_tv_notif_video = null;
    target.sl_tv_notif_news = null;
    target.sl_tv_notif_discus = null;
    target.sl_tv_notif_visit = null;
    target.sl_tv_notif_member = null;
  }
}
