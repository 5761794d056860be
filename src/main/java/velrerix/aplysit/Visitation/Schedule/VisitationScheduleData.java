/*
 * Carries one visitation schedule entry between Android components as a Parcelable. writeToParcel
 * writes twelve strings, and the Parcel constructor reads them back in the same order, which
 * CREATOR relies on to rebuild the object. Adding or moving a field means changing both lists
 * together.
 */
package velrerix.aplysit.Visitation.Schedule;

import android.os.Parcel;
import android.os.Parcelable;

public class VisitationScheduleData implements Parcelable {
    public String id_vis;
    public String id_member;
    public String namevisitee;
    public String visiteeaddresshome;
    public String datepreferable;
    public String noterequest;
    public String dateactual;
    public String numbvisitor;
    public String summary;
    public String namefollowup;
    public String isfollowup;
    public String whattodo;

    /**
     * Not written to or read from the parcel, so a copy rebuilt through CREATOR has it null.
     */
    public String codeOfDelivery;

    public VisitationScheduleData(Parcel in){
        id_vis = in.readString();
        id_member = in.readString();
        namevisitee = in.readString();
        visiteeaddresshome = in.readString();
        datepreferable = in.readString();
        noterequest = in.readString();
        dateactual = in.readString();
        numbvisitor = in.readString();
        summary = in.readString();
        namefollowup = in.readString();
        isfollowup = in.readString();
        whattodo = in.readString();
    }
    /**
     * Empty constructor for filling an entry field by field; every field starts null.
     */
    public VisitationScheduleData(){

    }
    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id_vis);
        dest.writeString(id_member);
        dest.writeString(namevisitee);
        dest.writeString(visiteeaddresshome);
        dest.writeString(datepreferable);
        dest.writeString(noterequest);
        dest.writeString(dateactual);
        dest.writeString(numbvisitor);
        dest.writeString(summary);
        dest.writeString(namefollowup);
        dest.writeString(isfollowup);
        dest.writeString(whattodo);
    }

    public static final Creator<VisitationScheduleData> CREATOR = new Creator<VisitationScheduleData>() {
        @Override
        public VisitationScheduleData createFromParcel(Parcel in) {
            // Reads the fields in exactly the order writeToParcel wrote them.
            return new VisitationScheduleData(in);
        }

        @Override
        public VisitationScheduleData[] newArray(int size) {
            return new VisitationScheduleData[size];
        }
    };
}
