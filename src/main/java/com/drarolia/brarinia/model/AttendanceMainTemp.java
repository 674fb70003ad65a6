/*
 * Reply envelope like AttendanceMain, but its "data" is an AttendanceWrapperTemp, which carries
 * only the keyed attendance map and no today entry.
 */
package com.drarolia.brarinia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

public final class AttendanceMainTemp {
    @NotNull
    @Expose
    @SerializedName("status")
    public String status = "";
    @NotNull
    @Expose
    @SerializedName("message")
    public String message = "";
    @NotNull
    @Expose
    @SerializedName("data")
    public AttendanceWrapperTemp attendanceWrapperTemp = new AttendanceWrapperTemp();

    @NotNull
    public final String getStatus() {
        return this.status;
    }

    public final void setStatus(@NotNull String status) {
        this.status = status;
    }

    @NotNull
    public final String getMessage() {
        return this.message;
    }

    public final void setMessage(@NotNull String message) {
        this.message = message;
    }

    @NotNull
    public final AttendanceWrapperTemp getAttendanceWrapperTemp() {
        return this.attendanceWrapperTemp;
    }

    public final void setAttendanceWrapperTemp(@NotNull AttendanceWrapperTemp attendanceWrapperTemp) {
        this.attendanceWrapperTemp = attendanceWrapperTemp;
    }
}
