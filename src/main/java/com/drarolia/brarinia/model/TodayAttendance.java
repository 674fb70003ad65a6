/*
 * Holds today's check-in and check-out state as read by Gson: two int statuses starting at -1, and
 * two times that the getters turn into "--:--" when null or blank. toString prints the getter
 * values for the times, so it shows the placeholder rather than null.
 */
package com.drarolia.brarinia.model;

import com.google.gson.annotations.Expose;

import kotlin.text.StringsKt;

public final class TodayAttendance
{
    @Expose
    public String date = "";

    @Expose
    public int checkin_status = -1;

    @Expose
    public String checkin_at = "--:--";

    @Expose
    public int checkout_status = -1;

    @Expose
    public String checkout_at = "--:--";

    //region Override
    @Override
    public String toString() {
        return "TodayAttendance(date='" + date + "', checkin_status=" + checkin_status
                + ", checkin_at='" + getCheckin_at() + "', checkout_status=" + checkout_status
                + ", checkout_at='" + getCheckout_at() + "')";
    }
    //endregion

    //region Getter
    public final String getCheckin_at() {
        // Covers JSON that sends null or "" and so overwrites the "--:--" initialiser; for
        // example, "checkin_at": "" still reads as "--:--".
        return (checkin_at == null || StringsKt.isBlank(checkin_at)) ? "--:--" : checkin_at;
    }

    public final int getCheckin_status() {
        return checkin_status;
    }

    public final String getCheckout_at() {
        return (checkout_at == null || StringsKt.isBlank(checkout_at)) ? "--:--" : checkout_at;
    }

    public final int getCheckout_status() {
        return checkout_status;
    }

    public final String getDate() {
        return date;
    }
    //endregion

    //region Setters
    public final void setCheckin_at(String checkinAt) {
        // Stores null or blank as given; only the getter substitutes the placeholder.
        checkin_at = checkinAt;
    }

    public final void setCheckin_status(int checkinStatus) {
        checkin_status = checkinStatus;
    }

    public final void setCheckout_at(String checkoutAt) {
        checkout_at = checkoutAt;
    }

    public final void setCheckout_status(int checkoutStatus) {
        checkout_status = checkoutStatus;
    }

    public final void setDate(String date) {
        this.date = date;
    }
    //endregion
}
