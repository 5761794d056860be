/*
 * Shows one news item built from the extras of the launching Intent: the title in upper case, the
 * content with its first letter upper case, the date, the comment count and a photo loaded from a
 * URL. The same extras form one share text, which is both sent through ACTION_SEND and read aloud
 * by a TextToSpeech engine that a speaker button starts and stops. Opening the comments passes
 * every extra to the comment screen and finishes this activity. Back and toolbar navigation start
 * the news list and finish this activity. The speech engine is created in onCreate, made usable in
 * onInit and released in onDestroy.
 */
package velrerix.aplysit.News;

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
 * The activity is its own TextToSpeech.OnInitListener, so the engine created in onCreate reports
 * readiness or failure through onInit on this same object.
 */
public class sys_news_list_detail extends AppCompatActivity implements TextToSpeech.OnInitListener {
    @BindView(R.id.snld_btn_download_pdf)
    Button snld_btn_download_pdf;
    @BindView(R.id.snld_tv_title)
    TextView snld_tv_title;
    @BindView(R.id.snld_tv_content)
    TextView snld_tv_content;
    @BindView(R.id.sp_tv_date)
    TextView sp_tv_date;
    @BindView(R.id.snld_tv_total_comment)
    TextView snld_tv_total_comment;
    @BindView(R.id.img_news_detail)
    ImageView img;
    @BindView(R.id.snld_ll_speaker)
    LinearLayout snld_ll_speaker;
    @BindView(R.id.snld_ll_comment)
    LinearLayout snld_ll_comment;
    @BindView(R.id.snld_ll_share)
    LinearLayout snld_ll_share;
    Global gB = new Global();
    /**
     * Built once in onCreate; the share action and the speech toggle both use this exact string.
     */
    String textShare;
    // true while nothing is being spoken
    Boolean ttv = true;
    TextToSpeech textToSpeech;
    Bundle b;
    /**
     * Fixed target for the PDF button; it is not taken from the news item's extras.
     */
    String URL = "http://www.pdf995.com/samples/pdf.pdf";


    /**
     * Starts the news list explicitly and finishes, so this screen does not stay behind it on the
     * back stack.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(sys_news_list_detail.this, sys_news_list.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sys_news_list_detail);
        // Must follow setContentView, because the annotated fields are looked up in the layout
        // that call has just set; before this line they are all null.
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because the toolbar was installed as the
        // action bar on the line above.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(sys_news_list_detail.this, sys_news_list.class);
                startActivity(intent);
                finish();
            }
        });

        b = getIntent().getExtras();

        snld_tv_title.setText(gB.getUperCase(getIntent().getStringExtra("title")));
        snld_tv_content.setText(gB.getUperCaseFirst(getIntent().getStringExtra("content")));
        sp_tv_date.setText(getIntent().getStringExtra("createddate"));
        snld_tv_total_comment.setText(getIntent().getStringExtra("countercomment"));
        gB.LoadImageFromUrl(getIntent().getStringExtra("photonews"), img, getWindow().getDecorView().getRootView());

        snld_btn_download_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DownloadTask(sys_news_list_detail.this, URL);
            }
        });

        // Example: date D, title T and content C give "D", blank line, "T", blank line, "C", blank
        // line, then the fixed sign-off line. A missing extra appears as the text "null" through
        // string concatenation.
        textShare = getIntent().getStringExtra("createddate") + "\n\n" + getIntent().getStringExtra("title") + "\n\n" + getIntent().getStringExtra("content") + "\n\nSent from Mobile inChurh \n@www.mobile-app.example";

        // Passing this as the listener ties readiness to onInit; speech only works after onInit
        // has set the language.
        textToSpeech = new TextToSpeech(this, this);
        snld_ll_speaker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speakOut();
            }
        });

        //share
        snld_ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, textShare);
                // A text/plain ACTION_SEND with EXTRA_TEXT is resolved to any activity that
                // accepts shared plain text.
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });
        snld_ll_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every news extra is forwarded so the comment screen can rebuild this screen when
                // it closes. finish() ends this instance, so the comment screen's return starts a
                // new one.
                Intent intent = new Intent(sys_news_list_detail.this, sys_news_list_detail_comment_list.class);
                intent.putExtra("id_news", getIntent().getStringExtra("id_news"));
                intent.putExtra("title", getIntent().getStringExtra("title"));
                intent.putExtra("content", getIntent().getStringExtra("content"));
                intent.putExtra("photonews", getIntent().getStringExtra("photonews"));
                intent.putExtra("createdby", getIntent().getStringExtra("createdby"));
                intent.putExtra("createddate", getIntent().getStringExtra("createddate"));
                intent.putExtra("updatedby", getIntent().getStringExtra("updatedby"));
                intent.putExtra("updateddate", getIntent().getStringExtra("updateddate"));
                intent.putExtra("isused", getIntent().getStringExtra("isused"));
                intent.putExtra("isactivated", getIntent().getStringExtra("isactivated"));
                intent.putExtra("countercomment", getIntent().getStringExtra("countercomment"));
                startActivity(intent);
                finish();
            }
        });

    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {

            // Asks for Indonesian (language "id", country "ID"); speech stays in this locale for
            // the life of the activity.
            int result = textToSpeech.setLanguage(new Locale("id", "ID"));

            // When the language data is missing or unsupported, the speaker row is not enabled
            // here and only an error is logged.
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {

                Log.e("textToSpeech", "This Language is not supported");

            } else {
                snld_ll_speaker.setEnabled(true);
            }

        } else {

            Log.e("textToSpeech", "Initilization Failed!");

        }

    }

    @Override
    public void onDestroy() {

        // textToSpeech is assigned in onCreate, so it can be null here only if onCreate stopped
        // before that assignment.
        if (textToSpeech != null) {

            // stop ends any utterance in progress before shutdown releases the engine, so no
            // speech continues after the activity is gone.
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onDestroy();
    }

    /**
     * Toggles on each tap. With ttv true it speaks textShare and sets ttv false; the next tap
     * stops speech and sets ttv true. QUEUE_FLUSH drops anything still queued, so a repeat start
     * never stacks two readings.
     */
    private void speakOut() {

        if (!ttv) {
            textToSpeech.stop();
            ttv = true;
        } else {
            textToSpeech.speak(textShare, TextToSpeech.QUEUE_FLUSH, null);
            ttv = false;
        }
    }
}
