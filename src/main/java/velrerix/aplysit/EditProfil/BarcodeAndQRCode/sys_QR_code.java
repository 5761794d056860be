/*
 * Shows the signed-in member's number as a QR code on the profile screen. Once the view exists, it
 * reads "numbermember" from the private "session_login" preferences and wraps it in a
 * single-quoted JSON-like string. ZXing encodes that string into a 200x200 bit matrix, which
 * becomes a bitmap in the image_qrcode view. If encoding fails, the stack trace is printed and the
 * view keeps whatever the layout gave it.
 */
package velrerix.aplysit.EditProfil.BarcodeAndQRCode;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import velrerix.aplysit.Global.Global;
import velrerix.aplysit.R;

public class sys_QR_code extends Fragment {


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.sys_profile_qr_code, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Global global = new Global();

        SharedPreferences sp = getActivity().getSharedPreferences("session_login", Context.MODE_PRIVATE);
        // If the key was never stored, this is null and the concatenation below embeds the text
        // "null" in the payload.
        String numbermember = sp.getString("numbermember", null);

        // For example, member number 12345 produces {'nomember':'12345'}.
        String qrCodeData = "{'nomember':'"+numbermember+"'}";
        ImageView img_qrcode = (ImageView) view.findViewById(R.id.image_qrcode);

        //Bitmap kode QR
        MultiFormatWriter writer = new MultiFormatWriter();
        try {
            // The width and height are in modules of the output matrix, so the bitmap built from
            // it is 200x200 pixels.
            BitMatrix matrix=writer.encode(qrCodeData, BarcodeFormat.QR_CODE, 200, 200);
            BarcodeEncoder encoder = new BarcodeEncoder();
            Bitmap bitmap = encoder.createBitmap(matrix);
            img_qrcode.setImageBitmap(bitmap);
        } catch (WriterException e) {
            // On failure the exception is only printed.
            e.printStackTrace();
        }
    }
}
