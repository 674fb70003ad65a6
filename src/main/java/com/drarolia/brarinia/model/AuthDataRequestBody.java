package com.drarolia.brarinia.model;

import com.google.gson.annotations.Expose;

import org.jetbrains.annotations.NotNull;

import k.M;

/**
 * Same four fields as AuthData, each held as an M instead of a String. They have no initializer,
 * so each is null until its setter runs.
 */
public final class AuthDataRequestBody {
    @NotNull
    @Expose
    public M device_type;
    @NotNull
    @Expose
    public M device_key;
    @NotNull
    @Expose
    public M session_key;
    @NotNull
    @Expose
    public M user_id;

    @NotNull
    public final M getDevice_type() {
        return this.device_type;
    }

    public final void setDevice_type(@NotNull M device_type) {
        this.device_type = device_type;
    }

    @NotNull
    public final M getDevice_key() {
        return this.device_key;
    }

    public final void setDevice_key(@NotNull M device_key) {
        this.device_key = device_key;
    }

    @NotNull
    public final M getSession_key() {
        return this.session_key;
    }

    public final void setSession_key(@NotNull M session_key) {
        this.session_key = session_key;
    }

    @NotNull
    public final M getUser_id() {
        return this.user_id;
    }

    public final void setUser_id(@NotNull M user_id) {
        this.user_id = user_id;
    }
}
