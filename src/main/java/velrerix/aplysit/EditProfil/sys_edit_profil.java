/*
 * Loads the signed-in member's profile from the server into editable fields and lets the user
 * change the picture, member type, gender, birth date and address through pickers and dialogs. It
 * then sends every field back in one update request. The ids come from the session_login
 * preferences and travel with both requests. A picked image is kept as a Bitmap until submit, when
 * it is uploaded under a fresh name that the update then stores. lat, lng and the image name
 * loaded with the profile go back unchanged unless a new image replaces the name. Each way out,
 * Back included, reopens the profile tabs.
 */
package velrerix.aplysit.EditProfil;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrerix.aplysit.Global.Global;
import velrerix.aplysit.R;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Shows the member's current profile in editable fields and saves them with the update code,
 * then opens the profile again (sys_profile closed it on the way here).
 */
public class sys_edit_profil extends AppCompatActivity {
    @BindView(R.id.sep_btn_choose_img) Button sep_btn_choose_img;
    @BindView(R.id.sep_et_fullname) EditText sep_et_fullname;
    @BindView(R.id.sep_et_zipcode) EditText sep_et_zipcode;
    @BindView(R.id.sep_et_phone_number) EditText sep_et_phone_number;
    @BindView(R.id.sep_et_email) EditText sep_et_email;
    @BindView(R.id.sep_et_company_name) EditText sep_et_company_name;
    @BindView(R.id.sep_et_country) EditText sep_et_country;
    @BindView(R.id.sep_et_district) EditText sep_et_district;
    @BindView(R.id.sep_et_city) EditText sep_et_city;
    @BindView(R.id.sep_et_state) EditText sep_et_state;
    @BindView(R.id.sep_iv_photomember) ImageView sep_iv_photomember;
    @BindView(R.id.sep_ll_choose_ismember) LinearLayout sep_ll_choose_ismember;
    @BindView(R.id.sep_ll_choose_gender) LinearLayout sep_ll_choose_gender;
    @BindView(R.id.sep_ll_date_piker) LinearLayout sep_ll_date_piker;
    @BindView(R.id.sep_ll_choose_addres) LinearLayout sep_ll_choose_addres;
    @BindView(R.id.sep_ll_submit) LinearLayout sep_ll_submit;
    @BindView(R.id.sp_sw_onoff) Switch sp_sw_onoff;
    @BindView(R.id.sep_tv_ismember) TextView sep_tv_ismember;
    @BindView(R.id.sep_tv_gender) TextView sep_tv_gender;
    @BindView(R.id.sep_tv_address) TextView sep_tv_address;
    @BindView(R.id.sep_tv_birthdate) TextView sep_tv_birthdate;
    @BindView(R.id.toolbar) Toolbar toolbar;

    /**
     * Request code for the image chooser; onActivityResult acts only on results that carry it.
     */
    int PICK_IMAGE_REQUEST = 1;
    /**
     * The image picked during this visit, or null; a non-null value makes saveToDataBase upload
     * it.
     */
    Bitmap bitmap;
    /**
     * lat, lng and imageName hold the values loaded with the profile and are resent on save;
     * imageName is replaced only when a new picture is uploaded.
     */
    String id_user, id_member, lat, lng, imageName;

    /**
     * Rows of the last profile fetch; only the first row is read.
     */
    ArrayList<HashMap<String, String>> listOfOrder = null;
    Global global = new Global();

