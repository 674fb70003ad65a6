/*
 * Describes one school. Gson maps the JSON key "id" to organizationid and "title" to schoolName.
 * Address and the coordinates carry no annotations and are set by the five-argument constructor or
 * the setters.
 */
package com.drarolia.brarinia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class School
{
    @SerializedName("id")
    @Expose
    public int organizationid = -1;

    @SerializedName("title")
    @Expose
    public String schoolName = "";

    public String address = "";

    public double latitude;

    public double longitude;

    /**
     * Leaves address empty and the coordinates at 0.0. The class has no no-argument constructor,
     * so Gson by default allocates instances without running field initialisers. A response
     * lacking "id" or "title" then gives 0 or null rather than -1 or "".
     */
    public School(int organizationid, String schoolName)
    {
        this.organizationid = organizationid;
        this.schoolName = schoolName;
    }

    public School(int organizationid, String schoolName, double latitude,
                  double longitude, String address)
    {
        this.organizationid = organizationid;
        this.schoolName = schoolName;
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
    }


    //region Getters
    public final String getAddress() {
        return address;
    }

    public final double getLatitude() {
        return latitude;
    }

    public final double getLongitude() {
        return longitude;
    }

    public final int getOrganizationid() { return organizationid; }

    public final String getSchoolName() { return schoolName; }
    //endregion

    //region Setters
    public final void setAddress(String address) { this.address = address; }

    public final void setLatitude(double latitude) { this.latitude = latitude; }

    public final void setLongitude(double longitude) { this.longitude = longitude; }

    public final void setOrganizationid(int organizationid) { this.organizationid = organizationid; }

    public final void setSchoolName(String schoolName) { this.schoolName = schoolName; }
    //endregion
}
