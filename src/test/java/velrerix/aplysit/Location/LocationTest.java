/*
 * Drives the check-in flow. The location list opens MapsActivity with a location's coordinates.
 * The map draws markers and a 50 m circle around the device. The check-in button is visible when
 * the device is near the location and hidden when it is far away or has no fix. Pressing it writes
 * a checkin row. Every test sets the device position before any activity starts. Two helpers open
 * the map, one by tapping a list row and one from a hand-built Intent. Both return the GoogleMap
 * through an AtomicReference that getMapAsync fills.
 */
package velrerix.aplysit.Location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Db;
import velrerix.aplysit.CheckIn.MapsActivity;
import velrerix.aplysit.R;
import velrerix.aplysit.StandIn;

@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    /** Opens the list, taps the row, and returns the check-in map once it is drawn. */
    private MapsActivity checkInAt(int row, AtomicReference<GoogleMap> map) throws Exception {
        StandIn.admin();
        StandIn.deviceAt(-6.870230, 107.596470); // about 5 m from the north chapel, 15 km from the main church

        sys_location_list list = Robolectric.buildActivity(sys_location_list.class).setup().get();
        ListView rows = list.findViewById(R.id.ord_listview);
        // The rows are checked before the tap, so a changed order fails here instead of opening
        // the wrong location: row 0 is the main church, row 1 the north chapel.
        assertEquals("[main church | jl. cicalengka raya 1, north chapel | jl. setiabudi 120]", StandIn.rows(rows).toString());
        shadowOf(rows).performItemClick(row);
        // The tap only records the Intent; building MapsActivity from it passes the list's extras
        // exactly as the app would.
        Intent next = shadowOf(list).getNextStartedActivity();
        MapsActivity maps = Robolectric.buildActivity(MapsActivity.class, next).setup().get();
        ((SupportMapFragment) maps.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(map::set);
        // getMapAsync delivers the map later, so this polls until it exists and holds both
        // markers; returning earlier would make the callers' marker lookups by index fail.
        StandIn.waitFor(() -> map.get() != null && map.get().getMarkers().size() == 2);
        return maps;
    }

    @Test
    public void checksInAtALocationInRange() throws Exception {
        AtomicReference<GoogleMap> map = new AtomicReference<>();
        MapsActivity maps = checkInAt(1, map);
        // Marker 1 carries the chosen location's title. The circle is centred on the device, not
        // the location, and its radius is in metres. The chapel, roughly 5 m off, lies inside it.
        assertEquals("north chapel", map.get().getMarkers().get(1).getTitle());
        assertEquals(50, map.get().getCircles().get(0).getRadius(), 0);
        assertEquals(-6.870230, map.get().getCircles().get(0).getCenter().latitude, 1e-9);

        View checkIn = maps.findViewById(R.id.btnCheckIn);
        assertEquals(View.VISIBLE, checkIn.getVisibility());
        checkIn.performClick();
        // The save completes on the main looper, so the looper is drained before the toast and the
        // table are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Success Save to Database", ShadowToast.getTextOfLatestToast());
        JSONObject row = Db.rows("checkin").get(0);
        // The stored coordinates are the location's, -6.870200, not the device's -6.870230, and
        // id_user comes from the session.
        assertEquals(Arrays.asList("1", "north chapel", "-6.870200", "107.596500"), Arrays.asList(row.getString("id_user"),
                row.getString("lokasi"), row.getString("latitude"), row.getString("longitude")));
    }

    @Test
    public void hidesCheckInOutOfRange() throws Exception {
        AtomicReference<GoogleMap> map = new AtomicReference<>();
        // Row 0 is about 15 km away, far outside the 50 m circle, so the button stays hidden and
        // no row can be saved.
        MapsActivity maps = checkInAt(0, map);
        assertEquals("main church", map.get().getMarkers().get(1).getTitle());
        assertEquals(View.INVISIBLE, maps.findViewById(R.id.btnCheckIn).getVisibility());
        assertTrue(Db.rows("checkin").isEmpty());
    }

    /** The check-in map of the north chapel, opened as the list opens it, with the device there. */
    private MapsActivity chapel(AtomicReference<GoogleMap> map) throws Exception {
        // Extras are strings, in the same keys the list sends.
        Intent chapel = new Intent().putExtra("latitude", "-6.870200").putExtra("longitude", "107.596500").putExtra("namelocation", "north chapel");
        MapsActivity maps = Robolectric.buildActivity(MapsActivity.class, chapel).setup().get();
        ((SupportMapFragment) maps.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(map::set);
        // Idles instead of waiting for markers, since the permission test expects none yet.
        shadowOf(Looper.getMainLooper()).idle();
        return maps;
    }

    @Test
    public void setsUpTheMapOnceThePermissionIsGranted() throws Exception {
        StandIn.admin();
        StandIn.deviceAt(-6.870230, 107.596470);
        // With the permission denied, the map comes up without markers and the activity requests
        // the permission.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AtomicReference<GoogleMap> map = new AtomicReference<>();
        MapsActivity maps = chapel(map);
        assertEquals(0, map.get().getMarkers().size());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Answers the activity's own request with the code it used when asking; the markers and
        // the button then appear without further waiting.
        maps.onRequestPermissionsResult(shadowOf(maps).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("north chapel", map.get().getMarkers().get(1).getTitle());
        assertEquals(View.VISIBLE, maps.findViewById(R.id.btnCheckIn).getVisibility());
    }

    @Test
    public void hidesCheckInWithoutAFix() throws Exception {
        StandIn.admin();
        StandIn.deviceAt(-6.870230, 107.596470);
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // A null last known GPS location means no fix, and the button stays hidden although a
        // device position was set.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        MapsActivity maps = chapel(new AtomicReference<GoogleMap>());
        assertEquals(View.INVISIBLE, maps.findViewById(R.id.btnCheckIn).getVisibility());
    }
}
