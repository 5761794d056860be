/*
 * Holds the form that inserts, updates or deletes a visitation request and sends it to the server
 * as a background task. onCreate fills the fields from the intent extras according to "status",
 * then wires each picker. The option lists come from SpinnerService, the photos from the system
 * chooser, and the location from the last GPS fix with a Geocoder address. The visitee search is a
 * separate screen, so this form passes all its state out as extras and is rebuilt from them when
 * it returns. Submit checks the fields in a fixed order and asks for confirmation. save uploads
 * any picked photos and runs callback_sys_vis_request with the code held in whattodo, or the
 * delete code, before returning to the list.
 */
package velrerix.aplysit.VisitationNew;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrerix.aplysit.Global.Global;
import velrerix.aplysit.R;
import velrerix.aplysit.Visitation.Spinner.SpinnerService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Form for a new visitation request, or for editing or deleting one. "status" tells how it was
 * started: "insert" (empty form), "edit" (the request from the detail screen), "back" or "select"
 * (from the visitee search, with the carried values and, for "select", the chosen member).
 */
public class sys_vis_request_list_add extends AppCompatActivity {

    @BindView(R.id.svrla_btn_del)
    Button svrla_btn_del;
    @BindView(R.id.svrla_et_title)
    EditText svrla_et_title;
    @BindView(R.id.svrla_et_namevisitie)
    EditText svrla_et_namevisitie;
    @BindView(R.id.svrla_et_address_visitie)
    EditText svrla_et_address_visitie;
    @BindView(R.id.svrla_et_phone_number_visitie)
    EditText svrla_et_phone_number_visitie;
    @BindView(R.id.svrla_et_desc)
    EditText svrla_et_desc;
    @BindView(R.id.svrla_img_visitie)
    ImageView svrla_img_visitie;
    @BindView(R.id.svrla_img_upload_1)
    ImageView svrla_img_upload_1;
    @BindView(R.id.svrla_img_upload_2)
    ImageView svrla_img_upload_2;
    @BindView(R.id.svrla_ll_choose_date)
    LinearLayout svrla_ll_choose_date;
    @BindView(R.id.svrla_ll_choose_reason)
    LinearLayout svrla_ll_choose_reason;
    @BindView(R.id.svrla_ll_choose_privacy)
    LinearLayout svrla_ll_choose_privacy;
    @BindView(R.id.svrla_ll_choose_priority)
    LinearLayout svrla_ll_choose_priority;
    @BindView(R.id.svrla_ll_choose_namevisitie)
    LinearLayout svrla_ll_choose_namevisitie;
    @BindView(R.id.svrla_ll_choose_photo_1)
    LinearLayout svrla_ll_choose_photo_1;
    @BindView(R.id.svrla_ll_choose_photo_2)
    LinearLayout svrla_ll_choose_photo_2;
    @BindView(R.id.svrla_ll_submit)
    LinearLayout svrla_ll_submit;
    @BindView(R.id.svrla_ll_autocomplete)
    LinearLayout svrla_ll_autocomplete;
    @BindView(R.id.svrla_tv_date)
    TextView svrla_tv_date;
    @BindView(R.id.svrla_tv_reason)
    TextView svrla_tv_reason;
    @BindView(R.id.svrla_tv_privacy)
    TextView svrla_tv_privacy;
    @BindView(R.id.svrla_tv_priority)
    TextView svrla_tv_priority;
    @BindView(R.id.svrla_tv_age_visitie)
    TextView svrla_tv_age_visitie;
    @BindView(R.id.svrla_tv_gender_visitie)
    TextView svrla_tv_gender_visitie;
    @BindView(R.id.svrla_tv_upload_photo_1)
    TextView svrla_tv_upload_photo_1;
    @BindView(R.id.svrla_tv_upload_photo_2)
    TextView svrla_tv_upload_photo_2;
    @BindView(R.id.svrla_tv_address)
    TextView svrla_tv_address;

    /**
     * Shared helper for the date dialog, image loading and upload, and the connection check.
     */
    Global global = new Global();
    Geocoder geocoder;
    /**
     * Holds the last server reply from save. It is null until a save completes, or when the reply
     * itself was null.
     */
    ArrayList<HashMap<String, String>> saveResult = null;

