/*
 * Shows one theme's details, all taken from string extras of the launching Intent, and offers
 * three actions: open a video screen, open the comment list, or share a plain-text summary.
 * onCreate inflates the layout, binds the views, fills them from the extras, builds the share text
 * once into txtShare and then attaches the three click listeners. Opening comments forwards every
 * extra and finishes this screen. The comment list later starts a fresh copy of this screen with
 * the same extras and an updated comment total.
 */
package velrerix.aplysit.Theme;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrerix.aplysit.Global.Global;
import velrerix.aplysit.R;

/**
 * Read-only screen: nothing is loaded or saved here, and every displayed value comes from the
 * Intent.
 */
public class sys_theme_list_detail extends AppCompatActivity {

    Global gB = new Global();

    @BindView(R.id.stld_tv_date)
    TextView stld_tv_date;
    @BindView(R.id.stld_tv_nametheme)
    TextView stld_tv_nametheme;
    @BindView(R.id.stld_tv_verse)
    TextView stld_tv_verse;
    @BindView(R.id.sltd_tv_content)
    TextView sltd_tv_content;
    @BindView(R.id.sltd_tv_weekname)
    TextView sltd_tv_weekname;
    @BindView(R.id.stld_tv_commenttotal)
    TextView stld_tv_commenttotal;
    @BindView(R.id.stld_tv_notes)
    TextView stld_tv_notes;

    @BindView(R.id.stld_iv_video)
    ImageView stld_iv_video;

    @BindView(R.id.sdld_ll_video)
    LinearLayout sdld_ll_video;

    @BindView(R.id.sdld_ll_comment)
    LinearLayout sdld_ll_comment;

    @BindView(R.id.sdld_ll_share)
    LinearLayout sdld_ll_share;

    /**
     * Built once in onCreate and only read by the share listener, so it reflects the extras as
     * they were at creation.
     */
    String txtShare;
    @BindView(R.id.stld_img_theme)
    ImageView img;

    @Override
    public void onBackPressed() {
        // Back simply closes the screen, the same as the toolbar arrow at 79; no result is
        // returned to the caller.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sys_theme_list_detail);
        // Must follow setContentView, because binding looks the views up in the inflated layout.
        ButterKnife.bind(this);

        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);

        //show state
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // getSupportActionBar returns the toolbar only because setSupportActionBar ran at 69.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //backbutton
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The date goes into the hint, not the text, so it shows only while the view's text is
        // empty; for example day "Sunday" and datedisplay "X" give "Sunday, X".
        stld_tv_date.setHint(getIntent().getStringExtra("day") + ", " + getIntent().getStringExtra("datedisplay"));
        stld_tv_nametheme.setText(gB.getUperCase(getIntent().getStringExtra("nametheme")));
        stld_tv_verse.setText(gB.getUperCase(getIntent().getStringExtra("verse")));
        sltd_tv_content.setText(gB.getUperCase(getIntent().getStringExtra("content")));
        sltd_tv_weekname.setText(gB.getUperCase(getIntent().getStringExtra("weekname")));
        // The total is shown exactly as received, with no formatting.
        stld_tv_commenttotal.setText(getIntent().getStringExtra("total_comment"));
        // Notes use the first-letter helper, while the other fields above use the full upper-case
        // helper.
        stld_tv_notes.setText(gB.getUperCaseFirst(getIntent().getStringExtra("notes")));


        // An empty codevideo means the theme has no video, so the icon is dimmed by multiplying it
        // with the opacity4 colour. The row stays clickable and shows a toast instead.
        if (getIntent().getStringExtra("codevideo").equalsIgnoreCase("")) {
            stld_iv_video.setColorFilter(ContextCompat.getColor(this, R.color.opacity4), PorterDuff.Mode.MULTIPLY);
        }


        // Name and date go in unchanged while the other parts are upper-cased; the body uses the
        // notetheme extra, not the notes extra shown on screen.
        txtShare = getIntent().getStringExtra("datedisplay") + "\n\n"
                + getIntent().getStringExtra("nametheme") + "\n"
                + gB.getUperCase(getIntent().getStringExtra("verse")) + "\n"
                + gB.getUperCase(getIntent().getStringExtra("notetheme")) + "\n"
                + gB.getUperCase(getIntent().getStringExtra("weekname"))
                + "\n\nSent from Mobile inChurh \n@www.congregation.example";

        sdld_ll_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getIntent().getStringExtra("codevideo").equalsIgnoreCase("")) {
                    myToast("There are no videos for this theme.");
                } else {
                    // The video screen receives only the name and the video code.
                    Intent i = new Intent(sys_theme_list_detail.this, sys_theme_list_detail_video.class);
                    i.putExtra("nametheme", getIntent().getStringExtra("nametheme"));
                    i.putExtra("codevideo", getIntent().getStringExtra("codevideo"));
                    startActivity(i);
                }
            }
        });

        sdld_ll_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every extra is forwarded so the comment list can rebuild this screen on its way
                // back.
                Intent i = new Intent(sys_theme_list_detail.this, sys_theme_list_detail_comment_list.class);
                i.putExtra("id_theme", getIntent().getStringExtra("id_theme"));
                i.putExtra("nametheme", getIntent().getStringExtra("nametheme"));
                i.putExtra("notetheme", getIntent().getStringExtra("notetheme"));
                i.putExtra("verse", getIntent().getStringExtra("verse"));
                i.putExtra("weekname", getIntent().getStringExtra("weekname"));
                i.putExtra("datedisplay", getIntent().getStringExtra("datedisplay"));
                i.putExtra("codevideo", getIntent().getStringExtra("codevideo"));
                i.putExtra("total_comment", getIntent().getStringExtra("total_comment"));
                i.putExtra("notes", getIntent().getStringExtra("notes"));
                i.putExtra("day", getIntent().getStringExtra("day"));
                i.putExtra("content", getIntent().getStringExtra("content"));
                i.putExtra("timestart", getIntent().getStringExtra("timestart"));
                i.putExtra("timeend", getIntent().getStringExtra("timeend"));
                startActivity(i);
                // Finishing here means the return trip creates a new detail screen showing the new
                // comment total, rather than resuming this one with the old count.
                finish();
            }
        });

        sdld_ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_SEND with text/plain lets the system offer any app that accepts shared
                // text; no chooser is built here.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, txtShare);
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });

    }

    private void myToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
