/*
 * Payload of AttendanceMain: today's entry under "today" and a map of Attendance entries under
 * "attendance", keyed by the JSON object's member names. attendanceList has no Gson annotations
 * and starts null.
 */
package com.drarolia.brarinia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AttendanceWrapper {
    @NotNull
    @Expose
    @SerializedName("today")
    public TodayAttendance todayAttendance = new TodayAttendance();
    @NotNull
    @Expose
    @SerializedName("attendance")
    public Map<String, Attendance> attendanceWrapperTemp = new HashMap<String, Attendance>();

    /**
     * Left null until setAttendanceList runs, so getAttendanceList returns null before then.
     */
    public List<Attendance> attendanceList;

    @NotNull
    public final List<Attendance> getAttendanceList() {
        return this.attendanceList;
    }

    public final void setAttendanceList(@NotNull List<Attendance> attendanceList) {
        this.attendanceList = attendanceList;
    }

    @NotNull
    public final Map<String, Attendance> getAttendanceWrapperTemp() {
        return this.attendanceWrapperTemp;
    }

    public final void setAttendanceWrapperTemp(@NotNull Map<String, Attendance> attendanceWrapperTemp) {
        this.attendanceWrapperTemp = attendanceWrapperTemp;
    }

    @NotNull
    public final TodayAttendance getTodayAttendance() {
        // Falls back to a new empty TodayAttendance when the field is null, as a JSON null for
        // "today" can leave it. The fallback is not stored, so each such call builds a fresh
        // object.
        return this.todayAttendance !=null ? this.todayAttendance: new TodayAttendance();
    }

    public final void setTodayAttendance(@NotNull TodayAttendance todayAttendance) {
        this.todayAttendance = todayAttendance;
    }
}
