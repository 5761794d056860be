/*
 * Checks the profile tab screen as member 2: the profile fragment's text and map marker, the QR
 * code fragment, and the edit screen that writes to the "member" table in stubserver.Db. The tab
 * helper builds sys_profile_tab, idles the main looper so its fragments and loads are done, and
 * returns the fragment of the requested type. find walks a view tree depth-first for the first
 * view of a type. Edits are checked both in the stored row and in a profile tab opened with the
 * intent the edit screen starts.
 */
package velrerix.aplysit.EditProfil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Db;
import velrerix.aplysit.EditProfil.BarcodeAndQRCode.sys_QR_code;
import velrerix.aplysit.R;
import velrerix.aplysit.StandIn;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Test
    public void profileTabShowsMyProfileAndMarksMyPlace() throws Exception {
        StandIn.member();
        sys_profile profile = tab(new Intent(), sys_profile.class);

        // The whole fragment view is flattened to text, labels and values alike; name and address
        // appear in upper case.
        assertEquals("Status | Member | Name | YOHANES WIJAYA | Gender | Men | Birth date | 1990-12-17 | Address | JL. ASIA AFRIKA 5"
                        + " | Postcode | 40111 | Phone | 081200000002 | Email | yohanes@mail.test | Company | CV TERANG"
                        + " | Country | INDONESIA | District | SUMUR BANDUNG | City | BANDUNG | State | JAWA BARAT | Public profile"
                        + " | You in public mode, everyone can see your data. | My location | Edit profile",
                StandIn.text(profile.getView()));
        SupportMapFragment map = (SupportMapFragment) profile.getChildFragmentManager().findFragmentById(R.id.map);
        GoogleMap[] ready = new GoogleMap[1];
        // The map arrives through a callback, and a one-element array carries it out of the
        // lambda, which can only capture effectively final locals.
        map.getMapAsync(googleMap -> ready[0] = googleMap);
        // The marker is added after the map is ready, so the test polls until one exists.
        StandIn.waitFor(() -> ready[0] != null && !ready[0].getMarkers().isEmpty());
        LatLng marker = ready[0].getMarkers().get(0).getPosition();
        // The marker stands at the member's stored latitude and longitude, compared with a
        // tolerance of 1e-9.
        assertEquals(-6.921510, marker.latitude, 1e-9);
        assertEquals(107.610700, marker.longitude, 1e-9);
    }

    @Test
    public void qrCodeTabEncodesMyMemberNumber() throws Exception {
        StandIn.member();
        sys_QR_code qr = tab(new Intent(), sys_QR_code.class);

        Bitmap shown = ((BitmapDrawable) ((ImageView) qr.getView().findViewById(R.id.image_qrcode)).getDrawable()).getBitmap();
        int w = shown.getWidth(), h = shown.getHeight();
        int[] pixels = new int[w * h];
        // The pixels are read row by row into an array of w * h colours, the layout
        // RGBLuminanceSource expects.
        shown.getPixels(pixels, 0, w, 0, 0, w, h);
        String decoded = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
        // The QR code holds a single-quoted key and value with member 2's number.
        assertEquals("{'nomember':'M002'}", decoded);
    }

    @Test
    public void editShowsMyValuesAndSavesEachChoiceInItsPlace() throws Exception {
        StandIn.member();
        sys_edit_profil edit = openEdit();
        // The edit screen shows the address in its stored lower case, whereas the profile shows it
        // in upper case.
        assertEquals("jl. asia afrika 5", edit.sep_tv_address.getText().toString());
        assertEquals("081200000002", edit.sep_et_phone_number.getText().toString());
        assertEquals("yohanes@mail.test", edit.sep_et_email.getText().toString());

        edit.sep_ll_choose_addres.performClick();
        // The address dialog's text field is found by walking its decor view, and the positive
        // button keeps the typed text.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class).setText("jl. dago 99");
        StandIn.answer(DialogInterface.BUTTON_POSITIVE);
        edit.sep_et_phone_number.setText("081299999999");
        edit.sep_ll_choose_gender.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        edit.sep_ll_choose_ismember.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        edit.sep_ll_date_piker.performClick();
        // Picking 1991, 1, 5 is stored as "1991-01-05".
        StandIn.pickDate(1991, 1, 5);
        // Switching public off stores ispublic "0" and brings up the private-mode text.
        edit.sp_sw_onoff.setChecked(false);
        edit.sep_btn_choose_img.performClick();
        StandIn.pickPicture(edit);
        // The looper is idled after the picture is picked, so it is handled before the submit tap.
        shadowOf(Looper.getMainLooper()).idle();
        edit.sep_ll_submit.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Update succes.", ShadowToast.getTextOfLatestToast());
        JSONObject stored = Db.find("member", "id_member", "2");
        // lat is unchanged from the seeded value, since the place was not edited.
        assertEquals("jl. dago 99 | 081299999999 | 2 | 0 | 1991-01-05 | 0 | -6.921510", String.join(" | ", stored.getString("streetaddress"),
                stored.getString("phonenumber"), stored.getString("gender"), stored.getString("ismember"),
                stored.getString("birthdate"), stored.getString("ispublic"), stored.getString("lat")));
        // The image name is the member id, an underscore, 14 digits and ".jpg"; only that shape is
        // checked.
        assertTrue(stored.getString("image_name"), stored.getString("image_name").matches("2_\\d{14}\\.jpg"));
        // profileimage holds the full address at which the uploaded picture is served as JPEG.
        assertEquals("image/jpeg", StandIn.served(stored.getString("profileimage")));
        // The intent the edit screen starts after saving opens the tab that shows the new values.
        String shown = StandIn.text(tab(shadowOf(edit).getNextStartedActivity(), sys_profile.class).getView());
        assertTrue(shown, shown.startsWith("Status | Non Member | Name | YOHANES WIJAYA | Gender | Women | Birth date | 1991-01-05"
                + " | Address | JL. DAGO 99 | Postcode | 40111 | Phone | 081299999999 | Email | yohanes@mail.test"));
        assertTrue(shown, shown.contains("You in private mode, No one can see your detail data."));
    }

    @Test
    public void aProfileThatDoesNotLoadLeavesItsFieldsAndTheEditScreenGoesBack() throws Exception {
        StandIn.member();
        Db.delete("member", "id_member", "2");
        // With the member row gone, the profile shows only its labels.
        assertTrue(StandIn.text(tab(new Intent(), sys_profile.class).getView()).startsWith("Status | Name | Gender | Birth date"));

        StandIn.unreachable();
        assertTrue(StandIn.text(tab(new Intent(), sys_profile.class).getView()).startsWith("Status | Name | Gender | Birth date"));
        // With the server unreachable, the edit screen shows "Failed!", starts the profile tab and
        // finishes itself.
        sys_edit_profil edit = Robolectric.buildActivity(sys_edit_profil.class).setup().get();
        assertEquals("Failed!", ShadowToast.getTextOfLatestToast());
        assertEquals(sys_profile_tab.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
        assertTrue(edit.isFinishing());
    }

    /** Opens the profile tab with the intent and gives its fragment of the type. */
    private static <T extends Fragment> T tab(Intent intent, Class<T> type) {
        // Idling lets the tab's fragments attach and their loads finish before the fragments are
        // searched.
        sys_profile_tab tab = Robolectric.buildActivity(sys_profile_tab.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : tab.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        // A missing fragment fails the test, naming the type that was not found.
        throw new AssertionError("no " + type.getSimpleName() + " tab");
    }

    private static sys_edit_profil openEdit() {
        sys_profile profile = tab(new Intent(), sys_profile.class);
        profile.getView().findViewById(R.id.sp_ll_edit).performClick();
        // Tapping edit finishes the tab activity as it starts the edit screen.
        assertTrue(profile.getActivity().isFinishing());
        return StandIn.next(profile.getActivity(), sys_edit_profil.class);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        // The instanceof test sits in the loop condition, so a view that is not a group ends the
        // search with null unless it matched itself.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
