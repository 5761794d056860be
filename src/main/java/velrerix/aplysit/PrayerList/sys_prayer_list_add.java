/*
 * Builds a prayer request from a title, a description, an optional picture, privacy and category
 * choices, and a requester name shown either in full or as initials. onCreate reads the user's ids
 * and name from the "session_login" preferences and wires up each control. A picked picture flows
 * through onActivityResult, getResizedBitmap and setToImageView, which also sets the image names.
 * Submit checks both text fields, asks for confirmation and, when global.checkCon passes, calls
 * sendData. sendData uploads the picture if there is one and hands the fields to a PrayerCallback.
 * Back and the toolbar arrow both go through FinishThis, so leaving either way asks first and then
 * returns to sys_prayer_list.
 */
package velrerix.aplysit.PrayerList;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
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

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class sys_prayer_list_add extends AppCompatActivity
{
    @BindView(R.id.toolbar)Toolbar toolbar;
    @BindView(R.id.spld_sw_initial)Switch spld_sw_initial;
    @BindView(R.id.spla_btn_choose_prayer)Button spla_btn_choose_prayer;
    @BindView(R.id.spla_et_title)EditText spla_et_title;
    @BindView(R.id.spla_et_description)EditText spla_et_description;

    @BindView(R.id.spla_img_prayer)ImageView spla_img_prayer;
    @BindView(R.id.spla_ll_choose_privacy)LinearLayout spla_ll_choose_privacy;
    @BindView(R.id.spla_ll_choose_category)LinearLayout spla_ll_choose_category;
    @BindView(R.id.spla_ll_submit)LinearLayout spla_ll_submit;

    @BindView(R.id.spla_tv_privacy)TextView spla_tv_privacy;
    @BindView(R.id.spla_tv_category)TextView spla_tv_category;
    @BindView(R.id.spla_tv_initial)TextView spla_tv_initial;
    @BindView(R.id.spla_tv_requestor)TextView spla_tv_requestor;
    /**
     * listOfOrder receives the result of the last save in sendData, where null is treated as a
     * failed save.
     */
    ArrayList<HashMap<String, String>> listOfOrder = null;adapter_sys_prayer adapter_order; ArrayList<HashMap<String, String>> ordersList;
    /**
     * PICK_IMAGE_REQUEST is the request code matched in onActivityResult, and bitmap_size is the
     * JPEG quality (0 to 100) used for the preview. bitmap keeps the picture as loaded, and that
     * is what sendData uploads, not the scaled preview copy.
     */
    Bitmap bitmap; int PICK_IMAGE_REQUEST = 1;Global global = new Global(); String formattedDate; int bitmap_size = 60;
    /**
     * idPrivacy and idCategory start at "1", the id sent when the user never picks an option
     * other than Undefined.
     */
    String imageName1, imageName2; Bitmap decoded; String id_user,nameMember,id_member; String idPrivacy = "1", idCategory = "1";

    @Override
    public void onBackPressed(){FinishThis();}

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sys_prayer_list_add);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener(){@Override public void onClick(View v){FinishThis();}});

        // The timestamp is taken once, to the minute, when the screen opens and later becomes the
        // picture name, so every picture picked during one visit gets the same name.
        Calendar c = Calendar.getInstance(); SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        formattedDate = df.format(c.getTime());

        SharedPreferences info = getSharedPreferences("session_login", Context.MODE_PRIVATE);
        // A missing key yields null, so the ids and the requester label are null when the session
        // lacks them.
        id_user = info.getString("id_user",null);id_member = info.getString("id_member",null);nameMember = info.getString("namemember",null);

        spla_btn_choose_prayer.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // The chooser's result comes back to onActivityResult under PICK_IMAGE_REQUEST.
                startActivityForResult(Intent.createChooser(intent,"Select Picture"),PICK_IMAGE_REQUEST);
            }
        });

        // The switch starts off with the name exactly as stored. Toggling replaces it with
        // global.getSplitInitial or the upper-cased name, and whatever the label holds at submit
        // is sent as the requester.
        spld_sw_initial.setChecked(false);spla_tv_requestor.setText(nameMember);
        spld_sw_initial.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked == true){spla_tv_initial.setText("On");
                    spla_tv_requestor.setText(global.getSplitInitial(nameMember));
                }
                else{spla_tv_initial.setText("Off");spla_tv_requestor.setText(global.getUperCase(nameMember));}
            }
        });
        spla_ll_choose_privacy.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The tapped index plus one becomes the id, so Private gives "2" and Public gives
                // "3". The id changes as soon as a row is tapped, even if the dialog is then
                // cancelled, while the label changes only on OK.
                final String[] options = {"Undefined", "Private","Public"};
                // A one-element array lets the inner listeners record the choice. It starts at 0,
                // so OK without a tap shows "Undefined" and leaves idPrivacy as it was.
                final int[] chosen = new int[1];
                AlertDialog mDialog = null;
                AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
                builder.setIcon(R.drawable.icon_normal);
                builder.setTitle("Privacy:");
                builder.setSingleChoiceItems(options, -1, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {chosen[0] = which;if(chosen[0] != 0){idPrivacy = (String.valueOf(which+1));}}
                });
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {spla_tv_privacy.setText(options[chosen[0]]);}
                });
                builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {dialog.cancel();}
                });
                mDialog = builder.create();mDialog.show();
            }
        });
        spla_ll_choose_category.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Same mapping as privacy, which+1, so Keluarga at index 3 gives idCategory "4".
                // Undefined keeps the previous id.
                final String[] options = {"Undefined", "Kesehatan","Ekonomi", "Keluarga", "Kuliah", "Rutin", "Pengembalaan", "Kedukaan"};
                // Works like chosen in the privacy dialog: OK with no tap labels the field
                // "Undefined" and leaves idCategory unchanged.
                final int[] chosen = new int[1];
                AlertDialog mDialog = null;
                AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
                builder.setIcon(R.drawable.icon_normal);
                builder.setTitle("Category:");
                builder.setSingleChoiceItems(options, -1, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {chosen[0] = which;if(chosen[0] != 0){idCategory = (String.valueOf(which+1));}}
                });
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {spla_tv_category.setText(options[chosen[0]]);}
                });
                builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {dialog.cancel();}
                });
                mDialog = builder.create();mDialog.show();
            }
        });
        spla_ll_submit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Only a completely empty field is rejected, so text of spaces alone passes. The
                // title is checked first, so at most one error shows per press.
                if(spla_et_title.getText().toString().equalsIgnoreCase("")){spla_et_title.setError("Title can't empty, Please write here!");}
                else if(spla_et_description.getText().toString().equalsIgnoreCase("")){spla_et_description.setError("Description can't empty, Please write here!");}
                else
                {
                    android.app.AlertDialog.Builder confirm = new android.app.AlertDialog.Builder(sys_prayer_list_add.this);
                    confirm.setTitle("Confirmation");confirm.setMessage("You want to save this?");
                    confirm.setPositiveButton("Yes", new DialogInterface.OnClickListener()
                    {
                        // sendData is called only when a connection is reported. Otherwise the
                        // user is handed to global.ToMobileDataSetting and nothing is sent.
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {if (global.checkCon(sys_prayer_list_add.this) == true){sendData();} else {global.ToMobileDataSetting(sys_prayer_list_add.this);}}
                    });
                    confirm.setNegativeButton("No", new DialogInterface.OnClickListener(){@Override public void onClick(DialogInterface dialog, int which){dialog.cancel();}});
                    confirm.show();
                }
            }
        });
    }
    private void Alert(String string){Toast.makeText(this, string, Toast.LENGTH_SHORT).show();}
    public void FinishThis()
    {
        // Runs for both the back press and the toolbar arrow. Yes opens the list screen and
        // finishes this one, and No only closes the dialog.
        android.app.AlertDialog.Builder confirm = new android.app.AlertDialog.Builder(this);
        confirm.setTitle("Confirmation");confirm.setMessage("You want to cancel it?");
        confirm.setPositiveButton("Yes", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {Intent intent = new Intent(sys_prayer_list_add.this,sys_prayer_list.class);startActivity(intent);finish();}
        });

        confirm.setNegativeButton("No", new DialogInterface.OnClickListener(){@Override public void onClick(DialogInterface dialog, int which){dialog.cancel();}});
        confirm.show();
    }
    public Bitmap getResizedBitmap(Bitmap bm, int maxSize)
    {
        // Every picture ends up scaled to 1000x600, whatever its orientation
        int width = bm.getWidth(); int height = bm.getHeight(); float ratio = (float) width / (float) height;
        if (ratio > 1){width = 1000;height = 600;} else {width = 1000;height = 600;}
        return Bitmap.createScaledBitmap(bm, width, height, true);
    }
    private void setToImageView(Bitmap bmp)
    {
        // Round-trips the scaled picture through JPEG at quality bitmap_size, so the preview shows
        // the compressed result, held in decoded.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();bmp.compress(Bitmap.CompressFormat.JPEG, bitmap_size, bytes);
        decoded = BitmapFactory.decodeStream(new ByteArrayInputStream(bytes.toByteArray()));
        // imageName1 carries the ".jpg" ending and goes into the save request, while imageName2 is
        // the bare timestamp given to the upload.
        imageName1 = formattedDate+".jpg";imageName2 = formattedDate; spla_img_prayer.setImageBitmap(decoded);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers, other request codes and results without a URI are ignored, which
        // leaves any earlier picture in place.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null)
        {
            Uri filePath = data.getData();
            try
            {
                // If loading throws, the stack trace is printed and bitmap keeps its earlier
                // value, which may be null.
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), filePath);
                setToImageView(getResizedBitmap(bitmap, 512));
            }
            catch (IOException e){e.printStackTrace();}
        }
    }
    /**
     * The upload runs only when a picture was picked. Otherwise imageName1 stays null in the
     * request. The screen is left only once the request's result has arrived and it saved.
     */
    public void sendData()
    {
        PrayerCallback callback = new PrayerCallback(this)
        {
            @Override
            protected void onPostExecute(ArrayList<HashMap<String, String>> result)
            {
                super.onPostExecute(result);
                listOfOrder = result;
                // A failed request keeps the form open with what was typed.
                if (listOfOrder == null){Alert("Saving failed, please try again");return;}
                Alert("Saving succes!");Intent intent = new Intent(sys_prayer_list_add.this,sys_prayer_list.class);startActivity(intent);finish();
            }
        };
        // The upload is started before the save request is executed, and both rely on names taken
        // from formattedDate.
        if(bitmap != null){global.UploadImageToServer(this,bitmap,imageName2,"imageprayerrequest");}
        // Values are passed by position: user id, a fixed string, title, description, category id,
        // image name, requester label, privacy id and member id.
        callback.execute(id_user,"icee476640f16e7f98f414ff71a7cd3c0_1",spla_et_title.getText().toString(),spla_et_description.getText().toString(),
                idCategory,imageName1,spla_tv_requestor.getText().toString(),idPrivacy,id_member);
    }
}
