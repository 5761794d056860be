/*
 * Shows a title and an embedded YouTube player for one video, with both values taken from the
 * launching Intent. The live-stream and video lists reuse this screen by passing their own name
 * under "nametheme". The WebView is created from the layout in onCreate and destroyed in
 * onDestroy.
 */
package velrerix.aplysit.Theme;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import velrerix.aplysit.Global.Global;
import velrerix.aplysit.R;

/**
 * Plays a theme's video: the "codevideo" extra is the video's code on YouTube, shown in its
 * embedded player under the theme's name ("nametheme").
 */
public class sys_theme_list_detail_video extends AppCompatActivity {

    Global gB = new Global();
    WebView stldv_wv_video;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sys_theme_list_detail_video);

        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The toolbar's up arrow closes the screen.
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView stldv_tv_nametheme = findViewById(R.id.stldv_tv_nametheme);
        // The title is shown through Global.getUperCase; a missing extra passes null to it.
        stldv_tv_nametheme.setText(gB.getUperCase(getIntent().getStringExtra("nametheme")));

        stldv_wv_video = findViewById(R.id.stldv_wv_video);
        // JavaScript is enabled because the embedded player page needs scripts to play.
        stldv_wv_video.getSettings().setJavaScriptEnabled(true);
        // The code is appended to the embed path, so code "abc" loads the player page for video
        // "abc".
        stldv_wv_video.loadUrl("https://www.youtube.com/embed/" + getIntent().getStringExtra("codevideo"));
    }

    @Override
    protected void onDestroy() {
        // Destroying the WebView before super releases its player and page resources with the
        // activity.
        stldv_wv_video.destroy();
        super.onDestroy();
    }
}
