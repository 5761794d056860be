/*
 * Binds and releases the list screen's two view fields. The one-argument constructor searches the
 * activity's decor view. The two-argument one looks up the list view and the new button by id and
 * throws if either is missing or of another type. unbind sets both fields back to null.
 */
package velrerix.aplysit.News;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrerix.aplysit.R;

public class sys_news_list_ViewBinding implements Unbinder {
  private sys_news_list target;

  @UiThread
  public sys_news_list_ViewBinding(sys_news_list target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public sys_news_list_ViewBinding(sys_news_list target, View source) {
    this.target = target;

    target.ord_listview = Utils.findRequiredViewAsType(source, R.id.ord_listview, "field 'ord_listview'", ListView.class);
    target.sdl_bt_new = Utils.findRequiredViewAsType(source, R.id.sdl_bt_new, "field 'sdl_bt_new'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    sys_news_list target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ord_listview = null;
    target.sdl_bt_new = null;
  }
}
