/*
 * Holds one visitation request as 28 public String fields, each set once by the single constructor
 * from the parameter at the same position. Nothing is parsed or checked here, so ages, ids, phone
 * numbers and coordinates all stay text. Code that reads them must convert them and handle null or
 * empty values itself.
 */
package velrerix.aplysit.Visitation.Request;

public class VisitationRequestData {

    /**
     * Fields are public and not final, so any code holding an instance can read or replace a value
     * after construction without going through a setter.
     */
    public String id_request;
    public String id_reason;
    public String id_vis_privacy;
    public String reqid;
    public String reqname;
    public String reqage;
    public String reqaddress;
    public String reqphone;
    public String reqgender;
    public String visid;
    public String visname;
    public String visage;
    public String visaddress;
    public String visphone;
    public String visgender;
    public String visiteeimage_1;
    public String visiteeimage_2;
    /**
     * Latitude and longitude are kept as strings. A caller that needs numbers must parse them, and
     * parsing fails on null, empty or non-numeric text.
     */
    public String visiteelatitude;
    public String visiteelongitude;
    public String id_vispriority;
    public String namevisreason;
    public String id_visstatus;
    public String namestatus;
    public String numregreq;
    public String numregvis;
    public String namerequests;
    public String visiteegoogleaddress;
    public String ismember;

    /**
     * Arguments are assigned strictly by position, and all 28 share the type String. Swapping two
     * arguments at a call site compiles cleanly but stores values in the wrong fields.
     */
    public VisitationRequestData(String id_request, String id_reason, String id_vis_privacy, String reqid, String reqname, String reqage, String reqaddress, String reqphone, String reqgender, String visid, String visname, String visage, String visaddress, String visphone, String visgender, String visiteeimage_1, String visiteeimage_2, String visiteelatitude, String visiteelongitude, String id_vispriority, String namevisreason, String id_visstatus, String namestatus, String numregreq, String numregvis, String namerequests, String visiteegoogleaddress, String ismember) {
        this.id_request = id_request;
        this.id_reason = id_reason;
        this.id_vis_privacy = id_vis_privacy;
        this.reqid = reqid;
        this.reqname = reqname;
        this.reqage = reqage;
        this.reqaddress = reqaddress;
        this.reqphone = reqphone;
        this.reqgender = reqgender;
        this.visid = visid;
        this.visname = visname;
        this.visage = visage;
        this.visaddress = visaddress;
        this.visphone = visphone;
        this.visgender = visgender;
        this.visiteeimage_1 = visiteeimage_1;
        this.visiteeimage_2 = visiteeimage_2;
        this.visiteelatitude = visiteelatitude;
        this.visiteelongitude = visiteelongitude;
        this.id_vispriority = id_vispriority;
        this.namevisreason = namevisreason;
        this.id_visstatus = id_visstatus;
        this.namestatus = namestatus;
        this.numregreq = numregreq;
        this.numregvis = numregvis;
        this.namerequests = namerequests;
        this.visiteegoogleaddress = visiteegoogleaddress;
        this.ismember = ismember;
    }


}
