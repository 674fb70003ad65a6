/*
 * Reply envelope whose "data" member is an AttendanceWrapper, which holds today's entry and a
 * keyed map of days. toString joins all three fields into one line.
 */
package com.drarolia.brarinia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

public final class AttendanceMain {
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
    public AttendanceWrapper attendance2nd = new AttendanceWrapper();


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
    public final AttendanceWrapper getAttendance2nd() {
        return this.attendance2nd;
    }

    public final void setAttendance2nd(@NotNull AttendanceWrapper attendance2nd) {
        this.attendance2nd = attendance2nd;
    }

    @Override
    public String toString() {
        // AttendanceWrapper has no toString of its own, so the last part prints its class name and
        // hash code, not its contents.
        return "AttendanceMain(status='" + status + "', message='" + message + "', attendance2nd=" + attendance2nd + ')';
    }
}
