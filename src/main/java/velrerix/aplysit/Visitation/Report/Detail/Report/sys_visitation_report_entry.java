/*
 * Collects a report for one visitation from a form and sends it to the backend after the user
 * confirms. onCreate reads the schedule id and visitee name from the launching intent, prefills
 * the name and wires the date field, the yes/no follow-up radio buttons and the save button.
 * SaveReport validates the form, packs the values into a VisitationScheduleData, asks for
 * confirmation and then runs a VisitationReportCallback. When the callback finishes, a toast shows
 * the outcome and the visitation tab activity is started.
 */
package velrerix.aplysit.Visitation.Report.Detail.Report;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import butterknife.ButterKnife;

import velrerix.aplysit.Global.Global;
import velrerix.aplysit.R;
import velrerix.aplysit.Visitation.Schedule.VisitationScheduleData;
import velrerix.aplysit.Visitation.VisitationReportCallback;
import velrerix.aplysit.Visitation.sys_visitation_tab_activity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

/**
 * Screen launched by sys_visitation_report_detail, which supplies the "id_schedule" and "visname"
 * extras this activity reads.
 */
public class sys_visitation_report_entry extends AppCompatActivity {

    Global global=new Global();
    HashMap<String, String> orderdetail;

    ArrayList<HashMap<String, String>> order_details;

    private EditText namevisitee_Ed, numberVisitor_Ed, dateactual_Ed, summary_Ed, nameFollowUp_ed;
    private SimpleDateFormat dateFormatter;
    private DatePickerDialog datePickerDialog;
    private Button btnsave;
    private RadioButton rbYes,rbNo;
    private String id_vis,name_vis;
    /**
     * Holds 0 or 1 as chosen by setRadioButton; it stays at the int default of 0 until a radio
     * button is tapped, so an untouched form is submitted as "no follow-up".
     */
    private int isfollowup;

    private TextInputLayout nameFollowUpLayout;

    @Override
    public void onBackPressed() {
        // Closes the screen without saving; the toolbar's up arrow does the same.
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sys_visitation_report_entry);
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.editProfiltoolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // getExtras() returns null when the intent has no extras, and that would throw here, so
        // the caller must always put both keys.
        id_vis=getIntent().getExtras().getString("id_schedule");
        name_vis=getIntent().getExtras().getString("visname");

        namevisitee_Ed = (EditText) findViewById(R.id.namevisitee);
        numberVisitor_Ed = (EditText) findViewById(R.id.numberVisitor);
        dateactual_Ed = (EditText) findViewById(R.id.datepreferable);
        summary_Ed = (EditText) findViewById(R.id.summary);
        nameFollowUp_ed = (EditText) findViewById(R.id.nameFollowUp);
        btnsave = (Button) findViewById(R.id.ord_btn_save);

        rbYes = (RadioButton)findViewById(R.id.RByes);
        rbNo = (RadioButton)findViewById(R.id.RBno);
        nameFollowUpLayout = (TextInputLayout) findViewById(R.id.text_input_layout_6);

        // The visitee name passed by the detail screen is shown in the form so the user does not
        // retype it.
        namevisitee_Ed.setText(name_vis);


        // Locale.US keeps the digits ASCII whatever the device language, so the stored date is
        // always in yyyy-MM-dd form.
        dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        // Set Listener

