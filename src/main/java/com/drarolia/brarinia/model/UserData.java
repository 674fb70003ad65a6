/*
 * Holds the signed-in user's profile and session as a plain Gson bean. Each field is tied to its
 * JSON key by @SerializedName, and @Expose keeps it included when Gson is set to require that
 * mark. Values move only through the getters and setters, so a key missing from the JSON leaves
 * its field null. user_id and session_key are the values that the signed requests in
 * RetrofitApiService send with every call.
 */
package com.drarolia.brarinia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The logged-in user: the data of the login, PIN verify and profile update replies, kept by
 * LocalStore as JSON under "userdata". Every field is a string, ids included.
 */
public class UserData {

    /**
     * The JSON key equals the field name here, but the annotation keeps the key fixed if the field
     * is ever renamed.
     */
    @Expose
    @SerializedName("user_id")
    private String user_id;

    @Expose
    @SerializedName("session_key")
    private String session_key;

    @Expose
    @SerializedName("username")
    private String username;

    /**
     * fullName and profileImage are what LeaveActivity passes as the title and image of the leave
     * view.
     */
    @Expose
    @SerializedName("fullName")
    private String fullName;

    @Expose
    @SerializedName("email")
    private String email;

    @Expose
    @SerializedName("mobileNo")
    private String mobileNo;

    @Expose
    @SerializedName("profileImage")
    private String profileImage;

    /**
     * A user that has only registered has no organisation id; the tests' member helper adds "1"
     * after assigning an organisation, before the record is stored.
     */
    @Expose
    @SerializedName("organizationId")
    private String organizationId;

    @Expose
    @SerializedName("organizationName")
    private String organizationName;

    @Expose
    @SerializedName("prof_status")
    private String prof_status;

    /**
     * The getter and setter names keep the field's underscore, so Gson and bean-style readers see
     * the same name either way.
     */
    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getSession_key() {
        return session_key;
    }

    public void setSession_key(String session_key) {
        this.session_key = session_key;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public String getProf_status() {
        return prof_status;
    }

    public void setProf_status(String prof_status) {
        this.prof_status = prof_status;
    }
}
