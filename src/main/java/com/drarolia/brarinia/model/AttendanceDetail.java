/*
 * Reply envelope whose "data" member is parsed into a single AttendanceRequest, alongside the
 * status and message strings.
 */
package com.drarolia.brarinia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

public final class AttendanceDetail {
    @NotNull
    @Expose
    @SerializedName("status")
    public String status = "";
    @NotNull
    @Expose
    @SerializedName("message")
    public String message ="";
    @NotNull
    @Expose
    @SerializedName("data")
    public AttendanceRequest attendance= new AttendanceRequest();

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
    public final AttendanceRequest getAttendance() {
        return this.attendance;
    }

    public final void setAttendance(@NotNull AttendanceRequest attendance) {
        this.attendance = attendance;
    }
}
