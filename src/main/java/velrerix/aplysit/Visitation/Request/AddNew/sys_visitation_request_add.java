/*
 * Shows a form to create a visitation request or, when the launching intent carries a non-empty
 * id_request, to edit or delete an existing one. onViewCreated reads the login session and intent
 * extras, fills three spinners from SpinnerService lookups, and wires the buttons. The spinner
 * listeners, the radio buttons and the PIC search dialog write the user's choices into fields. The
 * save or update button checks two text fields, stores an action code in whattodo and asks for
 * confirmation; saveReport then packs the fields into a VisitationRequestData and runs a
 * VisitationRequestCallback. Delete takes the same confirmation path through deleteRequest, and a
 * reply of "1" on either path opens sys_visitation_tab_activity.
 */
package velrerix.aplysit.Visitation.Request.AddNew;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Toast;

import velrerix.aplysit.Global.Global;
import velrerix.aplysit.R;
import velrerix.aplysit.Visitation.Spinner.SpinnerData;
import velrerix.aplysit.Visitation.Spinner.SpinnerService;
import velrerix.aplysit.Visitation.VisitationCallback;
import velrerix.aplysit.Visitation.sys_visitation_tab_activity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutionException;

/**
 * Fragment whose view is inflated in onCreateView and set up in onViewCreated. Every listener it
 * sets shares the fields below, so a save sends whatever the last user action left in them.
 */
public class sys_visitation_request_add extends Fragment {
    private EditText request_title_Ed;
    private EditText name_PIC_Ed;
    private EditText txt_address_PIC_Ed;
    private EditText txt_phone_PIC_Ed;
    private RadioButton rbMember;
    private RadioButton rbGuest;
    private ImageView imageView_PIC;
    private ImageView photoPIC;
    private ImageView imageSearch;
    private Button btn_save;
    private Button btn_back;
    private Button btn_del;
    private DatePickerDialog datePickerDialog;
    private SimpleDateFormat dateFormatter;
    Global global = new Global();
    /**
     * Action code sent with a save. The save or update click sets it before the confirmation
     * dialog, so by the time Yes is tapped it holds the code of the mode the form was opened in.
     */
    private String whattodo;
    /**
     * Request id from the intent extra. An empty value selects add mode, and the value is sent
     * unchanged with saves and deletes.
     */
    private String id_req;
    /**
     * Id of the person to visit. It comes from the visid extra in edit mode or from a pick in the
     * search dialog, and stays 0 if neither happens.
     */
    private int id_PIC;
    /**
     * Ids of the selected reason, privacy and priority items. The spinner listeners write them and
     * saveReport reads them.
     */
    private int id_reason;
    private int id_privacy;
    private int id_priority;
    /**
     * Boxed, so it is null until setRadioButton runs; 1 means member and any other value means
     * guest. In add mode it stays null until a radio button is clicked, and saveReport would then
     * send String.valueOf(null), which is the text "null".
     */
    private Integer ismember;
    String passUser;
    String idUser;
    String idMember;
    String nameMember;
    String addressMem;
    String phoneMem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sys_visitation_request_add_new, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Session values stored at login; each missing key gives null. idMember becomes the
        // requestor id in saveReport.
        SharedPreferences session_login = getActivity().getSharedPreferences("session_login", Context.MODE_PRIVATE);
        idUser = session_login.getString("id_user", null);
        idMember = session_login.getString("id_member", null);
        nameMember = session_login.getString("namemember", null);
        addressMem = session_login.getString("address", null);
        phoneMem = session_login.getString("phone1", null);
        passUser = session_login.getString("password", null);

        getActivity().getIntent().getStringExtra("id_reason");
        // Display names of the stored reason, privacy and priority. In edit mode getIndex matches
        // them against the spinner item text to preselect items.
        String nameReason = getActivity().getIntent().getStringExtra("namevisreason");

        getActivity().getIntent().getStringExtra("id_vis_privacy");
        String nameprivacy = getActivity().getIntent().getStringExtra("nameprivacy");

        getActivity().getIntent().getStringExtra("id_vispriority");
        String namepriority = getActivity().getIntent().getStringExtra("namepriority");

