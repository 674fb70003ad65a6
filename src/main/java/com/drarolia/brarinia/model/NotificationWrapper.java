/*
 * Holds the notification list from the inner "data" key. Lacking an initializer, the list is null
 * rather than empty when that key is absent.
 */
package com.drarolia.brarinia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class NotificationWrapper {

    @Expose
    @SerializedName("data")
    public List<Notification> notificationList;


    public final List<Notification> getNotificationList() {
        return notificationList;
    }

    public final void setNotificationList(List<Notification> list) {
        notificationList = list;
    }
}
