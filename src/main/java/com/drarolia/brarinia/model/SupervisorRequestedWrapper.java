/*
 * Holds one entry read from JSON. Gson fills approval_status and user_id under their own field
 * names and maps "user" to a nested RequestedUserData that carries only fullName. Unlike the other
 * models, user_id is a String here.
 */
package com.drarolia.brarinia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class SupervisorRequestedWrapper implements Serializable
{
    /**
     * The initial object is a non-static inner instance tied to this wrapper, so Java
     * serialization of a RequestedUserData also writes its enclosing wrapper.
     */
    @SerializedName("user")
    @Expose
    public RequestedUserData requestedUserData = new RequestedUserData();

    /**
     * Defaults to 0, not -1 as in Supervisor, so a missing value reads as 0.
     */
    @Expose
    public int approval_status;

    @Expose
    public String user_id = "";

    //region Getter

    public final int getApproval_status() {
        return approval_status;
    }

    public final RequestedUserData getRequestedUserData() {
        return requestedUserData;
    }

    public final String getUser_id() {
        return user_id;
    }

    //endregion


    //region Setter

    public final void setApproval_status(int approval_status) { this.approval_status = approval_status; }

    public final void setRequestedUserData(RequestedUserData requestedUserData) { this.requestedUserData = requestedUserData; }

    public final void setUser_id(String user_id) { this.user_id = user_id; }

    //endregion

    public final class RequestedUserData implements Serializable
    {
        @Expose
        public String fullName = "";

        // region Getter
        public final String getFullName() {
            return fullName;
        }
        // endregion

        // region Setter

        public final void setFullName(String fullName) { this.fullName = fullName; }

        // endregion
    }
}
