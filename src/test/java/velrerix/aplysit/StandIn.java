package velrerix.aplysit;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubserver.StubServer;
import velrerix.aplysit.Login.LoginCallback;

/** What the tests share: the stand-in server, the session that login stores, and reading screens. */
public final class StandIn {

    /**
     * Starts the stand-in with fresh tables. The app's AsyncTasks run at once on the thread that
     * executes them, and their results arrive, as on a device, when the main looper runs.
     */
    public static void start() throws Exception {
        StubServer.start();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** The stand-in no longer answers: every request fails as with a lost connection. */
    public static void unreachable() {
        StubServer.proxy(1);
    }

    /** Starts the stand-in with fresh tables and logs the member in as sys_login does. */
    public static void login(String phone, String password) throws Exception {
        start();
        Context context = RuntimeEnvironment.getApplication();
        ArrayList<HashMap<String, String>> isExist = new LoginCallback(context)
                .execute("xxx", "xxx", "xxx", "xxx", "xxx", "login", "loginid", phone, "loginpass", password).get();
        SharedPreferences.Editor editor = context.getSharedPreferences("session_login", Context.MODE_PRIVATE).edit();
        for (String key : new String[]{"id_user", "id_member", "numbermember", "isadmin", "namemember", "phone1", "ismember", "photomember", "id_group"}) {
            editor.putString(key, isExist.get(0).get(key));
        }
        editor.apply();
    }

    public static void admin() throws Exception {
        login("081200000001", "admin123");
    }

    public static void member() throws Exception {
        login("081200000002", "usher123");
    }

    /** GPS on with a last fix there, and the location permission granted. */
    public static void deviceAt(double lat, double lng) {
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Runs the main looper until the condition holds, for what Volley and Glide deliver later. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The texts of each row of a list, as its adapter draws them. */
    public static List<String> rows(AdapterView<?> list) {
        List<String> rows = new ArrayList<>();
        Adapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            rows.add(text(adapter.getView(i, null, list)));
        }
        return rows;
    }

    /** The visible texts of a view and its children, joined with " | ". */
    public static String text(View view) {
        StringBuilder text = new StringBuilder();
        collect(view, text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence shown = ((TextView) view).getText();
            if (shown.length() == 0) {
                shown = ((TextView) view).getHint();
            }
            if (shown != null && shown.length() > 0) {
                text.append(text.length() == 0 ? "" : " | ").append(shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** Builds the screen that the activity started last, which must be of the type. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(screen), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Answers the latest dialog (framework or support AlertDialog) with one of its buttons. */
    public static void answer(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof android.support.v7.app.AlertDialog) {
            ((android.support.v7.app.AlertDialog) dialog).getButton(which).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(which).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the date in the latest dialog, a DatePickerDialog (month from 1). */
    public static void pickDate(int year, int month, int day) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the gallery chooser the activity just started with a small picture. */
    public static void pickPicture(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/7");
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /**
     * The content type the stand-in serves for a picture URL, asked for as Glide asks (spaces
     * escaped): image/jpeg once uploaded, else image/png (its placeholder).
     */
    public static String served(String url) {
        try {
            return new URL(url.replace(" ", "%20")).openConnection().getContentType();
        } catch (IOException e) {
            return e.toString();
        }
    }
}
