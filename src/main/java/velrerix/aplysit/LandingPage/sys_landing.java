/*
 * Builds the app's home screen, which has a grid of tiles that open feature screens, a navigation
 * drawer with a profile header and menu, and an image slider that advances on its own. onCreate
 * binds the views and starts two background loads: GetNotifAllMenu fetches unread counts for the
 * tile badges, and sendRequest fetches the slider images. It then starts a timer that moves the
 * slider every two seconds, wires the tile and drawer listeners, and fills the drawer header from
 * the "session_login" preferences. The slider state is shared across these parts: sendRequest's
 * response fills sliderImg, sets the adapter and builds the dots, onPageSelected highlights the
 * current dot, and MyTimerTask cycles curIndex below dotscount.
 */
package velrerix.aplysit.LandingPage;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.mikhaellopez.circularimageview.CircularImageView;

import velrerix.aplysit.About.sys_about;
import velrerix.aplysit.Attendance.sys_attendance_list;
import velrerix.aplysit.Devotional.sys_devotional_list;
import velrerix.aplysit.Discussion.sys_discussion_list;
import velrerix.aplysit.EditProfil.sys_profile_tab;
import velrerix.aplysit.Event.sys_event_list;
import velrerix.aplysit.Global.Global;
import velrerix.aplysit.Help.sys_help_list;
import velrerix.aplysit.ImageRotater.ImageRotaterAdapter;
import velrerix.aplysit.ImageRotater.ImageRotaterSliderUtils;
import velrerix.aplysit.LiveStreaming.sys_live_streaming;
import velrerix.aplysit.Location.sys_location_list;
import velrerix.aplysit.Login.sys_login;
import velrerix.aplysit.Member.sys_member_search_form;
import velrerix.aplysit.News.sys_news_list;
import velrerix.aplysit.Notification.sys_notification_list;
import velrerix.aplysit.Offerings.sys_offering_list;
import velrerix.aplysit.PrayerList.sys_prayer_list;
import velrerix.aplysit.R;
import velrerix.aplysit.ScannerQRCode.sys_scanner_QR_code_list;
import velrerix.aplysit.Schedule.sys_schedule_list;
import velrerix.aplysit.Theme.sys_theme_list;
import velrerix.aplysit.Video.sys_video_list;
import velrerix.aplysit.VisitationNew.sys_vis_schedule_list;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class sys_landing extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Tappable tiles of the home grid; each is looked up in onCreate and given a click listener
     * that starts one feature screen.
     */
    private LinearLayout sl_ll_devational;
    private LinearLayout sl_ll_theme;
    private LinearLayout sl_ll_video;
    private LinearLayout sl_ll_member;
    private LinearLayout sl_ll_location;
    private LinearLayout sl_ll_notification;
    private LinearLayout sl_ll_news;
    private LinearLayout sl_ll_event;
    private LinearLayout sl_ll_visitation;
    private LinearLayout sp_ll_live;
    private LinearLayout sp_ll_help;
    private LinearLayout sp_ll_discuss;
    /**
     * Shared helper used here for loading dialogs, upper-casing the member name and loading the
     * header photo from a URL.
     */
    private Global global= new Global();
    private DrawerLayout drawerLayout;
    private NavigationView navigationView;
    /**
     * One dot view per slider page, built only in sendRequest's response; until then dots is null
     * and dotscount is 0.
     */
    private ImageView[] dots;
    private int dotscount;
    List<ImageRotaterSliderUtils> sliderImg;
    /**
     * The "session_login" preferences; assigned in onCreate only after GetNotifAllMenu has
     * started, which is why that method opens its own copy.
     */
    SharedPreferences prefs;
    ViewPager viewPager;
    ImageRotaterAdapter imageRotaterAdapter;
    LinearLayout sliderDotspanel;
    RequestQueue rq;
    /**
     * Endpoint whose JSON reply holds a "news" array; each item's "img" value becomes one slide.
     */
    String request_url ="https://app-host.example/velrerix_mobile/mobile_service/image_landing.php";
    String url_img="http://app-host.example/velrerix_mobile/image/news/";
    /**
     * Page index the timer moves to next; it counts on its own and is not updated by manual
     * swipes, so after a swipe the next tick continues from the timer's count.
     */
    int curIndex;
    Timer timer;

    /**
     * 1 means back has not been pressed yet; onBackPressed sets it to 2 after the first press.
     */
    int backPress =1;

    /**
     * Unread-count badges on the tiles; GetNotifAllMenu fills them and a tile's click clears its
     * badge before opening the screen.
     */
    @BindView(R.id.sl_tv_notif_theme)TextView sl_tv_notif_theme;
    @BindView(R.id.sl_tv_notif_devo)TextView sl_tv_notif_devo;
    @BindView(R.id.sl_tv_notif_event)TextView sl_tv_notif_event;
    @BindView(R.id.sl_tv_notif_live)TextView sl_tv_notif_live;
    @BindView(R.id.sl_tv_notif_video)TextView sl_tv_notif_video;
    @BindView(R.id.sl_tv_notif_news)TextView sl_tv_notif_news;
    @BindView(R.id.sl_tv_notif_discus)TextView sl_tv_notif_discus;
    @BindView(R.id.sl_tv_notif_visit)TextView sl_tv_notif_visit;
    @BindView(R.id.sl_tv_notif_member)TextView sl_tv_notif_member;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sys_landing);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Binding must follow setContentView so these views resolve, and must come before
        // GetNotifAllMenu because its callback writes into the badges.
        ButterKnife.bind(this);

        GetNotifAllMenu();

        prefs = getSharedPreferences("session_login", MODE_PRIVATE);

        // The queue, list, pager and dot panel must exist before sendRequest, because its response
        // handler writes to all four.
        rq = Volley.newRequestQueue(this);
        sliderImg = new ArrayList<ImageRotaterSliderUtils>();
        viewPager = (ViewPager)findViewById(R.id.viewPager);
        sliderDotspanel = (LinearLayout)findViewById(R.id.SliderDots);
        sendRequest();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Fires for manual swipes and for the timer's setCurrentItem alike; all dots are
                // reset, then the selected one is lit, e.g. moving to page 2 of 3 leaves dots 0
                // and 1 inactive and dot 2 active.
                for (int i = 0; i< dotscount; i++){
                    dots[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.nonactive_dot));
                }
                dots[position].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.active_dot));
            }
            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        curIndex=0;
        timer = new Timer();
        // The first tick runs at once and then every 2000 ms on the Timer's own thread; the task
        // only posts the page change to the UI thread.
        timer.scheduleAtFixedRate(new MyTimerTask(), 0, 2000);

        sp_ll_help = (LinearLayout) findViewById(R.id.sp_ll_help);
        sl_ll_notification =(LinearLayout) findViewById(R.id.sms_ll_notification);
        sl_ll_location = (LinearLayout) findViewById(R.id.sl_ll_location);
        sl_ll_member = (LinearLayout) findViewById(R.id.sl_ll_member);
        sl_ll_news = (LinearLayout) findViewById(R.id.sl_ll_news);
        sl_ll_event = (LinearLayout) findViewById(R.id.sl_ll_event);
        sl_ll_visitation = (LinearLayout) findViewById(R.id.sl_ll_visitation);
        sp_ll_live=(LinearLayout) findViewById(R.id.sp_ll_live);
        sp_ll_discuss=(LinearLayout) findViewById(R.id.sp_ll_discuss);

        sl_ll_devational = (LinearLayout)findViewById(R.id.sl_ll_devational);
        sl_ll_theme = (LinearLayout)findViewById(R.id.sl_ll_theme);
        sl_ll_video = (LinearLayout)findViewById(R.id.sl_ll_video);

        // Each tile listener follows the same pattern: clear its badge where it has one, show the
        // global loading dialog with a message, then start the target screen, leaving this screen
        // on the back stack.
        sp_ll_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myintent = new Intent(sys_landing.this, sys_help_list.class);
                global.loadingDialog(1000,sys_landing.this,"Rendering page, Please wait!");
                startActivity(myintent);
            }
        });

        sl_ll_notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myintent = new Intent(sys_landing.this, sys_notification_list.class);
                global.loadingDialog(1000,sys_landing.this,"Loading notification, Please wait!");
                startActivity(myintent);
            }
        });

        sl_ll_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myintent = new Intent(sys_landing.this, sys_location_list.class);
                global.loadingDialog(1000,sys_landing.this,"Loading list location, Please wait!");
                startActivity(myintent);
            }
        });


        // Unlike most tiles, this one starts its screen without a loading dialog.
        sl_ll_member.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myintent = new Intent(sys_landing.this, sys_member_search_form.class);
                startActivity(myintent);
            }
        });

        sl_ll_event.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sl_tv_notif_event.setText("");
                Intent myintent = new Intent(sys_landing.this, sys_event_list.class);
                global.loadingDialog(1000,sys_landing.this,"Loading list event, Please wait!");
                // Of all the tile listeners, only the event tile adds FLAG_ACTIVITY_NEW_TASK to
                // its intent.
                myintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(myintent);
            }
        });

        sl_ll_visitation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sl_tv_notif_visit.setText("");
              Log.d("sys_login","1");
                Intent myintent = new Intent(sys_landing.this, sys_vis_schedule_list.class);
                global.loadingDialog(1000,sys_landing.this,"Rendering data, Please wait!");
                startActivity(myintent);
            }
        });
        sp_ll_live.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sl_tv_notif_live.setText("");
                Log.d("sys_login","1");
                Intent myintent = new Intent(sys_landing.this, sys_live_streaming.class);
                global.loadingDialog(100,sys_landing.this,"Loading schedule live streaming, Please wait!");
                startActivity(myintent);
            }
        });

        sp_ll_discuss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sl_tv_notif_discus.setText("");
                Intent myintent = new Intent(sys_landing.this, sys_discussion_list.class);
                global.loadingDialog(100,sys_landing.this,"Rendering data, Please wait!");
                startActivity(myintent);
            }
        });

        sl_ll_devational.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sl_tv_notif_devo.setText("");
                Log.d("sys_login","1");
                Intent myintent = new Intent(sys_landing.this, sys_devotional_list.class);
                global.loadingDialog(1000,sys_landing.this,"Loading list devotional, Please wait!");
                startActivity(myintent);
            }
        });

        sl_ll_theme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sl_tv_notif_theme.setText("");
                Log.d("sys_login","1");
                Intent myintent = new Intent(sys_landing.this, sys_theme_list.class);
                global.loadingDialog(1000,sys_landing.this,"Loading list theme, Please wait!");
                startActivity(myintent);
            }
        });

        sl_ll_news.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sl_tv_notif_news.setText("");
                Log.d("sys_login","1");
                Intent myintent = new Intent(sys_landing.this, sys_news_list.class);
                global.loadingDialog(1000,sys_landing.this,"Loading list news, Please wait!");
                startActivity(myintent);
            }
        });

        sl_ll_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sl_tv_notif_video.setText("");
                Intent myintent = new Intent(sys_landing.this, sys_video_list.class);
                global.loadingDialog(1000,sys_landing.this,"Loading list video, Please wait!");
                startActivity(myintent);
            }
        });

        navigationView = (NavigationView)findViewById(R.id.navigation_view);
        // Handles drawer menu taps; every branch returns true so the tap counts as handled.
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(final MenuItem item) {

                // Flips the tapped item's checked state on each selection rather than always
                // marking it checked.
                if(item.isChecked()){
                    item.setChecked(false);
                }else{
                    item.setChecked(true);
                }

                // drawerLayout is assigned further down in onCreate; this works because a menu tap
                // can only happen after onCreate has returned.
                drawerLayout.closeDrawers();
                switch (item.getItemId()){
                    case R.id.snm_mn_asset:
                        Intent myintent = new Intent(sys_landing.this, sys_schedule_list.class);
                        global.loadingDialog(1000,sys_landing.this,"Loading list event, Please wait!");
                        startActivity(myintent);
                        return true;

                    case R.id.snm_mn_profile:
                        Intent myintents = new Intent(sys_landing.this, sys_profile_tab.class);
                        global.loadingDialog(100,sys_landing.this,"Loading, Please wait...");
                        startActivity(myintents);
                        return true;

                    case R.id.snm_mn_offering:
                        Intent myintentoff = new Intent(sys_landing.this, sys_offering_list.class);
                        global.loadingDialog(500,sys_landing.this,"Rendering data, Please wait!");
                        startActivity(myintentoff);
                        return true;

                    case R.id.snm_mn_prayerlist:
                        Intent myintentprayer = new Intent(sys_landing.this, sys_prayer_list.class);
                        global.loadingDialog(500,sys_landing.this,"Rendering data, Please wait!");
                        startActivity(myintentprayer);
                        return true;

                    case R.id.snm_mn_scanner:
                        Intent myintentscanner = new Intent(sys_landing.this, sys_scanner_QR_code_list.class);
                        startActivity(myintentscanner);
                        return true;

                    case R.id.snm_mn_attendance:
                        Intent myattendance = new Intent(sys_landing.this, sys_attendance_list.class);
                        global.loadingDialog(500,sys_landing.this,"Rendering data, Please wait!");
                        startActivity(myattendance);
                        return true;

                    case R.id.snm_mn_about:
                        Intent myintentabout = new Intent(sys_landing.this, sys_about.class);

                        startActivity(myintentabout);
                        return true;

                    default:
                    // any other item is the logout entry
                    AlertDialog.Builder builder = new AlertDialog.Builder(sys_landing.this);
                    builder.setTitle("Confirmation");
                    builder.setMessage("Are you sure?");

                    // Confirming logout clears the session keys, opens the login screen and
                    // finishes this screen; "No" only cancels the dialog.
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            SharedPreferences prefs = getSharedPreferences("session_login", MODE_PRIVATE);
                            SharedPreferences.Editor edit = prefs.edit();

                            // Putting null removes each key from the preferences; other keys such
                            // as namemember, ismember and id_group stay stored. apply writes to
                            // disk in the background.
                            edit.putString("id_user",null);
                            edit.putString("id_member",null);
                            edit.putString("numbermember",null);
                            edit.putString("isadmin",null);
                            edit.apply();

                                Intent myintent = new Intent(sys_landing.this, sys_login.class);
                                startActivity(myintent);
                                // Finishing here keeps back on the login screen from returning to
                                // the landing page.
                                finish();
                            }
                    });

                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });

                    builder.show();

                    return true;
                }
            }
        });


            // The drawer header shows the name (upper-cased), phone, member number, status and
            // photo, all read from the session preferences.
            View header = navigationView.getHeaderView(0);
            TextView sn_tv_nameuser = (TextView)header.findViewById(R.id.snh_tv_nameuser);
            TextView sn_tv_phone = (TextView)header.findViewById(R.id.snh_tv_phone);
            TextView sn_tv_status = (TextView)header.findViewById(R.id.snh_tv_status);
            TextView sn_tv_numbermember = (TextView)header.findViewById(R.id.snh_tv_numbermember);
            TextView sn_tv_nummberregistermember =(TextView)header.findViewById(R.id.snh_tv_nummberregistermember);
            CircularImageView sn_img_member = (CircularImageView)header.findViewById(R.id.snh_img_member);

            sn_tv_nameuser.setText(global.getUperCase(prefs.getString("namemember",null)));
            sn_tv_phone.setText(prefs.getString("phone1",null));
            sn_tv_numbermember.setText(prefs.getString("numbermember",null));
            String regmem = prefs.getString("ismember",null);
            // Only the value "1" shows "Member"; any other value shows "Non Member".
            if(regmem.equalsIgnoreCase("1")){
                sn_tv_status.setText("Member");
            }else{
                sn_tv_status.setText("Non Member");
            }
            global.LoadImageFromUrl(prefs.getString("photomember",null),sn_img_member,getWindow().getDecorView().getRootView());

        // the scanner entry is only shown to group 3
        MenuItem menuItem = navigationView.getMenu().findItem(R.id.snm_mn_scanner);
        if(prefs.getString("id_group",null).equalsIgnoreCase("3")){
            menuItem.setVisible(true);
        }else{
            menuItem.setVisible(false);
        }

            // The toggle links the toolbar's menu button to the drawer so tapping it opens and
            // closes the drawer.
            drawerLayout = (DrawerLayout)findViewById(R.id.coordinatorLayout);
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this,drawerLayout,toolbar,R.string.openDrawer,R.string.closeDrawer){
                @Override
                public void onDrawerClosed(View drawerView) {
                    super.onDrawerClosed(drawerView);

                }

                @Override
                public void onDrawerOpened(View drawerView) {
                    super.onDrawerOpened(drawerView);
                }
            };

            drawerLayout.setDrawerListener(toggle);
            // Sets the toolbar icon to match whether the drawer is currently open or closed.
            toggle.syncState();

    }

    @Override
    protected void onDestroy() {
        // The slider's timer thread would otherwise outlive the screen.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The first press only shows the hint and sets the flag; a later press calls
        // finishAffinity, which closes this activity and the ones below it in the task.
        if(backPress == 2){
            finishAffinity();
        }
        Toast.makeText(this,"Press once again to exit",Toast.LENGTH_SHORT).show();
        backPress = 2;
    }

    /**
     * Fetches the slider image list once and builds the pager adapter and the dot row from it; the
     * work is queued on rq and its result arrives in onResponse on the main thread.
     */
    public void sendRequest() {
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                request_url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
               try{
                   JSONObject jsonObject = new JSONObject(response);
                   // Each array element is read as an object, and its "img" string is wrapped in a
                   // slide and appended to sliderImg in array order.
                   JSONArray jsonArray = jsonObject.getJSONArray("news");
                   for (int i = 0; i<jsonArray.length();i++){
                       JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                       ImageRotaterSliderUtils slide = new ImageRotaterSliderUtils();
                       slide.setSliderImageUrl(jsonObject1.getString("img"));
                       sliderImg.add(slide);
                   }
               }catch (JSONException e){
                   e.printStackTrace();
               }
               imageRotaterAdapter = new ImageRotaterAdapter(sliderImg,sys_landing.this);
               viewPager.setAdapter(imageRotaterAdapter);

                // The dot count comes from the adapter's page count, so dots and pages stay in
                // step for onPageSelected and MyTimerTask.
                dotscount = imageRotaterAdapter.getCount();
                dots = new ImageView[dotscount];

                for(int i = 0; i < dotscount; i++){
                    dots[i] = new ImageView(sys_landing.this);
                    dots[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.nonactive_dot));
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Margins are in pixels: 8 on the left and right of each dot, none above or
                    // below.
                    params.setMargins(8, 0, 8, 0);
                    sliderDotspanel.addView(dots[i], params);
                }
                // Page 0 is current right after setAdapter, so its dot starts active. With no
                // images there is no page and no dot.
                if(dotscount > 0){
                    dots[0].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.active_dot));
                }

            }
        }, new Response.ErrorListener() {
            // On a network error nothing is built: there is no adapter, dotscount stays 0, and the
            // timer keeps resetting curIndex to 0.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });

        rq.add(stringRequest);
        System.out.println(stringRequest+"rq.add(jsonArrayRequest)");
    }

    /**
     * Asks for the per-section unread counts for the stored id_user and shows them on the tile
     * badges. It also shows a birthday greeting titled with the member name when the result flags
     * it.
     */
    private void GetNotifAllMenu(){

        SharedPreferences prefs = getSharedPreferences("session_login",MODE_PRIVATE);
        String idUser = prefs.getString("id_user",null);
        String nameMember = prefs.getString("namemember",null);
        // The counts arrive in onPostExecute once the request has returned. The callback always
        // hands back one row, its counts "0" when the request failed.
        new callback_sys_landyng_notification(this) {
            @Override
            protected void onPostExecute(ArrayList<HashMap<String, String>> datanotif) {
                super.onPostExecute(datanotif);
                // Counts are compared as strings: "0" leaves the badge as it is, and any other
                // value such as "5" is shown as the badge text.
                if(!datanotif.get(0).get("notifdevotional").equalsIgnoreCase("0")){
                    sl_tv_notif_devo.setText(datanotif.get(0).get("notifdevotional"));
                }
                if(!datanotif.get(0).get("notiftheme").equalsIgnoreCase("0")){
                    sl_tv_notif_theme.setText(datanotif.get(0).get("notiftheme"));
                }
                if(!datanotif.get(0).get("notifevent").equalsIgnoreCase("0")){
                    sl_tv_notif_event.setText(datanotif.get(0).get("notifevent"));
                }
                if(!datanotif.get(0).get("notifnews").equalsIgnoreCase("0")){
                    sl_tv_notif_news.setText(datanotif.get(0).get("notifnews"));
                }
                if(!datanotif.get(0).get("notifvisit").equalsIgnoreCase("0")){
                    sl_tv_notif_visit.setText(datanotif.get(0).get("notifvisit"));
                }
                if(!datanotif.get(0).get("notifvideo").equalsIgnoreCase("0")){
                    sl_tv_notif_video.setText(datanotif.get(0).get("notifvideo"));
                }
                if(!datanotif.get(0).get("notiflive").equalsIgnoreCase("0")){
                    sl_tv_notif_live.setText(datanotif.get(0).get("notiflive"));
                }
                if(!datanotif.get(0).get("notifdiscuss").equalsIgnoreCase("0")){
                    sl_tv_notif_discus.setText(datanotif.get(0).get("notifdiscuss"));
                }

                // An "isbirthdate" value of "1" opens the greeting dialog, using the member name
                // captured when the request started.
                if(datanotif.get(0).get("isbirthdate").equalsIgnoreCase("1")){
                    DialogForm(nameMember);
                }
            }
        }.execute(idUser);
    }

    /**
     * Shows a cancelable dialog that inflates the birthday layout, uses the given text as its
     * title, and has a single Ok button that dismisses it.
     */
    private void DialogForm(String title){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.sys_landing_birthday,null);
        builder.setView(view);
        builder.setCancelable(true);
        builder.setTitle(title);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.show();
    }

    /**
     * The drawer's taps are handled by the listener set in onCreate; this activity-level
     * implementation only reports every item as handled.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        return true;
    }

    /**
     * Advances the slider one page per tick, wrapping to the first page after the last.
     */
    public class MyTimerTask extends TimerTask {

        @Override
        public void run() {

            // With 3 pages, curIndex runs 1, 2, then 3, which wraps to 0, so the slider shows
            // pages 1, 2, 0, 1 and so on.
            curIndex++;
            // Auto-advance wraps after the last page. Before the slider response arrives
            // dotscount is 0, so every tick resets curIndex to 0.
            if(curIndex >= dotscount){
                curIndex = 0;
            }

            // The tick runs on the Timer thread, but the ViewPager may only be changed on the UI
            // thread, so the page change is posted there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    viewPager.setCurrentItem(curIndex);
                }
            });
        }
    }
}
