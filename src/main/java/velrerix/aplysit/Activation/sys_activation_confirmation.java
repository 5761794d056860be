/*
 * Collects an email, a birth date and a member number, and sends them as an activation request
 * after the user confirms. The email watcher enables the submit control only while the address
 * matches the pattern. The submit click checks that no field is empty and then calls
 * confirmAction, which shows the values in a dialog. Choosing "Yes" starts an ActivationCallback
 * with the "send" action; its onPostExecute stores the result in sendEmail and closes the screen
 * when the result is non-empty.
 */
package velrerix.aplysit.Activation;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrerix.aplysit.Global.Global;
import velrerix.aplysit.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

public class sys_activation_confirmation extends AppCompatActivity {

    /**
     * Global helper used here for the birth-date picker and the loading dialog shown before the
     * send request.
     */
    Global gB = new Global();
    /**
     * Result of the latest send request; it is written only inside onPostExecute in confirmAction
     * and is null until a request has finished.
     */
    ArrayList<HashMap<String, String>> sendEmail;

    @BindView(R.id.sac_et_email)
    EditText et_email_Activation;

    @BindView(R.id.sac_et_birthdate)
    EditText et_birthdate_Activation;

    @BindView(R.id.sac_et_numbermember)
    EditText et_nomor_induk_Activation;

    @BindView(R.id.sac_ll_choose_date)
    LinearLayout sac_ll_choose_date;

    @BindView(R.id.sac_ll_submit)
    LinearLayout sac_ll_submit;

    /**
     * Back closes this screen with finish().
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sys_activation_confirmation);
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Checks the email again after every edit, so the submit control follows the current text
        // rather than the text at the last submit.
        et_email_Activation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String email = et_email_Activation.getText().toString();
                Pattern pat = Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[a-z]{2,4}$", Pattern.CASE_INSENSITIVE);
                if (pat.matcher(email).matches()) {
                    Toast.makeText(getApplicationContext(), "valid email address", Toast.LENGTH_SHORT).show();
                    sac_ll_submit.setEnabled(true);
                } else {
                    et_email_Activation.setError("Invalid email address");
                    // Disabling the control blocks the submit click until the address matches
                    // again.
                    sac_ll_submit.setEnabled(false);
                }
            }
        });

        sac_ll_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fields are checked in order (email, birth date, member number), and only the
                // first empty one gets an error; confirmAction runs only when all three hold text.
                if (et_email_Activation.getText().toString().equalsIgnoreCase("")) {
                    et_email_Activation.setError("Email can't empty!");
                } else if (et_birthdate_Activation.getText().toString().equalsIgnoreCase("")) {
                    et_birthdate_Activation.setError("Birhdata can't empty!");
                } else if (et_nomor_induk_Activation.getText().toString().equalsIgnoreCase("")) {
                    et_nomor_induk_Activation.setError("No Member can't empty!");
                } else {
                    confirmAction();
                }
            }
        });

        sac_ll_choose_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker gets the birth-date field, and the chosen date is shown there; the
                // submit check reads it from that field.
                gB.showDateDialog(sys_activation_confirmation.this, et_birthdate_Activation);
            }
        });

    }

    /**
     * Builds a review dialog from the current field values; nothing is sent unless the user picks
     * "Yes".
     */
    private void confirmAction() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.sys_activation_alert_comfirmation, null);
        builder.setView(dialogView);
        builder.setTitle("Confirmation");

        // The dialog's text views are filled from the edit fields when the dialog is built, so
        // they show the values the user is about to confirm.
        TextView txtEmail = (TextView) dialogView.findViewById(R.id.txt_email);
        TextView txtBirthdate = (TextView) dialogView.findViewById(R.id.txt_birthdate);
        TextView txtNomember = (TextView) dialogView.findViewById(R.id.txt_nomember);
        txtEmail.setText(et_email_Activation.getText().toString());
        txtBirthdate.setText(et_birthdate_Activation.getText().toString());
        txtNomember.setText(et_nomor_induk_Activation.getText().toString());

        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The loading dialog is started before the request is made.
                gB.loadingDialog(500, sys_activation_confirmation.this, "Sending email, Please wait!");
                // sendEmail is set to this request's result in onPostExecute, before it is
                // checked there.
                new ActivationCallback(sys_activation_confirmation.this) {
                    @Override
                    protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
                        super.onPostExecute(result);
                        sendEmail = result;

                        // A refused request (null) or an empty result list counts as failure and keeps the
                        // screen open for another try. Any other result closes it.
                        if (sendEmail == null || sendEmail.isEmpty()) {
                            Toast.makeText(sys_activation_confirmation.this, "Failed to send email confirmation", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(sys_activation_confirmation.this, "Check your email to verified your account", Toast.LENGTH_SHORT).show();
                            // Closing only on a non-empty result lets a failed send leave the form
                            // filled for another try.
                            finish();
                        }
                    }
                }.execute(
                        "send",
                        String.valueOf(et_email_Activation.getText()),
                        String.valueOf(et_birthdate_Activation.getText()),
                        String.valueOf(et_nomor_induk_Activation.getText()));
            }
        });

        // "No" only dismisses the dialog; the fields keep their values and no request is made.
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });

        builder.show();

    }
}
