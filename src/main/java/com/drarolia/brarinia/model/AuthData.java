/*
 * Four strings for device type, device key, session key and user id. Each is exposed to Gson under
 * its own name and defaults to "".
 */
package com.drarolia.brarinia.model;

import com.google.gson.annotations.Expose;

import org.jetbrains.annotations.NotNull;

public final class AuthData {
    @NotNull
    @Expose
    public String device_type = "";
    @NotNull
    @Expose
    public String device_key = "";
    @NotNull
    @Expose
    public String session_key = "";
    /**
     * user_id is held as a String here, unlike the int userId in AddSupervisor.
     */
    @NotNull
    @Expose
    public String user_id = "";

    @NotNull
    public final String getDevice_type() {
        return this.device_type;
    }

    public final void setDevice_type(@NotNull String device_type) {
        this.device_type = device_type;
    }

    @NotNull
    public final String getDevice_key() {
        return this.device_key;
    }

    public final void setDevice_key(@NotNull String device_key) {
        this.device_key = device_key;
    }

    @NotNull
    public final String getSession_key() {
        return this.session_key;
    }

    public final void setSession_key(@NotNull String session_key) {
        this.session_key = session_key;
    }

    @NotNull
    public final String getUser_id() {
        return this.user_id;
    }

    public final void setUser_id(@NotNull String user_id) {
        this.user_id = user_id;
    }
}
