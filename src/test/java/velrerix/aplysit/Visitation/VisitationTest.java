/*
 * Covers the visitation hub: which tabs it shows for each login, the request and schedule lists,
 * joining a schedule, a full schedule, and reporting a joined visit. Tests log in through StandIn,
 * which resets the server tables, then build the hub. A row is opened by tapping it and building
 * the activity from the intent the tap started. VisitationRequestTest imports hub, open and text
 * from here. list finds a tab's ListView inside whichever attached fragment has the given class.
 * tap follows the way a touch reaches a row, so the tests work whether the row or the list handles
 * the click.
 */
package velrerix.aplysit.Visitation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Db;
import velrerix.aplysit.R;
import velrerix.aplysit.StandIn;
import velrerix.aplysit.Visitation.Report.Detail.Report.sys_visitation_report_entry;
import velrerix.aplysit.Visitation.Report.Detail.sys_visitation_report_detail;
import velrerix.aplysit.Visitation.Report.sys_visitation_report_list;
import velrerix.aplysit.Visitation.Request.adapter_sys_visitation_request;
import velrerix.aplysit.Visitation.Schedule.Detail.sys_visitation_schedule_detail;
import velrerix.aplysit.Visitation.Schedule.adapter_sys_visitation_schedule;
import velrerix.aplysit.Visitation.Schedule.sys_visitation_schedule_list;

@RunWith(RobolectricTestRunner.class)
public class VisitationTest {

    @Test
    public void theHubHasAReportTabOnlyWhileAJoinedVisitAwaitsItsReport() throws Exception {
        StandIn.admin();
        // The admin has a joined visit still awaiting its report, so the hub adds a third tab,
        // Report.
        assertEquals(Arrays.asList("Request", "Schedule", "Report"), tabs(hub()));
        StandIn.member(); // joined one visit, already reported
        assertEquals(Arrays.asList("Request", "Schedule"), tabs(hub()));
    }

    @Test
    public void requestAndScheduleTabsListTitleRequesterAndPhoto() throws Exception {
        StandIn.admin();
        sys_visitation_tab_activity hub = hub();
        ListView requests = hub.findViewById(R.id.visitation_request_listview);
        // Both lists load when the hub is set up; the schedule list is found through its attached
        // fragment.
        ListView schedules = list(hub, sys_visitation_schedule_list.class);

        // Each row shows the request title and the requester's name.
        assertEquals(Arrays.asList("Visit bapak yusuf after surgery | maria santoso", "Pray with ruth's family | maria santoso"),
                StandIn.rows(requests));
        assertEquals(Arrays.asList("Visit bapak yusuf after surgery | maria santoso", "Welcome visit for ibu sarah | yohanes wijaya"),
                StandIn.rows(schedules));
        // The photo file is part of the row's data from getItemDetail, not its text, so it is
        // checked there.
        assertEquals("maria.jpg", ((adapter_sys_visitation_request) requests.getAdapter()).getItemDetail(0).get("rephoto"));
        assertEquals("yohanes.jpg", ((adapter_sys_visitation_schedule) schedules.getAdapter()).getItemDetail(1).get("rephoto"));

        // One tap opens a row; a row view reused for another row opens that other row.
        View row = requests.getAdapter().getView(0, null, requests);
        assertEquals("Visit bapak yusuf after surgery", tap(hub, requests, row, 0).getStringExtra("title"));
        requests.getAdapter().getView(1, row, requests);
        // Rebinding the same view to row 1 also moves what it opens, so the tap gives row 1's
        // title.
        assertEquals("Pray with ruth's family", tap(hub, requests, row, 1).getStringExtra("title"));

        StandIn.unreachable(); // the lists fail to load: they show empty
        // The hub is built again so both lists load while unreachable; their adapters exist but
        // hold no rows.
        hub = hub();
        assertEquals(0, ((ListView) hub.findViewById(R.id.visitation_request_listview)).getAdapter().getCount());
        assertEquals(0, list(hub, sys_visitation_schedule_list.class).getAdapter().getCount());
    }

