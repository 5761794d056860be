/*
 * Shows one visitation schedule in read-only fields and lets the logged-in member join it. The
 * schedule comes from the launching Intent's extras. onCreate reads the member and user ids from
 * the "session_login" preferences and builds a VisitationScheduleObject through getBundleExtra. It
 * then fills the fields and the two pictures, and calls joinToVisitie once to decide whether the
 * join button stays visible. Pressing that button opens confirmAction's Yes/No dialog, whose "Yes"
 * branch calls joinToVisitie again with the schedule id kept in id_vis and, on a "1" reply, opens
 * the visitation tab screen. Each server call waits for its reply on the calling thread.
 */
package velrerix.aplysit.Visitation.Schedule.Detail;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;

import velrerix.aplysit.Global.Global;
import velrerix.aplysit.R;
import velrerix.aplysit.Visitation.Schedule.VisitationScheduleData;
import velrerix.aplysit.Visitation.Schedule.VisitationScheduleObject;
import velrerix.aplysit.Visitation.VisitationReportCallback;
import velrerix.aplysit.Visitation.sys_visitation_tab_activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutionException;

public class sys_visitation_schedule_detail extends AppCompatActivity {

    /**
     * Back closes this screen directly, the same as the toolbar's up arrow handled in onCreate.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    Global global = new Global();
    EditText req_title_TX, reason_TX, requestor_TX, req_address_TX, phone_req_TX, address_visitie_TX, date_schedule_TX, max_visitor_TX, name_PIC_TX, address_PIC_TX, phone_PIC_TX;

    ImageView imageView_requestor, imageView_PIC;
    Button join;
    /**
     * id_vis is set from the schedule id in onCreate and read later by confirmAction; sesId_member
     * is null when the session preferences hold no member id, and it is still sent as is to
     * joinToVisitie.
     */
    String id_vis, sesId_member, sesId_user;

    Bundle extras;
    // data
    VisitationScheduleData data;
    HashMap<String, String> orderdetail;
    ArrayList<HashMap<String, String>> scheduleDetails;
    /**
     * data and save are replaced by every joinToVisitie call, so each request gets its own payload
     * and callback object.
     */
    VisitationReportCallback save;
    /**
     * Holds the last reply across calls and starts empty, so a first call whose task fails returns
     * an empty string.
     */
    String result = "";

