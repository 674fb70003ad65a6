/*
 * Top-level reply for a single leave: status and message strings, plus the leave record under
 * "data". Each field starts non-null, so a reply missing a key still yields "" or an empty Leave
 * whose id is -1.
 */
package com.drarolia.brarinia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class LeaveDetailsMain {

    @Expose
    @SerializedName("status")
    public String status="";

    @Expose
    @SerializedName("message")
    public String message="";

    @Expose
    @SerializedName("data")
    public Leave leave=new Leave();

    public final Leave getLeave() {
        return leave;
    }

    public final String getMessage() {
        return message;
    }

    public final String getStatus() {
        return status;
    }

    public final void setLeave(Leave leave) {
        this.leave = leave;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

}
