/*
 * Binds and releases the seven view fields of the news-add form. The one-argument constructor
 * searches the activity's decor view. The two-argument one looks up each field by its id and
 * throws if a view is missing or is not of the declared widget type, naming the field in the
 * message. unbind clears the stored target first and then sets every bound field to null, so a
 * later call throws.
 */
package velrerix.aplysit.News;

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

public class sys_news_list_add_ViewBinding implements Unbinder {
  private sys_news_list_add target;

  @UiThread
  public sys_news_list_add_ViewBinding(sys_news_list_add target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public sys_news_list_add_ViewBinding(sys_news_list_add target, View source) {
    // target is stored before the lookups so that unbind can reach it. If any lookup throws,
    // construction fails and no binder is returned.
    this.target = target;

    // Lookups run one by one, and the first missing view stops binding. The fields assigned before
    // it stay set on the activity.
    target.spla_ll_submit = Utils.findRequiredViewAsType(source, R.id.spla_ll_submit, "field 'spla_ll_submit'", LinearLayout.class);
    target.snla_ll_choose_date = Utils.findRequiredViewAsType(source, R.id.snla_ll_choose_date, "field 'snla_ll_choose_date'", LinearLayout.class);
    target.snla_et_title = Utils.findRequiredViewAsType(source, R.id.snla_et_title, "field 'snla_et_title'", EditText.class);
    target.snla_et_content = Utils.findRequiredViewAsType(source, R.id.snla_et_content, "field 'snla_et_content'", EditText.class);
    target.snla_tv_date = Utils.findRequiredViewAsType(source, R.id.snla_tv_date, "field 'snla_tv_date'", TextView.class);
    target.snla_img_news = Utils.findRequiredViewAsType(source, R.id.snla_img_news, "field 'snla_img_news'", ImageView.class);
    target.slda_btn_select_image = Utils.findRequiredViewAsType(source, R.id.slda_btn_select_image, "field 'slda_btn_select_image'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    sys_news_list_add target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spla_ll_submit = null;
    target.snla_ll_choose_date = null;
    target.snla_et_title = null;
    target.snla_et_content = null;
    target.snla_tv_date = null;
    target.snla_img_news = null;
    target.slda_btn_select_image = null;
  }
}
