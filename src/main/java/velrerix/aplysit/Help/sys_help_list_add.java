/*
 * Lets the user create, edit or delete a help entry with a title, a description and an optional
 * picture. The "status" extra picks the mode: "edit" fills the form from the extras, switches the
 * action code and shows the delete button. A picked image is shrunk for the preview and named from
 * the screen's opening time. On submit the form is validated, the picture is uploaded, and
 * saveHelp asks for confirmation before sending the action through callback_sys_help. Leaving goes
 * through a cancel confirmation that reopens sys_help_list.
 */
package velrerix.aplysit.Help;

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
import android.widget.Toast;

import velrerix.aplysit.Global.Global;
import velrerix.aplysit.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class sys_help_list_add extends AppCompatActivity {
    /**
     * Holds the result of the last save; null when it failed.
     */
    ArrayList<HashMap<String,String>>listOfOrder=null;
    Global globalHelper = new Global();

    ImageView img;
    Button shla_btn_add, sdla_btn_delete;
    LinearLayout shla_ll_select_image, spla_ll_submit, shla_ll_delete;
    EditText shla_et_title, shla_et_desc;
    // Select Image method
    int PICK_IMAGE_REQUEST = 1;
    /**
     * bitmap is the full picked image and is what gets uploaded; decoded is the resized,
     * JPEG-compressed copy shown in img.
     */
    Bitmap decoded, bitmap;
    int bitmap_size = 60; // range 1 - 100

    /**
     * nameImage1 is the upload name without extension; nameImage2 is the file name sent with the
     * save, which in edit mode starts as the entry's existing image.
     */
    String nameImage1, nameImage2;
    /**
     * Action code for the save; replaced by the update code in edit mode, while delete passes its
     * own code straight to saveHelp.
     */
    String whattodo = "icee476640f16e7f98f414ff71a7cd3c0_1";
    String message = "Insert succes.";
    String formattedDate = "";
    @Override
    public void onBackPressed() {
        finisThis();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sys_help_list_add);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finisThis();
            }
        });

        // Taken once when the screen opens, to the minute, and later reused for image names, so
        // two pictures picked in the same session get the same name.
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        formattedDate = sdf.format(cal.getTime());

        //init id
        shla_ll_select_image = (LinearLayout) findViewById(R.id.shla_ll_select_image);
        spla_ll_submit = (LinearLayout) findViewById(R.id.spla_ll_submit);
        sdla_btn_delete = (Button) findViewById(R.id.sdla_btn_delete);
        shla_et_title = (EditText) findViewById(R.id.shla_et_title);
        shla_et_desc = (EditText) findViewById(R.id.shla_et_desc);

        img = (ImageView) findViewById(R.id.shla_img_help);
        shla_btn_add = (Button) findViewById(R.id.shla_btn_add);
        shla_btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_REQUEST);
            }
        });
        spla_ll_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the first empty field gets an error; the description is checked only once
                // the title is filled.
                if(shla_et_title.getText().toString().equalsIgnoreCase("")){
                    shla_et_title.setError("Title can't empty!");
                }else if(shla_et_desc.getText().toString().equalsIgnoreCase("")){
                    shla_et_desc.setError("Descrioption can't empty!");
                }else{
                    if(globalHelper.checkCon(sys_help_list_add.this)){
                        // The upload is started before saveHelp shows its confirmation, and runs
                        // whether or not the user then confirms.
                        if(bitmap != null){
                            globalHelper.UploadImageToServer(sys_help_list_add.this, bitmap, nameImage1, "imagehelp");
                        }
                        saveHelp(whattodo);
                    }else{
                        globalHelper.ToMobileDataSetting(sys_help_list_add.this);
                    }
                }
            }
        });
        // Throws if "status" is missing, so every launcher must pass it.
        if(getIntent().getStringExtra("status").equalsIgnoreCase("edit")){
            shla_et_title.setText(globalHelper.getUperCaseFirst(getIntent().getStringExtra("title")));
            shla_et_desc.setText(globalHelper.getUperCaseFirst(getIntent().getStringExtra("deskription")));
            globalHelper.LoadImageFromUrl(getIntent().getStringExtra("picturelink"), img, getWindow().getDecorView().getRootView());
            whattodo = "ucee476640f16e7f98f414ff71a7cd3c0_1";
            message = "Update succes.";
            // Keeps the current picture name so saving without picking a new image still sends it;
            // setToImageView overwrites it when a new image is chosen.
            nameImage2 = getIntent().getStringExtra("image");

            sdla_btn_delete.setVisibility(View.VISIBLE);
        }
        //delete
        sdla_btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delete uses the same confirmation and sends the current form fields along with
                // the delete code.
                saveHelp("dcee476640f16e7f98f414ff71a7cd3c0_1");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker or an empty reply leaves the current image unchanged.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri filePath = data.getData();
            try {
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), filePath);

                // The preview goes through resize then compression; bitmap itself is left at full
                // size.
                setToImageView(getResizedBitmap(bitmap, 512));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void setToImageView(Bitmap bmp) {
        //compress image
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Round-trips through a JPEG byte stream so the preview shows the compression at quality
        // bitmap_size.
        bmp.compress(Bitmap.CompressFormat.JPEG, bitmap_size, bytes);
        decoded = BitmapFactory.decodeStream(new ByteArrayInputStream(bytes.toByteArray()));

        //set image tp ImageView
        nameImage1 = formattedDate;
        nameImage2 = formattedDate+".jpg";
        img.setImageBitmap(decoded);
    }

    public Bitmap getResizedBitmap(Bitmap image, int maxSize) {
        int width = image.getWidth();
        int height = image.getHeight();

        // Both branches pick the same size, so every image becomes 1000 by 600 whatever its ratio;
        // a 3000 by 3000 picture is stretched to 1000 by 600.
        float bitmapRatio = (float) width / (float) height;
            if (bitmapRatio > 1) {
            width = 1000;
            height = 600;
        } else {
            width = 1000;
            height = 600;
        }
        return Bitmap.createScaledBitmap(image, width, height, true);
    }
    private void Alert(String text){
        Toast.makeText(sys_help_list_add.this, text,Toast.LENGTH_SHORT).show();
    }

    public void saveHelp(final String whattodo){
        SharedPreferences pref = getSharedPreferences("session_login", MODE_PRIVATE);

        // Read when the dialog is built, so the ids are those in the session at the time Save was
        // pressed.
        final String global_id_user = pref.getString("id_user", null);
        final String global_id_member = pref.getString("id_member", null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(sys_help_list_add.this);
        alertDialogBuilder.setTitle("Confirmation");
        alertDialogBuilder.setMessage("Are you sure to save this?");
        alertDialogBuilder.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {

                //save data to db
                new callback_sys_help(sys_help_list_add.this) {
                    @Override
                    protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
                        super.onPostExecute(result);
                        listOfOrder = result;

                        // this.message is the task's own message field, filled from the server
                        // reply, not the activity's message field; the call comes before the null
                        // check, so it runs for failures too.
                        globalHelper.finihThis(this.message, sys_help_list_add.this);
                        // A failed save keeps the form open with what was typed.
                        if (result == null) {
                            return;
                        }
                        Intent i = new Intent(sys_help_list_add.this, sys_help_list.class);
                        startActivity(i);
                        finish();
                    }
                }.execute(whattodo, global_id_user, global_id_member, shla_et_title.getText().toString(), shla_et_desc.getText().toString(), nameImage2, getIntent().getStringExtra("id_help"));
            }
        });
        alertDialogBuilder.setNegativeButton("No",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //cancel dialog
                dialog.cancel();
            }
        });
        alertDialogBuilder.show();
    }

    public void finisThis(){
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(sys_help_list_add.this);
        alertDialogBuilder.setTitle("Confirmation");
        alertDialogBuilder.setMessage("You want to cancel it?");
        alertDialogBuilder.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                //cancel alert and back to activity
                Intent i = new Intent(sys_help_list_add.this, sys_help_list.class);
                startActivity(i);
                finish();
            }
        });
        alertDialogBuilder.setNegativeButton("No",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //cancel dialog
                dialog.cancel();
            }
        });
        alertDialogBuilder.show();
    }
}
