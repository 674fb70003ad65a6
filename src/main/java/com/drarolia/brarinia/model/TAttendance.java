/*
 * Holds one attendance entry that Gson fills by field name and that can be written to and rebuilt
 * from an Android Parcel. The getters replace blank times, difference and locations with "--:--"
 * and prefix colour codes with "#". writeToParcel and the Parcel constructor must keep the same
 * field order. CREATOR is the static factory Android uses to rebuild instances.
 */
package com.drarolia.brarinia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import kotlin.text.StringsKt;

public final class TAttendance implements Parcelable {

    /**
     * Android finds the factory through a public static field named CREATOR. The field and its
     * nested class share that name, which Java allows because types and fields live in separate
     * namespaces.
     */
    public static final CREATOR CREATOR = new CREATOR();

    @Expose
    public String date = "--";

    @Expose
    public String difference = "";

    @Expose
    public String checkin_time = "";

    @Expose
    public String checkout_time = "";

    @Expose
    public String checkin_location = "";

    @Expose
    public String checkout_location = "";

    @Expose
    public String checkin_color = "";

    @Expose
    public String checkout_color = "";

    @Expose
    public String row_color = "";

    @Expose
    public int status = -1;

    @Expose
    public String status_text = "Apply Leave";

    /**
     * Gson can call this no-argument constructor, so the initialisers run. An entry missing date,
     * status or status_text keeps "--", -1 or "Apply Leave".
     */
    public TAttendance() {}

    /**
     * Reads values in exactly the order writeToParcel writes them. A new field must go at the same
     * position in both methods, or every later field is read from the wrong slot.
     */
    public TAttendance(Parcel parcel) {
        this();
        date = parcel.readString();
        difference = parcel.readString();
        checkin_time = parcel.readString();
        checkout_time = parcel.readString();
        checkin_location = parcel.readString();
        checkout_location = parcel.readString();
        checkin_color = parcel.readString();
        checkout_color = parcel.readString();
        row_color = parcel.readString();
        status = parcel.readInt();
        status_text = parcel.readString();
    }

    //region Getters
    public final String getDate() {
        return date;
    }

    public final String getCheckin_time() {
        // Null and whitespace-only values such as "" or "  " both give "--:--"; anything else is
        // returned unchanged.
        return (checkin_time == null || StringsKt.isBlank(checkin_time)) ? "--:--" : checkin_time;
    }

    public final String getDifference() {
        return (difference == null || StringsKt.isBlank(difference)) ? "--:--" : difference;
    }

    public final String getCheckout_time() {
        return (checkout_time == null || StringsKt.isBlank(checkout_time)) ? "--:--" : checkout_time;
    }

    public final String getCheckin_location() {
        return (checkin_location == null || StringsKt.isBlank(checkin_location)) ? "--:--" : checkin_location;
    }

    public final String getCheckout_location() {
        return (checkout_location == null || StringsKt.isBlank(checkout_location)) ? "--:--" : checkout_location;
    }

    public final String getCheckin_color() {
        // A stored code such as "FF8800" comes back as "#FF8800"; null or blank gives "" rather
        // than a bare "#".
        return (checkin_color == null || StringsKt.isBlank(checkin_color)) ? "" : "#" + checkin_color;
    }

    public final String getCheckout_color() {
        return (checkout_color == null || StringsKt.isBlank(checkout_color)) ? "" : "#" + checkout_color;
    }

    public final String getRow_color() {
        // Unlike the other colours, row_color is returned raw, with no "#" and no blank check.
        return row_color;
    }

    public final int getStatus() {
        return status;
    }

    public final String getStatus_text() {
        return status_text;
    }
    //endregion

    //region Setters
    public final void setDate(String date) {
        this.date = date; }

    public final void setDifference(String difference) {
        this.difference = difference; }

    public final void setCheckin_time(String checkin_time) {
        this.checkin_time = checkin_time; }

    public final void setCheckout_time(String checkout_time) {
        this.checkout_time = checkout_time; }

    public final void setCheckin_location(String checkin_location) {
        this.checkin_location = checkin_location; }

    public final void setCheckout_location(String checkout_location) {
        this.checkout_location = checkout_location; }

    public final void setCheckin_color(String checkin_color) {
        this.checkin_color = checkin_color; }

    public final void setCheckout_color(String checkout_color) {
        this.checkout_color = checkout_color; }

    public final void setRow_color(String row_color) { this.row_color = row_color; }

    public final void setStatus(int status) { this.status = status; }

    public final void setStatus_text(String status_text) { this.status_text = status_text; }
    //endregion

    public static final class CREATOR implements Parcelable.Creator<TAttendance> {
        public CREATOR() {}

        @Override
        public TAttendance createFromParcel(Parcel parcel) {
            // Delegates to the Parcel constructor, so the read order is defined in one place.
            return new TAttendance(parcel);
        }

        @Override
        public TAttendance[] newArray(int size) {
            return new TAttendance[size];
        }
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // date is written raw, so a null date stays null when read back, and getDate applies no
        // placeholder.
        parcel.writeString(date);
        // Writes getter output rather than the raw fields. The parcel therefore carries the
        // "--:--" placeholders, while date, the colours (their getters add the "#" again after
        // reading), row_color and status_text go in raw.
        parcel.writeString(getDifference());
        parcel.writeString(getCheckin_time());
        parcel.writeString(getCheckout_time());
        parcel.writeString(getCheckin_location());
        parcel.writeString(getCheckout_location());
        parcel.writeString(checkin_color);
        parcel.writeString(checkout_color);
        parcel.writeString(row_color);
        parcel.writeInt(status);
        parcel.writeString(status_text);
    }
}
