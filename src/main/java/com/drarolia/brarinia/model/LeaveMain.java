/*
 * Top-level reply for a leave list: status and message, plus a LeaveWrapper under "data". That
 * wrapper holds the list under a nested "data" key, together with the available count and the
 * expiry. Fields start non-null, so a missing "data" leaves an empty wrapper whose list is null.
 */
package com.drarolia.brarinia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class LeaveMain {


    @Expose
    @SerializedName("status")
    public String status="";

    @Expose
    @SerializedName("message")
    public String message="";

    @Expose
    @SerializedName("data")
    public LeaveWrapper attendanceWrapper=new LeaveWrapper();

    public final LeaveWrapper getAttendanceWrapper() {
        return attendanceWrapper;
    }

    public final String getMessage() {
        return message;
    }

    public final String getStatus() {
        return status;
    }

    public final void setAttendanceWrapper(LeaveWrapper attendanceWrapper) {
        this.attendanceWrapper = attendanceWrapper;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setStatus(String status) {
        this.status = status;
    }


}
