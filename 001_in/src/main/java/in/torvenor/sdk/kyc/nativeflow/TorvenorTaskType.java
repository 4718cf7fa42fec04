package in.torvenor.sdk.kyc.nativeflow;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelled as its ordinal, and TorvenorTaskRequest writes this ordinal directly. Changing the
 * constant order breaks already written parcels.
 */
public enum TorvenorTaskType implements Parcelable {
    OFFLINE_KYC,
    E_AADHAAR,
    ID_ANALYSIS,
    SELFIE,
    QRCODE_AADHAR;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(ordinal());
    }

    public static final Creator<TorvenorTaskType> CREATOR = new Creator<TorvenorTaskType>() {
        @Override
        public TorvenorTaskType createFromParcel(Parcel in) {
            return TorvenorTaskType.values()[in.readInt()];
        }

        @Override
        public TorvenorTaskType[] newArray(int size) {
            return new TorvenorTaskType[size];
        }
    };
}
