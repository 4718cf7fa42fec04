/*
 * Lists the ID document kinds a task may allow, parcelling each as its ordinal, which
 * createFromParcel maps back through values(); reordering the constants changes what stored
 * parcels decode to.
 */
package in.torvenor.sdk.kyc.nativeflow;

import android.os.Parcel;
import android.os.Parcelable;

public enum TorvenorIDCardType implements Parcelable {
    PAN,
    PASSPORT,
    DRIVING_LICENSE,
    VOTER_ID;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(ordinal());
    }

    public static final Creator<TorvenorIDCardType> CREATOR = new Creator<TorvenorIDCardType>() {
        @Override
        public TorvenorIDCardType createFromParcel(Parcel in) {
            // An int outside 0 to 3 throws ArrayIndexOutOfBoundsException.
            return TorvenorIDCardType.values()[in.readInt()];
        }

        @Override
        public TorvenorIDCardType[] newArray(int size) {
            return new TorvenorIDCardType[size];
        }
    };
}
