/*
 * Builds a member search screen whose rows each open a single-choice dialog, and turns the picks
 * into filter codes that are sent to sys_member_search_list. Every dialog follows one pattern:
 * tapping an item writes its index, as a string, into a filter field of the activity, while OK
 * only copies the item's label into the row's text view. These fields carry the state between
 * dialogs and are read only when the search row is pressed. With the birthday switch off, a name
 * of at least three characters is required and all filters are sent with status "0". With the
 * switch on, only status "1" is sent.
 */
package velrerix.aplysit.Member;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import velrerix.aplysit.Global.Global;
import velrerix.aplysit.R;

/**
 * All wiring happens in onCreate, and the screen closes through either the back key or the toolbar
 * arrow.
 */
public class sys_member_search_form extends AppCompatActivity {
    /**
     * Clickable rows, each of which opens its own choice dialog, paired with the text views
     * declared below that show the picked label.
     */
    LinearLayout btnTypeMember;
    LinearLayout statusFam;
    LinearLayout agreementtoDonor;
    LinearLayout maritialStatus;
    LinearLayout bloogGroup;
    TextView agreementDonor;
    TextView txtMaritial;
    TextView txtstatusFam;
    TextView memberType;
    /**
     * Bound to the smsf_ll_search view in onCreate; pressing it runs the search branch chosen by
     * isBirthDateThisMonth.
     */
    LinearLayout searchButton;
    TextView txtHasil;
    LinearLayout linearBloodGroup, ss_ll_popup_gender, ss_ll_occupationchosen, ss_ll_experticechosen;
    TextView ss_tv_gender, ss_tv_occupationsub, ss_tv_experticesub;
    TextView smsf_tv_isbirtdatethismonth;
    Switch smsf_sw_isbirthday;
    LinearLayout smsf_ll_search;
    /**
     * Filter codes sent as intent extras. Each starts as a comma-separated list of codes and is
     * replaced by a single index, such as "2", once a non-zero item is tapped in its dialog.
     * Tapping index 0 (Undefined) leaves whatever value was already there.
     */
    String statusMember = "1,2";
    String statusDonor = "1,2";
    String statusMerried = "1,2,3,4,5,6,7";
    String statusFamily = "1,2,3,4";
    String id_blood = "1,2,3,4,5,6,7,8,9";
    String id_gender = "1,2,3";
    /**
     * Unlike the fields above, occupation and expertise start at "-9" and keep that value until a
     * non-zero item is tapped in their dialogs.
     */
    String id_occupation = "-9";
    String id_expertise = "-9";
    /**
     * Holds "0" or "1", kept in step with the birthday switch by its click listener, and decides
     * which search branch runs.
     */
    String isBirthDateThisMonth = "0";
    /**
     * Used only to show the loading dialog just before the list screen is started.
     */
    Global gB = new Global();
    /**
     * These are looked up by the same ids as memberType, agreementDonor, txtMaritial and
     * txtstatusFam, so they point at the same views.
     */
    TextView ss_tv_membertypechosensub_text, ss_tv_agreeasblooddonorsub_text, ss_tv_marritalstatussub_text, ss_tv_familystatussub_text;
    TextView ss_tv_blood_group;

