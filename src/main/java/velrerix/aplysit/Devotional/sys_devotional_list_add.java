/*
 * Lets a user add, edit or delete a devotional entry: a form with title, date, verse, verse
 * content, description, author and footer, plus a picture picked on the device. When launched with
 * the extra "key" equal to "key", onCreate fills the form from the intent's extras, swaps
 * IUwhattodo to the edit token and shows the delete button; otherwise the screen stays in add
 * mode, where a picture is required. Submit checks the fields in a fixed order. In add mode it
 * then asks for a date check through CheckDate, whose success opens saveDevotional; edit and
 * delete call saveDevotional directly. saveDevotional asks for confirmation, uploads any picked
 * bitmap, runs the background task and returns to sys_devotional_list once rows come back.
 */
package velrerix.aplysit.Devotional;

import android.app.AlertDialog;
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

public class sys_devotional_list_add extends AppCompatActivity {

    @BindView(R.id.sdld_ll_choose_date)
    LinearLayout sdld_ll_choose_date;
    @BindView(R.id.spla_ll_submit)
    LinearLayout spla_ll_submit;
    @BindView(R.id.sdla_tv_date)
    TextView sdla_tv_date;
    @BindView(R.id.sdla_et_title)
    EditText sdla_et_title;
    @BindView(R.id.sdla_et_verse)
    EditText sdla_et_verse;
    @BindView(R.id.sdla_et_verse_content)
    EditText sdla_et_verse_content;
    @BindView(R.id.sdla_et_autor)
    EditText sdla_et_autor;
    @BindView(R.id.sdla_et_desc_end)
    EditText sdla_et_desc_end;
    @BindView(R.id.sdla_et_desc)
    EditText sdla_et_desc;
    @BindView(R.id.sdla_img_devotional)
    ImageView sdla_img_devotional;
    @BindView(R.id.slda_btn_select_image)
    Button slda_btn_select_image;
    @BindView(R.id.sdla_bt_del)
    Button sdla_bt_del;

    /**
     * Set once in onCreate to the clock time with a leading space, such as " 14:05". It stays
     * fixed while the screen is open, so the names built at submit, in CheckDate and for the
     * upload all agree.
     */
    String formattedTime;
    /**
     * Holds only the compressed preview shown in sdla_img_devotional; the upload sends bitmap
     * instead.
     */
    Bitmap decoded;
    /**
     * The full picture as read from the chooser, null until one is picked. A null here makes add
     * mode refuse to submit and makes edit mode keep the old picture name.
     */
    Bitmap bitmap;
    /**
     * Request code that onActivityResult matches to recognise the chooser's reply.
     */
    int PICK_IMAGE_REQUEST = 1;

    int bitmap_size = 60; // range 1 - 100

    /**
     * Overwritten by whichever task finishes last, the date check or the save.
     */
    ArrayList<HashMap<String, String>> taskResult = null;
    Global global= new Global();

    /**
     * The operation token sent as the task's first value. It starts as the add token and onCreate
     * replaces it with the edit token in edit mode. Submit branches on the token it holds, and
     * saveDevotional compares against it to decide whether to upload.
     */
    String IUwhattodo="icee476640f16e7f98f414ff71a7cd3c0_2";
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Confirmation");
        builder.setMessage("You want to cancel it?");

