/*
 * Carries the settings for one verification task (type, allowed ID kinds, face-match, verify,
 * liveness and detection options) between components as a Parcel. writeToParcel and the Parcel
 * constructor must handle the fields in the same order and widths, with booleans as single bytes
 * and enums as ordinals.
 */
package in.torvenor.sdk.kyc.nativeflow;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class TorvenorTaskRequest implements Parcelable {
    private TorvenorTaskType taskType;
    /**
     * Starts empty; it is null only after being set to null or after a parcel carried presence
     * byte 0, and both states survive a round trip.
     */
    private List<TorvenorIDCardType> allowedSubTypes = new ArrayList<>();
    private boolean faceMatch;
    private boolean verify;
    private boolean isBothSide;
    /**
     * The defaults of 60 here and 1 for numberOfDetection apply only to the no-argument
     * constructor, because the Parcel constructor overwrites them.
     */
    private int minimumFaceMatch = 60;
    private boolean enableFaceDetection;
    private boolean isLivenessON;
    private int numberOfDetection = 1;

    public TorvenorTaskRequest() {

    }

    /**
     * Reads in the order written: task ordinal, list presence byte and list, faceMatch, verify,
     * isBothSide, minimumFaceMatch, numberOfDetection, enableFaceDetection, isLivenessON.
     */
    public TorvenorTaskRequest(Parcel parcel) {
        // An ordinal outside TorvenorTaskType's range throws ArrayIndexOutOfBoundsException.
        taskType = TorvenorTaskType.values()[parcel.readInt()];
        byte tmpTypesPresent = parcel.readByte();
        if (tmpTypesPresent == 1) {
            allowedSubTypes = new ArrayList<>();
            // The class loader lets readList resolve the TorvenorIDCardType entries that writeList
            // stored.
            parcel.readList(allowedSubTypes, TorvenorIDCardType.class.getClassLoader());
        } else {
            allowedSubTypes = null;
        }
        faceMatch = parcel.readByte() != 0;
        verify = parcel.readByte() != 0;
        isBothSide = parcel.readByte() != 0;
        minimumFaceMatch = parcel.readInt();
        numberOfDetection = parcel.readInt();
        enableFaceDetection = parcel.readByte() != 0;
        isLivenessON = parcel.readByte() != 0;
    }

    public List<TorvenorIDCardType> getAllowedSubTypes() {
        return allowedSubTypes;
    }

    public void setAllowedSubTypes(List<TorvenorIDCardType> allowedSubTypes) {
        this.allowedSubTypes = allowedSubTypes;
    }

    public boolean isBothSide() {
        return isBothSide;
    }

    public void setBothSide(boolean bothSide) {
        isBothSide = bothSide;
    }

    public boolean isVerify() {
        return verify;
    }

    public void setVerify(boolean verify) {
        this.verify = verify;
    }

    public TorvenorTaskType getTaskType() {
        return taskType;
    }

    public void setTaskType(TorvenorTaskType taskType) {
        this.taskType = taskType;
    }

    public boolean isFaceMatch() {
        return faceMatch;
    }

    public boolean isLivenessON() {
        return isLivenessON;
    }

    public void setLivenessON(boolean livenessON) {
        isLivenessON = livenessON;
    }

    public int getNumberOfDetection() {
        return numberOfDetection;
    }

    public void setNumberOfDetection(int numberOfDetection) {
        this.numberOfDetection = numberOfDetection;
    }

    public void setFaceMatch(boolean faceMatch) {
        this.faceMatch = faceMatch;
    }

    public int getMinimumFaceMatch() {
        return minimumFaceMatch;
    }

    public void setMinimumFaceMatch(int minimumFaceMatch) {
        this.minimumFaceMatch = minimumFaceMatch;
    }

    public boolean isEnableFaceDetection() {
        return enableFaceDetection;
    }

    public void setEnableFaceDetection(boolean enableFaceDetection) {
        this.enableFaceDetection = enableFaceDetection;
    }

    public static final Creator<TorvenorTaskRequest> CREATOR = new Creator<TorvenorTaskRequest>() {
        @Override
        public TorvenorTaskRequest createFromParcel(Parcel in) {
            return new TorvenorTaskRequest(in);
        }

        @Override
        public TorvenorTaskRequest[] newArray(int size) {
            return new TorvenorTaskRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // taskType must be set before parcelling, because its ordinal is taken without a null
        // check.
        parcel.writeInt(taskType.ordinal());
        // A presence byte comes before the list, so a null list and an empty list stay distinct
        // after reading.
        if (allowedSubTypes == null) {
            parcel.writeByte((byte) 0x00);
        } else {
            parcel.writeByte((byte) 0x01);
            parcel.writeList(allowedSubTypes);
        }
        parcel.writeByte((byte) (faceMatch ? 1 : 0));
        parcel.writeByte((byte) (verify ? 1 : 0));
        parcel.writeByte((byte) (isBothSide ? 1 : 0));
        parcel.writeInt(minimumFaceMatch);
        parcel.writeInt(numberOfDetection);
        parcel.writeByte((byte) (enableFaceDetection ? 0x01 : 0x00));
        parcel.writeByte((byte) (isLivenessON ? 1 : 0));
    }

    @Override
    public String toString() {
        return "{" +
                "taskType:" + taskType +
                ", allowedSubTypes:" + allowedSubTypes +
                ", faceMatch:" + faceMatch +
                ", verify:" + verify +
                ", isBothSide:" + isBothSide +
                ", minimumFaceMatch:" + minimumFaceMatch +
                ", enableFaceDetection:" + enableFaceDetection +
                ", numberOfDetection:" + numberOfDetection +
                ", isLivenessON:" + isLivenessON +
                '}';
    }
}
