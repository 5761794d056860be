/*
 * Hosts the member's profile and QR code as two swipeable pages under a tab strip. The tabs are
 * added by hand, so two listeners keep the pager and the strip in step in both directions. The
 * pager's adapter creates the page for each position.
 */
package velrerix.aplysit.EditProfil;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import velrerix.aplysit.EditProfil.BarcodeAndQRCode.sys_QR_code;
import velrerix.aplysit.R;

/** The member's profile in two tabs: the profile with its map, and the member QR code. */
public class sys_profile_tab extends AppCompatActivity {

    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sys_profile_tab);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Up finishes this screen, as Back does by default.
                finish();
            }
        });

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        // The order of these two tabs must match the positions getItem serves.
        tabLayout.addTab(tabLayout.newTab().setText("Profile"));
        tabLayout.addTab(tabLayout.newTab().setText("QR Code"));

        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        mViewPager = (ViewPager) findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        // Swiping moves the tab indicator, and tapping a tab (next line) moves the pager; without
        // both listeners the two would drift apart.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
    }

    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new sys_profile();
                case 1:
                    return new sys_QR_code();
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            // Must equal the number of tabs and of cases in getItem, so the null default is not
            // reached.
            return 2;
        }
    }
}
