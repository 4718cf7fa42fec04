/*
 * Describes one order entry (variety, trading symbol, exchange, transaction and order type,
 * quantity, price, tag, and read-only and editable flags). Gson maps it to and from JSON, and
 * Android can pass it between components as a Parcel. writeToParcel writes the ten fields in a
 * fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order, so the two must change together. Boxed fields go through writeValue and readValue so a
 * null survives the round trip, while editable, a primitive, travels as a single byte.
 */
package com.teldelix.consumerapp.user.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Basket implements Parcelable {


    /**
     * Sets all ten fields at once; quantity, readonly and price are boxed and may be passed as
     * null.
     */
    public Basket(String variety, String tradingsymbol, String exchange, String transactionType, String orderType, Integer quantity, Boolean readonly, String tag, Double price, boolean editable) {
        this.variety = variety;
        this.tradingsymbol = tradingsymbol;
        this.exchange = exchange;
        this.transactionType = transactionType;
        this.orderType = orderType;
        this.quantity = quantity;
        this.readonly = readonly;
        this.tag = tag;
        this.price = price;
        this.editable = editable;
    }

    public String getVariety() {
        return variety;
    }
    public void setVariety(String variety) {
        this.variety = variety;
    }

    public String getTradingsymbol() {
        return tradingsymbol;
    }

    public void setTradingsymbol(String tradingsymbol) {
        this.tradingsymbol = tradingsymbol;
    }

    public String getExchange() {
        return exchange;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public Boolean getReadonly() {
        return readonly;
    }

    public void setReadonly(Boolean readonly) {
        this.readonly = readonly;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }


    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }


    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     * The JSON keys use snake case for transaction_type and order_type, so the Java names differ
     * from the keys only for those two fields.
     */
    @Expose
    @SerializedName("variety")
    private String variety;

    @Expose
    @SerializedName("tradingsymbol")
    private String tradingsymbol;

    @Expose
    @SerializedName("exchange")
    private String exchange;

    @Expose
    @SerializedName("transaction_type")
    private String transactionType;

    @Expose
    @SerializedName("order_type")
    private String orderType;

    @Expose
    @SerializedName("quantity")
    private Integer quantity;

    @Expose
    @SerializedName("readonly")
    private Boolean readonly;

    @Expose
    @SerializedName("tag")
    private String tag;

    @Expose
    @SerializedName("price")
    private Double price;

    /**
     * Has no SerializedName, so Gson uses the field name editable as the JSON key; as a primitive
     * it stays false when the key is absent.
     */
    @Expose
    private boolean editable;


    @Override
    public String toString() {
        // Prints every field except editable, and wraps price in quotes even though it is a
        // number.
        return "Basket{" +
                "variety='" + variety + '\'' +
                ", tradingsymbol='" + tradingsymbol + '\'' +
                ", exchange='" + exchange + '\'' +
                ", transactionType='" + transactionType + '\'' +
                ", orderType='" + orderType + '\'' +
                ", quantity=" + quantity +
                ", readonly=" + readonly +
                ", tag='" + tag + '\'' +
                ", price='" + price + '\'' +
                '}';
    }



    /**
     * Returns 0 because the Parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the read order in Basket(Parcel). Adding or moving a field on only
     * one side would make every later read pick up the wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(variety);
        dest.writeString(tradingsymbol);
        dest.writeString(exchange);
        dest.writeString(transactionType);
        dest.writeString(orderType);
        dest.writeValue(quantity);
        dest.writeValue(readonly);
        dest.writeString(tag);
        dest.writeValue(price);
        // Encodes the boolean as 1 for true and 0 for false; the reader treats any nonzero byte as
        // true.
        dest.writeByte((byte) (editable ? 1 : 0));
    }

    /**
     * No-argument constructor leaves every field null or false, ready for Gson or the setters to
     * fill.
     */
    public Basket() {
    }

    /**
     * Android calls createFromParcel to rebuild a Basket and newArray to size arrays of them when
     * unparcelling.
     */
    public static final Creator<Basket> CREATOR = new Creator<Basket>() {
        @Override
        public Basket createFromParcel(Parcel in) {
            return new Basket(in);
        }

        @Override
        public Basket[] newArray(int size) {
            return new Basket[size];
        }
    };

    /**
     * Reads in exactly the order writeToParcel wrote, ten values in all.
     */
    public Basket(Parcel in) {
        variety = in.readString();
        tradingsymbol = in.readString();
        exchange = in.readString();
        transactionType = in.readString();
        orderType = in.readString();
        // readValue returns null if null was written, so the cast to Integer keeps the null rather
        // than failing.
        quantity = (Integer) in.readValue(Integer.class.getClassLoader());
        readonly = (Boolean) in.readValue(Boolean.class.getClassLoader());
        tag = in.readString();
        price = (Double) in.readValue(Double.class.getClassLoader());
        editable = in.readByte() != 0;
    }
}
