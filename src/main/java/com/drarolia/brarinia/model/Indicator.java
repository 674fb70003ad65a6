/*
 * Gson-bound pair of a colour code string and a text label, both exposed under their own names and
 * both "" by default.
 */
package com.drarolia.brarinia.model;

import com.google.gson.annotations.Expose;

import org.jetbrains.annotations.NotNull;

public final class Indicator {
    @NotNull
    @Expose
    public String color_code = "";
    @NotNull
    @Expose
    public String text = "";

    @NotNull
    public final String getColor_code() {
        // Returned raw: unlike the colour getters in AttendanceTemp, no '#' is added.
        return this.color_code;
    }

    public final void setColor_code(@NotNull String color_code) {
        this.color_code = color_code;
    }

    @NotNull
    public final String getText() {
        return this.text;
    }

    public final void setText(@NotNull String text) {
        this.text = text;
    }
}
