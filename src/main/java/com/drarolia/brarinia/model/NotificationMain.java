/*
 * Top-level reply for notifications: status and message, plus a NotificationWrapper under "data",
 * whose list sits under a nested "data" key. Each field starts non-null, so a missing key yields
 * "" or an empty wrapper whose list is null.
 */
package com.drarolia.brarinia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class NotificationMain {

    @Expose
    @SerializedName("status")
    public String status="";

    @Expose
    @SerializedName("message")
    public String message="";

    @Expose
    @SerializedName("data")
    public NotificationWrapper notificationWrapper=new NotificationWrapper();


    public final String getMessage() {
        return message;
    }

    public final String getStatus() {
        return status;
    }

    public final NotificationWrapper getNotificationWrapper() {
        return notificationWrapper;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final void setMessage(String string) {
        message = string;
    }

    public final void setNotificationWrapper(NotificationWrapper wrapper) {
        notificationWrapper = wrapper;
    }

}
