/*
 * Checks that the attendance screen lists the signed-in member's attendance records. StandIn.rows
 * turns each list row into one string with its fields joined by " | ".
 */
package velrerix.aplysit.Attendance;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import velrerix.aplysit.R;
import velrerix.aplysit.StandIn;

@RunWith(RobolectricTestRunner.class)
public class AttendanceTest {

    /** Each row reads event name, date, hour, in the fields of those names. */
    @Test
    public void listsTheMembersAttendance() throws Exception {
        // The member session is set before buildActivity, because setup() runs the screen's
        // creation and the list shown is that member's.
        StandIn.member();
        sys_attendance_list activity = Robolectric.buildActivity(sys_attendance_list.class).setup().get();

        // The two records come in the order the list holds them: 1 November before 4 November.
        assertEquals(Arrays.asList("SUNDAY WORSHIP | 2026-11-01 | 08:05", "PRAYER MEETING | 2026-11-04 | 19:02"),
                StandIn.rows((ListView) activity.findViewById(R.id.ord_listview)));
    }
}
