/*
 * Form for creating, editing or deleting a discussion with a title, description, topic and
 * picture. onCreate reads the status extra: edit mode fills the fields from intent extras and
 * swaps in the update action code and message, while any other status keeps the insert code and
 * message. A picked image comes back through onActivityResult, which keeps the full bitmap for
 * upload and shows a resized, JPEG-recompressed preview. Submit checks the fields and uploads any
 * new picture, then saveToDataBase asks for confirmation and sends everything through
 * callback_sys_discussion, returning to sys_discussion_list on success.
 */
package velrerix.aplysit.Discussion;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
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

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class sys_discussion_list_add extends AppCompatActivity {
    @BindView(R.id.slda_btn_select_image)
    Button slda_btn_select_image;
    @BindView(R.id.sdla_bt_del)
    Button sdla_bt_del;
    @BindView(R.id.sdla_et_title)
    EditText sdla_et_title;
    @BindView(R.id.sdla_et_desc)
    EditText sdla_et_desc;
    /**
     * The picked image at full size; when it is non-null, submit uploads a new picture.
     */
    Bitmap bitmap;
    /**
     * The picture's file name on the server: taken from the image extra in edit mode, or built
     * from a timestamp plus .jpg after a new upload.
     */
    String imageName;
    @BindView(R.id.sdla_img_discus)
    ImageView sdla_img_discus;
    @BindView(R.id.sdla_ll_select_image)
    LinearLayout sdla_ll_select_image;
    @BindView(R.id.spla_ll_submit)
    LinearLayout spla_ll_submit;
    @BindView(R.id.sdla_tv_topic)
    TextView sdla_tv_topic;
    @BindView(R.id.sdld_ll_choose_topic)
    LinearLayout sdld_ll_choose_topic;

    /**
     * Request code that onActivityResult matches to recognize the image picker's reply.
     */
    int PICK_IMAGE_REQUEST = 1;
    /**
     * JPEG quality, from 0 to 100, used when recompressing the preview.
     */
    int bitmap_size = 60;
    /**
     * Preview bitmap decoded from the recompressed bytes; it is only displayed, never uploaded.
     */
    Bitmap decoded;

    ArrayList<HashMap<String, String>> listOfOrder = null;
    Global globalHelper = new Global();

    /**
     * The action code and toast text default to insert; edit mode replaces both, and delete passes
     * its own.
     */
    String whattodo = "icee476640f16e7f98f414ff71a7cd3c0_1";
    String message = "Insert succes.";
    /**
     * Topic id kept as a string; insert mode starts at 1, the same id the dialog gives its first
     * entry.
     */
    String id_topic = "1";


    @Override
    public void onBackPressed() {
        finishThis();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sys_discussion_list_add);
        ButterKnife.bind(this);


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishThis();
            }
        });
        final Calendar myCalendar = Calendar.getInstance();

        final SimpleDateFormat mdformat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        // Any status other than edit leaves the form in insert mode with empty fields.
        if (getIntent().getStringExtra("status").equalsIgnoreCase("edit")) {
            globalHelper.LoadImageFromUrl(getIntent().getStringExtra("picturelink"), sdla_img_discus, getWindow().getDecorView().getRootView());
            sdla_tv_topic.setText(getIntent().getStringExtra("namediscussiontopic"));
            sdla_et_title.setText(getIntent().getStringExtra("title"));
            sdla_et_desc.setText(getIntent().getStringExtra("deskription"));
            whattodo = "ucee476640f16e7f98f414ff71a7cd3c0_1";
            message = "Update succes.";
            sdla_bt_del.setVisibility(View.VISIBLE);
            // Keeping the existing name means an edit without a new picture sends the current
            // image name again.
            imageName = getIntent().getStringExtra("image");
            id_topic = getIntent().getStringExtra("id_discussiontopic");

        }

        slda_btn_select_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // The chooser's result returns to onActivityResult tagged with PICK_IMAGE_REQUEST.
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_REQUEST);
            }
        });

        sdld_ll_choose_topic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String[] topics = {"Undefined", "Gereja", "Agama, Budaya dan Sosial", "Politik", "Hiburan, Fashion", "Olahraga", "Bisnis", "Pendidikan"};
                // A single-element array lets the anonymous listeners change the choice; it starts
                // at 0.
                final int[] checked = new int[1];

                final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(view.getContext());
                builder.setIcon(R.drawable.baseline_bookmarks_black_24dp);
                builder.setTitle("Topic:");
                builder.setSingleChoiceItems(topics, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        checked[0] = which;


                    }
                });
                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sdla_tv_topic.setText(topics[checked[0]]);
                        // Topic ids are positions counted from one: picking Politik at index 3
                        // gives id 4. Pressing Ok without tapping an item keeps index 0, which
                        // shows Undefined with id 1.
                        id_topic = String.valueOf(checked[0] + 1);
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

                final android.support.v7.app.AlertDialog alert = builder.create();
                alert.show();

            }
        });

        spla_ll_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The placeholder text in the topic view counts as no topic chosen; the checks run
                // in order and only the first one that fails is reported.
                if (sdla_tv_topic.getText().toString().equalsIgnoreCase("Please select your topic")) {
                    Alert("Please select your topic");
                } else if (sdla_et_title.getText().toString().equalsIgnoreCase("")) {
                    sdla_et_title.setError("Title can't empty, Please write here!");
                } else if (sdla_et_desc.getText().toString().equalsIgnoreCase("")) {
                    sdla_et_desc.setError("Description can't empty, Please write here!");
                } else {
                    if (bitmap != null) {
                        // The name follows the pattern yyyy-MM-dd HH:mm; UploadImageToServer
                        // receives it bare, and .jpg is appended only afterwards for the record
                        // that gets saved.
                        imageName = mdformat.format(myCalendar.getTime());

                        globalHelper.UploadImageToServer(sys_discussion_list_add.this, bitmap, imageName, "imagediscussion");
                        imageName += ".jpg";
                    } else {
                        // Insert needs a photo, while an edit without a new one keeps imageName
                        // from the intent.
                        if (whattodo.equalsIgnoreCase("icee476640f16e7f98f414ff71a7cd3c0_1")) {
                            Alert("Please upload photo");
                            return;
                        }
                    }
                    if (globalHelper.checkCon(sys_discussion_list_add.this)) {

                        saveToDataBase(whattodo, message);

                    } else {
                        globalHelper.ToMobileDataSetting(sys_discussion_list_add.this);
                    }
                }
            }
        });

        sdla_bt_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delete goes through the same confirmation and request with its own action code,
                // and the current form values are sent along with it.
                saveToDataBase("dcee476640f16e7f98f414ff71a7cd3c0_1", "Delete succes.");
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored, so any earlier bitmap stays in
        // place.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {

            Uri filePath = data.getData();
            try {
                // The unscaled bitmap is what submit uploads; only the preview is resized.
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), filePath);
                setToImageView(getResizedBitmap(bitmap, 512));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Passes the bitmap through JPEG at bitmap_size quality, so the preview shows the image at
     * that compression.
     */
    private void setToImageView(Bitmap bmp) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, bitmap_size, bytes);
        decoded = BitmapFactory.decodeStream(new ByteArrayInputStream(bytes.toByteArray()));

        sdla_img_discus.setImageBitmap(decoded);
    }

    public Bitmap getResizedBitmap(Bitmap bm, int maxSize) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float bitmapRatio = (float) width / (float) height;
        if (bitmapRatio > 1) {
            width = maxSize;
            height = (int) (width / bitmapRatio);
        } else {
            height = maxSize;
            width = (int) (height * bitmapRatio);
        }
        return Bitmap.createScaledBitmap(bm, 1000, 600, true);
    }

    private void Alert(String alert) {
        Toast.makeText(this, alert, Toast.LENGTH_SHORT).show();
    }

    /**
     * Reads the session ids and shows a yes/no dialog; only Yes starts the request, which is built
     * from the field values at that moment.
     */
    public void saveToDataBase(final String whattodo, final String successMessage) {
        String id_user;
        String id_member;

        SharedPreferences settings = getSharedPreferences("session_login", MODE_PRIVATE);

        id_user = settings.getString("id_user", null);
        id_member = settings.getString("id_member", null);

        final android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(sys_discussion_list_add.this);
        alert.setTitle("Confirmation");
        alert.setMessage("Are you sure ?");
        final String finalId_user = id_user;
        final String finalId_member = id_member;
        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog cannot be cancelled, so the user stays on the form while the request
                // runs; onPostExecute dismisses it whatever the result.
                final ProgressDialog pd = ProgressDialog.show(sys_discussion_list_add.this, "Saving...", "Please wait...", false, false);

                // Parameter order: action code, user id, member id, title, description, image
                // name, discussion id, topic id; the discussion id is null on insert because that
                // extra is absent.
                new callback_sys_discussion(sys_discussion_list_add.this) {
                    @Override
                    protected void onPostExecute(ArrayList<HashMap<String, String>> saved) {
                        super.onPostExecute(saved);
                        listOfOrder = saved;
                        pd.dismiss();
                        // A null result counts as failure; otherwise the success value of the
                        // first row decides the outcome.
                        String result = listOfOrder == null ? "0" : listOfOrder.get(0).get("success");


                        if (result.equalsIgnoreCase("1")) {
                            Toast.makeText(sys_discussion_list_add.this, successMessage, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(sys_discussion_list_add.this, "Failed!", Toast.LENGTH_SHORT).show();
                            // On failure the form stays open with its input, so the user can try
                            // again.
                            return;
                        }

                        Intent intent = new Intent(sys_discussion_list_add.this, sys_discussion_list.class);
                        startActivity(intent);
                        finish();
                    }
                }.execute(whattodo, finalId_user, finalId_member,
                        sdla_et_title.getText().toString(), sdla_et_desc.getText().toString(), imageName,
                        getIntent().getStringExtra("id_discussion"), id_topic);
            }
        });

        alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        alert.show();
    }

    /**
     * Asks before leaving: Yes opens sys_discussion_list again rather than only finishing, and No
     * keeps the form open.
     */
    public void finishThis() {
        android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(sys_discussion_list_add.this);

        alert.setTitle("Confirmation");
        alert.setMessage("You want to cancel it?");

        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                Intent intent = new Intent(sys_discussion_list_add.this, sys_discussion_list.class);
                startActivity(intent);
                finish();
            }
        });

        alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        alert.show();
    }
}
