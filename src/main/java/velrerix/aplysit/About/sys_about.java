/*
 * Shows the About screen: a toolbar whose Up arrow closes it, and a line holding the installed
 * version name read from the package manager.
 */
package velrerix.aplysit.About;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import velrerix.aplysit.R;

/**
 * The drawer's About screen: the app's name and version.
 */
public class sys_about extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sys_about);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        TextView sa_tv_version = (TextView) findViewById(R.id.sa_tv_version);
        try {
            // The lookup is for the running package's own info, so it finds it. The checked
            // NameNotFoundException must still be caught, and if it were thrown the view would
            // keep the layout's text.
            sa_tv_version.setText("Version " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
        }
    }
}
