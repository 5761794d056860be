/*
 * Shows the full details of one visitation schedule, read-only, and lets the user start a report
 * on it. onCreate turns the launching intent's extras into a VisitationScheduleObject through
 * getBundleExtra and copies its fields into disabled text fields. It also loads two member photos
 * through Global. The report button opens a Yes/No dialog in confirmAction. Only Yes calls
 * GetReport, which starts sys_visitation_report_entry with the schedule id and the
 * person-in-charge name. The extras bundle and id_vis are kept in fields between onCreate and
 * GetReport.
 */
package velrerix.aplysit.Visitation.Report.Detail;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import velrerix.aplysit.Global.Global;
import velrerix.aplysit.R;
import velrerix.aplysit.Visitation.Report.Detail.Report.sys_visitation_report_entry;
import velrerix.aplysit.Visitation.Schedule.VisitationScheduleObject;

import java.util.ArrayList;
import java.util.HashMap;

public class sys_visitation_report_detail extends AppCompatActivity {

    /**
     * Kept after onCreate so GetReport can rebuild the schedule object from the same bundle.
     */
    Bundle extras;

    //edittext
    EditText   req_title_TX,reason_TX,requestor_TX,req_address_TX,phone_req_TX,name_PIC_TX,
            address_PIC_TX,phone_PIC_TX,address_visitie_TX,date_schedule_TX,max_visitor_TX;

    Button lapor,join;
    ImageView imageView_requestor,imageView_PIC;

    Global global=new Global();

    /**
     * Starts as "0" and is replaced in onCreate by the schedule id. That value is passed on as the
     * "id_schedule" extra to the report entry screen.
     */
    String id_vis="0";
    HashMap<String, String> orderdetail;
    /**
     * Built from the intent extras in onCreate and rebuilt in GetReport; null before onCreate
     * runs.
     */
    VisitationScheduleObject scheduleDetail=null;