    @Test
    public void aMemberJoinsAScheduleFromItsDetail() throws Exception {
        StandIn.login("081200000007", "visit123"); // id_user 14, id_member 7
        sys_visitation_tab_activity hub = hub();
        sys_visitation_schedule_detail detail = Robolectric.buildActivity(sys_visitation_schedule_detail.class,
                open(hub, list(hub, sys_visitation_schedule_list.class), 0)).setup().get();
        assertEquals("Visit bapak yusuf after surgery", text(detail, R.id.txt_requestTitle));
        assertEquals("bapak yusuf", text(detail, R.id.txt_name_PIC));
        assertEquals("2026-12-05", text(detail, R.id.txt_schedule_date_visitie));

        // On the schedule detail, btn_aksi is the join action, and it asks for confirmation first.
        detail.findViewById(R.id.btn_aksi).performClick();
        StandIn.answer(DialogInterface.BUTTON_POSITIVE);

        assertEquals("Join succecfull.", ShadowToast.getTextOfLatestToast());
        assertEquals(sys_visitation_tab_activity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // Exactly one joiner row for schedule 1 and member 7 means the join was stored once.
        assertEquals(1, Db.where("visit_joiner", j -> j.optString("id_schedule").equals("1") && j.optString("id_member").equals("7")).size());
    }

    @Test
    public void aFullScheduleHidesJoin() throws Exception {
        StandIn.login("081200000007", "visit123");
        sys_visitation_tab_activity hub = hub();
        sys_visitation_schedule_detail detail = Robolectric.buildActivity(sys_visitation_schedule_detail.class,
                open(hub, list(hub, sys_visitation_schedule_list.class), 1)).setup().get();

        // For the full schedule in row 1, btn_aksi is INVISIBLE, so this member cannot join it.
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.btn_aksi).getVisibility());
    }

    @Test
    public void aJoinedVisitIsReportedWithTheFollowUpChosen() throws Exception {
        StandIn.admin();
        sys_visitation_tab_activity hub = hub();
        ((TabLayout) hub.findViewById(R.id.tabs)).getTabAt(2).select();
        // Selecting the Report tab and idling lets its fragment attach, so list can find the
        // fragment's view.
        shadowOf(Looper.getMainLooper()).idle();
        ListView toReport = list(hub, sys_visitation_report_list.class);
        assertEquals(Arrays.asList("Visit bapak yusuf after surgery | maria santoso"), StandIn.rows(toReport));

        // On the report detail, btn_aksi reads "Report this Visitation" and, once confirmed,
        // starts the report entry.
        sys_visitation_report_detail detail = Robolectric.buildActivity(sys_visitation_report_detail.class, open(hub, toReport, 0)).setup().get();
        assertEquals("Report this Visitation", text(detail, R.id.btn_aksi));
        detail.findViewById(R.id.btn_aksi).performClick();
        StandIn.answer(DialogInterface.BUTTON_POSITIVE);
        sys_visitation_report_entry entry = StandIn.next(detail, sys_visitation_report_entry.class);
        assertEquals("bapak yusuf", text(entry, R.id.namevisitee));
        ((EditText) entry.findViewById(R.id.numberVisitor)).setText("3");
        entry.findViewById(R.id.datepreferable).performClick();
        // pickDate takes the month from 1, so 12 is December, and the date is stored as
        // 2026-12-05.
        StandIn.pickDate(2026, 12, 5);
        ((EditText) entry.findViewById(R.id.summary)).setText("He is recovering well; we prayed together.");
        // RByes marks a follow-up, which is stored as isfollowup 1 together with the follow-up
        // name.
        entry.findViewById(R.id.RByes).performClick();
        ((EditText) entry.findViewById(R.id.nameFollowUp)).setText("yohanes wijaya");
        entry.findViewById(R.id.ord_btn_save).performClick();
        StandIn.answer(DialogInterface.BUTTON_POSITIVE);

        assertEquals("Success Save this report!", ShadowToast.getTextOfLatestToast());
        // The report is looked up by schedule id 1, the visit just reported.
        JSONObject report = Db.find("visit_report", "id_schedule", "1");
        assertNotNull(report);
        assertEquals(Arrays.asList("2026-12-05", "3", "He is recovering well; we prayed together.", "yohanes wijaya", "1"),
                Arrays.asList(report.getString("dateactual"), report.getString("numbvisitor"), report.getString("summary"),
                        report.getString("namefollowup"), report.getString("isfollowup")));
        // After saving, the entry starts the hub again.
        assertEquals(sys_visitation_tab_activity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Builds and sets up a fresh hub, which loads its lists from the server at that moment.
     */
    static sys_visitation_tab_activity hub() {
        return Robolectric.buildActivity(sys_visitation_tab_activity.class).setup().get();
    }

    static List<String> tabs(Activity hub) {
        TabLayout tabs = hub.findViewById(R.id.tabs);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            texts.add(tabs.getTabAt(i).getText().toString());
        }
        return texts;
    }

    /** The list of the hub's tab that shows that fragment. */
    static ListView list(FragmentActivity hub, Class<? extends Fragment> tab) {
        // getFragments holds only fragments already attached, so a tab that has not been created
        // yet is not found.
        for (Fragment fragment : hub.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                // Each tab fragment names its list listview_vis_schedule, so the fragment class
                // decides which list is returned.
                return fragment.getView().findViewById(R.id.listview_vis_schedule);
            }
        }
        // Fails the test when no attached fragment has the class, for example the Report tab for a
        // member whose visit is already reported.
        throw new AssertionError(tab.getSimpleName() + " is not shown");
    }

    /** Taps the row once, and gives the screen it starts. */
    static Intent open(Activity activity, ListView list, int position) {
        // A fresh row view is built for the position, so the tap sees that row's current binding.
        return tap(activity, list, list.getAdapter().getView(position, null, list), position);
    }

    /** Taps the row view as a finger does: the row takes the tap if it listens for clicks, else the list. */
    static Intent tap(Activity activity, ListView list, View row, int position) {
        // performClick returns false when the row has no click listener, and then the list's item
        // click is performed instead.
        if (!row.performClick()) {
            list.performItemClick(row, position, position);
        }
        // Robolectric removes the intent from the started-activity queue, so each tap's intent is
        // read once; the result is null if nothing was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    static String text(Activity activity, int id) {
        // Works for any TextView, including EditTexts and buttons such as the save button and its
        // label.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
