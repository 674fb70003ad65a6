package com.drarolia.brarinia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import k.M;

/**
 * Outgoing leave request body; each field is written under the JSON key named beside it.
 */
public final class LeaveRequestBody {

    /**
     * No initial value, so each M field stays null until its setter runs. This one is keyed
     * leave_type_id.
     */
    @Expose
    @SerializedName("leave_type_id")
    public M leaveId;

    @Expose
    @SerializedName("from_date")
    public M startDate;

    @Expose
    @SerializedName("to_date")
    public M endDate;

    @Expose
    @SerializedName("day_type")
    public M fullOrHalf;

    @Expose
    @SerializedName("leave_reason")
    public M leaveCause;


    @Expose
    public List<String> fileList = new ArrayList<>();

    public final void setEndDate(M endDate) {
        this.endDate = endDate;
    }

    public final void setFileList(List<String> fileList) {
        this.fileList = fileList;
    }

    public final void setFullOrHalf(M fullOrHalf) {
        this.fullOrHalf = fullOrHalf;
    }

    public final void setLeaveCause(M leaveCause) {
        this.leaveCause = leaveCause;
    }

    public final void setLeaveId(M leaveId) {
        this.leaveId = leaveId;
    }

    public final void setStartDate(M startDate) {
        this.startDate = startDate;
    }

    public final M getEndDate() {
        return endDate;
    }

    public final List<String> getFileList() {
        return fileList;
    }

    public final M getFullOrHalf() {
        return fullOrHalf;
    }

    public final M getLeaveCause() {
        return leaveCause;
    }

    public final M getLeaveId() {
        return leaveId;
    }

    public final M getStartDate() {
        return startDate;
    }
}
