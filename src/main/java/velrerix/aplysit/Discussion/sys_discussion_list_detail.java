/*
 * Shows one discussion whose data arrives as string extras on the launching intent. The user can
 * hear the description read aloud, share it as plain text, or open its comment list; the owner can
 * also open the add screen in edit mode. onCreate binds the views, fills them from the extras,
 * builds the share text, starts TextToSpeech and wires the listeners. onInit later sets the
 * Indonesian locale, and speakOut uses ttv to switch between speaking and stopping. Each
 * navigation path starts the next activity and finishes this one, so the extras are copied forward
 * every time.
 */
package velrerix.aplysit.Discussion;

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

public class sys_discussion_list_detail extends AppCompatActivity implements TextToSpeech.OnInitListener{

    @BindView(R.id.sdld_tv_date)
    TextView sdld_tv_date;
    @BindView(R.id.sdld_tv_namemember)
    TextView sdld_tv_namemember;
    @BindView(R.id.sdld_tv_description)
    TextView sdld_tv_description;
    @BindView(R.id.sdld_tv_title)
    TextView sdld_tv_title;
    @BindView(R.id.sdld_tv_total_comment)
    TextView sdld_tv_total_comment;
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

    /**
     * Supplies the upper-casing helpers and image loading used to fill the views.
     */
    Global gB = new Global();
    /**
     * Created in onCreate with this activity as its init listener; the language is set only in
     * onInit, and the engine is released in onDestroy.
     */
    TextToSpeech textToSpeech;
    /**
     * True means the next speaker tap starts speech and false means it stops it; it starts true,
     * so the first tap speaks.
     */
    Boolean ttv = true;
    Bundle b;

