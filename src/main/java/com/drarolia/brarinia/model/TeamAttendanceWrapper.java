/*
 * Maps only the "data" array of a team attendance response to a list of TeamAttendance. The list
 * is null until Gson reads "data" or the setter runs.
 */
package com.drarolia.brarinia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class TeamAttendanceWrapper
{
    @SerializedName("data")
    @Expose
    public List<TeamAttendance> attendanceList;

    //region Getter
    public final List<TeamAttendance> getAttendanceList() {
        return attendanceList;
    }
    //endregion


    //region Setter
    public final void setAttendanceList(List<TeamAttendance> attendanceList) { this.attendanceList = attendanceList; }
    //endregion
}
