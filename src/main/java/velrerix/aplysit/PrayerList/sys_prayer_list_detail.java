/*
 * Shows one prayer passed in through the "nameprayer", "noteprayer", "requestor" and "picturelink"
 * extras, lets the user share it as plain text and reads it aloud with TextToSpeech. The activity
 * is its own TextToSpeech init listener. onInit sets an Indonesian locale and enables the speaker
 * control only when that language is usable. speakOut uses speakReady to alternate between
 * speaking and stopping, and onDestroy stops the engine and shuts it down.
 */
package velrerix.aplysit.PrayerList;

import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrerix.aplysit.Global.Global;
import velrerix.aplysit.R;

import java.util.Locale;

public class sys_prayer_list_detail extends AppCompatActivity implements TextToSpeech.OnInitListener
{
    @BindView(R.id.spld_tv_prayertitle)TextView spld_tv_prayertitle;
    @BindView(R.id.spld_tv_description)TextView spld_tv_description;
    @BindView(R.id.smsld_tv_initial_request)TextView smsld_tv_initial_request;
    @BindView(R.id.img_prayer_detail)ImageView img;

    @BindView(R.id.sdld_ll_share)LinearLayout sdld_ll_share;
    @BindView(R.id.sdld_ll_speaker)LinearLayout sdld_ll_speaker;
    Bundle intentExtras; Global global = new Global(); TextToSpeech textToSpeech; Boolean speakReady = true;

    public void onBackPressed(){finish();}

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sys_prayer_list_detail);
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener(){@Override public void onClick(View v){finish();}});
        intentExtras = getIntent().getExtras();

        // Title and note go through the Global case helpers for display and sharing, while the
        // spoken text in speakOut uses the raw extras.
        spld_tv_prayertitle.setText(global.getUperCase(getIntent().getStringExtra("nameprayer")));
        spld_tv_description.setText(global.getUperCaseFirst(getIntent().getStringExtra("noteprayer")));
        smsld_tv_initial_request.setText(getIntent().getStringExtra("requestor"));
        global.LoadImageFromUrl(getIntent().getStringExtra("picturelink"),img,getWindow().getDecorView().getRootView());

        String nameprayer = global.getUperCase(getIntent().getStringExtra("nameprayer"));
        String noteprayer = global.getUperCaseFirst(getIntent().getStringExtra("noteprayer"));
        String requestor = getIntent().getStringExtra("requestor");
        // The shared text holds the title, the note and "By" plus the requester on separate lines,
        // followed by a fixed footer after a blank line.
        final String textShare = nameprayer+"\n"+noteprayer+"\n"+"By "+requestor+"\n\nSent from Mobile inChurh \n@www.prayer-app.example";

        // Passing this as the listener means onInit is called once the engine has finished
        // starting.
        textToSpeech = new TextToSpeech(this, this);
        sdld_ll_speaker.setOnClickListener(new View.OnClickListener(){@Override public void onClick(View v){speakOut();}});
        sdld_ll_share.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent sendIntent = new Intent();
                // ACTION_SEND with type text/plain is handed straight to startActivity without
                // wrapping it in a chooser.
                sendIntent.setAction(Intent.ACTION_SEND);sendIntent.putExtra(Intent.EXTRA_TEXT,textShare);sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });

    }

    @Override
    public void onInit(int status)
    {
        if(status == TextToSpeech.SUCCESS)
        {
            Locale active = textToSpeech.getLanguage();
            // Asks for Indonesian ("id", "ID"). Missing data or no support only logs an error and
            // leaves the speaker control as it was.
            int result = textToSpeech.setLanguage(new Locale("id", "ID"));
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED)
            {
                Log.e("textToSpeech", "This Language is not supported");
            }
            else
            {
                sdld_ll_speaker.setEnabled(true);
            }
        }
        else
        {
            Log.e("textToSpeech", "Initilization Failed!");
        }
    }

    @Override
    public void onDestroy()
    {
        // The null check covers a destroy before onCreate assigned the engine. Stopping before
        // shutdown ends any speech still running.
        if (textToSpeech != null)
        {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onDestroy();
    }
    private void speakOut()
    {
        // speakReady true means the next press speaks, and false means the next press stops.
        if (speakReady == false)
        {
            textToSpeech.stop();
            speakReady = true;
        }
        else
        {
            String nameprayer = getIntent().getStringExtra("nameprayer");
            String noteprayer = getIntent().getStringExtra("noteprayer");
            String requestor = getIntent().getStringExtra("requestor");
            String text = nameprayer+"\n"+ noteprayer+"\n"+ "By "+requestor;
            // QUEUE_FLUSH drops anything already queued and speaks this text at once.
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
            speakReady = false;
        }
    }

}
