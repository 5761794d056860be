/*
 * Gathers helpers the screens share: server response keys and endpoint URLs, a timed loading
 * dialog, and a connectivity check with a jump to wireless settings. It also offers image loading
 * with Glide, a background image upload, date pickers that write yyyy-MM-dd text, and formatting
 * of names, texts and money. Its only fields are final constants, so any screen can create its own
 * instance and use it.
 */
package velrerix.aplysit.Global;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Handler;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.io.ByteArrayOutputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class Global {

    // JSON keys of the server's answers and of the rows the callbacks build from them
    public final String SUCCESS = "success";
    public final String MESSAGE = "message";
    public final String MEMBER = "member";
    public final String ID_MEMBER = "id_member";
    public final String FULLNAME = "fullname";
    public final String STREETADDRESS = "streetaddress";
    public final String IS_TRIED_ACTIVATION = "istriedactivation";
    public final String PHONENUMBER = "phonenumber";
    public final String PROFILE_IMAGE = "profileimage";

    /**
     * Server endpoints; UploadImageToServer posts to UploadImageController.
     */
    public final String MobileActivationSearchMemberController = "https://app-server.example/velrerix_mobile/mobile_service/MobileActivationSearchMemberController.php";
    public final String UserSystemController = "https://app-server.example/velrerix_mobile/mobile_service/UserSystemController.php";
    public final String UploadImageController = "https://app-server.example/velrerix_mobile/mobile_service/UploadImageController.php";

    /**
     * Shows a loading dialog with the message for the given time. The activity may finish
     * meanwhile, so the dismiss leaves a dialog that is no longer attached alone.
     */
    public void loadingDialog(int ms, final Activity activity, String message) {
        // A finishing activity cannot host a new dialog, so nothing is shown.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(message);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.show();

        // new Handler() binds to the calling thread's Looper, so this must be called from the UI
        // thread; the dialog closes after ms milliseconds whatever the caller's work has done.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (IllegalArgumentException ignored) {
                }
            }
        }, ms);
    }

    /**
     * False when the service or an active network is missing; true only for a connected active
     * network.
     */
    public boolean checkCon(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void ToMobileDataSetting(Activity activity) {
        // The calling screen stays open under the settings screen.
        Toast.makeText(activity, "No connection, please turn on your mobile data", Toast.LENGTH_LONG).show();
        activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }

    public void LoadImageFromUrl(String url, ImageView imageView, View root) {
        // A null view, or a null or empty URL, leaves the view's current image as it is.
        if (imageView == null || url == null || url.isEmpty()) {
            return;
        }
        // Glide.with(root) ties the request to that view's lifecycle.
        Glide.with(root).load(url).into(imageView);
    }

    /**
     * Sends the bitmap as a JPEG named {@code name}.jpg into the server folder of folderKey, in
     * the background; the caller saves that file name with its row.
     */
    public void UploadImageToServer(Activity activity, Bitmap bitmap, String name, String folderKey) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 90; NO_WRAP keeps the Base64 text on one line for the form field.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);

        final List<NameValuePair> params = new ArrayList<>();
        // name carries the file name with .jpg added, and the image goes in the field named by
        // folderKey.
        params.add(new BasicNameValuePair("name", name + ".jpg"));
        params.add(new BasicNameValuePair(folderKey, Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)));

        // The request runs off the main thread and its answer is dropped, so the caller learns
        // nothing of success or failure.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                new JSONParser().makeHttpRequest(UploadImageController, "POST", params);
                return null;
            }
        }.execute();
    }

    public void showDateDialog(Activity activity, final EditText editText) {
        // The picker opens on today's date and writes the choice into editText;
        // showDateDialogTextView does the same for a TextView.
        Calendar now = Calendar.getInstance();
        new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                editText.setText(getDate(year, month, day));
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
    }

    public void showDateDialogTextView(Activity activity, final TextView textView) {
        Calendar now = Calendar.getInstance();
        new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                textView.setText(getDate(year, month, day));
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
    }

    // the server reads dates as yyyy-MM-dd
    private String getDate(int year, int month, int day) {
        // DatePicker months start at 0, hence month + 1; month 0 and day 5 end in -01-05.
        // Locale.US keeps the digits ASCII.
        return String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day);
    }

    public String getUperCase(String text) {
        // toUpperCase uses the default locale.
        return text == null ? "" : text.toUpperCase();
    }

    public String getUperCaseFirst(String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        // Only the first character changes: "hello world" gives "Hello world".
        return text.substring(0, 1).toUpperCase() + text.substring(1);
    }

    // sentence case: the first letter raised, the rest lowered
    public String getUperCaseOneText(String text) {
        // "hELLO wORLD" gives "Hello world", and null gives an empty string.
        return getUperCaseFirst(text == null ? null : text.toLowerCase());
    }

    // the first words of a text for a list row, with an ellipsis when there are more
    public String getStringRowListView(String text, int words) {
        if (text == null) {
            return "";
        }
        // Words are split on runs of whitespace. For "one two three" and words 2 the result is
        // "one two ...", while words 3 or more returns the trimmed text with its own spacing. A
        // words value of 0 or less yields " ...".
        String[] split = text.trim().split("\\s+");
        if (split.length <= words) {
            return text.trim();
        }
        StringBuilder row = new StringBuilder();
        for (int i = 0; i < words; i++) {
            row.append(i == 0 ? "" : " ").append(split[i]);
        }
        return row.append(" ...").toString();
    }

    public String getCurrencyRupiah(String amount) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        symbols.setGroupingSeparator('.');
        symbols.setDecimalSeparator(',');
        try {
            // Dots group thousands and a comma marks up to two decimals: "1234567.5" gives "Rp
            // 1.234.567,5" and "1500" gives "Rp 1.500".
            return "Rp " + new DecimalFormat("#,##0.##", symbols).format(Double.parseDouble(amount));
        } catch (NumberFormatException | NullPointerException e) {
            // Text that is not a number is shown after "Rp " as it is, and null shows as "Rp 0".
            return "Rp " + (amount == null ? "0" : amount);
        }
    }

    // "john doe" gives "J. D."
    public String getSplitInitial(String fullName) {
        if (fullName == null) {
            return "";
        }
        StringBuilder initials = new StringBuilder();
        // An empty or blank name gives an empty string, because its only piece is empty and is
        // skipped.
        for (String name : fullName.trim().split("\\s+")) {
            if (!name.isEmpty()) {
                initials.append(initials.length() == 0 ? "" : " ").append(Character.toUpperCase(name.charAt(0))).append('.');
            }
        }
        return initials.toString();
    }

    public void finihThis(String message, Activity activity) {
        // Only shows the message as a short toast; the activity keeps running.
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
