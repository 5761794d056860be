/*
 * Holds one visitation request as public string fields and lets Android pass it between components
 * as a Parcelable. writeToParcel writes all fifteen strings in a fixed order, and the Parcel
 * constructor reads them back in that same order. A field added or moved in one place must be
 * matched in the other, or values shift into the wrong fields. CREATOR is the hook the platform
 * uses to rebuild instances.
 */
package velrerix.aplysit.Visitation.Request.AddNew;

import android.os.Parcel;
import android.os.Parcelable;

public class VisitationRequestData implements Parcelable  {

    public String id_request, id_reason, id_privacy, id_priority, id_requestor, id_visitie, whattodo;
    public String namerequest, lat, lng, ismember, addressgooglemap;
    /**
     * These three are sent by the callback only when whattodo does not match its special value.
     */
    public String namevis, address, phone;

    /**
     * 0 marks that the parcel holds no special objects such as file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    // write your object's data to the passed-in Parcel
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(id_request);
        out.writeString(id_reason);
        out.writeString(id_privacy);
        out.writeString(id_priority);
        out.writeString(id_requestor);
        out.writeString(id_visitie);
        out.writeString(whattodo);

        out.writeString(namerequest);
        out.writeString(lat);
        out.writeString(lng);
        out.writeString(ismember);
        out.writeString(addressgooglemap);

        out.writeString(namevis);
        out.writeString(address);
        out.writeString(phone);
    }

    /**
     * The Parcelable contract needs this public static field, named exactly CREATOR.
     */
    public static final Parcelable.Creator<VisitationRequestData> CREATOR
            = new Parcelable.Creator<VisitationRequestData>() {
        public VisitationRequestData createFromParcel(Parcel in) {
            return new VisitationRequestData(in);
        }

        public VisitationRequestData[] newArray(int size) {
            // A negative size is clamped to 0, so -1 yields an empty array instead of a
            // NegativeArraySizeException.
            return new VisitationRequestData[Math.max(size, 0)];
        }
    };

    // example constructor that takes a Parcel and gives you an object populated with it's values
    public VisitationRequestData(Parcel in) {
        id_request = in.readString();
        id_reason = in.readString();
        id_privacy = in.readString();
        id_priority = in.readString();
        id_requestor = in.readString();
        id_visitie = in.readString();
        whattodo = in.readString();
        namerequest = in.readString();
        lat = in.readString();
        lng = in.readString();
        ismember = in.readString();
        addressgooglemap = in.readString();

        namevis = in.readString();
        address = in.readString();
        phone = in.readString();
    }

    /**
     * Leaves every field null; callers assign the fields directly before passing the object on.
     */
    public VisitationRequestData() {

    }
}
