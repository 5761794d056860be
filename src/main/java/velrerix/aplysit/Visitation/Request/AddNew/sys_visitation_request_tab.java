/*
 * Shows one visitation request in a screen with a toolbar and two tabs, "Request" and "Map", each
 * backed by a ViewPager page. onCreate wires the tabs and the pager to each other, so a swipe
 * selects the matching tab and a tab tap turns the pager. The pager's adapter creates the form
 * fragment for page 0 and the map fragment for every other page.
 */
package velrerix.aplysit.Visitation.Request.AddNew;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import velrerix.aplysit.R;

/**
 * Host of one visitation request: the request form (new when the "id_request" extra is "", else
 * the row passed in the extras) and the map, in tabs. The form reads its extras from this
 * activity's intent.
 */
public class sys_visitation_request_tab extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sys_visitation_request_tab);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The up arrow only finishes this activity, so the screen that started it is shown
                // again.
                finish();
            }
        });

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.addTab(tabLayout.newTab().setText("Request"));
        tabLayout.addTab(tabLayout.newTab().setText("Map"));

        ViewPager viewPager = (ViewPager) findViewById(R.id.container);
        viewPager.setAdapter(new SectionsPagerAdapter(getSupportFragmentManager()));
        // Pager-to-tab and tab-to-pager listeners are both needed. With only one of them, swiping
        // and tapping tabs would drift apart.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }

    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when no fragment for that position is held
            // by the manager yet, so each tab's fragment is created once and then reused.
            if (position == 0) {
                return new sys_visitation_request_add();
            }
            return new sys_visitation_request_map();
        }

        @Override
        public int getCount() {
            // Must match the two tabs added in onCreate. A larger count would give pages with no
            // tab, and a smaller one tabs with no page.
            return 2;
        }
    }
}