    /**
     * Closes the screen. The filter picks live only in this instance's fields, so they are not
     * carried anywhere.
     */
    public void onBackPressed()
    {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every id looked up below must exist in this layout; a missing one gives null, and the
        // setOnClickListener call on it would throw a NullPointerException.
        setContentView(R.layout.sys_member_search_form);

        // TOOLBAR
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The title is hidden and the up arrow is shown; the arrow's click is handled by the
        // navigation listener below, which simply finishes the activity.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnTypeMember = (LinearLayout)findViewById(R.id.ss_ll_membertypechosen);
        statusFam = (LinearLayout)findViewById( R.id.ss_ll_familystatus);
        agreementtoDonor = (LinearLayout)findViewById( R.id.ss_ll_agreeasblooddonor);
        maritialStatus = (LinearLayout)findViewById(R.id.ss_ll_marritalstatus);
        bloogGroup = (LinearLayout)findViewById(R.id.ss_ll_blood_group);
        // linearBloodGroup is the view whose visibility the donor dialog toggles, while bloogGroup
        // is the row that opens the blood group dialog.
        linearBloodGroup = (LinearLayout)findViewById(R.id.ss_ll_blood);

        ss_ll_popup_gender = (LinearLayout)findViewById(R.id.ss_ll_popup_gender);
        ss_ll_occupationchosen = (LinearLayout)findViewById(R.id.ss_ll_occupationchosen);
        ss_ll_experticechosen = (LinearLayout)findViewById(R.id.ss_ll_experticechosen);

        memberType = (TextView) findViewById(R.id.ss_tv_membertypechosensub);
        txtMaritial  = (TextView) findViewById(R.id.ss_tv_marritalstatussub);
        agreementDonor  = (TextView) findViewById(R.id.ss_tv_agreeasblooddonorsub);
        txtstatusFam = (TextView) findViewById(R.id.ss_tv_familystatussub);
        ss_tv_blood_group = (TextView) findViewById(R.id.ss_tv_blood_group);

        ss_tv_gender = (TextView) findViewById(R.id.ss_tv_gender);
        ss_tv_occupationsub = (TextView) findViewById(R.id.ss_tv_occupationsub);
        ss_tv_experticesub = (TextView) findViewById(R.id.ss_tv_experticesub);

        smsf_tv_isbirtdatethismonth = (TextView)findViewById(R.id.smsf_tv_isbirtdatethismonth);
        searchButton = (LinearLayout)findViewById(R.id.smsf_ll_search);
        // The switch's label text view and its flag are updated together in the listener set up
        // further down.
        smsf_sw_isbirthday = (Switch)findViewById(R.id.smsf_sw_isbirthday);
        // Text Only
        ss_tv_membertypechosensub_text = (TextView)findViewById(R.id.ss_tv_membertypechosensub);
        ss_tv_agreeasblooddonorsub_text = (TextView)findViewById(R.id.ss_tv_agreeasblooddonorsub);
        ss_tv_marritalstatussub_text = (TextView)findViewById(R.id.ss_tv_marritalstatussub);
        ss_tv_familystatussub_text = (TextView)findViewById(R.id.ss_tv_familystatussub);

        //Pilih tipe marriage
        maritialStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An item's position is the code written to statusMerried; for example, tapping
                // "Single Women" at index 3 sets "3", so reordering this array changes the codes
                // sent.
                final String[] pilihAlasan= {"Undefined","Merried","Non Merried","Single Women","Singgle Men","Divorce Women","Divorce Me"};
                // A one-element array lets the anonymous listeners write to a local that must be
                // effectively final; it starts at 0, the Undefined entry.
                final int[] chosen = new int[1];
                /*OPEN POPUP*/
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                builder.setIcon(R.drawable.icon_normal);
                builder.setTitle("Status:");
                // Passing -1 means no item is pre-checked, so each new dialog opens blank even if
                // a pick was made earlier.
                builder.setSingleChoiceItems(pilihAlasan, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        chosen[0] = which;
                        // Index 0 is the Undefined entry, which never overwrites the filter, so
                        // the default list or an earlier pick survives.
                        if(which != 0){
                            statusMerried = String.valueOf(which);
                        }
                    }

                });
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // chosen[0] starts at 0, so pressing OK without tapping an item shows
                        // "Undefined" and the filter is left as it was.
                        txtMaritial.setText(pilihAlasan[chosen[0]]);
                    }
                });
                builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The filter field was already set when the item was tapped, so after
                        // cancelling it keeps that tapped value even though the label is
                        // unchanged.
                        dialog.cancel();
                    }
                });
                // A new builder and dialog are created on every click, which resets chosen to 0
                // each time.
                builder.create().show();
            }
        });

        // Pilih Family Status
        statusFam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same pattern for statusFamily; tapping "Children" at index 3 sets "3", and
                // indexes 1 to 4 match the codes in its default.
                final String[] pilihAlasan= {"Undefined","Father","Mother","Children","Cousin"};
                final int[] chosen = new int[1];
                /*OPEN POPUP*/
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                builder.setIcon(R.drawable.icon_normal);
                builder.setTitle("Status Keluarga:");
                builder.setSingleChoiceItems(pilihAlasan, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        chosen[0] = which;
                        if(which != 0){
                            statusFamily = String.valueOf(which);
                        }
                    }

                });
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Shows the tapped label, or "Undefined" when OK is pressed without
                        // tapping an item.
                        txtstatusFam.setText(pilihAlasan[chosen[0]]);
                    }
                });
                builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.create().show();
            }

        });

        btnTypeMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Member type codes follow the positions: "Member" gives "1" and "Non Member"
                // gives "2", the two codes in statusMember's default.
                final String[] pilihAlasan= {"Undefined","Member","Non Member"};
                final int[] chosen = new int[1];
                /*OPEN POPUP*/
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                builder.setIcon(R.drawable.icon_normal);
                builder.setTitle("Tipe Member:");
                builder.setSingleChoiceItems(pilihAlasan, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        chosen[0] = which;
                        if(which != 0){
                            statusMember = String.valueOf(which);
                        }
                    }

                });
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        memberType.setText(pilihAlasan[chosen[0]]);
                    }
                });
                builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.create().show();
            }
        });

        // Choose blood donor agreement; "No" hides the blood group row
        agreementtoDonor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Donor codes follow the positions: "Yes" gives "1" and "No" gives "2".
                final String[] pilihAlasan= {"Undefined","Yes","No"};
                final int[] chosen = new int[1];
                /*OPEN POPUP*/
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                builder.setIcon(R.drawable.icon_normal);
                builder.setTitle("Tipe Donor:");
                builder.setSingleChoiceItems(pilihAlasan, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        chosen[0] = which;
                        if(which != 0){
                            statusDonor = String.valueOf(which);
                        }
                    }

                });
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        agreementDonor.setText(pilihAlasan[chosen[0]]);
                        // Only index 2 ("No") hides the blood group row. "Yes", or OK with no tap
                        // (index 0), shows it again. Hiding the row does not reset id_blood, so an
                        // earlier blood pick is still sent.
                        if(chosen[0] == 2){
                            linearBloodGroup.setVisibility(View.GONE);
                        }else{
                            linearBloodGroup.setVisibility(View.VISIBLE);
                        }
                    }
                });
                builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.create().show();
            }
        });
        // CHOOSE BLOOD GROUP
        bloogGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Eight real groups sit at indexes 1 to 8; for example, tapping "AB+" at index 6
                // sets id_blood to "6".
                final String[] bloodType= {"Undefined","A-","A+","B-","B+","AB-","AB+","O-","O+"};
                final int[] chosen = new int[1];
                /*OPEN POPUP*/
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                builder.setIcon(R.drawable.icon_normal);
                builder.setTitle("Blood Group:");
                builder.setSingleChoiceItems(bloodType, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        chosen[0] = which;
                        if(which != 0){
                            id_blood = String.valueOf(which);
                        }
                    }
                });
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ss_tv_blood_group.setText(bloodType[chosen[0]]);
                    }
                });
                builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.create().show();
            }
        });
        // CHOOSE GENDER
        ss_ll_popup_gender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Gender codes follow the positions: "Men" gives "1" and "Women" gives "2".
                final String[] pilihAlasan= {"Undefined","Men","Women"};
                final int[] chosen = new int[1];
                /*OPEN POPUP*/
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                builder.setIcon(R.drawable.icon_normal);
                builder.setTitle("Gender:");
                builder.setSingleChoiceItems(pilihAlasan, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        chosen[0] = which;
                        if(which != 0){
                            id_gender = String.valueOf(which);
                        }
                    }

                });
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ss_tv_gender.setText(pilihAlasan[chosen[0]]);
                    }
                });
                builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.create().show();
            }
        });
        // Choose Occupation
        ss_ll_occupationchosen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The occupation code is the position in this array; for example, "Nurse" at index
                // 13 sets id_occupation to "13", so inserting an entry shifts every code after it.
                final String[] pilihAlasan= {"Undefined","Teacher","Farmer","Lecturer","Enterpreneur","Accountant","Actuary","Advocate","Architect","Dentist","Engineer","Lawyer","Librarian","Nurse","Pharmacist","Professor","Doctor","Actor","Actress","Designer","Photographer","Choreographer","Model","Musician","Painter","Master of Ceremony","TV Announcer","Radio Announcer","Author","Face makeup","Reporter","Student","College student","Private Issuer","Police","Government Employees"};
                final int[] chosen = new int[1];
                /*OPEN POPUP*/
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                builder.setIcon(R.drawable.icon_normal);
                builder.setTitle("Occupation :");
                builder.setSingleChoiceItems(pilihAlasan, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        chosen[0] = which;
                        if(which != 0){
                            id_occupation = String.valueOf(which);
                        }
                    }

                });
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ss_tv_occupationsub.setText(pilihAlasan[chosen[0]]);
                    }
                });
                builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.create().show();
            }
        });
        // Choose Expertice
        ss_ll_experticechosen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Expertise codes follow the positions; for example, tapping "IT" at index 3 sets
                // id_expertise to "3".
                final String[] pilihAlasan= {"Undefined","Hukum","Accounting","IT"};
                final int[] chosen = new int[1];
                /*OPEN POPUP*/
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                builder.setIcon(R.drawable.icon_normal);
                builder.setTitle("Expertise :");
                builder.setSingleChoiceItems(pilihAlasan, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        chosen[0] = which;
                        if(which != 0){
                            id_expertise = String.valueOf(which);
                        }
                    }
                });
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ss_tv_experticesub.setText(pilihAlasan[chosen[0]]);
                    }
                });
                builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.create().show();
            }
        });

        // SEARCH LIST KHUSUS
        final EditText nameMem = (EditText) findViewById(R.id.smf_et_membername);

        // A click listener runs after the switch has toggled, so isChecked already reports the new
        // state when the label and flag are set.
        smsf_sw_isbirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(smsf_sw_isbirthday.isChecked()){
                    smsf_tv_isbirtdatethismonth.setText("Yes");
                    isBirthDateThisMonth = "1";
                }else{
                    smsf_tv_isbirtdatethismonth.setText("No");
                    isBirthDateThisMonth = "0";
                }
            }
        });

        //Get Member List
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "0" means name search with every filter, while any other value skips the name
                // check and sends only the birthday status.
                if(isBirthDateThisMonth.equalsIgnoreCase("0")){
                    // An empty name already fails the length test, and spaces count as characters
                    // because the text is not trimmed.
                    if(nameMem.getText().toString().length() < 3 || nameMem.getText().toString().equalsIgnoreCase("")){
                       // Only the error is shown on the field; nothing is started, and the filters
                       // stay as they are for the next try.
                       nameMem.setError("Minimal 3 character and can't empty!");
                    }else{
                        Intent intent = new Intent(sys_member_search_form.this, sys_member_search_list.class);
                        // Status "0" marks a name search; the list screen receives the filter
                        // codes under the short keys below.
                        intent.putExtra("status","0");
                        // The loading dialog and startActivity run in the same click, so the list
                        // opens while the dialog is showing.
                        gB.loadingDialog(2000,sys_member_search_form.this,"Loading list member, Please wait!");
                        // The keys MT, IB, MS and FS carry member type, donor, marital and family
                        // codes, and the list screen must read these exact keys.
                        intent.putExtra("MT",statusMember);
                        intent.putExtra("IB",statusDonor);
                        intent.putExtra("MS",statusMerried);
                        intent.putExtra("FS",statusFamily);
                        intent.putExtra("id_blood",id_blood);
                        intent.putExtra("id_gender",id_gender);
                        // The raw text is sent as typed, with the same value that passed the
                        // three-character check.
                        intent.putExtra("name",nameMem.getText().toString());
                        intent.putExtra("id_expertise",id_expertise);
                        intent.putExtra("id_occupation",id_occupation);
                        startActivity(intent);
                    }
                }else{
                    Intent intent = new Intent(sys_member_search_form.this, sys_member_search_list.class);
                    // Status "1" is sent alone, so the name and every filter picked earlier are
                    // left out of this intent.
                    intent.putExtra("status","1");
                    gB.loadingDialog(2000,sys_member_search_form.this,"Loading list member, Please wait!");
                    // This form stays on the back stack, so returning from the list shows the same
                    // picks and labels.
                    startActivity(intent);
                }
        }});



    }
}
