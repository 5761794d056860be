/*
 * Parcelable holder for three search filter strings so they can be carried in an Intent or Bundle.
 * The parcel constructor reads them in the same order writeToParcel writes them.
 */
package velrerix.aplysit.Member;

import android.os.Parcel;
import android.os.Parcelable;

public class MemberSearchData implements Parcelable {
    public String JK;
    public String GolDar;
    public String IsMember;

    public MemberSearchData(Parcel in) {
        this.JK = in.readString();
        this.GolDar = in.readString();
        this.IsMember = in.readString();
    }

    public MemberSearchData() {

    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(JK);
        parcel.writeString(GolDar);
        parcel.writeString(IsMember);
    }

    public static final Parcelable.Creator<MemberSearchData> CREATOR = new Parcelable.Creator<MemberSearchData>() {
        @Override
        public MemberSearchData createFromParcel(Parcel parcel) {
            return new MemberSearchData(parcel);
        }

        @Override
        public MemberSearchData[] newArray(int i) {
            // Math.max turns a negative requested size into 0, which avoids a
            // NegativeArraySizeException.
            return new MemberSearchData[Math.max(i, 0)];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
