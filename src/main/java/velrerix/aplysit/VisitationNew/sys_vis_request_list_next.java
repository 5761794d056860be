/*
 * Lets the user decide on one visit request: approve it with a date, time, quota and note, or
 * reject it with a cancellation note, and then hands that decision to callback_sys_vis_request.
 * The incoming intent supplies the request id, a preset status and, on the approve path, an
 * invitee name. The status field is the shared state that both radio buttons, the invite step and
 * the submit step read or write; it starts at "0", meaning no choice yet. Submit asks for
 * confirmation, checks the connection, runs the callback and returns to the request list once a
 * result arrives.
 */
package velrerix.aplysit.VisitationNew;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrerix.aplysit.Global.Global;
import velrerix.aplysit.R;

import java.util.ArrayList;
import java.util.HashMap;

public class sys_vis_request_list_next extends AppCompatActivity {


    @BindView(R.id.svrln_et_quota_limit)
    EditText svrln_et_quota_limit;
    @BindView(R.id.svrln_et_note_schedule)
    EditText svrln_et_note_schedule;
    @BindView(R.id.svrln_et_note_cancellation)
    EditText svrln_et_note_cancellation;
    @BindView(R.id.svrln_ll_choose_date)
    LinearLayout svrln_ll_choose_date;
    @BindView(R.id.svrln_ll_choose_time_schedule)
    LinearLayout svrln_ll_choose_time_schedule;
    @BindView(R.id.svrln_ll_choose_invite)
    LinearLayout svrln_ll_choose_invite;
    @BindView(R.id.svrln_ll_submit)
    LinearLayout svrln_ll_submit;
    @BindView(R.id.svrln_ll_approve)
    LinearLayout svrln_ll_approve;
    @BindView(R.id.svlrln_ll_note_cancel)
    LinearLayout svlrln_ll_note_cancel;
    @BindView(R.id.svrln_rb_approve)
    RadioButton svrln_rb_approve;
    @BindView(R.id.svrln_rb_reject)
    RadioButton svrln_rb_reject;
    @BindView(R.id.svrln_tv_date)
    TextView svrln_tv_date;
    @BindView(R.id.svrln_tv_time_schedule)
    TextView svrln_tv_time_schedule;
    @BindView(R.id.svrln_tv_quota_current)
    TextView svrln_tv_quota_current;
    @BindView(R.id.svrln_tv_list_invite)
    TextView svrln_tv_list_invite;
    /**
     * Read from the session_login preferences in onCreate and sent as the second execute argument;
     * it is null when no such value is stored.
     */
    private String id_user;
    private String isadmin;
    /**
     * Not assigned anywhere in this class, so both keep Java's default 0 and the time picker
     * always opens at midnight.
     */
    private int hour;
    private int min;
    Global globalHelper = new Global();
    /**
     * Holds "5" for approve, "3" for reject and "0" while neither is chosen; submit refuses to
     * save while it is still "0".
     */
    String status = "0";
    /**
     * Set to the callback's result when the save finishes; it stays null before that and after a
     * failed save.
     */
    ArrayList<HashMap<String,String>> saveResult=null;