    /**
     * Back skips super, so it goes through backToProfile and reopens the profile instead of only
     * closing this screen.
     */
    @Override
    public void onBackPressed() {
        backToProfile();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sys_edit_profil);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToProfile();
            }
        });

        // Either id is null when nothing was stored under that key; both are passed on as they
        // are.
        SharedPreferences mPrefs = getSharedPreferences("session_login", MODE_PRIVATE);
        id_user = mPrefs.getString("id_user", null);
        id_member = mPrefs.getString("id_member", null);

        // The fetch sends the request code and the two ids, padded with seventeen empty strings to
        // twenty arguments. That is the same count the update in saveToDataBase sends with its
        // fields filled in.
        new EditProfilCallback(this) {
            @Override
            protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
                super.onPostExecute(result);
                listOfOrder = result;
                // A refused request (null) or no row leaves nothing to edit, so it goes back to
                // the profile.
                if (listOfOrder == null || listOfOrder.isEmpty()) {
                    Toast.makeText(sys_edit_profil.this, "Failed!", Toast.LENGTH_SHORT).show();
                    backToProfile();
                    return;
                }
                HashMap<String, String> profile = listOfOrder.get(0);

                // A null or empty URL leaves the view's current image.
                global.LoadImageFromUrl(profile.get("profileimage"), sep_iv_photomember, getWindow().getDecorView().getRootView());
                sep_et_fullname.setText(profile.get("fullname"));
                // The ismember value "1" shows as Member and any other value as Non Member; save
                // sends this label text back, not the flag.
                sep_tv_ismember.setText(profile.get("ismember").equalsIgnoreCase("1") ? "Member" : "Non Member");
                sep_tv_gender.setText(profile.get("gender"));
                sep_tv_birthdate.setText(profile.get("birthdate"));
                sep_tv_address.setText(profile.get("streetaddress"));
                sep_et_zipcode.setText(profile.get("postcode"));
                sep_et_phone_number.setText(profile.get("phonenumber"));
                sep_et_email.setText(profile.get("email"));
                sep_et_company_name.setText(profile.get("companyname"));
                sep_et_country.setText(profile.get("countries"));
                sep_et_district.setText(profile.get("district"));
                sep_et_city.setText(profile.get("city"));
                sep_et_state.setText(profile.get("state"));
                // The switch is on for any ispublic value except "0"; save turns it back into "1"
                // or "0".
                sp_sw_onoff.setChecked(!profile.get("ispublic").equalsIgnoreCase("0"));
                // The address dialog changes only the text, so these coordinates go back unchanged
                // with the update.
                lat = profile.get("lat");
                lng = profile.get("lng");
                // Kept so that an update without a new picture resends the current image name.
                imageName = profile.get("image_name");
            }
        }.execute("scee476640f16e7f98f414ff71a7cd3c0_1", id_user, id_member, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");

        sep_btn_choose_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_REQUEST);
            }
        });

        sep_ll_choose_ismember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose("Member type:", new String[]{"Member", "Non Member"}, sep_tv_ismember);
            }
        });

        sep_ll_choose_gender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose("Gender:", new String[]{"Men", "Women"}, sep_tv_gender);
            }
        });

        sep_ll_date_piker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes the picked date as yyyy-MM-dd, with the picker opening on today.
                global.showDateDialogTextView(sys_edit_profil.this, sep_tv_birthdate);
            }
        });

        sep_ll_choose_addres.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog edits a copy prefilled with the current address; only Ok writes it
                // back, and Cancel leaves the field as it was.
                final EditText address = new EditText(sys_edit_profil.this);
                address.setText(sep_tv_address.getText());
                new AlertDialog.Builder(sys_edit_profil.this)
                        .setTitle("Address:")
                        .setView(address)
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                sep_tv_address.setText(address.getText().toString());
                            }
                        })
                        .setNegativeButton("Cancel", null)
                        .show();
            }
        });

        sep_ll_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveToDataBase();
            }
        });
    }

    /**
     * Shows the items as a list dialog and writes the tapped one into target; closing the dialog
     * without a tap keeps the old text.
     */
    private void choose(String title, final String[] items, final TextView target) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        target.setText(items[which]);
                    }
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick that carries a content Uri is used; a cancelled chooser leaves
        // bitmap and the preview unchanged.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri filePath = data.getData();
            try {
                // Decodes the full image. If that throws, bitmap keeps its earlier value, so
                // submit sees an older pick or null.
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), filePath);
                sep_iv_photomember.setImageBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void saveToDataBase() {
        if (bitmap != null) {
            // The new name is id_member, an underscore and a fourteen-digit timestamp; for
            // id_member "7" it is "7_" followed by the digits. The upload gets the name without an
            // extension because UploadImageToServer appends ".jpg" itself, and the suffix added
            // below makes the stored name match the uploaded file.
            imageName = id_member + "_" + new SimpleDateFormat("yyyyMMddHHmmss").format(Calendar.getInstance().getTime());
            // The upload runs in the background, and the update below starts without waiting for
            // it.
            global.UploadImageToServer(this, bitmap, imageName, "imagemember");
            imageName += ".jpg";
        }

        // The twenty arguments follow a fixed order: the request code and the two ids, the
        // fourteen form values from fullname to the public flag, then lat, lng and the image name.
        new EditProfilCallback(this) {
            @Override
            protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
                super.onPostExecute(result);
                // Success means a first row whose success value is exactly "succes". A null or
                // empty result, or any other value, keeps the form open with its edits.
                if (result != null && !result.isEmpty() && result.get(0).get("success").equals("succes")) {
                    Toast.makeText(sys_edit_profil.this, "Update succes.", Toast.LENGTH_SHORT).show();
                    backToProfile();
                } else {
                    Toast.makeText(sys_edit_profil.this, "Failed!", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute("ucee476640f16e7f98f414ff71a7cd3c0_1", id_user, id_member,
                sep_et_fullname.getText().toString(), sep_tv_gender.getText().toString(), sep_tv_birthdate.getText().toString(),
                sep_tv_address.getText().toString(), sep_et_zipcode.getText().toString(), sep_et_phone_number.getText().toString(),
                sep_et_email.getText().toString(), sep_et_company_name.getText().toString(), sep_et_country.getText().toString(),
                sep_et_district.getText().toString(), sep_et_city.getText().toString(), sep_et_state.getText().toString(),
                sep_tv_ismember.getText().toString(), sp_sw_onoff.isChecked() ? "1" : "0", lat, lng, imageName);
    }

    /**
     * Starts a fresh profile tab screen rather than returning to an earlier one, then closes this
     * form.
     */
    private void backToProfile() {
        startActivity(new Intent(this, sys_profile_tab.class));
        finish();
    }
}
