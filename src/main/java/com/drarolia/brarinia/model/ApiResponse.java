/*
 * Common envelope for server replies: a numeric error code plus status and message strings, bound
 * by Gson under the names shown.
 */
package com.drarolia.brarinia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

public class ApiResponse {
    @Expose
    public int error_code;
    @NotNull
    @Expose
    @SerializedName("status")
    public String status = "";
    /**
     * Both strings default to "", so the getters return "" rather than null when the reply omits
     * the key.
     */
    @NotNull
    @Expose
    @SerializedName("message")
    public String message = "";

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
}
