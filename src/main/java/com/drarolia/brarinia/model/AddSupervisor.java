/*
 * Gson-bound record of one user: full name, user name, numeric id, email and profile image string.
 * Each field carries @Expose, so it is read and written even by a Gson built to skip unannotated
 * fields.
 */
package com.drarolia.brarinia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

public final class AddSupervisor {
    /**
     * The string fields default to "", so a reply without the key leaves "" here rather than null.
     * An explicit JSON null can still overwrite the default.
     */
    @NotNull
    @Expose
    public String fullName = "";
    @NotNull
    @Expose
    public String userName = "";
    /**
     * userId starts at -1, so an object whose JSON lacks "userId" keeps -1 rather than 0.
     */
    @Expose
    @SerializedName("userId")
    public int userId = -1;
    @NotNull
    @Expose
    public String email ="";
    @NotNull
    @Expose
    public String profileimage="";

    @NotNull
    public final String getFullName() {
        return this.fullName;
    }

    public final void setFullName(@NotNull String fullName) {
        this.fullName = fullName;
    }

    @NotNull
    public final String getUserName() {
        return this.userName;
    }

    public final void setUserName(@NotNull String userName) {
        this.userName = userName;
    }

    public final int getUserId() {
        return this.userId;
    }

    public final void setUserId(int userId) {
        this.userId = userId;
    }

    @NotNull
    public final String getEmail() {
        return this.email;
    }

    public final void setEmail(@NotNull String email) {
        this.email = email;
    }

    @NotNull
    public final String getProfileimage() {
        return this.profileimage;
    }

    public final void setProfileimage(@NotNull String profileimage) {
        this.profileimage = profileimage;
    }
}
