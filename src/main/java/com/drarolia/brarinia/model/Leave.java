/*
 * Holds one leave record as read from JSON through Gson, with getters that reshape values for
 * display. getStartDate and getEndDate turn a yyyy-MM-dd date into a short month form and write
 * the result back into the field, so later calls, and any later serialization, see the display
 * form. Text getters turn null or blank text into "". getLeave_rs builds its result from the leave
 * cause rather than from its own field.
 */
package com.drarolia.brarinia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.text.StringsKt;

public final class Leave implements Serializable {


    @Expose
    @SerializedName("id")
    public int leaveId=-1;

    @Expose
    @SerializedName("from_date")
    public String startDate="";

    @Expose
    @SerializedName("to_date")
    public String endDate="";

    @Expose
    @SerializedName("day_type")
    public String fullOrHalf="";

    @Expose
    @SerializedName("leave_reason")
    public String leaveCause="";

    public String leave_rs="";


    @Expose
    public String file="";

    public List<String> fileList = new ArrayList<>();

    public int leaveTrackId;

    /**
     * A non-static inner class, so each instance belongs to an enclosing Leave and is built in
     * code as leave.new RequestedUserData().
     */
    public final class RequestedUserData implements Serializable {

        @Expose
        public String fullName="";

        @Expose
        public int userId;

        public final String getFullName(){
            return fullName;
        }

        public final int getUserId() {
            return userId;
        }


        public final void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public final void setUserId(int userId) {
            this.userId = userId;
        }

    }

    @Expose
    public int leave_status=-1;

    @Expose
    @SerializedName("leave_type")
    public LeaveType leaveType=new LeaveType();

    /**
     * Filled from the JSON object under "user".
     */
    @Expose
    @SerializedName("user")
    public RequestedUserData requestedUserData=new RequestedUserData();

    public final void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public final void setFile(String file) {
        this.file = file;
    }

    public final void setFileList(List<String> fileList) {
        // Stores the caller's list itself, so later changes the caller makes to it show here.
        this.fileList = fileList;
    }

    public final void setFullOrHalf(String fullOrHalf) {
        this.fullOrHalf = fullOrHalf;
    }

    public final void setLeaveCause(String leaveCause) {
        this.leaveCause = leaveCause;
    }

    public final void setLeaveType(LeaveType leaveType) {
        this.leaveType = leaveType;
    }

    public final void setLeave_rs(String leave_rs) {
        this.leave_rs = leave_rs;
    }

    public final void setRequestedUserData(RequestedUserData requestedUserData) {
        this.requestedUserData = requestedUserData;
    }

    public final void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    /**
     * Parses endDate as yyyy-MM-dd and formats it in the default locale as a short month name,
     * two-digit day, comma and two-digit year. The new text replaces endDate, and a stored value
     * in that form no longer matches yyyy-MM-dd, so a repeated call fails inside and returns it
     * unchanged. Null or unparsable input is returned as it is. Text after the date, such as a
     * time, is ignored by parse.
     */
    public final String getEndDate() {

        try{
            SimpleDateFormat dateStartRequired = new SimpleDateFormat("MMM dd,yy");
            SimpleDateFormat dateStartActual = new SimpleDateFormat("yyyy-MM-dd");

            Date parse = dateStartActual.parse(endDate);

            String string = dateStartRequired.format(parse);
            endDate=string;

            return endDate;

        } catch (Exception exception) { return endDate; }

    }

    public final String getFile() {

        return file==null || StringsKt.isBlank(file)? "":file;
    }

    public final List<String> getFileList() {
        return fileList;
    }

    public final String getFullOrHalf() {
        return fullOrHalf;
    }

    /**
     * Null or whitespace-only text becomes "".
     */
    public final String getLeaveCause() {
        return leaveCause==null || StringsKt.isBlank(leaveCause)? "":leaveCause;
    }

    public final int getLeaveId() {
        return leaveId;
    }

    public final int getLeaveTrackId() {
        return leaveTrackId;
    }

    public final LeaveType getLeaveType() {
        return leaveType;
    }

    public final String getLeave_rs() {

        String leaveCause = getLeaveCause();
        if(leaveCause==null || StringsKt.isBlank(leaveCause)){
            return "";
        }

        // the reason text carries asterisks encoded as "(asterisk)"
        String rp_str = "(asterisk)";
        String replaceString = getLeaveCause();

        // Every "(asterisk)" is replaced, not only the first. Text without one is returned
        // unchanged.
        replaceString = replaceString.replace(rp_str, "*");

        return replaceString;

    }

    public final int getLeave_status() {
        return leave_status;
    }

    /**
     * Applies the same conversion as getEndDate to startDate and stores the result back into it.
     */
    public final String getStartDate() {
        try{
            SimpleDateFormat dateStartRequired = new SimpleDateFormat("MMM dd,yy");
            SimpleDateFormat dateStartActual = new SimpleDateFormat("yyyy-MM-dd");

            Date parse = dateStartActual.parse(startDate);

            String string = dateStartRequired.format(parse);
            startDate=string;

            return startDate;

        } catch (Exception exception) { return startDate; }

    }

    public final RequestedUserData getRequestedUserData() {


        return requestedUserData;
    }

    public final void setLeaveId(int id) {
        this.leaveId =id;
    }

    public final void setLeaveTrackId(int id){
        this.leaveTrackId=id;
    }

    public final void setLeave_status(int i) {

        leave_status=i;

    }


}
