/*
 * Screen for requesting a password reset by email. Typing in the email field checks the address
 * against a pattern. Submit requires all three fields to be non-empty, then confirmAction shows
 * them in a dialog. Only "Yes" starts ForgetPasswordCallback. Its overridden onPostExecute reports
 * the outcome and closes the screen on success.
 */
package velrerix.aplysit.ForgetPassword;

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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class sys_forget_password extends AppCompatActivity {
    @BindView(R.id.sfp_et_email)
    EditText sfp_et_email;
    @BindView(R.id.sfp_et_birthdate)
    EditText sfp_et_birthdate;
    @BindView(R.id.sfp_et_numbermember)
    EditText sfp_et_numbermember;
    @BindView(R.id.sfp_ll_choose_date)
    LinearLayout sfp_ll_choose_date;
    @BindView(R.id.sfp_ll_submit)
    LinearLayout sfp_ll_submit;

    /**
     * Used only to open the birth date picker.
     */
    Global gB = new Global();
    /**
     * Holds the list from the last finished request.
     */
    ArrayList<HashMap<String, String>> sendEmail;
    /**
     * Copied from the fields on submit, after the emptiness checks pass.
     */
    String email, birhdate, noMember;

    @Override
    public void onBackPressed(){
        // Back and the toolbar arrow both just finish this activity.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sys_forget_password_form);
        // Must follow setContentView, because the binding looks the views up in the window's decor
        // view.
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        sfp_et_email.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable txt) {
                // Runs after every edit. While the text matches, each keystroke shows the toast
                // again; otherwise the field shows an error.
                String email = sfp_et_email.getText().toString();
                Pattern pattern = Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[a-z]{2,4}$", Pattern.CASE_INSENSITIVE);
                Matcher matcher = pattern.matcher(email);

                if(matcher.matches()){
                    Toast.makeText(getApplicationContext(), "valid email address", Toast.LENGTH_SHORT).show();
                }else{
                    sfp_et_email.setError("Invalid email address");
                }
            }
        });

        sfp_ll_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked in order, so only the first empty field gets an error. Spaces count as
                // content, and the email pattern is not checked here.
                if(sfp_et_email.getText().toString().equalsIgnoreCase("")){
                    sfp_et_email.setError("Email can't empty!");
                }else if(sfp_et_birthdate.getText().toString().equalsIgnoreCase("")){
                    sfp_et_birthdate.setError("Birhdate can't empty!");
                }else if(sfp_et_numbermember.getText().toString().equalsIgnoreCase("")){
                    sfp_et_numbermember.setError("No Member can't empty!");
                }else{
                    email = sfp_et_email.getText().toString();
                    birhdate = sfp_et_birthdate.getText().toString();
                    noMember = sfp_et_numbermember.getText().toString();
                    confirmAction(email, birhdate, noMember);
                }
            }
        });

        sfp_ll_choose_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes this activity and the birth date field to Global's date dialog.
                gB.showDateDialog(sys_forget_password.this, sfp_et_birthdate);
            }
        });

    }

    /**
     * Nothing is sent until the user presses "Yes" in this dialog.
     */
    private void confirmAction(final String Email, final String BirhDate, final String NoMember){
        final AlertDialog.Builder builder = new AlertDialog.Builder(sys_forget_password.this);
        View viewWithMessage = getLayoutInflater().inflate(R.layout.sys_activation_alert_comfirmation, null);
        builder.setView(viewWithMessage);
        builder.setTitle("Confirmation");

        TextView txt_email = (TextView) viewWithMessage.findViewById(R.id.txt_email);
        TextView txt_birthdate = (TextView) viewWithMessage.findViewById(R.id.txt_birthdate);
        TextView txt_nomember = (TextView) viewWithMessage.findViewById(R.id.txt_nomember);

        txt_email.setText(Email);
        txt_birthdate.setText(BirhDate);
        txt_nomember.setText(NoMember);

        builder.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The result arrives in onPostExecute. For a send the task reads only
                        // "send" at index 5 and the three values at 6 to 8; the first five are
                        // not read.
                        new ForgetPasswordCallback(sys_forget_password.this) {
                            @Override
                            protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
                                // Keep the super call: it is what dismisses the progress dialog.
                                super.onPostExecute(result);
                                sendEmail = result;
                                // Only the first entry is read; no entry (an answer without
                                // "success") or "0" means the request failed, any other value
                                // closes the screen.
                                HashMap<String, String> data = sendEmail.isEmpty() ? null : sendEmail.get(0);
                                // A map in the list always has "success", so get never returns
                                // null here. "1" takes the else branch.
                                if(data == null || data.get("success").equalsIgnoreCase("0")){
                                    Toast.makeText(sys_forget_password.this, "Failed to send email confirmation", Toast.LENGTH_SHORT).show();
                                }else{
                                    Toast.makeText(sys_forget_password.this, "Check your email to verified your account" , Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                            }
                        }.execute("xxx", "xxx", "xxx",
                                "xxx", "xxx", "send", Email, BirhDate, NoMember);
                    }
                });
        builder.setNegativeButton("No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Cancel only closes the dialog; the form keeps its values and nothing is
                        // sent.
                        dialog.cancel();
                    }
                });

        builder.create().show();
    }
}
