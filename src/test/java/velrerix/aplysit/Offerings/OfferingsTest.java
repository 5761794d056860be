/*
 * Checks that sys_offering_list shows each offering as type, date and amount. The amount is
 * written after "Rp " with dots grouping thousands, as in 1.500.000.
 */
package velrerix.aplysit.Offerings;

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
public class OfferingsTest {

    @Test
    public void listsTheMembersOfferingsInRupiah() throws Exception {
        StandIn.admin();
        sys_offering_list activity = Robolectric.buildActivity(sys_offering_list.class).setup().get();

        assertEquals(Arrays.asList("TITHE | 2026-11-01 | Rp 1.500.000", "BUILDING FUND | 2026-11-15 | Rp 250.000"),
                StandIn.rows((ListView) activity.findViewById(R.id.ord_listview)));
    }
}
