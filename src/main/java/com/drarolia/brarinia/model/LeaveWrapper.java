/*
 * Carries a list of leave records under "data", together with the available leave count and an
 * expiry date, both held as strings.
 */
package com.drarolia.brarinia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public final class LeaveWrapper {



    @Expose
    @SerializedName(value = "data")
    public List<Leave> leaveList;

    @Expose
    public String leave_avail="0";

    @Expose
    public String expired_on="";

    public final void setExpired_on(String string) {
        expired_on = string;
    }

    public final void setLeaveList(List<Leave> list) {
        leaveList = list;
    }

    public final void setLeave_avail(String string) {
        leave_avail = string;
    }

    /**
     * Converts expired_on from yyyy-MM-dd to the full month name, day, comma and two-digit year,
     * and stores the result. Later calls fail that parse and return the stored text, and null or
     * other input comes back unchanged too.
     */
    public final String getExpired_on() {


        try{
            SimpleDateFormat dateStartRequired = new SimpleDateFormat("MMMM dd,yy");
            SimpleDateFormat dateStartActual = new SimpleDateFormat("yyyy-MM-dd");

            Date parse = dateStartActual.parse(expired_on);

            String string = dateStartRequired.format(parse);
            expired_on =string;

            return expired_on ;

        } catch (Exception exception) { return expired_on ; }

    }

    public final List<Leave> getLeaveList() {
        return leaveList;
    }

    public final String getLeave_avail() {
        return leave_avail;
    }
}
