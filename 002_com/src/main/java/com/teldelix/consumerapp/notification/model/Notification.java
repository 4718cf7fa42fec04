/*
 * Holds one notification for Gson, through the annotated fields, and for Android parcels, through
 * the Parcel constructor and writeToParcel. The two parcel methods must handle the same fields in
 * the same order: ten strings, then the user id as an int, then the read flag as a byte. type and
 * created have getters but no setters, so only Gson or a parcel fills them.
 */
package com.teldelix.consumerapp.notification.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A notification as listed by trackNotifications/{userId}/getNotiByUserId and sent back to
 * trackNotifications/readNotification. Push messages are parsed into the same type and travel to
 * the splash screen as a Parcelable extra. "created" is UTC text such as
 * "2020-01-31T10:15:30.000Z".
 */
public class Notification implements Parcelable {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("action")
    @Expose
    private String action;

    @SerializedName("link")
    @Expose
    private String link;

    @SerializedName("videoId")
    @Expose
    private String videoId;

    @SerializedName("body")
    @Expose
    private String body;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("image")
    @Expose
    private String image;

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("created")
    @Expose
    private String created;

    @SerializedName("editGoalId")
    @Expose
    private String editGoalId;

    /**
     * This is a primitive, so a JSON reply without userId leaves it at 0.
     */
    @SerializedName("userId")
    @Expose
    private int userId;

    /**
     * This is a primitive, so a missing read key leaves the notification unread (false).
     */
    @SerializedName("read")
    @Expose
    private boolean read;

    /**
     * The downloaded push image. Transient: it is neither sent to the server nor parcelled.
     */
    private transient Bitmap bitmapImage;

    /**
     * Gson can use this no-arg constructor, so any field missing from the JSON keeps its default
     * value.
     */
    public Notification() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Swapping two lines on either
     * side shifts every later value into the wrong field.
     */
    protected Notification(Parcel in) {
        id = in.readString();
        action = in.readString();
        link = in.readString();
        videoId = in.readString();
        body = in.readString();
        title = in.readString();
        image = in.readString();
        type = in.readString();
        created = in.readString();
        editGoalId = in.readString();
        userId = in.readInt();
        // The flag travels as a byte. Writing stores 1 for true and 0 for false, and reading
        // treats any non-zero byte as true.
        read = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order must mirror the Parcel constructor; bitmapImage is not written, so it is
        // null after unparcelling.
        dest.writeString(id);
        dest.writeString(action);
        dest.writeString(link);
        dest.writeString(videoId);
        dest.writeString(body);
        dest.writeString(title);
        dest.writeString(image);
        dest.writeString(type);
        dest.writeString(created);
        dest.writeString(editGoalId);
        dest.writeInt(userId);
        dest.writeByte((byte) (read ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the parcelled fields is a file descriptor.
        return 0;
    }

    /**
     * Android looks up this static CREATOR by name to rebuild a Notification, for example when the
     * splash screen reads it back from an intent extra.
     */
    public static final Creator<Notification> CREATOR = new Creator<Notification>() {
        @Override
        public Notification createFromParcel(Parcel in) {
            return new Notification(in);
        }

        @Override
        public Notification[] newArray(int size) {
            return new Notification[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getType() {
        return type;
    }

    public String getCreated() {
        return created;
    }

    public String getEditGoalId() {
        return editGoalId;
    }

    public void setEditGoalId(String editGoalId) {
        this.editGoalId = editGoalId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public boolean getRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public Bitmap getBitmapImage() {
        return bitmapImage;
    }

    /**
     * A bitmap set here survives only in this instance; a copy rebuilt from a parcel has none and
     * needs it set again.
     */
    public void setBitmapImage(Bitmap bitmapImage) {
        this.bitmapImage = bitmapImage;
    }

    @Override
    public String toString() {
        // Prints only id, action, type, title, link and read; body, image, videoId, created,
        // editGoalId, userId and the bitmap do not appear.
        return "Notification{id='" + id + "', action='" + action + "', type='" + type
                + "', title='" + title + "', link='" + link + "', read=" + read + "}";
    }
}
