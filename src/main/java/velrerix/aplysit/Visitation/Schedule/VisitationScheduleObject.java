/*
 * Holds one schedule row as 38 public strings, all filled by a single positional constructor.
 * Every parameter is a String, so arguments passed in the wrong order still compile. Callers must
 * therefore follow the constructor's parameter order exactly.
 */
package velrerix.aplysit.Visitation.Schedule;

public class VisitationScheduleObject {
    /**
     * Every value, including ids, ages, dates and quotas, is kept as text; callers convert it as
     * needed.
     */
    public String id_schedule;
    public String id_reason;
    public String id_vis_privacy;
    public String reqid;
    public String reqname;
    public String reqage;
    public String reqphoto;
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
     * The coordinates are strings; they must be parsed, for example with Double.parseDouble,
     * before they can build a LatLng.
     */
    public String visiteelatitude;
    public String visiteelongitude;
    public String id_vispriority;
    public String namevisreason;
    public String namestatus;
    public String visiteeaddressvisit;
    public String visiteephonevisit;
    public String dateschedule;
    public String timeschedule;
    /**
     * The quota limit and current count are strings too, so comparing them needs numeric parsing
     * first; compared as text, "9" sorts after "10".
     */
    public String quotalimit;
    public String quotacurrent;
    public String nameschedule;
    public String namepriority;
    public String id_request;
    public String jumlahdata;
    public String numregmemreq;
    public String numregmemvis;


    /**
     * Copies each argument into the field of the same name with no checks, so null or empty values
     * are stored exactly as given.
     */
    public VisitationScheduleObject(String id_schedule, String id_reason, String id_vis_privacy, String reqid, String reqname, String reqage, String reqphoto, String reqaddress, String reqphone, String reqgender, String visid, String visname, String visage, String visaddress, String visphone, String visgender, String visiteeimage_1, String visiteeimage_2, String visiteelatitude, String visiteelongitude, String id_vispriority, String namevisreason, String namestatus, String visiteeaddressvisit, String visiteephonevisit, String dateschedule, String timeschedule, String quotalimit, String quotacurrent, String nameschedule, String namepriority, String id_request, String jumlahdata, String numregmemreq, String numregmemvis,String visiteegoogleaddress, String ismember, String addresscode) {
        this.id_schedule = id_schedule;
        this.id_reason = id_reason;
        this.id_vis_privacy = id_vis_privacy;
        this.reqid = reqid;
        this.reqname = reqname;
        this.reqage = reqage;
        this.reqphoto = reqphoto;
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
        this.namestatus = namestatus;
        this.visiteeaddressvisit = visiteeaddressvisit;
        this.visiteephonevisit = visiteephonevisit;
        this.dateschedule = dateschedule;
        this.timeschedule = timeschedule;
        this.quotalimit = quotalimit;
        this.quotacurrent = quotacurrent;
        this.nameschedule = nameschedule;
        this.namepriority = namepriority;
        this.id_request = id_request;
        this.jumlahdata = jumlahdata;
        this.numregmemreq = numregmemreq;
        this.numregmemvis = numregmemvis;
        this.visiteegoogleaddress = visiteegoogleaddress;
        this.ismember = ismember;
        this.addresscode = addresscode;
    }

    /**
     * Declared after the constructor but still set by its last three parameters; where a field
     * sits in the file does not affect construction.
     */
    public String visiteegoogleaddress;
    public String ismember;
    public String addresscode;

}
