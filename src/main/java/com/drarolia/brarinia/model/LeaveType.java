/*
 * Names one kind of leave by a numeric id and a title, as nested under "leave_type" in a leave
 * record. id stays -1 and title stays "" when the JSON omits them.
 */
package com.drarolia.brarinia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class LeaveType implements Serializable {

    @Expose
    @SerializedName("id")
    public int id=-1;

    public final int getId() {
        return id;
    }

    @Expose
    @SerializedName("title")
    public String title="";

    public final String getTitle() {
        return title;
    }

    public final void setId(int i) {
        id=i;
    }

    public final void setTitle(String string) {
       title=string;
    }

}