        builder.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        Intent intent = new Intent(sys_devotional_list_add.this,sys_devotional_list.class);
                        startActivity(intent);
                        finish();
                    }
                });

        builder.setNegativeButton("No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

        builder.show();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sys_devotional_list_add);
        // Must run after setContentView so that the bound ids resolve in the inflated layout.
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The up arrow gets the same cancel confirmation as onBackPressed instead of the default
        // up navigation.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(sys_devotional_list_add.this);
                builder.setTitle("Confirmation");
                builder.setMessage("You want to cancel it?");

                builder.setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface arg0, int arg1) {
                                Intent intent = new Intent(sys_devotional_list_add.this,sys_devotional_list.class);
                                startActivity(intent);
                                finish();
                            }
                        });

                builder.setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });

                builder.show();
            }
        });

        Calendar c = Calendar.getInstance();
        // The pattern begins with a space, so at 14:05 formattedTime is " 14:05". Joined to the
        // date text with another space, the image name gets two spaces before the time.
        SimpleDateFormat df = new SimpleDateFormat(" HH:mm");
        formattedTime = df.format(c.getTime());
        // Edit mode is chosen only when the "key" extra equals "key", ignoring case.
        if(getIntent().getStringExtra("key").equalsIgnoreCase("key"))
        {

            IUwhattodo="ucee476640f16e7f98f414ff71a7cd3c0_1";
            sdla_et_title.setText(getIntent().getStringExtra("namedevotional"));
            sdla_tv_date.setText(getIntent().getStringExtra("date2"));
            sdla_et_desc.setText(getIntent().getStringExtra("description"));
            sdla_et_desc_end.setText(getIntent().getStringExtra("descriptionend"));
            sdla_et_autor.setText(getIntent().getStringExtra("author"));
            sdla_et_verse.setText(getIntent().getStringExtra("verse"));
            sdla_et_verse_content.setText(getIntent().getStringExtra("versecontent"));
            sdla_bt_del.setVisibility(View.VISIBLE);
            // The current picture is only shown from its link and bitmap stays null, so an edit
            // without a new pick keeps the "picture" extra as the name.
            global.LoadImageFromUrl(getIntent().getStringExtra("picturelink"),sdla_img_devotional,getWindow().getDecorView().getRootView());
        }
        slda_btn_select_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_REQUEST);
            }
        });

        sdld_ll_choose_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Global writes the chosen date into sdla_tv_date; until then the view holds the
                // placeholder text that submit checks for.
                global.showDateDialogTextView(sys_devotional_list_add.this,sdla_tv_date);
            }
        });

        spla_ll_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in this order and stop at the first failure, so each tap shows
                // one message. The date counts as unset while its text still equals the
                // placeholder, ignoring case. A field holding only spaces passes the empty checks.
                if(sdla_tv_date.getText().toString().equalsIgnoreCase("Please select date post devotional"))
                {
                    Toast.makeText(sys_devotional_list_add.this,"Please select date",Toast.LENGTH_SHORT).show();
                }
                else if(sdla_et_title.getText().toString().equalsIgnoreCase(""))
                {
                    sdla_et_title.setError("Title can't empty!");
                }
                else if(sdla_et_verse.getText().toString().equalsIgnoreCase(""))
                {
                    sdla_et_verse.setError("Verse can't empty!");
                }
                else if(sdla_et_verse_content.getText().toString().equalsIgnoreCase(""))
                {
                    sdla_et_verse_content.setError("Verse content can't empty!");
                }
                else if(sdla_et_desc.getText().toString().equalsIgnoreCase(""))
                {
                    sdla_et_desc.setError("Description can't empty!");
                }
                else if(sdla_et_autor.getText().toString().equalsIgnoreCase(""))
                {
                    sdla_et_autor.setError("Autor can't empty!");
                }
                else if(sdla_et_desc_end.getText().toString().equalsIgnoreCase(""))
                {
                    sdla_et_desc_end.setError("Footer can't empty!");
                }

                else if(IUwhattodo.equalsIgnoreCase("icee476640f16e7f98f414ff71a7cd3c0_2"))
                {
                    // Add mode needs a new picture, because the record's image name comes from the
                    // date and time and not from an existing picture.
                    if(bitmap==null) {
                        Toast.makeText(sys_devotional_list_add.this, "Please select photo", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // CheckDate asks for the server's date check. Its reply opens the save
                    // confirmation only when its "success" is "1"; the picture goes up on Yes.
                    CheckDate(IUwhattodo);
                }else if(IUwhattodo.equalsIgnoreCase("ucee476640f16e7f98f414ff71a7cd3c0_1"))
                {
                    String imageName="";
                    if(bitmap!=null) {
                        // The image name is the date text, a space, formattedTime and ".jpg". It
                        // must match the name the upload in saveDevotional and CheckDate produce,
                        // or the record points at a different file.
                        imageName=sdla_tv_date.getText().toString() + " " + formattedTime + ".jpg";
                    }
                    else
                    {
                        // With no new pick, the record keeps the image name passed in the
                        // "picture" extra.
                        imageName=getIntent().getStringExtra("picture");
                    }

                    saveDevotional(IUwhattodo,imageName);
                }
            }
        });

        sdla_bt_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete goes through the same confirmation and task as a save, with its own token
                // and the existing picture name; the form is not checked first.
                saveDevotional("dcee476640f16e7f98f414ff71a7cd3c0_1",getIntent().getStringExtra("picture"));

            }
        });

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other reply, such as a cancelled chooser or one without a URI, leaves bitmap and the
        // preview as they were.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK
                && data != null && data.getData() != null) {
            Uri filePath = data.getData();
            try {
                // bitmap keeps the full picture for the upload, and only the preview gets the
                // resized, compressed copy. If reading fails, the assignment never happens and the
                // earlier bitmap, possibly null, stays.
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), filePath);
                setToImageView(getResizedBitmap(bitmap, 512));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Compresses the picture to JPEG at quality bitmap_size and decodes the bytes back, so the
     * preview shows the loss of detail of that quality. The result is kept in decoded.
     */
    private void setToImageView(Bitmap bmp) {
        //compress image
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, bitmap_size, bytes);
        decoded = BitmapFactory.decodeStream(new ByteArrayInputStream(bytes.toByteArray()));
        sdla_img_devotional.setImageBitmap(decoded);

    }
    public Bitmap getResizedBitmap(Bitmap image, int newHeight) {
        int maxSize = newHeight;
        int outWidth;
        int outHeight;
        int inWidth = image.getWidth();
        int inHeight = image.getHeight();
        if(inWidth > inHeight){
            outWidth = maxSize;
            outHeight = (inHeight * maxSize) / inWidth;
        } else {
            outHeight = maxSize;
            outWidth = (inWidth * maxSize) / inHeight;
        }

        return Bitmap.createScaledBitmap(image, 1000, 600, true);
    }
    /**
     * Shows the given text as a short toast.
     */
    private void Alert(String isi_pesan) {
        Toast.makeText(this, isi_pesan, Toast.LENGTH_SHORT).show();
    }
    public void saveDevotional(final String whattodo, final String nameImage) {

        // id_user comes from the "session_login" preferences and is null when no user is stored
        // there; it is sent as the second value.
        final SharedPreferences sp = getSharedPreferences("session_login",
                MODE_PRIVATE);
        final String id_user = sp.getString("id_user", null);
        sp.getString("id_member", null);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Confirmation");
        builder.setMessage("Are you sure ?");

        builder.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {

                        // The connection is checked only after Yes, so tapping No or having no
                        // connection sends nothing and leaves the form as typed.
                        if (global.checkCon(sys_devotional_list_add.this)) {
                            // A picked picture goes up only now, on an add or edit that was
                            // confirmed; a delete uploads nothing.
                            if (bitmap != null && whattodo.equals(IUwhattodo)) {
                                // Sends the full-size bitmap, not the compressed preview.
                                global.UploadImageToServer(sys_devotional_list_add.this,bitmap,sdla_tv_date.getText().toString()+" "+formattedTime,"imagerenungan");
                            }
                            // The screen moves on only when the task's rows arrive; a failure keeps
                            // it open with what was typed. Without an "id_devotional" extra, null is
                            // sent in that position.
                            new callback_sys_devational_list_add(sys_devotional_list_add.this) {
                                @Override
                                protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
                                    super.onPostExecute(result);
                                    taskResult = result;
                                    if (taskResult == null) {
                                        Toast.makeText(sys_devotional_list_add.this, "Saving failed, please try again", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    // finihThis shows the "Succesfull" dialog, then the list
                                    // starts and this screen finishes right away.
                                    finihThis("Succesfull");
                                    Intent intent = new Intent(sys_devotional_list_add.this,sys_devotional_list.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }.execute(whattodo,id_user, getIntent().getStringExtra("id_devotional"),sdla_et_title.getText().toString(), sdla_tv_date.getText().toString(),
                                    sdla_et_desc.getText().toString(), sdla_et_autor.getText().toString(), sdla_et_desc_end.getText().toString(), nameImage,sdla_et_verse.getText().toString(),sdla_et_verse_content.getText().toString());

                        } else {
                            Toast.makeText(sys_devotional_list_add.this, "Your connection in trouble, please check your internet connection!", Toast.LENGTH_SHORT).show();
                        }

                    }
                });

        builder.setNegativeButton("No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

        builder.show();
    }
    /**
     * Sends the date-check token with the same argument layout as saveDevotional. The image name
     * is built from the date and formattedTime, exactly as in the save.
     */
    public void CheckDate(final String whattodo) {

        final SharedPreferences sp = getSharedPreferences("session_login",
                MODE_PRIVATE);
        // Read from the same preferences as in saveDevotional, and null when no user is stored.
        final String id_user = sp.getString("id_user", null);

            // No confirmation and no connection check happen before this request. The confirmation
            // comes only after a success reply, inside saveDevotional.
            new callback_sys_devational_list_add(sys_devotional_list_add.this) {
                @Override
                protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
                    super.onPostExecute(result);
                    taskResult = result;
                    // A refusal (the date is taken) comes back as null; otherwise only the first
                    // row is read.
                    if (taskResult != null && taskResult.get(0).get("success").equalsIgnoreCase("1")) {
                        // whattodo is the add token passed in from submit, so the later save
                        // uploads the picked bitmap.
                        saveDevotional(whattodo,sdla_tv_date.getText().toString() + " " + formattedTime + ".jpg");
                    } else {
                        Toast.makeText(sys_devotional_list_add.this,"Please change the date",Toast.LENGTH_SHORT).show();
                    }
                }
            }.execute("scee476640f16e7f98f414ff71a7cd3c0_3",id_user,getIntent().getStringExtra("id_devotional"),sdla_et_title.getText().toString(), sdla_tv_date.getText().toString(),
                    sdla_et_desc.getText().toString(), sdla_et_autor.getText().toString(), sdla_et_desc_end.getText().toString(), sdla_tv_date.getText().toString()+" "+formattedTime+".jpg",sdla_et_verse.getText().toString(),sdla_et_verse_content.getText().toString());

    }
    /**
     * Shows a dialog titled with the given status; its ok button only closes it.
     */
    public void finihThis(String statusTransaksi)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(statusTransaksi);
        builder.setPositiveButton("ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                    }
                });
        builder.show();
    }
}
