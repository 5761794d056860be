/*
 * Form screen for creating a news item with a title, content, a chosen date and an optional
 * picture. The submit button rejects an empty title or content, and then saveNews asks for
 * confirmation and runs callback_sys_news_list_add with the form values. A picked image is read
 * through the content resolver, scaled by getResizedBitmap and shown after a JPEG round trip in
 * setToImageView, while the unscaled bitmap stays in a field and is uploaded once the save
 * succeeds. The back key and the toolbar arrow both start the list screen again and close this
 * one.
 */
package velrerix.aplysit.News;

import android.app.AlertDialog;
import android.content.Context;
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
import java.util.ArrayList;
import java.util.HashMap;

public class sys_news_list_add extends AppCompatActivity {
    @BindView(R.id.snla_ll_choose_date) LinearLayout snla_ll_choose_date;
    @BindView(R.id.snla_tv_date) TextView snla_tv_date;
    @BindView(R.id.spla_ll_submit) LinearLayout spla_ll_submit;
    @BindView(R.id.slda_btn_select_image) Button slda_btn_select_image;
    @BindView(R.id.snla_et_title) EditText snla_et_title;
    @BindView(R.id.snla_et_content) EditText snla_et_content;
    @BindView(R.id.snla_img_news) ImageView snla_img_news;

    /**
     * Request code that onActivityResult matches to recognise the picker's reply.
     */
    int PICK_IMAGE_REQUEST = 1;
    int bitmap_size = 60; // JPEG quality, 0 - 100
    /**
     * bitmap holds the full-size picked image that gets uploaded. decoded holds only the
     * compressed preview shown in the ImageView.
     */
    Bitmap bitmap, decoded;

    ArrayList<HashMap<String, String>> listOfOrder = null;

    Global gs = new Global();
    /**
     * This is sent as the first request field to the save endpoint.
     */
    String whattodo = "icee476640f16e7f98f414ff71a7cd3c0_1";

    @Override
    public void onBackPressed() {
        Intent i = new Intent(sys_news_list_add.this, sys_news_list.class);
        startActivity(i);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sys_news_list_add);
        ButterKnife.bind(this);

        /*toolbar*/
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(sys_news_list_add.this, sys_news_list.class);
                startActivity(intent);
                finish();
            }
        });

        slda_btn_select_image.setOnClickListener(new View.OnClickListener() {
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
            public void onClick(View v) {
                // The title is checked before the content, so each tap puts an error mark on only
                // the first empty field.
                if (snla_et_title.getText().toString().equalsIgnoreCase("")) {
                    snla_et_title.setError("Title can't empty!");
                } else if (snla_et_content.getText().toString().equalsIgnoreCase("")) {
                    snla_et_content.setError("Content can't empty!");
                } else {
                    saveNews(whattodo);
                }
            }
        });

        snla_ll_choose_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen date is written into snla_tv_date. That text is later sent as the
                // date field and passed to the image upload.
                gs.showDateDialogTextView(sys_news_list_add.this, snla_tv_date);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick, or a reply without a data URI, leaves the previous image in place.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();

            try {
                // Getting selected image into Bitmap
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);

                // The preview uses the scaled copy, while the bitmap field keeps the original
                // resolution.
                setToImageView(getResizedBitmap(bitmap, 512));

            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    private void setToImageView(Bitmap bmp) {
        //compress image
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Compressing to JPEG at quality bitmap_size and decoding back makes the preview show the
        // same artifacts the compressed image has.
        bmp.compress(Bitmap.CompressFormat.JPEG, bitmap_size, bytes);
        decoded = BitmapFactory.decodeStream(new ByteArrayInputStream(bytes.toByteArray()));

        //menampilkan gambar yang dipilih ke imageview
        snla_img_news.setImageBitmap(decoded);
    }

    //resize image; the result is always 1000 x 600
    public Bitmap getResizedBitmap(Bitmap image, int bitmapWidth) {
        int width = image.getWidth();
        int height = image.getHeight();

        // ratio is width over height. For example, a 2000 x 1000 image gives 2.0, so width becomes
        // 512 and height 256. A 1000 x 2000 image gives 0.5, so height becomes 512 and width 256.
        float ratio = (float) width / height;

        if (ratio > 1) {
            width = bitmapWidth;

            height = (int) (width / ratio);
        } else {
            height = bitmapWidth;

            width = (int) (height * ratio);
        }

        // These assignments replace the values computed above, so neither bitmapWidth nor the
        // source aspect ratio affects the output size.
        width=1000;
        height=600;

        return Bitmap.createScaledBitmap(image, width, height, true);
    }

    private void Alert(String Message){
        Toast.makeText(this, Message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The whattodo parameter shadows the field of the same name. id_user may be null if no session
     * exists.
     */
    public void saveNews(final String whattodo) {
        SharedPreferences preferences = getSharedPreferences("session_login", Context.MODE_PRIVATE);
        final String id_user = preferences.getString("id_user", null);
        String id_member = preferences.getString("id_member", null);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Confirmation");
        builder.setMessage("Are you sure to save this?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The arguments are positional and follow the order doInBackground reads them:
                // whattodo, user id, title, content, date. They are taken from the form at the
                // moment Yes is tapped.
                new callback_sys_news_list_add(sys_news_list_add.this) {
                    @Override
                    protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
                        // super dismisses the progress dialog, and toasts if the list is empty,
                        // before the result is checked here.
                        super.onPostExecute(result);
                        listOfOrder = result;
                        // A failed save keeps the form open with what was typed.
                        if (result == null) {
                            Alert("Saving failed, please try again");
                            return;
                        }

                        // The image is uploaded only after a successful save, using the date text
                        // and the "imagenews" label. Without a picked image, only the text record
                        // is stored.
                        if (bitmap != null) {
                            gs.UploadImageToServer(sys_news_list_add.this, bitmap, snla_tv_date.getText().toString(), "imagenews");
                        }

                        Alert("Save succes");

                        // Starting a new list screen reloads it, so the new item appears.
                        Intent intent = new Intent(sys_news_list_add.this, sys_news_list.class);
                        startActivity(intent);
                        finish();
                    }
                }.execute(whattodo,
                        id_user,
                        snla_et_title.getText().toString(),
                        snla_et_content.getText().toString(),
                        snla_tv_date.getText().toString());
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // No closes the dialog and leaves the form unchanged.
                dialog.cancel();
            }
        });
        builder.show();
    }
}
