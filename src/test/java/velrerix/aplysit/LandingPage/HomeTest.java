/*
 * Robolectric tests of the landing screen: the devotional and news badges, the birthday dialog and
 * the drawer header, the news slider with its dots and timer thread, the screens that each tile
 * and drawer entry opens, the scanner entry that depends on the session, logout, and exit on a
 * second back press. Tests change rows in the Db tables before building the screen, because the
 * screen reads them during setup. Screens opened from home are found with StandIn.next on the
 * landing activity.
 */
package velrerix.aplysit.LandingPage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Db;
import velrerix.aplysit.Login.sys_login;
import velrerix.aplysit.R;
import velrerix.aplysit.StandIn;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Reads the text of the TextView with this id in the activity.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheCountsTheHeaderAndTheBirthdayDialog() throws Exception {
        StandIn.admin();
        // Setting every devotional's date2 to today should make the devotional badge equal the
        // number of devotionals.
        String today = LocalDate.now().toString();
        for (JSONObject devotional : Db.rows("devotional")) {
            devotional.put("date2", today);
        }
        // Dating all news far in the past should leave the news badge empty.
        for (JSONObject news : Db.rows("news")) {
            news.put("createddate", "2000-01-01");
        }
        // substring(4) of the ISO date keeps "-MM-dd", so the birth date gets today's month and
        // day in another year, which should trigger the birthday dialog.
        Db.find("member", "id_user", "1").put("birthdate", "1980" + today.substring(4));
        sys_landing home = Robolectric.buildActivity(sys_landing.class).setup().get();

        assertEquals(String.valueOf(Db.rows("devotional").size()), text(home, R.id.sl_tv_notif_devo));
        assertEquals("", text(home, R.id.sl_tv_notif_news));
        // The greeting starts with the member's name in lower case.
        assertTrue(StandIn.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).startsWith("maria santoso | Happy birthday"));

        View header = ((NavigationView) home.findViewById(R.id.navigation_view)).getHeaderView(0);
        // The header joins the upper-cased name, phone, member number and role.
        assertEquals("MARIA SANTOSO | 081200000001 | M001 | Member", StandIn.text(header));
        ImageView photo = header.findViewById(R.id.snh_img_member);
        // The photo loads asynchronously, so the test waits for a drawable.
        StandIn.waitFor(() -> photo.getDrawable() != null);
    }

    @Test
    public void theSliderShowsEachNewsImageOnceAndAdvancesThroughAll() throws Exception {
        StandIn.member();
        sys_landing home = Robolectric.buildActivity(sys_landing.class).setup().get();
        ViewPager pager = home.findViewById(R.id.viewPager);
        LinearLayout dots = home.findViewById(R.id.SliderDots);
        int images = Db.rows("news").size();

        // Waiting first for the last page and then for page 0 shows that the slider advances
        // through every image and wraps back to the start.
        StandIn.waitFor(() -> pager.getAdapter() != null);
        StandIn.waitFor(() -> pager.getCurrentItem() == images - 1);
        StandIn.waitFor(() -> pager.getCurrentItem() == 0);
        assertEquals(images, pager.getAdapter().getCount());
        assertEquals(images, dots.getChildCount());
        // Dots are compared by the drawable resource they were created from: the first is active,
        // the second is not.
        int lit = shadowOf(((ImageView) dots.getChildAt(0)).getDrawable()).getCreatedFromResId();
        assertEquals(R.drawable.active_dot, lit);
        assertEquals(R.drawable.nonactive_dot, shadowOf(((ImageView) dots.getChildAt(1)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void noNewsLeavesTheSliderEmptyAndClosingHomeStopsItsTimer() throws Exception {
        StandIn.member();
        Db.rows("news").clear();
        // The count of timer threads is taken before setup, so other tests' threads do not skew
        // it; exactly one more must exist even with no news.
        int timers = timers();
        ActivityController<sys_landing> controller = Robolectric.buildActivity(sys_landing.class).setup();
        ViewPager pager = controller.get().findViewById(R.id.viewPager);
        StandIn.waitFor(() -> pager.getAdapter() != null);
        assertEquals(0, ((LinearLayout) controller.get().findViewById(R.id.SliderDots)).getChildCount());
        assertEquals(timers + 1, timers());

        controller.destroy();
        // Destroying the activity must stop its timer thread, bringing the count back down.
        StandIn.waitFor(() -> timers() == timers);
    }

    /**
     * Counts live threads whose names start with "Timer-", the default name java.util.Timer gives
     * its thread.
     */
    private static int timers() {
        return (int) Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }

    @Test
    public void everyTileAndDrawerEntryOpensItsScreen() throws Exception {
        StandIn.admin();
        sys_landing home = Robolectric.buildActivity(sys_landing.class).setup().get();
        ((TextView) home.findViewById(R.id.sl_tv_notif_news)).setText("2");

        int[] tiles = {R.id.sp_ll_help, R.id.sms_ll_notification, R.id.sl_ll_location, R.id.sl_ll_member, R.id.sl_ll_event,
                R.id.sl_ll_visitation, R.id.sp_ll_live, R.id.sp_ll_discuss, R.id.sl_ll_devational, R.id.sl_ll_theme, R.id.sl_ll_news, R.id.sl_ll_video};
        int[] entries = {R.id.snm_mn_asset, R.id.snm_mn_profile, R.id.snm_mn_offering, R.id.snm_mn_prayerlist, R.id.snm_mn_attendance, R.id.snm_mn_about};
        List<String> opened = new ArrayList<>();
        for (int tile : tiles) {
            home.findViewById(tile).performClick();
            // The class name of each started screen is recorded in click order, so the expected
            // list below follows the two arrays.
            opened.add(StandIn.next(home, Activity.class).getClass().getSimpleName());
        }
        NavigationView drawer = home.findViewById(R.id.navigation_view);
        for (int entry : entries) {
            // performIdentifierAction runs the drawer's item listener as a tap on that entry
            // would.
            drawer.getMenu().performIdentifierAction(entry, 0);
            opened.add(StandIn.next(home, Activity.class).getClass().getSimpleName());
        }
        assertEquals("[sys_help_list, sys_notification_list, sys_location_list, sys_member_search_form, sys_event_list, sys_vis_schedule_list, "
                + "sys_live_streaming, sys_discussion_list, sys_devotional_list, sys_theme_list, sys_news_list, sys_video_list, "
                + "sys_schedule_list, sys_profile_tab, sys_offering_list, sys_prayer_list, sys_attendance_list, sys_about]", opened.toString());
        assertEquals("", text(home, R.id.sl_tv_notif_news));
        // With the admin session the scanner entry is hidden.
        assertFalse(drawer.getMenu().findItem(R.id.snm_mn_scanner).isVisible());
    }

    @Test
    public void theScannerEntryShowsForGroupThreeAndOpensTheScanner() throws Exception {
        StandIn.member();
        sys_landing home = Robolectric.buildActivity(sys_landing.class).setup().get();
        NavigationView drawer = home.findViewById(R.id.navigation_view);
        // With the member session the scanner entry is visible and opens the QR scanner list.
        assertTrue(drawer.getMenu().findItem(R.id.snm_mn_scanner).isVisible());
        drawer.getMenu().performIdentifierAction(R.id.snm_mn_scanner, 0);
        assertEquals("sys_scanner_QR_code_list", StandIn.next(home, Activity.class).getClass().getSimpleName());
    }

    @Test
    public void logoutAsksThenClearsTheSessionAndBackAsksTwice() throws Exception {
        StandIn.admin();
        sys_landing home = Robolectric.buildActivity(sys_landing.class).setup().get();
        SharedPreferences session = home.getSharedPreferences("session_login", Context.MODE_PRIVATE);
        NavigationView drawer = home.findViewById(R.id.navigation_view);

        drawer.getMenu().performIdentifierAction(R.id.snm_mn_logout, 0);
        // Declining the logout dialog keeps the session and the screen.
        StandIn.answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("1", session.getString("id_user", null));
        assertFalse(home.isFinishing());

        // The first back press only shows a hint toast.
        home.onBackPressed();
        assertEquals("Press once again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());

        drawer.getMenu().performIdentifierAction(R.id.snm_mn_logout, 0);
        assertTrue(StandIn.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Are you sure?"));
        StandIn.answer(DialogInterface.BUTTON_POSITIVE);
        // A confirmed logout removes all four session keys, starts the login screen and finishes
        // home.
        for (String key : new String[]{"id_user", "id_member", "numbermember", "isadmin"}) {
            assertNull(session.getString(key, null));
        }
        assertEquals(sys_login.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());

        sys_landing again = Robolectric.buildActivity(sys_landing.class).setup().get();
        // Two back presses in a row finish the screen.
        again.onBackPressed();
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }

    @Test
    public void liveStreamsAndVideosOpenFromHome() throws Exception {
        StandIn.member();
        sys_landing home = Robolectric.buildActivity(sys_landing.class).setup().get();

        home.findViewById(R.id.sp_ll_live).performClick();
        Activity live = StandIn.next(home, Activity.class);
        ListView streams = live.findViewById(R.id.ord_listview);
        // Live streams are listed in lower case; the detail shows the theme in upper case.
        assertEquals("[christmas eve service | 2026-12-24 19:00, new year prayer | 2026-12-31 21:00]", StandIn.rows(streams).toString());
        shadowOf(streams).performItemClick(0);
        assertEquals("CHRISTMAS EVE SERVICE", text(StandIn.next(live, Activity.class), R.id.stldv_tv_nametheme));

        home.findViewById(R.id.sl_ll_video).performClick();
        Activity videos = StandIn.next(home, Activity.class);
        ListView list = videos.findViewById(R.id.ord_listview);
        assertEquals("[sunday service | 2026-11-29, youth worship night | 2026-12-06]", StandIn.rows(list).toString());
        // Tapping the second video starts the player with that video's code and theme name as
        // extras.
        shadowOf(list).performItemClick(1);
        Intent play = shadowOf(videos).getNextStartedActivity();
        assertEquals("Yk3pQm8dQeA", play.getStringExtra("codevideo"));
        assertEquals("youth worship night", play.getStringExtra("nametheme"));
    }
}
