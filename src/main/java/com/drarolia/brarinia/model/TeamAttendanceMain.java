/*
 * Envelope for a team attendance response. Gson maps "status", "message" and "data", turning the
 * data array into a list of TeamAttendance. status and message start as empty strings, while
 * attendanceList has no initialiser and is null until "data" is read or the setter runs.
 */
package com.drarolia.brarinia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class TeamAttendanceMain
{
    @SerializedName("status")
    @Expose
    public String status = "";

    @SerializedName("message")
    @Expose
    public String message = "";

    @SerializedName("data")
    @Expose
    public List<TeamAttendance> attendanceList;

    //region Getter
    public final List<TeamAttendance> getAttendanceList() {
        return attendanceList;
    }

    public final String getMessage() {
        return message;
    }

    public final String getStatus() {
        return status;
    }
    //endregion


    //region Setter
    public final void setAttendanceList(List<TeamAttendance> attendanceList) {
        this.attendanceList = attendanceList;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setStatus(String status) {
        this.status = status;
    }
    //endregion
}