    @Override
    public void onBackPressed() {
        // This confirmation replaces the system back action: super.onBackPressed is not called, so
        // the screen stays unless the user confirms.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Confirmation");
        builder.setMessage("You want to cancel it?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                // Confirming opens the request list anew and finishes this screen, discarding
                // everything entered here.
                Intent i = new Intent(sys_vis_request_list_next.this, sys_vis_request_list.class);
                startActivity(i);
                finish();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int id) {

                // Declining only closes the dialog and leaves the form untouched.
                dialog.cancel();
            }
        });
        builder.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sys_vis_request_list_next);
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The toolbar's up arrow runs the same confirmation as the back key, so both exits behave
        // alike.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(sys_vis_request_list_next.this);
                builder.setTitle("Confirmation");
                builder.setMessage("You want to cancel it?");
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        Intent i = new Intent(sys_vis_request_list_next.this, sys_vis_request_list.class);
                        startActivity(i);
                        finish();
                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int id) {

                        dialog.cancel();
                    }
                });
                builder.show();
            }
        });
        // The status extra presets the choice: "5" checks approve and shows the approval block,
        // "3" checks reject and shows the cancellation note. Any other value leaves status at "0"
        // with neither button checked. equalsIgnoreCase is called on the returned string, so the
        // caller is expected to always supply this extra.
        if (getIntent().getStringExtra("status").equalsIgnoreCase("5")) {
            status = "5";
            svrln_rb_approve.setChecked(true);
            svrln_ll_approve.setVisibility(View.VISIBLE);
            svlrln_ll_note_cancel.setVisibility(View.GONE);
            // Only on the approve path is the invite text filled, from the fullname extra.
            svrln_tv_list_invite.setText(getIntent().getStringExtra("fullname"));
        } else if (getIntent().getStringExtra("status").equalsIgnoreCase("3")) {
            status = "3";
            svrln_rb_reject.setChecked(true);
            svrln_ll_approve.setVisibility(View.GONE);
            svlrln_ll_note_cancel.setVisibility(View.VISIBLE);
        }

        SharedPreferences sharedPref = getSharedPreferences("session_login", Context.MODE_PRIVATE);
        // Both reads default to null when session_login holds no such key.
        id_user = sharedPref.getString("id_user", null);
        isadmin = sharedPref.getString("isadmin", null);

        // Each click sets status and unchecks the other button by hand. The block being hidden is
        // made INVISIBLE and keeps its space, unlike the GONE used when presetting from the
        // intent, so the layout can differ depending on how the choice was made.
        svrln_rb_approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                status = "5";
                svrln_rb_reject.setChecked(false);
                svrln_ll_approve.setVisibility(View.VISIBLE);
                svlrln_ll_note_cancel.setVisibility(View.INVISIBLE);
            }
        });
        svrln_rb_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                status = "3";
                svrln_rb_approve.setChecked(false);
                svrln_ll_approve.setVisibility(View.INVISIBLE);
                svlrln_ll_note_cancel.setVisibility(View.VISIBLE);
            }
        });

        svrln_ll_choose_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whatever text the helper leaves in svrln_tv_date is sent unchanged on save.
                globalHelper.showDateDialogTextView(sys_vis_request_list_next.this, svrln_tv_date);
            }
        });

        svrln_ll_choose_time_schedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog runs in 12-hour mode, but onTimeSet hands over a 0–23 hourOfDay, so a
                // pick of 2:30 PM is shown and saved as 14:30.
                new TimePickerDialog(sys_vis_request_list_next.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        svrln_tv_time_schedule.setText(updateTime(hourOfDay,minute));
                    }
                }, hour, min, false).show();
            }
        });

        svrln_ll_choose_invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen is finished here, so the date, time and notes entered on it are not
                // carried over. Only the status and the request id go along, together with an
                // empty fullname.
                Intent i = new Intent(sys_vis_request_list_next.this, sys_vis_request_list_next_search.class);
                i.putExtra("fullname","");
                i.putExtra("id_request", getIntent().getStringExtra("id_request"));
                i.putExtra("status",status);
                startActivity(i);
                finish();
            }
        });

        svrln_ll_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No save is attempted until approve or reject has moved status away from "0".
                if(status.equalsIgnoreCase("0")){
                    Toast.makeText(sys_vis_request_list_next.this,"Please select one (Approve or Reject)",Toast.LENGTH_SHORT).show();
                }else {
                    // The fixed action code becomes the first execute argument; the chosen status
                    // travels later in the same call.
                    saveToDataBase("icee476640f16e7f98f414ff71a7cd3c0_2");
                }
            }
        });
    }

    public void saveToDataBase(final String whattodo) {
        // Confirmation comes before the connection check, so the values sent are the ones on
        // screen at the moment Yes is tapped.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Confirmation");
        builder.setMessage("Are you sure to save this?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                // The date, time, quota, notes and invitee texts are read as they stand, empty
                // ones included; nothing here checks them before sending.
                if (globalHelper.checkCon(sys_vis_request_list_next.this)) {
                    // The request id goes in its slot of the 22 request values; the decision
                    // follows them: status, date, time, quota, notes and the invitee.
                    new callback_sys_vis_request(sys_vis_request_list_next.this) {
                        @Override
                        protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
                            super.onPostExecute(result);
                            // A non-null result is treated as success and a null one as failure.
                            saveResult = result;
                            // A failed save keeps the screen and what was entered on it.
                            if (saveResult == null) {
                                Toast.makeText(sys_vis_request_list_next.this, "Failed save your request.", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // The list screen is reopened once the save has succeeded.
                            Intent i = new Intent(sys_vis_request_list_next.this, sys_vis_request_list.class);
                            startActivity(i);
                            finish();
                        }
                    }.execute(
                            whattodo,
                            id_user,
                            "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                            getIntent().getStringExtra("id_request"),
                            "",
                            status, svrln_tv_date.getText().toString(), svrln_tv_time_schedule.getText().toString(),
                            svrln_et_quota_limit.getText().toString(), svrln_et_note_schedule.getText().toString(),
                            svrln_et_note_cancellation.getText().toString(), svrln_tv_list_invite.getText().toString()
                    );
                } else {
                    // Nothing is sent and the form keeps what was entered, so Submit can be tried
                    // again.
                    Toast.makeText(sys_vis_request_list_next.this, "Your connection in trouble, please check your internet connection!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int id) {

                // Declining closes the dialog without sending anything.
                dialog.cancel();

            }
        });
        builder.show();
    }

    /**
     * Formats the picker's 24-hour hourOfDay as hour:minute with the minute padded to two digits:
     * (0, 5) gives 12:05, (9, 7) gives 9:07 and (14, 30) gives 14:30. The hour is not padded, so
     * hours 1 to 9 come out as one digit.
     */
    private String updateTime(int hours, int mins) {

        // Midnight is shown as 12, every other hour as picked
        String hourText;
        if (hours >= 12) {
            hourText = "" + hours;
        } else if (hours == 0) {
            hourText = "" + 12;
        } else
            hourText = "" + hours;

        // Minutes below 10 get a leading zero, so 7 becomes 07.
        StringBuilder aTime = new StringBuilder().append(hourText).append(':')
                .append(mins < 10 ? "0" + mins : String.valueOf(mins));

        return aTime.toString();
    }

}
