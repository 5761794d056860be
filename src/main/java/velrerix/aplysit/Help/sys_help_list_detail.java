/*
 * Shows one help item from its intent extras and can read its description aloud. onCreate fills
 * the text views and image, starts a TextToSpeech engine whose callback is onInit, and wires three
 * rows. The comment row and the edit button forward the same extras to sys_help_list_comment_list
 * and sys_help_list_add. Back and the toolbar arrow return to sys_help_list. The ttv flag ties
 * successive taps on the speaker row together, and onDestroy releases the engine.
 */
package velrerix.aplysit.Help;

import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrerix.aplysit.Global.Global;
import velrerix.aplysit.R;

import java.util.Locale;

/**
 * Implements OnInitListener so the TextToSpeech engine created in onCreate reports back to onInit
 * on this activity.
 */
public class sys_help_list_detail extends AppCompatActivity implements TextToSpeech.OnInitListener {
    Global gB;
    @BindView(R.id.shld_tv_title)
    TextView shld_tv_title;
    @BindView(R.id.shld_tv_namemember)
    TextView shld_tv_namemember;
    @BindView(R.id.shld_tv_description)
    TextView shld_tv_description;
    @BindView(R.id.shld_tv_date)
    TextView shld_tv_date;
    @BindView(R.id.shld_tv_total_comment)
    TextView shld_tv_total_comment;
    @BindView(R.id.sdld_img_discus)
    ImageView img;
    @BindView(R.id.sdld_btn_edit)
    Button sdld_btn_edit;
    @BindView(R.id.sdld_ll_comment)
    LinearLayout sdld_ll_comment;
    @BindView(R.id.sdld_ll_speaker)
    LinearLayout sdld_ll_speaker;
    TextToSpeech textToSpeech;
    /**
     * When true, the next speaker tap starts speech; when false, the next tap stops it.
     */
    Boolean ttv;
    Bundle b;

    public sys_help_list_detail() {
        this.gB = new Global();
        this.ttv = true;
    }

    public void onBackPressed() {
        Intent intent=new Intent(this, sys_help_list.class);
        startActivity(intent);
        finish();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sys_help_list_detail);
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent=new Intent(sys_help_list_detail.this, sys_help_list.class);
                startActivity(intent);
                finish();
            }
        });

        shld_tv_title.setText(gB.getUperCase(getIntent().getStringExtra("title")));
        shld_tv_namemember.setText(gB.getUperCase(getIntent().getStringExtra("namemember")));
        shld_tv_description.setText(gB.getUperCaseFirst(getIntent().getStringExtra("deskription")));
        shld_tv_date.setText("Posted on " + getIntent().getStringExtra("createddate"));
        // The count shown comes straight from the extra. The comment screen refreshes it by
        // passing its latest total back when it reopens this screen.
        shld_tv_total_comment.setText(getIntent().getStringExtra("total_comment"));
        gB.LoadImageFromUrl(getIntent().getStringExtra("picturelink"), img, getWindow().getDecorView().getRootView());

        // Passing this as the listener means onInit runs once the engine is ready. Language setup
        // and enabling the speaker row wait for that callback.
        textToSpeech = new TextToSpeech(this, this);
        sdld_ll_speaker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { speakOut();
            }
        });

        // Forwards every extra, including total_comment, so the comment screen can hand them back
        // when it returns here.
        sdld_ll_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent newActivity = new Intent(sys_help_list_detail.this, sys_help_list_comment_list.class);
                gB.loadingDialog(200, sys_help_list_detail.this, "Rendering, Please wait!");
                newActivity.putExtra("status", "edit");
                newActivity.putExtra("id_help", getIntent().getStringExtra("id_help"));
                newActivity.putExtra("id_member", getIntent().getStringExtra("id_member"));
                newActivity.putExtra("deskription", getIntent().getStringExtra("deskription"));
                newActivity.putExtra("picturelink", getIntent().getStringExtra("picturelink"));
                newActivity.putExtra("createddate", getIntent().getStringExtra("createddate"));
                newActivity.putExtra("namemember", getIntent().getStringExtra("namemember"));
                newActivity.putExtra("title", getIntent().getStringExtra("title"));
                newActivity.putExtra("image", getIntent().getStringExtra("image"));
                newActivity.putExtra("total_comment", getIntent().getStringExtra("total_comment")); // count total comment
                startActivity(newActivity);
                finish();
            }
        });

        // Opens the add screen in edit mode with the item's fields. Unlike the comment row, it
        // sends no total_comment extra.
        sdld_btn_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent newActivity = new Intent(sys_help_list_detail.this, sys_help_list_add.class);
                newActivity.putExtra("status", "edit");
                newActivity.putExtra("id_help", getIntent().getStringExtra("id_help"));
                newActivity.putExtra("id_member", getIntent().getStringExtra("id_member"));
                newActivity.putExtra("deskription", getIntent().getStringExtra("deskription"));
                newActivity.putExtra("picturelink", getIntent().getStringExtra("picturelink"));
                newActivity.putExtra("createddate", getIntent().getStringExtra("createddate"));
                newActivity.putExtra("namemember", getIntent().getStringExtra("namemember"));
                newActivity.putExtra("title", getIntent().getStringExtra("title"));
                newActivity.putExtra("image", getIntent().getStringExtra("image"));
                startActivity(newActivity); finish();
            }
        });

    }


    @Override
    public void onInit(int status) {
        // Only a successful init with an available Indonesian locale ("id", "ID") enables the
        // speaker row. Any failure is only logged.
        if (status == TextToSpeech.SUCCESS) {
            textToSpeech.getLanguage();
            int result = textToSpeech.setLanguage(new Locale("id", "ID"));
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("textToSpeech", "This Language is not supported");
            } else {
                sdld_ll_speaker.setEnabled(true);
            }
        } else {
            Log.e("textToSpeech", "Initilization Failed!");
        }
    }

    @Override
    public void onDestroy() {
        // Stopping and then shutting down releases the engine. The null check covers a destroy
        // that happens before onCreate created it.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onDestroy();
    }

    // toggles between reading the description aloud and stopping
    private void speakOut() {
        // The flag is not reset when speech ends by itself. So after the description has been read
        // through, the next tap only calls stop, and the tap after that speaks again.
        if (!ttv) {
            textToSpeech.stop();
            ttv = true;
        } else {
            // QUEUE_FLUSH drops anything still queued, so each start reads the description from
            // the beginning.
            textToSpeech.speak(shld_tv_description.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
            ttv = false;
        }
    }
}
