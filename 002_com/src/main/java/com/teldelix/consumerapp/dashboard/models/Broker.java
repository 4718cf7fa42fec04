/*
 * Broker value object with a display name and client id. It implements Parcelable so it can be
 * passed in Bundles and Intents. writeToParcel and the Parcel constructor must stay in the same
 * field order.
 */
package com.teldelix.consumerapp.dashboard.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Broker implements Parcelable {

    private String name;
    private String clientId;

    public Broker(String name, String clientId) {
        this.name = name;
        this.clientId = clientId;
    }

    /**
     * Leaves clientId null. The null is written to and read back from the Parcel unchanged.
     */
    public Broker(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    @Override
    public String toString() {
        return "Broker{" +
                "name='" + name + '\'' +
                ", clientId=" + clientId +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (name, then clientId) must match the read order in the Parcel
        // constructor below. Otherwise the two values come back swapped.
        dest.writeString(this.name);
        dest.writeString(this.clientId);
    }

    protected Broker(Parcel in) {
        this.name = in.readString();
        this.clientId = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild Broker objects from a Parcel; newArray
     * supplies arrays of the right type.
     */
    public static final Parcelable.Creator<Broker> CREATOR = new Parcelable.Creator<Broker>() {
        @Override
        public Broker createFromParcel(Parcel source) {
            return new Broker(source);
        }

        @Override
        public Broker[] newArray(int size) {
            return new Broker[size];
        }
    };
}