    /**
     * Default operation code sent by Submit. onCreate swaps it for the other code whenever an
     * existing request is being edited.
     */
    String whattodo = "icee476640f16e7f98f414ff71a7cd3c0_1";
    /**
     * An empty string means "not chosen". Submit refuses to continue while any of idReason,
     * idPrivacy or idPriority is still empty.
     */
    String idRequest = "", idReason = "", idPrivacy = "", idPriority = "", idMemberVisite = "";
    /**
     * GbLat and GbLng stay empty until chooseLocation or the extras set them. Empty GbLat blocks
     * Submit. nameImage1 and nameImage2 are the file names sent with the request.
     */
    String GbLat = "", GbLng = "", nameImage1 = "", nameImage2 = "";
    /**
     * Null until the user picks a photo in this session. Only non-null bitmaps are uploaded by
     * save, so photos loaded from URLs in edit mode are not sent again.
     */
    Bitmap bitmap1, bitmap2;
    /**
     * Distinct request codes, so onActivityResult can tell which photo slot a result belongs to.
     * LOCATION_PERMISSION tags the permission request.
     */
    int PICK_IMAGE_1 = 1, PICK_IMAGE_2 = 2, LOCATION_PERMISSION = 3;

    @Override
    public void onBackPressed() {
        // The list finished itself when it opened this screen, so it is started again.
        Intent intent = new Intent(this, sys_vis_request_list.class);
        // Starting the list again, rather than relying on the back stack, also happens after a
        // successful save or delete.
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sys_vis_request_list_add);
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        geocoder = new Geocoder(this);
        // "status" must be present in the extras, because a null value would make the
        // equalsIgnoreCase calls throw.
        String status = getIntent().getStringExtra("status");
        if (status.equalsIgnoreCase("edit")) {
            // In edit mode fullname, picturelink and id_member are the requestor's, so the visitee
            // comes from its own keys.
            whattodo = "ucee476640f16e7f98f414ff71a7cd3c0_1";
            // Ids and coordinates come from the detail screen's extras so that Submit can pass
            // validation without the user picking them again.
            idRequest = getIntent().getStringExtra("id_request");
            idReason = getIntent().getStringExtra("id_reason");
            idPrivacy = getIntent().getStringExtra("id_visprivacy");
            idPriority = getIntent().getStringExtra("id_vispriority");
            idMemberVisite = getIntent().getStringExtra("id_visitee");
            GbLat = getIntent().getStringExtra("visiteelatitude");
            GbLng = getIntent().getStringExtra("visiteelongitude");
            nameImage1 = getIntent().getStringExtra("visiteeimage_1");
            nameImage2 = getIntent().getStringExtra("visiteeimage_2");
            svrla_et_title.setText(getIntent().getStringExtra("namerequest"));
            svrla_tv_date.setText(getIntent().getStringExtra("datepreferable"));
            svrla_tv_reason.setText(getIntent().getStringExtra("namevisreason"));
            svrla_tv_privacy.setText(getIntent().getStringExtra("nameprivacy"));
            svrla_tv_priority.setText(getIntent().getStringExtra("namepriority"));
            svrla_et_namevisitie.setText(getIntent().getStringExtra("namevisitee"));
            svrla_tv_age_visitie.setText(getIntent().getStringExtra("visiteeage"));
            svrla_tv_gender_visitie.setText(getIntent().getStringExtra("gender_visitie"));
            svrla_et_address_visitie.setText(getIntent().getStringExtra("visiteeaddresshome"));
            svrla_et_phone_number_visitie.setText(getIntent().getStringExtra("visiteephonehone"));
            svrla_tv_address.setText(getIntent().getStringExtra("visiteegoogleaddress"));
            // Only the stored file names are shown. The images themselves are loaded from the link
            // extras below.
            svrla_tv_upload_photo_1.setText(nameImage1);
            svrla_tv_upload_photo_2.setText(nameImage2);
            svrla_et_desc.setText(getIntent().getStringExtra("noterequest"));
            global.LoadImageFromUrl(getIntent().getStringExtra("picturelink2"), svrla_img_visitie, getWindow().getDecorView().getRootView());
            global.LoadImageFromUrl(getIntent().getStringExtra("linkvisiteeimage_1"), svrla_img_upload_1, getWindow().getDecorView().getRootView());
            global.LoadImageFromUrl(getIntent().getStringExtra("linkvisiteeimage_2"), svrla_img_upload_2, getWindow().getDecorView().getRootView());
            // Delete is offered only in edit mode, or when a carried request id is not empty.
            svrla_btn_del.setVisibility(View.VISIBLE);
        } else if (status.equalsIgnoreCase("back") || status.equalsIgnoreCase("select")) {
            // The values the visitee search carried for this form.
            svrla_et_title.setText(getIntent().getStringExtra("svrla_et_title"));
            svrla_tv_date.setText(getIntent().getStringExtra("svrla_tv_date"));
            svrla_tv_reason.setText(getIntent().getStringExtra("svrla_tv_reason"));
            svrla_tv_privacy.setText(getIntent().getStringExtra("svrla_tv_privacy"));
            svrla_tv_priority.setText(getIntent().getStringExtra("svrla_tv_priority"));
            // The ids ride along with the labels. Without them the labels would show a choice
            // while Submit still saw empty ids.
            idReason = getIntent().getStringExtra("idReason");
            idPrivacy = getIntent().getStringExtra("idPrivacy");
            idPriority = getIntent().getStringExtra("idPriority");
            idRequest = getIntent().getStringExtra("id_request");
            svrla_et_desc.setText(getIntent().getStringExtra("svrla_et_desc"));
            svrla_tv_address.setText(getIntent().getStringExtra("svrla_tv_address"));
            GbLat = getIntent().getStringExtra("GbLat");
            GbLng = getIntent().getStringExtra("GbLng");
            nameImage1 = getIntent().getStringExtra("nameImage1");
            nameImage2 = getIntent().getStringExtra("nameImage2");
            svrla_tv_upload_photo_1.setText(nameImage1);
            svrla_tv_upload_photo_2.setText(nameImage2);
            if (status.equalsIgnoreCase("back")) {
                // For "back" only the typed name is restored. idMemberVisite stays empty because
                // no member was chosen.
                svrla_et_namevisitie.setText(getIntent().getStringExtra("namemember"));
            } else {
                // Here fullname, picturelink and id_member are the chosen visitee's.
                idMemberVisite = getIntent().getStringExtra("id_member");
                svrla_et_namevisitie.setText(getIntent().getStringExtra("fullname"));
                svrla_tv_age_visitie.setText(getIntent().getStringExtra("age"));
                svrla_tv_gender_visitie.setText(getIntent().getStringExtra("gender"));
                svrla_et_address_visitie.setText(getIntent().getStringExtra("streetaddress"));
                svrla_et_phone_number_visitie.setText(getIntent().getStringExtra("phonenumber"));
                global.LoadImageFromUrl(getIntent().getStringExtra("picturelink"), svrla_img_visitie, getWindow().getDecorView().getRootView());
            }
            // A request being edited keeps its id, so Submit updates it and Delete stays.
            if (idRequest.equals("")) {
                svrla_btn_del.setVisibility(View.GONE);
            } else {
                whattodo = "ucee476640f16e7f98f414ff71a7cd3c0_1";
                svrla_btn_del.setVisibility(View.VISIBLE);
            }
        } else {
            // Plain insert mode with an empty form. whattodo keeps its default code.
            svrla_btn_del.setVisibility(View.GONE);
        }

