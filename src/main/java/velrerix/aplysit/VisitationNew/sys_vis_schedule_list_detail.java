/*
 * Shows one schedule entry passed in through intent extras: title, description, date, member name
 * and picture link. The share panel sends a text message built from the raw extras. The speaker
 * panel reads the description aloud with TextToSpeech and stops it on the next tap. The
 * TextToSpeech engine is created in onCreate, reports back through onInit, and is shut down in
 * onDestroy. The edit button is visible only when the session member matches the entry's member.
 */
package velrerix.aplysit.VisitationNew;

import android.content.Intent;
import android.content.SharedPreferences;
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

public class sys_vis_schedule_list_detail extends AppCompatActivity implements TextToSpeech.OnInitListener{
    @Override
    public void onBackPressed() {
        // The list finished itself when it opened this screen, so back starts a new list, which
        // reloads from the server.
        Intent i = new Intent(this, sys_vis_schedule_list.class);
        startActivity(i);
        finish();
    }

    @BindView(R.id.sdld_tv_date)
    TextView sdld_tv_date;
    @BindView(R.id.sdld_tv_namemember)
    TextView sdld_tv_namemember;
    @BindView(R.id.sdld_tv_description)
    TextView sdld_tv_description;
    @BindView(R.id.sdld_tv_title)
    TextView sdld_tv_title;
    @BindView(R.id.sdld_img_discus)
    ImageView img;
    @BindView(R.id.sdld_ll_share)
    LinearLayout sdld_ll_share;
    @BindView(R.id.sdld_ll_comment)
    LinearLayout sdld_ll_comment;
    @BindView(R.id.sdld_ll_speaker)
    LinearLayout sdld_ll_speaker;
    @BindView(R.id.sdld_btn_edit)
    Button sdld_btn_edit;

    Global gB = new Global();
    Bundle b;
    TextToSpeech textToSpeech;
    /**
     * true means the next speaker tap starts reading; false means it stops reading.
     */
    Boolean ttv = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.sys_discussion_list_detail);

        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(sys_vis_schedule_list_detail.this, sys_vis_schedule_list.class);
                startActivity(i);
                finish();
            }
        });
        sdld_tv_title.setText(gB.getUperCase(getIntent().getStringExtra("title")));
        sdld_tv_description.setText(gB.getUperCaseFirst(getIntent().getStringExtra("deskription")));
        // If the extra is missing, string concatenation shows "Posted on null".
        sdld_tv_date.setText("Posted on " +getIntent().getStringExtra("createddate"));
        sdld_tv_namemember.setText(gB.getUperCase(getIntent().getStringExtra("namemember")));
        gB.LoadImageFromUrl(getIntent().getStringExtra("picturelink"), img,
                getWindow().getDecorView().getRootView());

        // Built once from the raw extras, not the upper-cased text on screen; missing extras
        // appear as "null".
        final String sharedmessage =
                getIntent().getStringExtra("createddate") + "\n\n"
                        + getIntent().getStringExtra("title") + "\n"
                        + getIntent().getStringExtra("deskription") + "\n"
                        + "\nSent from Mobile SampleApp \n@www.sampleapp.example";

        // The engine starts in the background, and onInit is called once it is ready.
        textToSpeech = new TextToSpeech(this, this);

        sdld_ll_speaker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speakOut();
            }
        });

        sdld_ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sh = new Intent();
                sh.setAction(Intent.ACTION_SEND);
                sh.putExtra(Intent.EXTRA_TEXT, sharedmessage);
                sh.setType("text/plain");
                startActivity(sh);
            }
        });

        sdld_ll_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // sys_vis_schedule_list sends no id_member extra, so the comparison below is false and
        // edit stays hidden for entries opened from there.
        SharedPreferences userDetails = getSharedPreferences("session_login", MODE_PRIVATE);
        String id_member=  userDetails.getString("id_member", null);
        System.out.println(id_member);
        System.out.println(getIntent().getStringExtra("id_member"));

        // Edit is shown only when the session member id is stored and matches the entry's
        // id_member (case ignored) and totalcomment is not "0". A missing totalcomment extra
        // counts as not "0", so edit is shown.
        if(id_member != null && id_member.equalsIgnoreCase(getIntent().getStringExtra("id_member"))){
            if(!"0".equals(getIntent().getStringExtra("totalcomment"))){
                sdld_btn_edit.setVisibility(View.VISIBLE);
            }else{
                sdld_btn_edit.setVisibility(View.INVISIBLE);
            }
        }else{
            sdld_btn_edit.setVisibility(View.INVISIBLE);
        }

        sdld_btn_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public void onInit(int status) {

        // On failure, only a log line is written and the speaker panel is not enabled here.
        if (status == TextToSpeech.SUCCESS) {

            textToSpeech.getLanguage();
            // Asks for Indonesian. A missing-data or not-supported result only logs; any other
            // result enables the speaker panel.
            int result = textToSpeech.setLanguage(new Locale("id", "ID"));

            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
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
        // stop ends any speech in progress, and shutdown releases the engine before the activity
        // is destroyed.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onDestroy();
    }

    private void speakOut() {
        // ttv is not reset when reading ends on its own, so after a full read the next tap only
        // stops, and the tap after that reads again.
        if (!ttv) {
            textToSpeech.stop();
            ttv = true;
        } else {
            // Reads the description as shown on screen. QUEUE_FLUSH drops anything still queued.
            textToSpeech.speak(sdld_tv_description.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
            ttv = false;
        }
    }
}
