/*
 * Models one subordinate entry read from JSON: Gson fills the user id, the profile file, the
 * default flag and the nested "user" object. isSelected carries no annotations and holds local
 * selection state, returned by both isSelected() and getSelected(). Both classes implement
 * Serializable. The getters fill gaps by turning a blank profile image into "" and deriving a
 * short name from the full name.
 */
package com.drarolia.brarinia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.text.StringsKt;

import java.io.Serializable;
import java.util.List;

public final class Subordinate implements Serializable
{
    @SerializedName("user_id")
    @Expose
    public int user_id = -1;

    @SerializedName("file")
    @Expose
    public String profileimage = "";

    @SerializedName("is_default")
    @Expose
    public int is_default;

    public int isSelected;

    public final int isSelected() {
        return isSelected;
    }

    public final void setSelected(int selected) {
        isSelected = selected;
    }

    /** With setSelected, the property "selected" that SubordinateLeaveActivity sets. */
    public final int getSelected() {
        return isSelected;
    }

    /**
     * Starts as an empty RequestedUserData created by this Subordinate, and a JSON "user" object
     * replaces it. Because the type is a non-static inner class, each instance keeps a hidden
     * reference to its enclosing Subordinate, which Java serialization writes along with it.
     */
    @SerializedName("user")
    @Expose
    public RequestedUserData requestedUserData =
        new RequestedUserData();

    // region Getter
    public final String getProfileimage() {
        // A whitespace-only value such as "  " also yields "", so callers only need an emptiness
        // test.
        return (profileimage == null || StringsKt.isBlank(profileimage)) ? "" : profileimage;
    }

    public final RequestedUserData getRequestedUserData() {
        return requestedUserData;
    }

    public final int getUser_id() {
        return user_id;
    }

    public final int is_default() {
        return is_default;
    }
    // endregion

    // region Setter
    public final void setProfileimage(String profileimage) {
        this.profileimage = profileimage;
    }

    public final void set_default(int is_default) {
        this.is_default = is_default;
    }

    public final void setRequestedUserData(RequestedUserData requestedUserData) {
        this.requestedUserData = requestedUserData;
    }

    public final void setUser_id(int user_id) {
        this.user_id = user_id;
    }
    // endregion


    public final class RequestedUserData implements Serializable
    {
        @Expose
        public String fullName = "";
        public String shortName = "";
        @Expose
        public int userId;

        // region Getter
        public final String getFullName() {
            return fullName;
        }

        // First word of the full name
        public final String getShortName() {
            // Kotlin split with limit 0 splits at every single space. "Ana Maria Diaz" becomes
            // ["Ana", "Maria", "Diaz"] and returns "Ana". A name with a leading space gives ["",
            // ...] and so returns "".
            List<String> shortName = StringsKt.split(fullName, new String[]{" "}, false, 0);
            return shortName.size() > 0 ? shortName.get(0) : fullName;
        }


        public final int getUserId() {
            return userId;
        }

        // endregion

        // region Setter

        public final void setFullName(String fullName) {
            this.fullName = fullName; }

        public final void setShortName(String shortName) {
            this.shortName = shortName; }

        public final void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
