/*
 * Gathers the parts of a leave submission as OkHttp request bodies, one per form field, under the
 * keys named in each SerializedName. The leave type is sent as leave_type_id, unlike Leave, where
 * "id" is the leave's own id. fileList holds plain strings instead of bodies and starts as an
 * empty list.
 */
package com.drarolia.brarinia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

public final class LeaveRequestBody {

    /**
     * No initial value, so each RequestBody field stays null until its setter runs. This one is keyed
     * leave_type_id.
     */
    @Expose
    @SerializedName("leave_type_id")
    public RequestBody leaveId;

    @Expose
    @SerializedName("from_date")
    public RequestBody startDate;

    @Expose
    @SerializedName("to_date")
    public RequestBody endDate;

    @Expose
    @SerializedName("day_type")
    public RequestBody fullOrHalf;

    @Expose
    @SerializedName("leave_reason")
    public RequestBody leaveCause;


    @Expose
    public List<String> fileList = new ArrayList<>();

    public final void setEndDate(RequestBody endDate) {
        this.endDate = endDate;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes by the caller show
     * here.
     */
    public final void setFileList(List<String> fileList) {
        this.fileList = fileList;
    }

    public final void setFullOrHalf(RequestBody fullOrHalf) {
        this.fullOrHalf = fullOrHalf;
    }

    public final void setLeaveCause(RequestBody leaveCause) {
        this.leaveCause = leaveCause;
    }

    public final void setLeaveId(RequestBody leaveId) {
        this.leaveId = leaveId;
    }

    public final void setStartDate(RequestBody startDate) {
        this.startDate = startDate;
    }

    public final RequestBody getEndDate() {
        return endDate;
    }

    public final List<String> getFileList() {
        return fileList;
    }

    public final RequestBody getFullOrHalf() {
        return fullOrHalf;
    }

    public final RequestBody getLeaveCause() {
        return leaveCause;
    }

    public final RequestBody getLeaveId() {
        return leaveId;
    }

    public final RequestBody getStartDate() {
        return startDate;
    }
}
