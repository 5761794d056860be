/*
 * Shows one notification's category and date, passed in as intent extras, and lets the user hear
 * the date read aloud or share a text summary. onCreate fills the views, builds the share text and
 * creates a TextToSpeech engine. The engine's onInit callback sets an Indonesian locale and, when
 * that locale is available, speaks once straight away. The speaker button calls speakOut, and
 * onDestroy stops and shuts the engine down.
 */
package velrerix.aplysit.Notification;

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

import velrerix.aplysit.Devotional.DevotionalData;
import velrerix.aplysit.Global.Global;
import velrerix.aplysit.R;

import java.util.Locale;

public class sys_notification_list_detail extends AppCompatActivity implements TextToSpeech.OnInitListener {
    @BindView(R.id.si_tv_title2_capt)
    TextView si_tv_title2_capt;
    @BindView(R.id.snld_tv_category)
    TextView snld_tv_category;
    @BindView(R.id.snld_tv_date)
    TextView snld_tv_date;
    @BindView(R.id.sdld_ll_speaker)
    LinearLayout sdld_ll_speaker;
    @BindView(R.id.sdld_ll_share)
    LinearLayout sdld_ll_share;
    @BindView(R.id.sdld_ll_comment)
    LinearLayout sdld_ll_comment;
    @BindView(R.id.img_devotional_detail)
    ImageView img;
    Global global = new Global();
    DevotionalData devotional_data = null;
    Bundle extras;
    Button speak, share;
    TextToSpeech textToSpeech;
    String textShare = null;


    public DevotionalData getBundleExtra(Bundle extras) {
        return null;
    }

    @Override
    public void onBackPressed() {
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sys_notification_list_detail);
        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        extras = getIntent().getExtras();
        snld_tv_category.setText(getIntent().getStringExtra("category"));
        snld_tv_date.setText(getIntent().getStringExtra("date"));


        // The share text is the category, a newline, the date, a blank line, then the footer. An
        // absent extra is concatenated as the word null.
        textShare = getIntent().getStringExtra("category") + "\n" +
                getIntent().getStringExtra("date") + "\n\n" +
                "Sent from Mobile inChurh \n@www.app.example";

        // The engine reports readiness later through onInit; a tap on the speaker before then
        // reaches an engine that has not finished starting.
        textToSpeech = new TextToSpeech(this, this);

        sdld_ll_speaker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speakOut();
            }
        });
        sdld_ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_SEND with a text/plain type lets the system pick any app that accepts
                // shared text.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, textShare);
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });

        // The caption comes from the separate datedisplay extra, not from date.
        si_tv_title2_capt.setText(getIntent().getStringExtra("datedisplay"));

    }

    public void onInit(int status) {

        if (status == TextToSpeech.SUCCESS) {

            textToSpeech.getLanguage();
            // setLanguage returns a status code instead of throwing, so the result has to be
            // checked below.
            int result = textToSpeech.setLanguage(new Locale("id", "ID"));

            // LANG_MISSING_DATA and LANG_NOT_SUPPORTED : denote that the language is not supported.
            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("textToSpeech", "This Language is not supported");
            } else {

                // The speaker is enabled and the date is read out as soon as the language is
                // accepted, so opening the screen speaks once.
                sdld_ll_speaker.setEnabled(true);
                speakOut();
            }

        } else {
            // On failure only a log entry is written. The speaker button still calls speakOut
            // afterwards.
            Log.e("textToSpeech", "Initilization Failed!");
        }
    }

    @Override
    public void onDestroy() {
        // Release resources used by TextToSpeech
        if (textToSpeech != null) {
            // stop ends any speech in progress before shutdown releases the engine; this runs
            // before super.onDestroy.
            textToSpeech.stop();
            textToSpeech.shutdown();
        }

        super.onDestroy();
    }

    private void speakOut() {
        // The text is read from the view, not the extra, so it matches what the screen shows.
        // QUEUE_FLUSH drops any speech still playing.
        String text = snld_tv_date.getText().toString();
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
    }


}