    ArrayList<HashMap<String, String>> scheduleDetails;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sys_visitation_report_detail);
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


        //edittext
        req_title_TX=(EditText)findViewById(R.id.txt_requestTitle);
        reason_TX=(EditText)findViewById(R.id.txt_reason);
        requestor_TX=(EditText)findViewById(R.id.txt_requestor);
        req_address_TX=(EditText)findViewById(R.id.txt_address);
        phone_req_TX=(EditText)findViewById(R.id.txt_phone);
        name_PIC_TX=(EditText)findViewById(R.id.txt_name_PIC);
        address_PIC_TX=(EditText)findViewById(R.id.txt_address_PIC);
        phone_PIC_TX=(EditText)findViewById(R.id.txt_phone_PIC);
        address_visitie_TX=(EditText)findViewById(R.id.txt_address_visitie_schedule);
        date_schedule_TX=(EditText)findViewById(R.id.txt_schedule_date_visitie);
        max_visitor_TX=(EditText)findViewById(R.id.txt_visitor_max);

        imageView_requestor = (ImageView)findViewById(R.id.imageView_requestor);
        imageView_PIC = (ImageView)findViewById(R.id.imageView_PIC);

        // Every detail field is disabled, so the screen only displays the schedule and nothing
        // typed here can reach the report.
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

        // The shared action button in this layout is relabelled so that here it starts a report.
        lapor=(Button)findViewById(R.id.btn_aksi);
        lapor.setText("Report this Visitation");
        lapor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The boolean argument is not read by confirmAction; only the message changes what
                // the dialog shows.
                confirmAction(false, "Are you sure to make report?");
            }
        });


        // If the intent carries no extras this is null, and the next call throws when
        // getBundleExtra reads from it.
        extras = getIntent().getExtras();

            //init bundle

        this.scheduleDetail=this.getBundleExtra(extras);

        // The schedule object's fields are copied into locals; only the ones written to the text
        // fields below and the two quota values are used afterwards.
        String id_schedule=scheduleDetail.id_schedule;
        String id_reason=scheduleDetail.id_reason;
        String id_vis_privacy=scheduleDetail.id_vis_privacy;
        String reqid=scheduleDetail.reqid;
        String reqname=scheduleDetail.reqname;
        String reqage=scheduleDetail.reqage;
        String reqaddress=scheduleDetail.reqaddress;
        String reqphone=scheduleDetail.reqphone;
        String reqgender=scheduleDetail.reqgender;
        String visid=scheduleDetail.visid;
        String visname=scheduleDetail.visname;
        String visage=scheduleDetail.visage;
        String visaddress=scheduleDetail.visaddress;
        String visphone=scheduleDetail.visphone;
        String visgender=scheduleDetail.visgender;
        String visiteeimage_1=scheduleDetail.visiteeimage_1;
        String visiteeimage_2=scheduleDetail.visiteeimage_2;
        String visiteelatitude=scheduleDetail.visiteelatitude;
        String visiteelongitude=scheduleDetail.visiteelongitude;
        String id_vispriority=scheduleDetail.id_vispriority;
        String namevisreason=scheduleDetail.namevisreason;
        String namestatus=scheduleDetail.namestatus;
        String visiteeaddressvisit=scheduleDetail.visiteeaddressvisit;
        String visiteephonevisit=scheduleDetail.visiteephonevisit;
        String dateschedule=scheduleDetail.dateschedule;
        String timeschedule=scheduleDetail.timeschedule;
        String quotalimit=scheduleDetail.quotalimit;
        String quotacurrent=scheduleDetail.quotacurrent;
        String nameschedule=scheduleDetail.nameschedule;
        String namepriority=scheduleDetail.namepriority;
        String id_request=scheduleDetail.id_request;
        String jumlahdata=scheduleDetail.jumlahdata;
        String numregmemreq=scheduleDetail.numregmemreq;
        String numregmemvis=scheduleDetail.numregmemvis;
        String visiteegoogleaddress=scheduleDetail.visiteegoogleaddress;
        String ismember=scheduleDetail.ismember;
        String addresscode=scheduleDetail.addresscode;

        // The schedule id is kept in a field because GetReport runs later, from the dialog,
        // outside this method.
        id_vis=id_schedule;

        //assign value to screen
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

        // The photo file name from the schedule is appended as-is.
        global.LoadImageFromUrl("http://media.example/webinar/frontend/upload/member/"+scheduleDetail.reqphoto, imageView_requestor, getWindow().getDecorView().getRootView());
        // The person-in-charge picture comes from the visiteeimage_2 extra, while the requestor
        // picture above comes from reqphoto, which getBundleExtra reads under the key "rephoto".
        global.LoadImageFromUrl("http://media.example/webinar/frontend/upload/member/"+visiteeimage_2, imageView_PIC, getWindow().getDecorView().getRootView());

        // Integer.parseInt throws NumberFormatException when a quota string is null or not a
        // base-10 integer, so both "quotalimit" and "quotacurrent" extras must hold numbers or
        // onCreate fails; for example, "10" parses to 10, while "" throws.
        Integer limit=Integer.valueOf(Integer.parseInt(quotalimit));
        Integer current=Integer.valueOf(Integer.parseInt(quotacurrent));

    }

    /* Get Bundle */
    public VisitationScheduleObject getBundleExtra (Bundle bundle)
    {
        // Each value is read with getString, which gives null for a missing key. Three keys differ
        // from their variable names: reqphoto comes from "rephoto", nameschedule from "title" and
        // namepriority from "namepriorityx". The sender of the intent must use exactly these keys.
        String id_schedule=bundle.getString("id_schedule");
        String id_reason=bundle.getString("id_reason");
        String id_vis_privacy=bundle.getString("id_vis_privacy");
        String reqid=bundle.getString("reqid");
        String reqname=bundle.getString("reqname");
        String reqage=bundle.getString("reqage");
        String reqphoto=bundle.getString("rephoto");
        String reqaddress=bundle.getString("reqaddress");
        String reqphone=bundle.getString("reqphone");
        String reqgender=bundle.getString("reqgender");
        String visid=bundle.getString("visid");
        String visname=bundle.getString("visname");
        String visage=bundle.getString("visage");
        String visaddress=bundle.getString("visaddress");
        String visphone=bundle.getString("visphone");
        String visgender=bundle.getString("visgender");
        String visiteeimage_1=bundle.getString("visiteeimage_1");
        String visiteeimage_2=bundle.getString("visiteeimage_2");
        String visiteelatitude=bundle.getString("visiteelatitude");
        String visiteelongitude=bundle.getString("visiteelongitude");
        String id_vispriority=bundle.getString("id_vispriority");
        String namevisreason=bundle.getString("namevisreason");
        String namestatus=bundle.getString("namestatus");
        String visiteeaddressvisit=bundle.getString("visiteeaddressvisit");
        String visiteephonevisit=bundle.getString("visiteephonevisit");
        String dateschedule=bundle.getString("dateschedule");
        String timeschedule=bundle.getString("timeschedule");
        String quotalimit=bundle.getString("quotalimit");
        String quotacurrent=bundle.getString("quotacurrent");
        String nameschedule=bundle.getString("title");
        String namepriority=bundle.getString("namepriorityx");
        String id_request=bundle.getString("id_request");
        String jumlahdata=bundle.getString("jumlahdata");
        String numregmemreq=bundle.getString("numregmemreq");
        String numregmemvis=bundle.getString("numregmemvis");
        String visiteegoogleaddress=bundle.getString("visiteegoogleaddress");
        String ismember=bundle.getString("ismember");
        String addresscode=bundle.getString("addresscode");

        // The arguments are positional and all Strings, so they must follow the constructor's
        // parameter order exactly; swapping two of them still compiles but puts values in the
        // wrong fields.
        return new VisitationScheduleObject(id_schedule,
                                            id_reason,
                                            id_vis_privacy,
                                            reqid, reqname, reqage, reqphoto, reqaddress, reqphone, reqgender,
                                            visid, visname, visage, visaddress, visphone, visgender,
                                            visiteeimage_1,
                                            visiteeimage_2,
                                            visiteelatitude,visiteelongitude,
                                            id_vispriority,
                                            namevisreason,
                                            namestatus,
                                            visiteeaddressvisit,
                                            visiteephonevisit,
                                            dateschedule,
                                            timeschedule,
                                            quotalimit,
                                            quotacurrent,
                                            nameschedule,
                                            namepriority,
                                            id_request,
                                            jumlahdata,
                                            numregmemreq,
                                            numregmemvis,
                                            visiteegoogleaddress,
                                            ismember,
                                            addresscode);

    }

    /**
     * Builds the confirmation dialog; the report screen is only opened from its positive button.
     */
    private void confirmAction(boolean cancel, String message)
    {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Confirmation");
        builder.setMessage(message);
        String positiveText = "Yes";
        builder.setPositiveButton(positiveText,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Runs only after the user confirms; the negative button just closes the
                        // dialog.
                        GetReport();
                    }
                });
        String negativeText = "No";
        builder.setNegativeButton(negativeText,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }

                });
        AlertDialog dialog = builder.show();
    }

    public void GetReport(){
        // Rebuilds the schedule object from the saved extras; the intent below uses only id_vis
        // and the displayed name.
        scheduleDetail=this.getBundleExtra(extras);

        Intent myIntent=new Intent(this, sys_visitation_report_entry.class);
        // The keys "id_schedule" and "visname" are the ones sys_visitation_report_entry reads in
        // its onCreate, so renaming either here means renaming it there too.
        myIntent.putExtra("id_schedule", id_vis);
        // The name is taken from the person-in-charge field, which onCreate filled with the
        // schedule's visname, so the entry screen prefills that name.
        myIntent.putExtra("visname", name_PIC_TX.getText().toString());
        this.startActivity(myIntent);
    }
}
