package velrerix.aplysit.Visitation;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import velrerix.aplysit.Global.Global;
import velrerix.aplysit.R;
import velrerix.aplysit.Visitation.Report.sys_visitation_report_list;
import velrerix.aplysit.Visitation.Request.sys_visitation_request_List;
import velrerix.aplysit.Visitation.Schedule.sys_visitation_schedule_list;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutionException;

public class sys_visitation_tab_activity extends AppCompatActivity{
    /** The {@link android.support.v4.view.PagerAdapter} that will provide
     * fragments for each of the sections. We use a
     * {@link FragmentPagerAdapter} derivative, which will keep every
     * loaded fragment in memory. If this becomes too memory intensive, it
     * may be best to switch to a
     * {@link android.support.v4.app.FragmentStatePagerAdapter}. */
    private SectionsPagerAdapter mSectionsPagerAdapter;

    /**
     * The {@link ViewPager} that will host the section contents.
     */
    private ViewPager mViewPager;

    Integer tabCount = 0; // jumlah list of tab
    Global global = new Global();

    @Override
    public void onBackPressed() {
        finish();}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sys_visitation_tab_activity);

        android.support.v7.widget.Toolbar toolbar = (android.support.v7.widget.Toolbar) findViewById(R.id.editProfiltoolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabCount = getListOfScheduleToReport();
        if (tabCount==2){
            // nothing to report: no Report tab
            tabLayout.addTab(tabLayout.newTab().setText("Request"));
            tabLayout.addTab(tabLayout.newTab().setText("Schedule"));

        }else{
            tabLayout.addTab(tabLayout.newTab().setText("Request"));
            tabLayout.addTab(tabLayout.newTab().setText("Schedule"));
            tabLayout.addTab(tabLayout.newTab().setText("Report"));
        }

        // Create the adapter that will return a fragment for each of the
        // sections of the activity.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        mViewPager = (ViewPager) findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
    }

    private int getListOfScheduleToReport() {
        int jumlah = 3;
        SharedPreferences session_login = this.getSharedPreferences("session_login", Context.MODE_PRIVATE);
        String id_member = session_login.getString("id_member", null);
        ArrayList<HashMap<String, String>> schedulesToReport = new ArrayList<HashMap<String, String>>();
        VisitationCallback callback = new VisitationCallback(sys_visitation_tab_activity.this);
        try {
            schedulesToReport = callback.execute("all", "scee476640f16e7f98f414ff71a7cd3c0_s", id_member, "B").get();
        } catch (ExecutionException e) {
        } catch (InterruptedException e) {
        }
        if (schedulesToReport == null || schedulesToReport.isEmpty()) {
            jumlah = 2;
        }else {
            jumlah = 3;
        }

        return jumlah;
    }

    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.

            if(tabCount==2){
                switch(position)
                {
                    case 0:
                        return new sys_visitation_request_List();
                    case 1:
                        return new sys_visitation_schedule_list();
                    default:
                        return null;

                }
            }else {
                switch(position)
                {
                    case 0:
                        return new sys_visitation_request_List();
                    case 1:
                        return new sys_visitation_schedule_list();

                    case 2:
                        return new sys_visitation_report_list();

                    default:
                        return null;

                }
            }

        }

        @Override
        public int getCount() {
            return tabCount;
        }

    }

    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragment extends Fragment {
        /**
         * The fragment argument representing the section number for a
         * fragment.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";

        public PlaceholderFragment() {
        }

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        public static PlaceholderFragment newInstance(int sectionNumber) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;

        }


        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.sys_visitation_request_fragment_main, container, false);
            TextView textView = (TextView) rootView.findViewById(R.id.section_label);
            textView.setText(getString(R.string.section_format, getArguments().getInt(ARG_SECTION_NUMBER)));
            return rootView;
        }

        }
    }