        request_title_Ed = (EditText) view.findViewById(R.id.request_title);
        name_PIC_Ed = (EditText) view.findViewById(R.id.name_PIC);
        txt_address_PIC_Ed = (EditText) view.findViewById(R.id.txt_address_PIC);
        txt_phone_PIC_Ed = (EditText) view.findViewById(R.id.txt_phone_PIC);
        imageView_PIC = (ImageView) view.findViewById(R.id.imageView_PIC);
        // photoPIC looks up the same view id as imageView_PIC. Its click listener below opens
        // showPhotoPIC.
        photoPIC = (ImageView) view.findViewById(R.id.imageView_PIC);
        imageSearch = (ImageView) view.findViewById(R.id.image_search_PIC);
        btn_save = (Button) view.findViewById((R.id.ord_btn_save));
        btn_back = (Button) view.findViewById((R.id.ord_btn_back));
        btn_del = (Button) view.findViewById(R.id.ord_btn_del);

        final Spinner spinnerReason = (Spinner) view.findViewById(R.id.spinner_reason);
        final Spinner spinnerPrivacy = (Spinner) view.findViewById(R.id.spinner_privacy);
        final Spinner spinnerPriority = (Spinner) view.findViewById(R.id.spinner_priority);
        rbMember = (RadioButton) view.findViewById(R.id.RBmember);
        rbGuest = (RadioButton) view.findViewById(R.id.RBguest);

        // Each row is a map with an "id" and a "val" key. The id is parsed to int, so a
        // non-numeric id throws NumberFormatException while the view is being set up, and an empty
        // list gives an empty spinner.
        final ArrayList<HashMap<String, String>> listReason = this.getDataSpinner("scee476640f16e7f98f414ff71a7cd3c0_3");
        HashMap<String, String> mapReason = new HashMap<String, String>();

        int sizeReason = listReason.size();
        final SpinnerData[] spinnerReasonData = new SpinnerData[sizeReason];
        for (int i = 0; i < sizeReason; i++) {
            mapReason = listReason.get(i);
            spinnerReasonData[i] = new SpinnerData(Integer.parseInt(mapReason.get("id")), mapReason.get("val"));

        }
        // ArrayAdapter shows each SpinnerData through its toString, which is also the text
        // getIndex compares against.
        ArrayAdapter<SpinnerData> adapterReason = new ArrayAdapter<SpinnerData>(getActivity(), android.R.layout.simple_spinner_item, spinnerReasonData);
        adapterReason.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerReason.setAdapter(adapterReason);
        spinnerReason.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The adapter was built from this same array, so the spinner position indexes it
                // directly.
                // id_reason keeps its last value until a selection event arrives. It starts at 0.
                id_reason = spinnerReasonData[i].getId_spin();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        /* ---------- spinnerPrivacy ----------------------- */
        final ArrayList<HashMap<String, String>> listPrivacy = this.getDataSpinner("scee476640f16e7f98f414ff71a7cd3c0_4");
        HashMap<String, String> mapPrivacy = new HashMap<String, String>();

        int sizePrivacy = listPrivacy.size();
        final SpinnerData[] spinnerPrivacyData = new SpinnerData[sizePrivacy];
        for (int i = 0; i < sizePrivacy; i++) {
            mapPrivacy = listPrivacy.get(i);
            spinnerPrivacyData[i] = new SpinnerData(Integer.parseInt(mapPrivacy.get("id")), mapPrivacy.get("val"));
        }
        ArrayAdapter<SpinnerData> adapterPrivacy = new ArrayAdapter<SpinnerData>(getActivity(), android.R.layout.simple_spinner_item, spinnerPrivacyData);
        adapterPrivacy.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerPrivacy.setAdapter(adapterPrivacy);
        spinnerPrivacy.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                id_privacy = spinnerPrivacyData[i].getId_spin();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        /* ---------- spinnerPriority ----------------------- */
        final ArrayList<HashMap<String, String>> listPriority = this.getDataSpinner("scee476640f16e7f98f414ff71a7cd3c0_5");
        HashMap<String, String> mapPriority = new HashMap<String, String>();

