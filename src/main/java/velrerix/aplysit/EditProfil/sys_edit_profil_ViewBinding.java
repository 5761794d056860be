/*
 * Binds the twenty-two view fields of the profile-editing activity by id, each lookup required and
 * checked against its declared type. unbind sets every one of them back to null and refuses to run
 * twice.
 */
package velrerix.aplysit.EditProfil;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrerix.aplysit.R;

public class sys_edit_profil_ViewBinding implements Unbinder {
  private sys_edit_profil target;

  @UiThread
  public sys_edit_profil_ViewBinding(sys_edit_profil target) {
    // The window's decor view is the search root, so the layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public sys_edit_profil_ViewBinding(sys_edit_profil target, View source) {
    // The target is kept only so unbind can clear the same fields later.
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is not of the given
    // class. The quoted text names the field in that error, so a layout change that drops or
    // retypes a view fails at bind time rather than at first use.
    target.sep_btn_choose_img = Utils.findRequiredViewAsType(source, R.id.sep_btn_choose_img, "field 'sep_btn_choose_img'", Button.class);
    target.sep_et_fullname = Utils.findRequiredViewAsType(source, R.id.sep_et_fullname, "field 'sep_et_fullname'", EditText.class);
    target.sep_et_zipcode = Utils.findRequiredViewAsType(source, R.id.sep_et_zipcode, "field 'sep_et_zipcode'", EditText.class);
    target.sep_et_phone_number = Utils.findRequiredViewAsType(source, R.id.sep_et_phone_number, "field 'sep_et_phone_number'", EditText.class);
    target.sep_et_email = Utils.findRequiredViewAsType(source, R.id.sep_et_email, "field 'sep_et_email'", EditText.class);
    target.sep_et_company_name = Utils.findRequiredViewAsType(source, R.id.sep_et_company_name, "field 'sep_et_company_name'", EditText.class);
    target.sep_et_country = Utils.findRequiredViewAsType(source, R.id.sep_et_country, "field 'sep_et_country'", EditText.class);
    target.sep_et_district = Utils.findRequiredViewAsType(source, R.id.sep_et_district, "field 'sep_et_district'", EditText.class);
    target.sep_et_city = Utils.findRequiredViewAsType(source, R.id.sep_et_city, "field 'sep_et_city'", EditText.class);
    target.sep_et_state = Utils.findRequiredViewAsType(source, R.id.sep_et_state, "field 'sep_et_state'", EditText.class);
    target.sep_iv_photomember = Utils.findRequiredViewAsType(source, R.id.sep_iv_photomember, "field 'sep_iv_photomember'", ImageView.class);
    target.sep_ll_choose_ismember = Utils.findRequiredViewAsType(source, R.id.sep_ll_choose_ismember, "field 'sep_ll_choose_ismember'", LinearLayout.class);
    target.sep_ll_choose_gender = Utils.findRequiredViewAsType(source, R.id.sep_ll_choose_gender, "field 'sep_ll_choose_gender'", LinearLayout.class);
    target.sep_ll_date_piker = Utils.findRequiredViewAsType(source, R.id.sep_ll_date_piker, "field 'sep_ll_date_piker'", LinearLayout.class);
    target.sep_ll_choose_addres = Utils.findRequiredViewAsType(source, R.id.sep_ll_choose_addres, "field 'sep_ll_choose_addres'", LinearLayout.class);
    target.sep_ll_submit = Utils.findRequiredViewAsType(source, R.id.sep_ll_submit, "field 'sep_ll_submit'", LinearLayout.class);
    // The field is named sp_sw_onoff while the view id has the same name; the ids here must match
    // the layout exactly, because renaming one side breaks binding.
    target.sp_sw_onoff = Utils.findRequiredViewAsType(source, R.id.sp_sw_onoff, "field 'sp_sw_onoff'", Switch.class);
    target.sep_tv_ismember = Utils.findRequiredViewAsType(source, R.id.sep_tv_ismember, "field 'sep_tv_ismember'", TextView.class);
    target.sep_tv_gender = Utils.findRequiredViewAsType(source, R.id.sep_tv_gender, "field 'sep_tv_gender'", TextView.class);
    target.sep_tv_address = Utils.findRequiredViewAsType(source, R.id.sep_tv_address, "field 'sep_tv_address'", TextView.class);
    target.sep_tv_birthdate = Utils.findRequiredViewAsType(source, R.id.sep_tv_birthdate, "field 'sep_tv_birthdate'", TextView.class);
    // The support-library Toolbar class is expected, so the layout's toolbar view must be that
    // type or binding fails.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    sys_edit_profil target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are nulled, so this binding keeps no reference to
    // the activity afterwards.
    this.target = null;

    // Nulling every bound field leaves the activity without references to its old views; the list
    // below must name the same fields set in the constructor.
    target.sep_btn_choose_img = null;
    target.sep_et_fullname = null;
    target.sep_et_zipcode = null;
    target.sep_et_phone_number = null;
    target.sep_et_email = null;
    target.sep_et_company_name = null;
    target.sep_et_country = null;
    target.sep_et_district = null;
    target.sep_et_city = null;
    target.sep_et_state = null;
    target.sep_iv_photomember = null;
    target.sep_ll_choose_ismember = null;
    target.sep_ll_choose_gender = null;
    target.sep_ll_date_piker = null;
    target.sep_ll_choose_addres = null;
    target.sep_ll_submit = null;
    target.sp_sw_onoff = null;
    target.sep_tv_ismember = null;
    target.sep_tv_gender = null;
    target.sep_tv_address = null;
    target.sep_tv_birthdate = null;
    target.toolbar = null;
  }
}