        // Report date
        dateactual_Ed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDateDialog();
            }
        });

        btnsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 SaveReport();
            }
        });

        // RadioButtion YEs
        rbYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setRadioButton(1);
            }
        });

        // RadioButtion No
        rbNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            setRadioButton(0);
            }
        });

    }

    //set radio button
    public void setRadioButton(int val){
       // Both buttons are set by hand rather than relying on a RadioGroup, so exactly one stays
       // checked after either tap.
       isfollowup = val;
       if(val==1){
           rbYes.setChecked(true);
           rbNo.setChecked(false);
           nameFollowUpLayout.setVisibility(View.VISIBLE);
       }else{
           rbYes.setChecked(false);
           rbNo.setChecked(true);
           // INVISIBLE hides the follow-up name field but keeps its space, so the layout below
           // does not shift when the answer changes.
           nameFollowUpLayout.setVisibility(View.INVISIBLE);
       }
    }

    //insert Report entry
    public void SaveReport(){
        // The checks run in order and stop at the first empty field, so one tap flags at most one
        // error; nameFollowUp is not required.
        if (dateactual_Ed.getText().toString().equalsIgnoreCase("")) {
            dateactual_Ed.setError("Actual date can't empty!");
        } else if (numberVisitor_Ed.getText().toString().equalsIgnoreCase("")) {
            numberVisitor_Ed.setError("Numb visitor can't empty!");
        } else if (summary_Ed.getText().toString().equalsIgnoreCase("")) {
            summary_Ed.setError("Summary can't empty!");
        } else {

       String _nameFollowup="";
       // An empty follow-up name is sent as the string "1" rather than as an empty value.
       if(nameFollowUp_ed.getText().toString().equalsIgnoreCase("")){
           _nameFollowup="1";
       }else{
           _nameFollowup=nameFollowUp_ed.getText().toString();
       }

          final VisitationScheduleData mdata=new VisitationScheduleData();
          // A fixed string sent with every report; it is copied into the request as is.
          mdata.whattodo= "ucee476640f16e7f98f414ff71a7cd3c0_1";
          mdata.id_vis =id_vis;
          mdata.dateactual=dateactual_Ed.getText().toString();
          mdata.numbvisitor=numberVisitor_Ed.getText().toString();
          mdata.summary=summary_Ed.getText().toString();
          mdata.namefollowup=_nameFollowup;
          // Sends the follow-up flag as the text "0" or "1".
          mdata.isfollowup=String.valueOf(isfollowup);

          AlertDialog.Builder builder = new AlertDialog.Builder(this);
          builder.setTitle("Confirmation");
          builder.setMessage("Are you sure to save this report?");
          String positiveText = "Yes";
          builder.setPositiveButton(positiveText,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The callback is only created after the user taps Yes, so cancelling
                        // sends nothing.
                        VisitationReportCallback reportCallback=new VisitationReportCallback(sys_visitation_report_entry.this) {
                            @Override
                            protected void onPostExecute(String strResponse) {
                                super.onPostExecute(strResponse);

                                // The backend's reply counts as success only when it is "1" (case
                                // is ignored); any other text is reported as a failure.
                                if(strResponse.equalsIgnoreCase("1")){
                                    Toast.makeText(sys_visitation_report_entry.this,"Success Save this report!",Toast.LENGTH_SHORT).show();
                                }else{
                                    Toast.makeText(sys_visitation_report_entry.this,"Failed  Save to Database",Toast.LENGTH_SHORT).show();
                                }

                                // back to the visitation hub
                                Intent myIntent=new Intent(sys_visitation_report_entry.this, sys_visitation_tab_activity.class);
                                // Reached after both success and failure, so the user is sent
                                // to the hub either way.
                                sys_visitation_report_entry.this.startActivity(myIntent);
                            }
                        };

                        // The wait dialog is shown before execute so it is already visible while
                        // the request runs.
                        global.loadingDialog(2000, sys_visitation_report_entry.this, "Save report visitation, Please wait");
                        reportCallback.execute(mdata);

                    }
                });

          String negativeText = "No";
          builder.setNegativeButton(negativeText,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Closes the dialog and leaves the form as it is, so the user can edit it
                        // and save again.
                        dialog.cancel();
                    }
                });
        AlertDialog dialog = builder.show();
        }
    }

    // Show Date Picker Dialog
    public  void showDateDialog()
    {
        // The picker opens on today's year, month and day.
        Calendar newCalendar = Calendar.getInstance();
        datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // DatePicker months start at 0, as Calendar months do, so they pass straight
                // through; a picked month index of 2 is formatted as "-03-".
                newDate.set(year, monthOfYear, dayOfMonth);
                dateactual_Ed.setText(dateFormatter.format(newDate.getTime()));
            }

        },newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

}
