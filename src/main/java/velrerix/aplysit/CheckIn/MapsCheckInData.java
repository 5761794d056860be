/*
 * Carries one check-in's user id, coordinates and location name as strings, and can be passed
 * between components as a Parcelable.
 */
package velrerix.aplysit.CheckIn;

import android.os.Parcel;
import android.os.Parcelable;

public class MapsCheckInData implements Parcelable {
    public String codeOfDelivery;
    public String id_user;
    public String latitude;
    public String longitude;
    public String lokasi;

    /**
     * Reads the four strings in the same order writeToParcel writes them; changing one order
     * without the other mixes up the fields. codeOfDelivery is not written to the parcel, so it
     * stays null here.
     */
    public MapsCheckInData(Parcel in) {
        this.id_user = in.readString();
        this.latitude = in.readString();
        this.longitude = in.readString();
        this.lokasi = in.readString();
    }

    public MapsCheckInData() {

    }

    public static final Creator<MapsCheckInData> CREATOR = new Creator<MapsCheckInData>() {
        @Override
        public MapsCheckInData createFromParcel(Parcel in) {
            return new MapsCheckInData(in);
        }

        @Override
        public MapsCheckInData[] newArray(int size) {
            return new MapsCheckInData[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        parcel.writeString(this.id_user);
        parcel.writeString(this.latitude);
        parcel.writeString(this.longitude);
        parcel.writeString(this.lokasi);

    }

}
