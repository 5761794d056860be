// Stand-in for the device that runs the app: starts the stand-in server, launches the manifest's
// launcher activity under Robolectric and prints what the screen shows; the app's AsyncTasks run at
// once, and their results arrive when the main looper runs. Given -Dlogin.id and
// -Dlogin.password, it types them into the screen's two fields, taps Login and prints the next
// screen. Run: mvn -q test -Dtest=Start [-Dlogin.id=... -Dlogin.password=...]
package stubserver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void run() throws Exception {
        StubServer.start();
        // Unlike Android, where AsyncTask runs doInBackground on a pool thread, this executor runs
        // it on the calling thread, so starting a task returns only after its network call is
        // done, while onPostExecute still waits in the main looper's queue until idle() is called.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        String app = RuntimeEnvironment.getApplication().getPackageName();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(app);
        Activity screen = show(launch);

        String id = System.getProperty("login.id"), password = System.getProperty("login.password");
        if (id == null || password == null) {
            return;
        }
        List<View> views = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), views);
        List<EditText> fields = new ArrayList<>();
        for (View view : views) {
            if (view instanceof EditText) {
                fields.add((EditText) view);
            }
        }
        fields.get(0).setText(id);
        fields.get(1).setText(password);
        for (View view : views) {
            if (view instanceof Button && ((Button) view).getText().toString().equalsIgnoreCase("Login")) {
                view.performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(screen).getNextStartedActivity();
        if (next == null) {
            System.out.println("(no next screen)");
        } else {
            show(next);
        }
    }

    private static Activity show(Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + activity.getClass().getSimpleName());
        List<View> views = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), views);
        for (View view : views) {
            if (view instanceof TextView) {
                TextView text = (TextView) view;
                CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
                if (shown != null && shown.length() > 0) {
                    System.out.println((view instanceof EditText ? "[" + shown + "]" : view instanceof Button ? "(" + shown + ")" : shown));
                }
            }
        }
        CharSequence toast = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        if (toast != null) {
            System.out.println("toast: " + toast);
        }
        return activity;
    }

    private static void collect(View view, List<View> views) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        views.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), views);
            }
        }
    }
}
