/*
 * Each value is an OkHttp RequestBody, which pairs content with a media type, so each can be sent
 * as its own part of an HTTP request.
 */
package com.drarolia.brarinia.model;

import com.google.gson.annotations.Expose;

import org.jetbrains.annotations.NotNull;

import okhttp3.RequestBody;

/**
 * Same four fields as AuthData, each held as a RequestBody instead of a String. They have no initializer,
 * so each is null until its setter runs.
 */
public final class AuthDataRequestBody {
    @NotNull
    @Expose
    public RequestBody device_type;
    @NotNull
    @Expose
    public RequestBody device_key;
    @NotNull
    @Expose
    public RequestBody session_key;
    @NotNull
    @Expose
    public RequestBody user_id;

    /**
     * The getters return the stored RequestBody object itself, and the setters replace it whole.
     */
    @NotNull
    public final RequestBody getDevice_type() {
        return this.device_type;
    }

    public final void setDevice_type(@NotNull RequestBody device_type) {
        this.device_type = device_type;
    }

    @NotNull
    public final RequestBody getDevice_key() {
        return this.device_key;
    }

    public final void setDevice_key(@NotNull RequestBody device_key) {
        this.device_key = device_key;
    }

    @NotNull
    public final RequestBody getSession_key() {
        return this.session_key;
    }

    public final void setSession_key(@NotNull RequestBody session_key) {
        this.session_key = session_key;
    }

    @NotNull
    public final RequestBody getUser_id() {
        return this.user_id;
    }

    public final void setUser_id(@NotNull RequestBody user_id) {
        this.user_id = user_id;
    }
}