    @Override
    public void onBackPressed(){
        // Back starts the list activity and finishes this one, so the user lands on the list
        // rather than the previous stack entry.
        startActivity(new Intent(sys_discussion_list_detail.this, sys_discussion_list.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sys_discussion_list_detail);
        // Must follow setContentView so the @BindView ids can be found in the window.
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar set on the line above.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The toolbar's up arrow does the same as back.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(sys_discussion_list_detail.this, sys_discussion_list.class);
                startActivity(i);
                finish();
            }
        });

        // set data ke layout

        sdld_tv_title.setText(gB.getUperCase(getIntent().getStringExtra("title")));
        sdld_tv_description.setText(gB.getUperCaseFirst(getIntent().getStringExtra("deskription")));
        sdld_tv_date.setText("Posted on "+getIntent().getStringExtra("createddate"));
        sdld_tv_namemember.setText(gB.getUperCase(getIntent().getStringExtra("namemember")));
        // totalcomment is shown as received; the same string decides the edit button's visibility
        // below.
        sdld_tv_total_comment.setText(getIntent().getStringExtra("totalcomment"));
        // The root view is passed with the image view, and loading from picturelink is left to
        // Global.
        gB.LoadImageFromUrl(getIntent().getStringExtra("picturelink"), img, getWindow().getDecorView().getRootView());

        // Built once from the raw extras, not the upper-cased display text, and captured by the
        // share listener below.
        String textShare = getIntent().getStringExtra("createddate")+"\n\n"+getIntent().getStringExtra("title")+"\n"+getIntent().getStringExtra("deskription")+"\nSent from Mobile inChurh \n@www.sample-host.example";

        // Initialisation is asynchronous; the language is only set once onInit runs.
        textToSpeech = new TextToSpeech(this, this);
        sdld_ll_speaker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                speakOut();
            }
        });

        // Sends the text with ACTION_SEND and type text/plain through a plain startActivity, with
        // no chooser.
        sdld_ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, textShare);
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });

        // Copies every extra this screen received, including totalcomment, adds status "edit", and
        // finishes this screen.
        sdld_ll_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(sys_discussion_list_detail.this, sys_discussion_list_detail_comment_list.class);
                i.putExtra("status", "edit");
                i.putExtra("id_discussion", getIntent().getStringExtra("id_discussion"));
                i.putExtra("id_member", getIntent().getStringExtra("id_member"));
                i.putExtra("title", getIntent().getStringExtra("title"));
                i.putExtra("deskription", getIntent().getStringExtra("deskription"));
                i.putExtra("picturelink", getIntent().getStringExtra("picturelink"));
                i.putExtra("createddate", getIntent().getStringExtra("createddate"));
                i.putExtra("namemember", getIntent().getStringExtra("namemember"));
                i.putExtra("totalcomment", getIntent().getStringExtra("totalcomment"));
                i.putExtra("id_discussiontopic", getIntent().getStringExtra("id_discussiontopic"));
                i.putExtra("namediscussiontopic", getIntent().getStringExtra("namediscussiontopic"));
                i.putExtra("image", getIntent().getStringExtra("image"));
                startActivity(i);finish();
            }
        });

        //------------------------check session login
        SharedPreferences sharedPreferences = getSharedPreferences("session_login", Context.MODE_PRIVATE);
        // Defaults to an empty string when the session holds no member id.
        String id_member = sharedPreferences.getString("id_member", "");

        System.out.println(id_member);
        System.out.println(getIntent().getStringExtra("id_member"));

        // Edit shows only when the session id equals the discussion's id_member, ignoring case,
        // and totalcomment is not the string "0". For example, the owner with "3" sees it, while
        // the owner with "0" or another member does not. A null id_member extra makes
        // equalsIgnoreCase false, and a null totalcomment counts as not "0".
        if (id_member.equalsIgnoreCase(getIntent().getStringExtra("id_member"))){
            if (!"0".equals(getIntent().getStringExtra("totalcomment"))){
                sdld_btn_edit.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the button's layout space, so the surrounding views do not
                // shift.
                sdld_btn_edit.setVisibility(View.INVISIBLE);
            }

        } else {
            sdld_btn_edit.setVisibility(View.INVISIBLE);
        }

        // Attached in every case; an invisible button receives no clicks, so this fires only for
        // the owner case above.
        sdld_btn_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Forwards the same extras as the comment path except totalcomment, with status
                // "edit".
                Intent i = new Intent(sys_discussion_list_detail.this, sys_discussion_list_add.class);
                i.putExtra("status", "edit");
                i.putExtra("id_discussion", getIntent().getStringExtra("id_discussion"));
                i.putExtra("id_member", getIntent().getStringExtra("id_member"));
                i.putExtra("title", getIntent().getStringExtra("title"));
                i.putExtra("deskription", getIntent().getStringExtra("deskription"));
                i.putExtra("picturelink", getIntent().getStringExtra("picturelink"));
                i.putExtra("createddate", getIntent().getStringExtra("createddate"));
                i.putExtra("namemember", getIntent().getStringExtra("namemember"));
                i.putExtra("id_discussiontopic", getIntent().getStringExtra("id_discussiontopic"));
                i.putExtra("namediscussiontopic", getIntent().getStringExtra("namediscussiontopic"));
                i.putExtra("image", getIntent().getStringExtra("image"));
                startActivity(i);
                finish();
            }
        });
    }

    @Override
    public void onInit(int status) {
        // Any other status only logs, and the Indonesian locale is never set.
        if (status == TextToSpeech.SUCCESS) {
            textToSpeech.getLanguage();
            // speak in Indonesian
            int result = textToSpeech.setLanguage(new Locale("id", "ID"));

            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("textToSpeech", "This Language is not supported");
            } else {

                // The speaker is enabled only after the language has been accepted.
                sdld_ll_speaker.setEnabled(true);
            }

        } else {
            Log.e("textToSpeech", "Initilization Failed!");
        }

    }

    @Override
    public void onDestroy() {
        // Don't forget to shutdown textToSpeech!
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onDestroy();
    }

    /**
     * Reads the description as displayed, after Global's first-letter upper-casing. ttv is not
     * reset when speech ends by itself. So after a finished reading, the next tap only calls stop,
     * and the tap after that speaks again.
     */
    private void speakOut() {

        if(!ttv){
            textToSpeech.stop();
            ttv = true;
        } else {

            String text = sdld_tv_description.getText().toString();

            // QUEUE_FLUSH drops anything already queued before this text is spoken.
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
            ttv = false;
        }

    }
}
