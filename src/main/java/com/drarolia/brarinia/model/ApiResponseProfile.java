/*
 * Reply envelope that adds a UserData object, taken from the JSON key "data", to the status
 * fields. It repeats those fields instead of extending ApiResponse.
 */
package com.drarolia.brarinia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

public class ApiResponseProfile {
    public int error_code;
    @NotNull
    @Expose
    @SerializedName("status")
    public String status = "";
    @NotNull
    @Expose
    @SerializedName("message")
    public String message = "";
    @NotNull
    @Expose
    @SerializedName("data")
    public UserData userData = new UserData() ;

    public final int getError_code() {
        return this.error_code;
    }

    public final void setError_code(int error_code) {
        this.error_code = error_code;
    }

    @NotNull
    public final String getStatus() {
        return this.status;
    }

    public final void setStatus(@NotNull String status) {
        this.status = status;
    }

    @NotNull
    public final String getMessage() {
        return this.message;
    }

    public final void setMessage(@NotNull String message) {
        this.message = message;
    }

    @NotNull
    public final UserData getUserData() {
        return this.userData;
    }

    public final void setUserData(@NotNull UserData userData) {
        this.userData = userData;
    }
}
