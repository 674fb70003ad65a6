/*
 * Envelope for a subordinates response: Gson maps "status", "message" and "data", turning the data
 * array into a list of Subordinate. status and message start empty, while subordinateList has no
 * initialiser and stays null until "data" is read or the setter runs.
 */
package com.drarolia.brarinia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class SubordinateWrapper
{
    @SerializedName("status")
    @Expose
    public String status = "";

    @SerializedName("message")
    @Expose
    public String message = "";

    @SerializedName("data")
    @Expose
    public List<Subordinate> subordinateList;

    public final String getStatus() {
        return status;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final String getMessage() {
        return message;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final List<Subordinate> getSubordinateList() {
        return subordinateList;
    }

    public final void setSubordinateList(List<Subordinate> subordinateList) {
        this.subordinateList = subordinateList;
    }
}
