/*
 * One attendance row, filled by Gson and made Parcelable so it can be passed between Android
 * components. The difference, time and location getters turn a blank value into "--:--". The
 * check-in and check-out colour getters prefix '#' to a non-blank value and return "" otherwise.
 * writeToParcel and the Parcel constructor handle the fields in the same fixed order, so both must
 * change together.
 */
package com.drarolia.brarinia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class AttendanceTemp implements Parcelable {

    @NotNull
    @Expose
    public String date = "--";
    @NotNull
    @Expose
    public String difference = "";
    @NotNull
    @Expose
    public String checkin_time = "";
    @NotNull
    @Expose
    public String checkout_time = "";
    @NotNull
    @Expose
    public String checkin_location = "";
    @NotNull
    @Expose
    public String checkout_location = "";
    @NotNull
    @Expose
    public String checkin_color = "";
    @NotNull
    @Expose
    public String checkout_color = "";
    @NotNull
    @Expose
    public String row_color = "";
    /**
     * status starts at -1 and status_text at "Apply Leave"; these values remain when the JSON
     * lacks those keys.
     */
    @Expose
    public int status = -1;
    @NotNull
    @Expose
    public String status_text = "Apply Leave";
    /**
     * Android locates a Parcelable's factory through a public static field named CREATOR; the
     * nested class reuses that name.
     */
    public static final CREATOR CREATOR = new CREATOR();

    @NotNull
    public final String getDate() {
        return this.date;
    }

    public final void setDate(@NotNull String date) {
        this.date = date;
    }

    @NotNull
    public final String getDifference() {
        // Blank covers both empty and whitespace-only strings. The null check matters because a
        // JSON null can leave the field null despite @NotNull. Example: "" or "  " returns
        // "--:--", while "08:30" comes back unchanged.
        String localAttendance = this.difference;
        if (localAttendance != null && !StringsKt.isBlank(localAttendance)) {
            return localAttendance;
        }else
        return "--:--";
    }

    public final void setDifference(@NotNull String difference) {
        this.difference = difference;
    }

    @NotNull
    public final String getCheckin_time() {
        String localAttendance = this.checkin_time;
        return localAttendance != null && !StringsKt.isBlank(localAttendance) ? localAttendance :  "--:--";
    }

    public final void setCheckin_time(@NotNull String checkin_time) {
        this.checkin_time = checkin_time;
    }

    @NotNull
    public final String getCheckout_time() {

        String localAttendance = this.checkout_time;
        return localAttendance != null && !StringsKt.isBlank(localAttendance) ? localAttendance : "--:--";
    }

    public final void setCheckout_time(@NotNull String checkout_time) {
        this.checkout_time = checkout_time;
    }

    @NotNull
    public final String getCheckin_location() {
        String localAttendance = this.checkin_location;
        return localAttendance != null && !StringsKt.isBlank(localAttendance)? localAttendance : "--:--";
    }

    public final void setCheckin_location(@NotNull String checkin_location) {
        this.checkin_location = checkin_location;
    }

    @NotNull
    public final String getCheckout_location() {
        String localAttendance = this.checkout_location;
        return localAttendance != null && !StringsKt.isBlank(localAttendance)? localAttendance : "--:--";
    }

    public final void setCheckout_location(@NotNull String checkout_location) {
        this.checkout_location = checkout_location;
    }

    @NotNull
    public final String getCheckin_color() {
        String localAttendance = this.checkin_color;
        // Example: "abc123" gives "#abc123", while "" or "   " gives "", so callers never receive
        // a lone "#".
        return localAttendance == null || StringsKt.isBlank(localAttendance) ? "" : "#" + localAttendance ;
    }

    public final void setCheckin_color(@NotNull String checkin_color) {
        this.checkin_color = checkin_color;
    }

    @NotNull
    public final String getCheckout_color() {
        String localAttendance = this.checkout_color;
        return localAttendance == null || StringsKt.isBlank(localAttendance)? "" : "#" + localAttendance;
    }

    public final void setCheckout_color(@NotNull String checkout_color) {
        this.checkout_color = checkout_color;
    }
    @NotNull
    public final String getRow_color() {
        // Unlike the check-in and check-out colours, row_color comes back raw, with no '#' prefix
        // and no blank handling.
        return this.row_color;
    }

    public final void setRow_color(@NotNull String row_color) {
        this.row_color = row_color;
    }

    public final int getStatus() {
        return this.status;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    @NotNull
    public final String getStatus_text() {
        return this.status_text;
    }

    public final void setStatus_text(@NotNull String status_text) {
        this.status_text = status_text;
    }

    /**
     * This public no-arg constructor lets Gson build instances that keep the field defaults. The
     * Parcel constructor calls it first.
     */
    public AttendanceTemp() {
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(@NotNull Parcel parcel, int i) {
        // date is written raw, but the next five values go through their getters. A blank
        // difference, time or location is therefore written, and later read back, as "--:--"
        // instead of blank.
        parcel.writeString(this.date);
        parcel.writeString(this.getDifference());
        parcel.writeString(this.getCheckin_time());
        parcel.writeString(this.getCheckout_time());
        parcel.writeString(this.getCheckin_location());
        parcel.writeString(this.getCheckout_location());
        // raw colours: the getters add a '#' that would be doubled after reading back
        parcel.writeString(this.checkin_color);
        parcel.writeString(this.checkout_color);
        parcel.writeString(this.row_color);
        parcel.writeInt(this.status);
        parcel.writeString(this.status_text);
    }

    /**
     * Reads the values in exactly the order writeToParcel wrote them. Inserting or moving a field
     * on one side only would shift every later value into the wrong field.
     */
    public AttendanceTemp(Parcel parcel) {
        this();
        this.date = parcel.readString();
        difference = parcel.readString();
        this.checkin_time = parcel.readString();
        this.checkout_time = parcel.readString();
        this.checkin_location = parcel.readString();
        this.checkout_location = parcel.readString();
        this.checkin_color = parcel.readString();
        this.checkout_color = parcel.readString();
        this.row_color = parcel.readString();
        this.status = parcel.readInt();
        this.status_text = parcel.readString();
    }

    /**
     * newArray returns an array of the given size filled with nulls, as Parcelable.Creator
     * requires.
     */
    public static final class CREATOR implements Creator<AttendanceTemp> {
        @NotNull
        @Override
        public AttendanceTemp createFromParcel(@NotNull Parcel parcel) {
            return new AttendanceTemp(parcel);
        }

        @NotNull
        @Override
        public AttendanceTemp[] newArray(int size) {
            return new AttendanceTemp[size];
        }


    }
}
