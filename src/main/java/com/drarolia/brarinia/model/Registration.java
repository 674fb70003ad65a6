/*
 * Holds the four values of a sign-up form as public mutable fields with matching getters and
 * setters. Those values are a name, a single string for either a mobile number or an email, a
 * school id and a password. No value is checked or changed on the way in or out.
 */
package com.drarolia.brarinia.model;

public final class Registration {
    public String fullName = "";
    public String mobileOrEml = "";
    public int schoolId = -1;
    public String password = "";

    /**
     * This is the only constructor, and it assigns every field, so the field initialisers (empty
     * strings and -1) are overwritten at once. Null arguments are stored as given.
     */
    public Registration(String fullName, String mobileOrEml, int schoolId, String password) {
        this.fullName = fullName;
        this.mobileOrEml = mobileOrEml;
        this.schoolId = schoolId;
        this.password = password;
    }

    public final String getFullName() {
        return fullName;
    }

    public final void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public final String getMobileOrEml() {
        return mobileOrEml;
    }

    public final void setMobileOrEml(String mobileOrEml) {
        this.mobileOrEml = mobileOrEml;
    }

    public final String getPassword() {
        return password;
    }

    public final void setPassword(String password) {
        this.password = password;
    }

    public final int getSchoolId() {
        return schoolId;
    }

    public final void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }
}