        int sizePriority = listPriority.size();
        final SpinnerData[] spinnerPriorityData = new SpinnerData[sizePriority];
        for (int i = 0; i < sizePriority; i++) {
            mapPriority = listPriority.get(i);
            spinnerPriorityData[i] = new SpinnerData(Integer.parseInt(mapPriority.get("id")), mapPriority.get("val"));
        }
        ArrayAdapter<SpinnerData> adapterPriority = new ArrayAdapter<SpinnerData>(getActivity(), android.R.layout.simple_spinner_item, spinnerPriorityData);
        adapterPriority.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerPriority.setAdapter(adapterPriority);
        spinnerPriority.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                id_priority = spinnerPriorityData[i].getId_spin();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        /* ---------- event RadioButton ----------------------- */
        rbMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both radio clicks go through setRadioButton, so the pair stays exclusive and
                // ismember is updated. That value also decides which search getDataMember runs.
                setRadioButton(1);
            }
        });
        rbGuest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setRadioButton(0);
            }
        });

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the tab activity without sending anything, so text entered in the form is
                // not saved.
                Intent intent = new Intent(getActivity(), sys_visitation_tab_activity.class);
                startActivity(intent);
            }
        });

        photoPIC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPhotoPIC();
            }
        });

        imageSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSearchPIC();
            }
        });

        // Get Value from Extra -------------------------------------------------------------------------
        id_req = getActivity().getIntent().getStringExtra("id_request");

        String title = getActivity().getIntent().getStringExtra("title");

        String visid = getActivity().getIntent().getStringExtra("visid");

        String visname = getActivity().getIntent().getStringExtra("visname");

        String visaddress = getActivity().getIntent().getStringExtra("visaddress");

        String visphone = getActivity().getIntent().getStringExtra("visphone");

        // This local String shadows the ismember field. It is parsed at the end of the edit branch
        // and passed to setRadioButton: for example, "1" selects Member and "0" selects Guest.
        String ismember = getActivity().getIntent().getStringExtra("ismember");

        // An empty id_request means add mode. The delete button is hidden with INVISIBLE, which
        // keeps its space in the layout, and save sends the add action code.
        if (id_req.equalsIgnoreCase("")) {
            btn_del.setVisibility(View.INVISIBLE);
            btn_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only an empty title or PIC name is checked, in that order, and only the
                    // first failing field gets an error. Nothing else on the form is checked
                    // before confirmation.
                    if (request_title_Ed.getText().toString().equalsIgnoreCase("")) {
                        request_title_Ed.setError("Request title can't empty!");
                    } else if (name_PIC_Ed.getText().toString().equalsIgnoreCase("")) {
                        name_PIC_Ed.setError("Name PIC can't empty!");
                    } else {
                        confirmAction(true, "Are you sure to save this request ?");
                        // This is assigned after confirmAction returns, yet still before
                        // saveReport reads it, because builder.show() returns at once and
                        // saveReport runs only when Yes is tapped.
                        whattodo = "icee476640f16e7f98f414ff71a7cd3c0_1";
                    }
                }
            });
        } else {
            // Edit mode: the button text becomes Update, delete is shown, and the form is filled
            // from the extras passed by the caller.
            global.loadingDialog(1000, getActivity(), "Load visitation request detail, Please wait!");
            btn_del.setVisibility(View.VISIBLE);
            btn_save.setText("Update");
            btn_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (request_title_Ed.getText().toString().equalsIgnoreCase("")) {
                        request_title_Ed.setError("Request title can't empty!");
                    } else if (name_PIC_Ed.getText().toString().equalsIgnoreCase("")) {
                        name_PIC_Ed.setError("Name PIC can't empty!");
                    } else {
                        confirmAction(true, "Are you sure to update this request ?");
                        whattodo = "ucee476640f16e7f98f414ff71a7cd3c0_req_1";
                    }
                }
            });
            btn_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    confirmAction(false, "Are you sure to delete this request ?");
                }
            });
            // visid must be a numeric string here; a missing or non-numeric value makes parseInt
            // throw NumberFormatException.
            id_PIC = Integer.parseInt(visid);
            request_title_Ed.setText(title);
            name_PIC_Ed.setText(visname);
            txt_address_PIC_Ed.setText(visaddress);
            txt_phone_PIC_Ed.setText(visphone);

            // getIndex falls back to position 0 when no item text matches, so an unknown name
            // leaves the first item selected.
            spinnerReason.setSelection(getIndex(spinnerReason, nameReason));
            spinnerPrivacy.setSelection(getIndex(spinnerPrivacy, nameprivacy));
            spinnerPriority.setSelection(getIndex(spinnerPriority, namepriority));
            // The ismember extra must parse as an int; any value other than 1 selects Guest.
            setRadioButton(Integer.parseInt(ismember));
        }
    }

    /**
     * Sets both buttons explicitly and then stores the value. For example, setRadioButton(2)
     * checks Guest and stores 2, which getDataMember also treats as guest.
     */
    public void setRadioButton(int isMemberRB) {
        if (isMemberRB == 1) {
            rbMember.setChecked(true);
            rbGuest.setChecked(false);
        } else {
            rbMember.setChecked(false);
            rbGuest.setChecked(true);
        }
        ismember = isMemberRB;
    }

    /**
     * save_update true runs saveReport on Yes and false runs deleteRequest. No only closes the
     * dialog, so no request is sent and whattodo keeps its value.
     */
    private void confirmAction(boolean save_update, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Confirmation");
        builder.setMessage(message);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (save_update) {
                    saveReport();
                } else {
                    deleteRequest();
                }
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    /**
     * Sends only the delete action code and id_req. The other fields of VisitationRequestData stay
     * as a new object has them.
     */
    private void deleteRequest() {
        VisitationRequestData data = new VisitationRequestData();
        data.whattodo = "dcee476640f16e7f98f414ff71a7cd3c0_1";
        data.id_request = id_req;
        VisitationRequestCallback callback = new VisitationRequestCallback(getActivity()) {
            @Override
            protected void onPostExecute(String send) {
                super.onPostExecute(send);
                // Only a reply of "1" (case-insensitive) counts as success. Any other text is
                // treated as failure.
                if (send.equalsIgnoreCase("1")) {
                    Toast.makeText(getActivity(), "Delete succes.", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(getActivity(), sys_visitation_tab_activity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), "Failed Delete your request.", Toast.LENGTH_SHORT).show();

                }
            }
        };
        // The reply text handled above is the String passed to onPostExecute after this call.
        callback.execute(data);
    }

    public void saveReport() {
        // Gathers every form value at the moment Yes is tapped: spinner ids as strings, idMember
        // as requestor and id_PIC as the visited person. For example, id_reason 3 is sent as "3".
        global.loadingDialog(2000, getActivity(), "Save this request, Please wait!");
        VisitationRequestData data = new VisitationRequestData();

        data.whattodo = whattodo;
        data.id_request = id_req;
        data.id_reason = String.valueOf(id_reason);
        data.id_privacy = String.valueOf(id_privacy);
        data.id_priority = String.valueOf(id_priority);
        data.id_requestor = idMember;
        data.id_visitie = String.valueOf(id_PIC);
        data.namerequest = request_title_Ed.getText().toString();
        // The location fields are sent as fixed values and are not read from the form.
        data.lat = "2";
        data.lng = "2";
        data.addressgooglemap = " ";
        data.ismember = String.valueOf(ismember);
        data.namevis = name_PIC_Ed.getText().toString();
        data.address = txt_address_PIC_Ed.getText().toString();
        data.phone = txt_phone_PIC_Ed.getText().toString();

        VisitationRequestCallback callback = new VisitationRequestCallback(getActivity()) {
            @Override
            protected void onPostExecute(String send) {
                super.onPostExecute(send);
                // Same "1" test as in deleteRequest. On success the tab activity is opened; on any
                // other reply the form stays open with its values.
                if (send.equalsIgnoreCase("1")) {
                    Toast.makeText(getActivity(), "Success save your request.", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(getActivity(), sys_visitation_tab_activity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), "Failed save your request.", Toast.LENGTH_SHORT).show();
                }
            }
        };
        callback.execute(data);
    }

    /**
     * Shows a dialog with a fixed drawable, not an image tied to the chosen PIC.
     */
    private void showPhotoPIC() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Photo PIC");
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        final View dialogView = inflater.inflate(R.layout.sys_visitation_alert_dialog_photo, null);
        ImageView img = (ImageView) dialogView.findViewById(R.id.dialog_imageview);
        img.setImageResource(R.drawable.ts);
        builder.setView(dialogView);
        builder.setNegativeButton("Close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });
        builder.show();
    }

    private void showSearchPIC() {
        // Only an empty name is rejected here. Any non-empty text is passed to getDataMember as
        // the search term.
        if (name_PIC_Ed.getText().toString().equalsIgnoreCase("")) {
            name_PIC_Ed.setError("Minimal 3 character!");
        } else {
            final String[] strMemberId, strName, strAd, strPh;
            final CharSequence[] strGender;
            final CharSequence[] strPhoto;
            final CharSequence[] strAge;
            final ArrayList<HashMap<String, String>> listMember = this.getDataMember(name_PIC_Ed.getText().toString());
            HashMap<String, String> mapMember = new HashMap<String, String>();
            // s rows give s entries in each parallel array. Index i in every array describes the
            // same row, and the click handler below relies on that.
            int s = listMember.size();

            strMemberId = new String[s];
            strGender = new CharSequence[s];
            strName = new String[s];
            strAd = new String[s];
            strPh = new String[s];
            strPhoto = new CharSequence[s];
            strAge = new CharSequence[s];

            for (int i = 0; i < s; i++) {
                mapMember = listMember.get(i);
                strMemberId[i] = mapMember.get("id_member");
                strGender[i] = mapMember.get("id_gender");
                strName[i] = mapMember.get("namemember");
                strAd[i] = mapMember.get("address");
                strPh[i] = mapMember.get("phone1");
                strPhoto[i] = mapMember.get("photomember"); // Photo
                strAge[i] = mapMember.get("age");
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("List PIC");

            // which is the tapped position in strName, so it indexes the same row in the other
            // arrays. The pick overwrites the name, address and phone fields and sets id_PIC. An
            // empty result shows a dialog with a title and no items.
            builder.setItems(strName, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    // Member ids must be numeric, or parseInt throws here.
                    id_PIC = Integer.parseInt(strMemberId[which]);
                    name_PIC_Ed.setText(strName[which]);
                    txt_address_PIC_Ed.setText(strAd[which]);
                    txt_phone_PIC_Ed.setText(strPh[which]);
                    dialogInterface.dismiss();
                }
            }).show();
        }
    }

    /**
     * Prefixes the text with "value = ": for example, myToast("5") shows "value = 5".
     */
    public void myToast(String toastString) {
        Toast.makeText(getActivity(), "value = " + toastString, Toast.LENGTH_SHORT).show();
    }

    /**
     * Waits on get() until SpinnerService finishes, so onViewCreated runs the three lookups one
     * after another before the form is wired.
     */
    private ArrayList<HashMap<String, String>> getDataSpinner(String code) {
        SpinnerService callDataList = new SpinnerService(getActivity());
        ArrayList<HashMap<String, String>> lmap = null;
        try {
            // Returns an empty list if the task fails, throws or is interrupted. Otherwise it
            // returns the service's list.
            lmap = callDataList.execute("all", code, "B").get();
        } catch (ExecutionException e) {

        } catch (InterruptedException e) {

        }
        return lmap == null ? new ArrayList<HashMap<String, String>>() : lmap;
    }

    /**
     * Waits for the search result, like getDataSpinner does. The search code depends on ismember
     * at the moment of the call, so switching between Member and Guest after a search needs a new
     * search.
     */
    private ArrayList<HashMap<String, String>> getDataMember(String nama) {
        VisitationCallback callDataList = new VisitationCallback(getActivity());
        ArrayList<HashMap<String, String>> lmap = null;
        try {
            // This compares values. 1 runs the member search code and any other value, null
            // before a choice too, runs the guest one.
            if (Integer.valueOf(1).equals(ismember)) {
                lmap = callDataList.execute("all", "scee476640f16e7f98f414ff71a7cd3c0_6", nama, "B").get();
            } else {
                lmap = callDataList.execute("all", "scee476640f16e7f98f414ff71a7cd3c0_7", nama, "B").get();
            }
        } catch (ExecutionException e) {

        } catch (InterruptedException e) {

        }
        // A failed search gives an empty list.
        return lmap == null ? new ArrayList<HashMap<String, String>>() : lmap;
    }

    /**
     * Returns the first position whose item text equals myString, ignoring case, or 0 when none
     * does. A null myString never matches, so it also gives 0. For example, items "Low" and "High"
     * with "high" give 1.
     */
    private int getIndex(Spinner spinner, String myString) {
        int index = 0;
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(myString)) {
                index = i;
                break;
            }
        }
        return index;
    }
}