    VisitationScheduleObject scheduleDetail = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.sys_visitation_schedule_detail);
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.editProfiltoolbar);
        setSupportActionBar(toolbar);
        // The title text is hidden while the up arrow is shown; the listener set just below makes
        // that arrow finish the activity.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        // Private preference file read by name; keys that are absent give null ids rather than an
        // exception.
        SharedPreferences sharedPrefs = getSharedPreferences("session_login", MODE_PRIVATE);
        sesId_member = sharedPrefs.getString("id_member", null);
        sesId_user = sharedPrefs.getString("id_user", null);

        req_title_TX = (EditText) findViewById(R.id.txt_requestTitle);
        reason_TX = (EditText) findViewById(R.id.txt_reason);
        requestor_TX = (EditText) findViewById(R.id.txt_requestor);
        req_address_TX = (EditText) findViewById(R.id.txt_address);
        phone_req_TX = (EditText) findViewById(R.id.txt_phone);

        name_PIC_TX = (EditText) findViewById(R.id.txt_name_PIC);
        address_PIC_TX = (EditText) findViewById(R.id.txt_address_PIC);
        phone_PIC_TX = (EditText) findViewById(R.id.txt_phone_PIC);

        address_visitie_TX = (EditText) findViewById(R.id.txt_address_visitie_schedule);
        date_schedule_TX = (EditText) findViewById(R.id.txt_schedule_date_visitie);
        max_visitor_TX = (EditText) findViewById(R.id.txt_visitor_max);

        imageView_requestor = (ImageView) findViewById(R.id.imageView_requestor);
        imageView_PIC = (ImageView) findViewById(R.id.imageView_PIC);

        // Every detail field is disabled, so the screen only displays the schedule and nothing
        // typed here is sent anywhere.
        req_title_TX.setEnabled(false);
        reason_TX.setEnabled(false);
        requestor_TX.setEnabled(false);
        req_address_TX.setEnabled(false);
        phone_req_TX.setEnabled(false);

        name_PIC_TX.setEnabled(false);
        address_PIC_TX.setEnabled(false);
        phone_PIC_TX.setEnabled(false);
        address_visitie_TX.setEnabled(false);
        date_schedule_TX.setEnabled(false);
        max_visitor_TX.setEnabled(false);

        join = (Button) findViewById(R.id.btn_aksi);
        // The button label is set in code, replacing whatever text the layout gives it.
        join.setText("Join this visitation");
        join.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // panggil confirmation ok or no
                confirmAction(true, "Are you sure to join this visitie?");
            }

        });

        // getExtras returns null when the Intent carries no extras, and getBundleExtra calls
        // getString on it directly, so this screen must always be started with its extras bundle.
        extras = getIntent().getExtras();
        scheduleDetail = getBundleExtra(extras);

        String id_schedule = scheduleDetail.id_schedule;
        String id_reason = scheduleDetail.id_reason;
        String id_vis_privacy = scheduleDetail.id_vis_privacy;
        String reqid = scheduleDetail.reqid;
        String reqname = scheduleDetail.reqname;
        String reqage = scheduleDetail.reqage;
        String reqaddress = scheduleDetail.reqaddress;
        String reqphone = scheduleDetail.reqphone;
        String reqgender = scheduleDetail.reqgender;
        String visid = scheduleDetail.visid;
        String visname = scheduleDetail.visname;
        String visage = scheduleDetail.visage;
        String visaddress = scheduleDetail.visaddress;
        String visphone = scheduleDetail.visphone;
        String visgender = scheduleDetail.visgender;
        String visiteeimage_1 = scheduleDetail.visiteeimage_1;
        String visiteeimage_2 = scheduleDetail.visiteeimage_2;
        String visiteelatitude = scheduleDetail.visiteelatitude;
        String visiteelongitude = scheduleDetail.visiteelongitude;
        String id_vispriority = scheduleDetail.id_vispriority;
        String namevisreason = scheduleDetail.namevisreason;
        String namestatus = scheduleDetail.namestatus;
        String visiteeaddressvisit = scheduleDetail.visiteeaddressvisit;
        String visiteephonevisit = scheduleDetail.visiteephonevisit;
        String dateschedule = scheduleDetail.dateschedule;
        String timeschedule = scheduleDetail.timeschedule;
        String quotalimit = scheduleDetail.quotalimit;
        String quotacurrent = scheduleDetail.quotacurrent;
        String nameschedule = scheduleDetail.nameschedule;
        String namepriority = scheduleDetail.namepriority;
        String id_request = scheduleDetail.id_request;
        String jumlahdata = scheduleDetail.jumlahdata;
        String numregmemreq = scheduleDetail.numregmemreq;
        String numregmemvis = scheduleDetail.numregmemvis;
        String visiteegoogleaddress = scheduleDetail.visiteegoogleaddress;
        String ismember = scheduleDetail.ismember;
        String addresscode = scheduleDetail.addresscode;

        // Kept in a field because the dialog in confirmAction needs this schedule's id after
        // onCreate has returned.
        id_vis = id_schedule;

        // Most of the locals above are only read here; extras that were missing arrive as null
        // strings.
        req_title_TX.setText(nameschedule);
        reason_TX.setText(namevisreason);
        requestor_TX.setText(reqname);
        req_address_TX.setText(reqaddress);
        phone_req_TX.setText(reqphone);

        name_PIC_TX.setText(visname);
        address_PIC_TX.setText(visaddress);
        phone_PIC_TX.setText(visphone);

        address_visitie_TX.setText(visiteeaddressvisit);
        date_schedule_TX.setText(dateschedule);
        max_visitor_TX.setText(quotalimit);

        // Both pictures are loaded by appending a stored file name to a fixed upload path: the
        // requestor uses the object's reqphoto and the person in charge uses the second visitee
        // image.
        global.LoadImageFromUrl("http://media.example/upload/member/" + scheduleDetail.reqphoto, imageView_requestor, getWindow().getDecorView().getRootView());
        global.LoadImageFromUrl("http://media.example/upload/member/" + visiteeimage_2, imageView_PIC, getWindow().getDecorView().getRootView());

        // Both quota extras must be decimal integer strings; a null or non-numeric value makes
        // Integer.parseInt throw NumberFormatException and the screen fails to open.
        Integer limit = Integer.parseInt(quotalimit);
        Integer current = Integer.parseInt(quotacurrent);

        // Asks the server with an empty schedule id and the session member id; its reply is
        // compared against "0" below, and it also becomes the stored result.
        String joinCheck = joinToVisitie("scee476640f16e7f98f414ff71a7cd3c0_8", "", sesId_member);
        // equals compares the Integer values, not references. Example: limit 10 and current 10
        // hide the button whatever the reply; limit 10, current 7 and a reply of "1" leave it
        // shown. INVISIBLE keeps the button's space in the layout.
        if (limit.equals(current) || joinCheck.equalsIgnoreCase("0"))
        {
            join.setVisibility(View.INVISIBLE);
        }


    }
    /**
     * Copies each expected string extra into a new VisitationScheduleObject in constructor
     * argument order; an absent key becomes null instead of failing. Some keys differ from the
     * local names: the schedule name is read from "title", the requestor picture from "rephoto"
     * and the priority name from "namepriorityx".
     */
    public VisitationScheduleObject getBundleExtra(Bundle extras)
    {
        String id_schedule = extras.getString("id_schedule");
        String id_reason = extras.getString("id_reason");
        String id_vis_privacy = extras.getString("id_vis_privacy");
        String reqid = extras.getString("reqid");
        String reqname = extras.getString("reqname");
        String reqage = extras.getString("reqage");
        String rephoto = extras.getString("rephoto");
        String reqaddress = extras.getString("reqaddress");
        String reqphone = extras.getString("reqphone");
        String reqgender = extras.getString("reqgender");
        String visid = extras.getString("visid");
        String visname = extras.getString("visname");
        String visage = extras.getString("visage");
        String visaddress = extras.getString("visaddress");
        String visphone = extras.getString("visphone");
        String visgender = extras.getString("visgender");
        String visiteeImage1 = extras.getString("visiteeimage_1");
        String visiteeImage2 = extras.getString("visiteeimage_2");
        String visiteeLatitude = extras.getString("visiteelatitude");
        String visiteeLongitude = extras.getString("visiteelongitude");
        String idVispriority = extras.getString("id_vispriority");
        String namevisreason = extras.getString("namevisreason");
        String namestatus = extras.getString("namestatus");
        String visiteeaddressvisit = extras.getString("visiteeaddressvisit");
        String visiteephonevisit = extras.getString("visiteephonevisit");
        String dateschedule = extras.getString("dateschedule");
        String timeschedule = extras.getString("timeschedule");
        String quotalimit = extras.getString("quotalimit");
        String quotacurrent = extras.getString("quotacurrent");
        String nameschedule = extras.getString("title");
        String namepriorityx = extras.getString("namepriorityx");
        String idRequest = extras.getString("id_request");
        String jumlahdata = extras.getString("jumlahdata");
        String numregmemreq = extras.getString("numregmemreq");
        String numregmemvis = extras.getString("numregmemvis");
        String visiteegoogleaddress = extras.getString("visiteegoogleaddress");
        String ismember = extras.getString("ismember");
        String addresscode = extras.getString("addresscode");

        return new VisitationScheduleObject(
                id_schedule,
                id_reason,
                id_vis_privacy,
                reqid,
                reqname,
                reqage,
                rephoto,
                reqaddress,
                reqphone,
                reqgender,
                visid,
                visname,
                visage,
                visaddress,
                visphone,
                visgender,
                visiteeImage1,
                visiteeImage2,
                visiteeLatitude,
                visiteeLongitude,
                idVispriority,
                namevisreason,
                namestatus,
                visiteeaddressvisit,
                visiteephonevisit,
                dateschedule,
                timeschedule,
                quotalimit,
                quotacurrent,
                nameschedule,
                namepriorityx,
                idRequest,
                jumlahdata,
                numregmemreq,
                numregmemvis,
                visiteegoogleaddress,
                ismember,
                addresscode
        );
    }

    /**
     * Builds and shows a Yes/No dialog; only "Yes" sends the join request, and the message text is
     * the only argument used.
     */
    private void confirmAction(boolean isSuccess, String message) {
        // Copies id_vis when the dialog is built, so the listener sends the schedule id that was
        // current at that moment.
        final String visId = id_vis;
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("Confirmation");
        alertDialog.setMessage(message);
        alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Runs inside the click handler, so the screen waits until the server answers
                // before any toast appears.
                String stat = joinToVisitie("jcee476640f16e7f98f414ff71a7cd3c0_1", visId, sesId_member);

                // Only a reply equal to "1", ignoring case, counts as success; any other text,
                // including an empty string, shows the failure toast.
                if (stat.equalsIgnoreCase("1"))
                {
                    Toast.makeText(sys_visitation_schedule_detail.this, "Join succecfull.", Toast.LENGTH_SHORT).show(); // ini buat sisi visitor
                    // Opens the tab screen on top of this one; this activity is not finished, so
                    // Back from there returns here.
                    Intent meeting = new Intent(sys_visitation_schedule_detail.this, sys_visitation_tab_activity.class);
                    startActivity(meeting);
                }
                else
                {
                    Toast.makeText(sys_visitation_schedule_detail.this, "Failed to join.", Toast.LENGTH_SHORT).show(); // ini buat sisi visitor
                }
            }
        });

        // Setting Negative "No" Button
        alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Closes the dialog without contacting the server.
                dialog.cancel();
            }
        });
        // Showing Alert Message
        alertDialog.show();
    }

    /**
     * Packs the action code, schedule id and member id into a fresh VisitationScheduleData. It
     * runs a new VisitationReportCallback with that payload and returns the reply as a string.
     * Both onCreate's button check and confirmAction's join go through here.
     */
    public String joinToVisitie(String whattodo, String id_vis, String id_member) {

        data = new VisitationScheduleData();
        save = new VisitationReportCallback(sys_visitation_schedule_detail.this);
        data.whattodo = whattodo;
        data.id_vis = id_vis;
        data.id_member = id_member;

        try {
            // get() blocks until the task completes; on ExecutionException or InterruptedException
            // nothing is reported and result keeps whatever value it held before this call.
            result = save.execute(data).get();
        } catch (ExecutionException | InterruptedException ignored) { }
        return result;
    }


}
