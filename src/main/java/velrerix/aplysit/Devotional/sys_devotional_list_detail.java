/*
 * Shows one devotional taken from the launching Intent's string extras, and lets the user hear it
 * read aloud, share it as plain text, open its comments and, when the stored session marks an
 * admin, edit it. onCreate fills the bound views from the extras, builds the share text once and
 * starts a TextToSpeech engine. The engine's onInit callback sets the Indonesian locale and
 * enables the speaker row. speakOut reads text back from the views, so it speaks what is
 * displayed, and onDestroy releases the engine. Back, toolbar up, comments and edit each start the
 * next screen and finish this one, copying the extras on where the target needs them.
 */
package velrerix.aplysit.Devotional;

import android.content.Context;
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

/**
 * Implements OnInitListener so that the activity itself, passed as the second argument when the
 * engine is created, receives the engine's readiness result.
 */
public class sys_devotional_list_detail extends AppCompatActivity implements TextToSpeech.OnInitListener{

    //declaration
    Global globalHelper = new Global();
    DevotionalData devotional_data = null;
    Button share, speak;
    TextToSpeech textToSpeech;
    // true when the next tap on the speaker starts reading, false when it stops
    Boolean speakOnNextTap=true;
    /**
     * Built once in onCreate from the raw extras, so it does not follow any later change to the
     * views.
     */
    String textShare;
    Bundle extras;

    //UI
    @BindView(R.id.sdd_tv_title) TextView sdd_tv_title;
    @BindView(R.id.sdd_tv_content) TextView sdd_tv_content;
    @BindView(R.id.si_tv_title2_capt) TextView si_tv_title2_capt;
    @BindView(R.id.sdld_tv_descriptionend) TextView sdld_tv_descriptionend;
    @BindView(R.id.sdd_tv_autor) TextView sdd_tv_autor;
    @BindView(R.id.sp_tv_verse) TextView sp_tv_verse;
    @BindView(R.id.sdld_tv_versecontent) TextView sdld_tv_versecontent;
    @BindView(R.id.sdld_tv_commenttotal) TextView sdld_tv_commenttotal;

    @BindView(R.id.sdld_ll_share) LinearLayout sdld_ll_share;
    @BindView(R.id.sdld_ll_comment) LinearLayout sdld_ll_comment;
    @BindView(R.id.sdld_ll_speaker) LinearLayout sdld_ll_speaker;
    @BindView(R.id.img_devotional_detail) ImageView img;
    @BindView(R.id.sdld_bt_edit) Button sdld_bt_edit;

