/*
 * Payload of AttendanceMainTemp: only the "attendance" map of Attendance entries, keyed by the
 * JSON object's member names.
 */
package com.drarolia.brarinia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

import java.util.HashMap;
import java.util.Map;

public final class AttendanceWrapperTemp {
    @NotNull
    @Expose
    @SerializedName("attendance")
    public Map<String, Attendance> attendanceWrapperTemp = new HashMap<String, Attendance>();

    @NotNull
    public final Map<String, Attendance> getAttendanceWrapperTemp() {
        return this.attendanceWrapperTemp;
    }

    public final void setAttendanceWrapperTemp(@NotNull Map<String, Attendance> attendanceWrapperTemp) {
        this.attendanceWrapperTemp = attendanceWrapperTemp;
    }
}