        svrla_ll_choose_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The date is stored only as the text of svrla_tv_date, and Submit reads it from
                // there.
                global.showDateDialogTextView(sys_vis_request_list_add.this, svrla_tv_date);
            }
        });

        svrla_ll_choose_reason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code suffixes _3, _4 and _5 are what chooseOption uses to decide which id
                // field receives the pick.
                chooseOption("Reason", "scee476640f16e7f98f414ff71a7cd3c0_3", svrla_tv_reason);
            }
        });
        svrla_ll_choose_privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseOption("Privacy", "scee476640f16e7f98f414ff71a7cd3c0_4", svrla_tv_privacy);
            }
        });
        svrla_ll_choose_priority.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseOption("Priority", "scee476640f16e7f98f414ff71a7cd3c0_5", svrla_tv_priority);
            }
        });

        svrla_ll_choose_namevisitie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search screen starts this screen again with what it carries.
                Intent i = new Intent(sys_vis_request_list_add.this, sys_vis_request_list_add_search_list.class);
                // Every value and id the form holds is copied out, because finish() below destroys
                // this instance. The only state this copy can get back is what the search screen
                // returns in its extras.
                i.putExtra("namemember", svrla_et_namevisitie.getText().toString());
                i.putExtra("svrla_et_title", svrla_et_title.getText().toString());
                i.putExtra("svrla_tv_date", svrla_tv_date.getText().toString());
                i.putExtra("svrla_tv_reason", svrla_tv_reason.getText().toString());
                i.putExtra("svrla_tv_privacy", svrla_tv_privacy.getText().toString());
                i.putExtra("svrla_tv_priority", svrla_tv_priority.getText().toString());
                i.putExtra("idReason", idReason);
                i.putExtra("idPrivacy", idPrivacy);
                i.putExtra("idPriority", idPriority);
                i.putExtra("id_request", idRequest);
                i.putExtra("svrla_et_desc", svrla_et_desc.getText().toString());
                i.putExtra("svrla_tv_address", svrla_tv_address.getText().toString());
                i.putExtra("GbLat", GbLat);
                i.putExtra("GbLng", GbLng);
                i.putExtra("nameImage1", nameImage1);
                i.putExtra("nameImage2", nameImage2);
                startActivity(i);
                // Closing this screen means the search screen must start a new instance with
                // status "back" or "select". Otherwise the form is lost.
                finish();
            }
        });

        svrla_ll_choose_photo_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImage(PICK_IMAGE_1);
            }
        });
        svrla_ll_choose_photo_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImage(PICK_IMAGE_2);
            }
        });

        svrla_ll_autocomplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseLocation();
            }
        });

        svrla_ll_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order, and only the first failing one is reported.
                // Example: with an empty title and no date, only the title error appears.
                if (svrla_et_title.getText().toString().equalsIgnoreCase("")) {
                    svrla_et_title.setError("Title can't empty!");
                } else if (svrla_tv_date.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(sys_vis_request_list_add.this, "Please select date", Toast.LENGTH_SHORT).show();
                } else if (idReason.equals("") || idPrivacy.equals("") || idPriority.equals("")) {
                    Toast.makeText(sys_vis_request_list_add.this, "Please select reason, privacy and priority", Toast.LENGTH_SHORT).show();
                } else if (svrla_et_namevisitie.getText().toString().equalsIgnoreCase("")) {
                    svrla_et_namevisitie.setError("Visitee can't empty!");
                } else if (GbLat.equals("")) {
                    // The detail screen's map needs numeric coordinates.
                    Toast.makeText(sys_vis_request_list_add.this, "Please choose the location", Toast.LENGTH_SHORT).show();
                } else {
                    // whattodo here is either the default code or the edit code set in onCreate.
                    confirm("Are you sure to save this request?", whattodo);
                }
            }
        });

        svrla_btn_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete sends the whole form with this code. The request is identified by
                // idRequest.
                confirm("Are you sure to delete this request?", "dcee476640f16e7f98f414ff71a7cd3c0_1");
            }
        });
    }

    /**
     * Shows the option list that SpinnerService fetches for the code; the pick sets the label and
     * its id.
     */
    private void chooseOption(String title, final String code, final TextView label) {
        // The list is fetched in the background. onPostExecute runs on the UI thread, so it can
        // build the dialog directly.
        new SpinnerService(this) {
            @Override
            protected void onPostExecute(ArrayList<HashMap<String, String>> list) {
                super.onPostExecute(list);
                // A null list is treated as a connection failure, and no dialog is shown.
                if (list == null) {
                    Toast.makeText(sys_vis_request_list_add.this, "Your connection in trouble, please check your internet connection!", Toast.LENGTH_SHORT).show();
                    return;
                }
                final ArrayList<HashMap<String, String>> options = list;
                // Dialog rows use each option's "val". The index "which" maps straight back into
                // the options list, so both arrays must keep the same order.
                String[] names = new String[options.size()];
                for (int i = 0; i < options.size(); i++) {
                    names[i] = options.get(i).get("val");
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(sys_vis_request_list_add.this);
                builder.setTitle(title);
                builder.setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        label.setText(options.get(which).get("val"));
                        String id = options.get(which).get("id");
                        // Routes the picked id by suffix. Example: a code ending in "_4" sets
                        // idPrivacy, and any suffix other than _3 or _4 sets idPriority.
                        if (code.endsWith("_3")) {
                            idReason = id;
                        } else if (code.endsWith("_4")) {
                            idPrivacy = id;
                        } else {
                            idPriority = id;
                        }
                    }
                });
                builder.show();
            }
        }.execute("all", code, "B");
    }

    /**
     * ACTION_GET_CONTENT with an image type lets any app that offers images answer. The request
     * code comes back in onActivityResult.
     */
    private void pickImage(int requestCode) {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or an empty result leaves the slot's earlier bitmap and name untouched.
        if ((requestCode == PICK_IMAGE_1 || requestCode == PICK_IMAGE_2) && resultCode == RESULT_OK
                && data != null && data.getData() != null) {
            Uri filePath = data.getData();
            try {
                // Loads the full-size image into memory. It is kept in bitmap1 or bitmap2 until
                // save uploads it.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), filePath);
                // The file name is sent with the request; the image itself is uploaded on save.
                String name = "visit_" + System.currentTimeMillis() + "_" + requestCode;
                if (requestCode == PICK_IMAGE_1) {
                    bitmap1 = bitmap;
                    // The name takes the form visit_<millis>_<slot>.jpg. The request code in it
                    // keeps the two slots distinct even when picked in the same millisecond.
                    nameImage1 = name + ".jpg";
                    svrla_img_upload_1.setImageBitmap(bitmap);
                    svrla_tv_upload_photo_1.setText(nameImage1);
                } else {
                    bitmap2 = bitmap;
                    nameImage2 = name + ".jpg";
                    svrla_img_upload_2.setImageBitmap(bitmap);
                    svrla_tv_upload_photo_2.setText(nameImage2);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The visitee's location is where the phone is: its last GPS fix, with the address the
     * Geocoder gives for it.
     */
    private void chooseLocation() {
        // Without the fine location permission, this call only asks for it and returns without
        // reading a location.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION);
            return;
        }
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // getLastKnownLocation returns the cached GPS fix and does not wait for a new one, so it
        // is null when GPS has no fix.
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            Toast.makeText(this, "Location not found, please turn on your GPS", Toast.LENGTH_SHORT).show();
            return;
        }
        // The coordinates are stored before geocoding, so they survive a Geocoder failure. Only
        // the address text falls back.
        GbLat = String.valueOf(location.getLatitude());
        GbLng = String.valueOf(location.getLongitude());
        // Fallback label built from the raw coordinates, for example "-6.9, 107.6" when no address
        // is found.
        String address = GbLat + ", " + GbLng;
        try {
            List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                // Only the first line of the single best match is shown and later sent as the
                // request's address.
                address = addresses.get(0).getAddressLine(0);
            }
        } catch (IOException e) {
        }
        svrla_tv_address.setText(address);
    }

    /**
     * Yes saves the form with the insert or update code, or deletes the request; then the list
     * is shown again.
     */
    private void confirm(String message, final String code) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Confirmation");
        builder.setMessage(message);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                save(code);
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // No leaves the form as it is. Nothing is sent.
                dialog.cancel();
            }
        });
        builder.show();
    }

    private void save(String code) {
        // With no connection, nothing is uploaded or sent, and the form stays open.
        if (!global.checkCon(this)) {
            Toast.makeText(this, "Your connection in trouble, please check your internet connection!", Toast.LENGTH_SHORT).show();
            return;
        }
        // The session supplies id_user, id_member and namemember. A missing key is sent as null.
        SharedPreferences sp = getSharedPreferences("session_login", MODE_PRIVATE);
        if (bitmap1 != null) {
            // The upload name is the stored file name without ".jpg". Example:
            // "visit_<millis>_1.jpg" is uploaded as "visit_<millis>_1".
            global.UploadImageToServer(this, bitmap1, nameImage1.replace(".jpg", ""), "imagevisitation");
        }
        if (bitmap2 != null) {
            global.UploadImageToServer(this, bitmap2, nameImage2.replace(".jpg", ""), "imagevisitation");
        }
        // The 22 values in the order the task reads them.
        new callback_sys_vis_request(this) {
            @Override
            protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
                super.onPostExecute(result);
                saveResult = result;
                // Success is only a first row whose "success" is "1". Writing the constant first
                // keeps a missing key from throwing. Any other reply keeps the form open for
                // another try.
                if (saveResult != null && "1".equals(saveResult.get(0).get("success"))) {
                    // The message is chosen by the code's first letter, and the delete code passed
                    // by svrla_btn_del starts with "d".
                    Toast.makeText(sys_vis_request_list_add.this, code.startsWith("d") ? "Delete succes." : "Success save your request.", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(sys_vis_request_list_add.this, sys_vis_request_list.class);
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(sys_vis_request_list_add.this, "Failed save your request.", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute(code, sp.getString("id_user", null), sp.getString("id_member", null),
                svrla_et_title.getText().toString(), svrla_tv_date.getText().toString(), idReason, idPrivacy,
                idMemberVisite, svrla_tv_age_visitie.getText().toString(), svrla_tv_gender_visitie.getText().toString(),
                svrla_et_address_visitie.getText().toString(), svrla_et_phone_number_visitie.getText().toString(),
                nameImage1, nameImage2, GbLat, GbLng, idPriority, svrla_et_namevisitie.getText().toString(),
                svrla_tv_address.getText().toString(), svrla_et_desc.getText().toString(), idRequest,
                sp.getString("namemember", null));
    }
}