    /**
     * Rather than returning to whatever was below, this explicitly starts the list screen and
     * finishes itself, so this detail screen is not left on the back stack.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(sys_devotional_list_detail.this, sys_devotional_list.class);
        startActivity(intent);// starting the activity with intent
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sys_devotional_list_detail);

        // Must run right after setContentView and before any bound field is touched below, or
        // those fields are still null.
        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // getSupportActionBar returns the toolbar set just above, so these calls depend on
        // setSupportActionBar having run first.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); //show back button

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(sys_devotional_list_detail.this, sys_devotional_list.class);
                startActivity(intent);
                finish();
            }
        });

        SharedPreferences session_login = getSharedPreferences("session_login", Context.MODE_PRIVATE);
        // Null when the key was never stored; the admin check below tolerates that.
        final String isAdmin = session_login.getString("isadmin",null);

        extras = getIntent().getExtras();

        // The title is shown through globalHelper.getUperCase, and speakOut later reads this
        // displayed form rather than the raw extra.
        sdd_tv_title.setText(globalHelper.getUperCase(getIntent().getStringExtra("namedevotional")));
        sdd_tv_content.setText(getIntent().getStringExtra("description"));
        sdld_tv_descriptionend.setText(getIntent().getStringExtra("descriptionend"));
        sdd_tv_autor.setText(getIntent().getStringExtra("author"));
        sp_tv_verse.setText(getIntent().getStringExtra("verse"));
        sdld_tv_versecontent.setText(getIntent().getStringExtra("versecontent"));
        sdld_tv_commenttotal.setText(getIntent().getStringExtra("total_comment"));

        String date = getIntent().getStringExtra("datedisplay");
        String title = getIntent().getStringExtra("namedevotional");
        String verse = getIntent().getStringExtra("verse");
        String content = getIntent().getStringExtra("description");

        // Missing extras are concatenated as the literal text "null", for example a devotional
        // without a verse shares a line reading "null".
        textShare = date+"\n\n"+title+"\n\n"+verse+"\n"+content+"\n\nSent from Mobile inChurh \n@www.devotional-app.example";


        // Engine setup is asynchronous; its outcome arrives later through onInit.
        textToSpeech = new TextToSpeech(this, this);

        globalHelper.LoadImageFromUrl(getIntent().getStringExtra("picturelink"), img, getWindow().getDecorView().getRootView());

        sdld_ll_speaker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speakOut();
            }
        });

        sdld_ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();

                i.setAction(Intent.ACTION_SEND);
                i.putExtra(Intent.EXTRA_TEXT, textShare);
                i.setType("text/plain");
                startActivity(i);
            }
        });

        sdld_ll_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(sys_devotional_list_detail.this, sys_devotional_list_detail_comment_list.class);
                // The comment screen gets the same extras it would need to show the devotional,
                // including total_comment, and this screen finishes so it is rebuilt from its own
                // extras later.
                intent.putExtra("id_devotional", getIntent().getStringExtra("id_devotional"));
                intent.putExtra("datedisplay", getIntent().getStringExtra("datedisplay"));
                intent.putExtra("namedevotional", getIntent().getStringExtra("namedevotional"));
                intent.putExtra("verse", getIntent().getStringExtra("verse"));
                intent.putExtra("description", getIntent().getStringExtra("description"));
                intent.putExtra("picturelink", getIntent().getStringExtra("picturelink"));
                intent.putExtra("descriptionend", getIntent().getStringExtra("descriptionend"));
                intent.putExtra("author", getIntent().getStringExtra("author"));
                intent.putExtra("closing", getIntent().getStringExtra("closing"));
                intent.putExtra("versecontent", getIntent().getStringExtra("versecontent"));
                intent.putExtra("total_comment", getIntent().getStringExtra("total_comment"));

                intent.putExtra("date2", getIntent().getStringExtra("date2"));
                intent.putExtra("picture", getIntent().getStringExtra("picture"));


                startActivity(intent);// starting the activity with intent

                finish();
            }
        });

        // equalsIgnoreCase returns false for a null argument, so a missing flag leaves the edit
        // button at its layout visibility.
        if("1".equalsIgnoreCase(isAdmin))
        {
            sdld_bt_edit.setVisibility(View.VISIBLE);
        }

        sdld_bt_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(sys_devotional_list_detail.this, sys_devotional_list_add.class);
                // Unlike the comment screen, the edit screen gets the extra "key" and is not given
                // total_comment.
                intent.putExtra("key", "key") ;
                intent.putExtra("id_devotional", getIntent().getStringExtra("id_devotional"));
                intent.putExtra("datedisplay", getIntent().getStringExtra("datedisplay"));
                intent.putExtra("namedevotional", getIntent().getStringExtra("namedevotional"));
                intent.putExtra("verse", getIntent().getStringExtra("verse"));
                intent.putExtra("description", getIntent().getStringExtra("description"));
                intent.putExtra("picturelink", getIntent().getStringExtra("picturelink"));
                intent.putExtra("descriptionend", getIntent().getStringExtra("descriptionend"));
                intent.putExtra("author", getIntent().getStringExtra("author"));
                intent.putExtra("closing", getIntent().getStringExtra("closing"));
                intent.putExtra("versecontent", getIntent().getStringExtra("versecontent"));

                intent.putExtra("date2", getIntent().getStringExtra("date2"));
                intent.putExtra("picture", getIntent().getStringExtra("picture"));
                startActivity(intent);// starting the activity with intent


                finish();
            }
        });

        // Set as a hint, so the date shows only while this TextView holds no text of its own.
        si_tv_title2_capt.setHint(getIntent().getStringExtra("datedisplay"));

    }

    @Override
    public void onInit(int status) {

        // Only a successful init with an available language enables the speaker row; both failure
        // paths just log.
        if (status == TextToSpeech.SUCCESS) {

            // setLanguage returns a status code rather than throwing, so unsupported or missing
            // language data has to be checked explicitly.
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

        // Null check covers destruction before onCreate reached the engine creation; stop halts
        // any speech before shutdown releases the engine.
        if (textToSpeech != null) {

            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onDestroy();
    }

    /**
     * Each tap toggles between starting and stopping. speakOnNextTap changes only here, so after
     * reading ends on its own, the next tap only calls stop and the following tap starts again.
     */
    private void speakOut() {

        if(!speakOnNextTap){
            textToSpeech.stop();
            speakOnNextTap = true;
        }else{

            String title = sdd_tv_title.getText().toString();
            String verse = sp_tv_verse.getText().toString();
            String content = sdd_tv_content.getText().toString();
            String author = sdd_tv_autor.getText().toString();
            String msgDescriptionend = sdld_tv_descriptionend.getText().toString();
            // Speaks title, verse, content, author, closing description and then the closing
            // extra, in that order; versecontent is not read. A missing closing extra is spoken as
            // "null".
            String speech = title+"\n"+verse+"\n"+content+"\n"+author+"\n"+msgDescriptionend+".\n"+getIntent().getStringExtra("closing");
            // QUEUE_FLUSH drops anything still queued, so a new reading replaces rather than
            // follows an earlier one.
            textToSpeech.speak(speech, TextToSpeech.QUEUE_FLUSH, null);
            speakOnNextTap = false;
        }




    }

    public DevotionalData getBundleExtra(Bundle bundle) {
        return null;
    }
}
