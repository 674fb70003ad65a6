/*
 * Top-level reply for notices: status and message, plus a NoticeWrapper under "data", which holds
 * the list under its own "data" key. Because of the starting values, a missing key gives "" or an
 * empty wrapper whose list is null.
 */
package com.drarolia.brarinia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class NoticeMain {

    @Expose
    @SerializedName("status")
    public String status="";

    @Expose
    @SerializedName("message")
    public String message="";

    @Expose
    @SerializedName("data")
    public NoticeWrapper noticeWrapper=new NoticeWrapper();


    public final String getMessage() {
        return message;
    }

    public final String getStatus() {
        return status;
    }

    public final NoticeWrapper getNoticeWrapper() {
        return noticeWrapper;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final void setMessage(String string) {
        message = string;
    }

    public final void setNoticeWrapper(NoticeWrapper wrapper) {
        noticeWrapper = wrapper;
    }
}
