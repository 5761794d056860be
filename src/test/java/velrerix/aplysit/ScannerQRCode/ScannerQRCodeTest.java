/*
 * Covers QR attendance. sys_scanner_QR_code_list picks an event, sends each scan to
 * CaptureActivity and lists the returned codes marked Valid or Invalid. Validate passes the scans
 * to sys_scanner_QR_code_list_member, which shows the matching members, lets one be deleted and
 * saves attendance rows to the qrattendance table. That member screen can also be built straight
 * from an Intent. The Intent carries idEvent, a comma-separated listnomember and a dot-separated
 * listTime, which one test uses to fix the scan times.
 */
package velrerix.aplysit.ScannerQRCode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import com.journeyapps.barcodescanner.CaptureActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Db;
import velrerix.aplysit.R;
import velrerix.aplysit.StandIn;

@RunWith(RobolectricTestRunner.class)
public class ScannerQRCodeTest {

    /** The camera: the scanner answers with the text of the QR code it read. */
    private static void scan(sys_scanner_QR_code_list screen, String text) {
        screen.findViewById(R.id.sccl_ll_scan).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), started.getComponent().getClassName());
        // The scanner's result is fed back as if the camera had read the code: SCAN_RESULT holds
        // the text and SCAN_RESULT_FORMAT is QR_CODE.
        shadowOf(screen).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", text).putExtra("SCAN_RESULT_FORMAT", "QR_CODE"));
    }

    private static List<String> attendance() {
        List<String> saved = new ArrayList<>();
        for (JSONObject row : Db.rows("qrattendance")) {
            // Each saved row becomes "event member time", in table order.
            saved.add(row.optString("id_event") + " " + row.optString("numbermember") + " " + row.optString("time"));
        }
        return saved;
    }

    @Test
    public void scansMembersIntoAnEventAndSavesTheirAttendance() throws Exception {
        StandIn.member();
        sys_scanner_QR_code_list screen = Robolectric.buildActivity(sys_scanner_QR_code_list.class).setup().get();
        screen.findViewById(R.id.scqcl_img_search).performClick();
        AlertDialog events = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView options = events.getListView();
        // The event dialog lists the server's events in this order, and option 1 is picked.
        assertEquals(Arrays.asList("Sunday Service 20 December", "Christmas Eve Service"), StandIn.rows(options));
        options.performItemClick(options.getAdapter().getView(1, null, options), 1, 1);
        StandIn.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Christmas Eve Service", StandIn.text(screen.findViewById(R.id.scqcl_tv_name_event)));

        scan(screen, "{'nomember':'M001'}");
        scan(screen, "{'nomember':'M004'}");
        // Text that is not a member code is still listed, marked Invalid.
        scan(screen, "not a member code");
        List<String> scans = StandIn.rows((ListView) screen.findViewById(R.id.list_view));
        assertEquals(3, scans.size());
        // Scans are listed newest first, each with a timestamp to the second.
        assertTrue(scans.get(0), scans.get(0).matches("not a member code \\| \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d \\| Invalid"));
        assertTrue(scans.get(1), scans.get(1).matches("M004 \\| .* \\| Valid"));
        assertTrue(scans.get(2), scans.get(2).matches("M001 \\| .* \\| Valid"));
        // The counter counts every scan, the invalid one included.
        assertEquals("3", StandIn.text(screen.findViewById(R.id.slld_tv_counter)));

        screen.findViewById(R.id.sccl_ll_validate).performClick();
        sys_scanner_QR_code_list_member members = StandIn.next(screen, sys_scanner_QR_code_list_member.class);
        ListView rows = members.findViewById(R.id.list_view);
        // Only the two valid codes reach the member screen, newest scan first; the invalid text is
        // dropped.
        assertEquals(Arrays.asList("AGUS PRATAMA | JL. DAGO 45 | 081200000004", "MARIA SANTOSO | JL. MERDEKA 10 | 081200000001"),
                StandIn.rows(rows));
        rows.performItemClick(null, 0, 0);
        // Tapping a row asks whether to delete it; OK removes it and the counter drops to 1.
        StandIn.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("MARIA SANTOSO | JL. MERDEKA 10 | 081200000001"), StandIn.rows(rows));
        assertEquals("1", StandIn.text(members.findViewById(R.id.slld_tv_counter)));

        members.findViewById(R.id.sp_ll_save).performClick();
        StandIn.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Save succes.", ShadowToast.getTextOfLatestToast());
        // The saved row pairs the kept member with the chosen event's id, 2. Its time is the one
        // shown for that scan, the middle field of its row.
        assertEquals(Arrays.asList("2 M001 " + scans.get(2).split(" \\| ")[1]), attendance());
    }

    @Test
    public void eachMemberIsSavedWithItsOwnScanTimeAfterADelete() throws Exception {
        StandIn.member();
        Intent scanned = new Intent().putExtra("idEvent", "1")
                .putExtra("listnomember", "M006,junk,M004,M001")
                .putExtra("listTime", "2026-12-20 09:03:00.2026-12-20 09:02:00.2026-12-20 09:01:00.2026-12-20 09:00:00");
        sys_scanner_QR_code_list_member members = Robolectric.buildActivity(sys_scanner_QR_code_list_member.class, scanned).setup().get();
        ((ListView) members.findViewById(R.id.list_view)).performItemClick(null, 0, 0);
        StandIn.answer(DialogInterface.BUTTON_POSITIVE);

        StandIn.unreachable();
        members.findViewById(R.id.sp_ll_save).performClick();
        StandIn.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Saving failed, please try again", ShadowToast.getTextOfLatestToast());
        // After a failed save the screen stays open for another try.
        assertFalse(members.isFinishing());

        // Calling member() again lets the retried save succeed.
        StandIn.member();
        members.findViewById(R.id.sp_ll_save).performClick();
        StandIn.answer(DialogInterface.BUTTON_POSITIVE);
        // M006 and junk are absent from the saved rows, and each remaining member keeps its own
        // scan time, not the time of its new position.
        assertEquals(Arrays.asList("1 M004 2026-12-20 09:01:00", "1 M001 2026-12-20 09:00:00"), attendance());
    }

    @Test
    public void scanningWithoutAnEventAsksForOne() throws Exception {
        StandIn.member();
        sys_scanner_QR_code_list screen = Robolectric.buildActivity(sys_scanner_QR_code_list.class).setup().get();

        screen.findViewById(R.id.sccl_ll_scan).performClick();
        // Without an event, Scan shows a toast and starts no scanner.
        assertEquals("Please select event!", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void anUnreachableServerLeavesTheListsEmptyAndUsable() throws Exception {
        StandIn.member();
        StandIn.unreachable();
        sys_scanner_QR_code_list screen = Robolectric.buildActivity(sys_scanner_QR_code_list.class).setup().get();
        screen.findViewById(R.id.scqcl_img_search).performClick();
        // With the server unreachable the event dialog has nothing to choose, and confirming
        // leaves the placeholder text in place.
        StandIn.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Please select event", StandIn.text(screen.findViewById(R.id.scqcl_tv_name_event)));

        Intent scanned = new Intent().putExtra("idEvent", "1").putExtra("listnomember", "M001").putExtra("listTime", "2026-12-20 09:00:00");
        sys_scanner_QR_code_list_member members = Robolectric.buildActivity(sys_scanner_QR_code_list_member.class, scanned).setup().get();
        // The members cannot be loaded, so the counter shows 0, and Save is refused at once with a
        // toast.
        assertEquals("0", StandIn.text(members.findViewById(R.id.slld_tv_counter)));
        members.findViewById(R.id.sp_ll_save).performClick();
        assertEquals("No data pound, please scan and validate!", ShadowToast.getTextOfLatestToast());
    }
}
