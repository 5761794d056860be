/*
 * Login screen that checks both fields are filled, runs LoginCallback with the entered credentials
 * and, on a non-empty result, saves the first record into the "session_login" preferences before
 * opening the landing screen. The anonymous LoginCallback subclass is where the network result
 * comes back to this activity on the UI thread. Register and forget-password buttons launch their
 * own screens, and back exits the task.
 */
package velrerix.aplysit.Login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import velrerix.aplysit.Activation.sys_activation_search_list;
import velrerix.aplysit.ForgetPassword.sys_forget_password;
import velrerix.aplysit.Global.Global;
import velrerix.aplysit.LandingPage.sys_landing;
import velrerix.aplysit.R;

import java.util.ArrayList;
import java.util.HashMap;

public class sys_login extends AppCompatActivity {

    private Button sl_bt_login, sl_bt_register, sl_bt_forget_password;
    private Global global = new Global();
    /**
     * Holds the last login result set by the callback; it is null or empty after a failed login.
     */
    ArrayList<HashMap<String, String>> isExist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.sys_login);

        final EditText sl_et_hpnumber = (EditText) findViewById(R.id.sl_et_hpnumber);
        final EditText sl_et_password = (EditText) findViewById(R.id.sl_et_password);

        sl_bt_login = (Button) findViewById(R.id.sl_bt_login);
        sl_bt_register = (Button) findViewById(R.id.sl_bt_register);
        sl_bt_forget_password = (Button) findViewById(R.id.sl_bt_forget_password);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        sl_bt_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Log.e("ID", String.valueOf(sl_et_hpnumber.getText()));

                // Each field is checked separately so that every empty one is highlighted in red
                // and gets its own toast.
                if (String.valueOf(sl_et_hpnumber.getText()).equals("") || String.valueOf(sl_et_password.getText()).equals("")) {
                    if (String.valueOf(sl_et_hpnumber.getText()).equals("")) {
                        sl_et_hpnumber.setHintTextColor(Color.RED);
                        Toast.makeText(getApplicationContext(), "ID " + " can't empty!", Toast.LENGTH_SHORT).show();
                    }

                    if (String.valueOf(sl_et_password.getText()).equals("")) {
                        sl_et_password.setHintTextColor(Color.RED);
                        Toast.makeText(getApplicationContext(), "Password " + " can't empty!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // The ten arguments follow LoginCallback's layout: five unread placeholders,
                    // the action "login", then name/value pairs for the ID and the password.
                    new LoginCallback(sys_login.this) {
                        @Override
                        protected void onPostExecute(ArrayList<HashMap<String, String>> isExist) {
                            super.onPostExecute(isExist);
                            sys_login.this.isExist = isExist;
                            Log.e("isExist", String.valueOf(isExist));

                            // Null comes from a success code other than 1, while an empty list
                            // comes from an empty islogged array or a parse error before the first
                            // record.
                            if (isExist == null || isExist.isEmpty()) {
                                Toast.makeText(getApplicationContext(), "sys_login Gagal, Harap Aktifkan Akun Anda", Toast.LENGTH_LONG).show();
                            } else {
                                global.loadingDialog(500, sys_login.this, "Rendering, Please wait ...");

                                // Only the first record is stored, under the keys LoginCallback
                                // used. apply updates the in-memory preferences at once and writes
                                // to disk in the background, so the landing screen can read them
                                // right away.
                                SharedPreferences.Editor editor = sys_login.this.getSharedPreferences("session_login", Context.MODE_PRIVATE).edit();
                                editor.putString("id_user", isExist.get(0).get("id_user"));
                                editor.putString("id_member", isExist.get(0).get("id_member"));
                                editor.putString("numbermember", isExist.get(0).get("numbermember"));
                                editor.putString("isadmin", isExist.get(0).get("isadmin"));
                                editor.putString("namemember", isExist.get(0).get("namemember"));
                                editor.putString("phone1", isExist.get(0).get("phone1"));
                                editor.putString("ismember", isExist.get(0).get("ismember"));
                                editor.putString("photomember", isExist.get(0).get("photomember"));
                                editor.putString("id_group", isExist.get(0).get("id_group"));
                                editor.apply();

                                Intent intent = new Intent(sys_login.this, sys_landing.class);
                                startActivity(intent);
                                // Finishing removes the login screen, so going back from the
                                // landing screen does not return here.
                                finish();
                            }
                        }
                    }.execute("xxx", "xxx", "xxx", "xxx", "xxx", "login", "loginid", String.valueOf(sl_et_hpnumber.getText()), "loginpass", String.valueOf(sl_et_password.getText()));
                }
            }
        });

        sl_bt_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), sys_activation_search_list.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        sl_bt_forget_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), sys_forget_password.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // finishAffinity closes this activity and the activities below it in the task that share
        // its affinity, so back leaves the app instead of returning to an earlier screen.
        finishAffinity();
    }
}
