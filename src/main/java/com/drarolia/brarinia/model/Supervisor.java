/*
 * Carries one supervisor record that Gson reads under the listed keys. Each field starts at -1 or
 * "", so an absent key keeps that value. isAddMore has no annotations and starts false; a Gson
 * built to require @Expose never fills it, so it is changed in code.
 */
package com.drarolia.brarinia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Supervisor
{
    // region Variables

    @Expose
    @SerializedName("usr_sup_id")
    public int usr_sup_id = -1;

    @Expose
    @SerializedName("supervisor_id")
    public int supervisor_id = -1;

    @Expose
    @SerializedName("fullName")
    public String fullName = "";

    @Expose
    @SerializedName("userName")
    public String userName = "";

    @Expose
    @SerializedName("profileimage")
    public String profileimage = "";

    @Expose
    @SerializedName("approval_status")
    public int approval_status = -1;

    @Expose
    @SerializedName("is_default")
    public int is_default = -1;

    // endregion

    // region Local Variables

    public final boolean isAddMore() {
        return isAddMore;
    }

    public final void setAddMore(boolean addMore) {
        isAddMore = addMore;
    }

    public boolean isAddMore = false;


    // endregion

    // region Getter

    public final int getApproval_status() {
        return approval_status;
    }

    public final String getFullName() {
        return fullName;
    }

    /**
     * Unlike Subordinate.getProfileimage, this does no blank check, so a null or empty value from
     * JSON is returned unchanged.
     */
    public final String getProfileimage() {
        return profileimage;
    }

    public final int getSupervisor_id() {
        return supervisor_id;
    }

    public final String getUserName() {
        return userName;
    }

    public final int getUsr_sup_id() {
        return usr_sup_id;
    }

    /**
     * Returns the raw int with no boolean conversion. A record without is_default yields -1, which
     * stays distinct from 0.
     */
    public final int is_default() {
        return is_default;
    }
    // endregion

    // region Setter
    public final void setApproval_status(int approvalStatus) {
        approval_status = approvalStatus;
    }

    public final void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public final void setProfileimage(String profileimage) {
        this.profileimage = profileimage;
    }

    public final void setSupervisor_id(int supervisorId) {
        supervisor_id = supervisorId;
    }

    public final void setUserName(String userName) {
        this.userName = userName;
    }

    public final void setUsr_sup_id(int usr_sup_id) {
        this.usr_sup_id = usr_sup_id;
    }

    public final void set_default(int is_default) {
        this.is_default = is_default;
    }

    // endregion

}
