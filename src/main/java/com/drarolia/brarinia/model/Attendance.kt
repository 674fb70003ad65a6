/*
 * Holds one day's attendance record as parsed from JSON, and can be written to and rebuilt from a
 * Parcel. Gson fills the backing fields directly, so raw server values such as "yyyy-MM-dd
 * HH:mm:ss" timestamps stay in place until a getter first reads them. The time getters then
 * overwrite the field with a 12-hour form. Blank strings read back as placeholders ("--", "--:--"
 * or "#4a4a4a") instead of empty text. The parcel constructor must read values in exactly the
 * order writeToParcel writes them.
 */
package com.drarolia.brarinia.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Locale

class Attendance() : Parcelable {

    @Expose
    var date: String = "--"

    /**
     * The stored value is never used as input: each read rebuilds the text from date, so anything
     * assigned here is replaced on the next read.
     */
    var date_data: String = ""
        get() {
            if (date.contentEquals("--")) {
                return "--"
            } else {
                // Both formatters are created on every call, so no SimpleDateFormat instance is
                // shared between threads.
                val originalFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                val targetFormat = SimpleDateFormat("MMM dd,yy", Locale.US)
                // A date that is not yyyy-MM-dd, or an empty one, gives the "--" placeholder.
                val parsed =
                    originalFormat.parse(date, ParsePosition(0)) ?: return "--"
                // Parsing with a ParsePosition stops after the day, so trailing text such as a
                // time part is ignored; the output is a three-letter English month, two-digit day,
                // comma and two-digit year.
                field = targetFormat.format(parsed)
                return field
            }
        }

    /**
     * difference is shown as given; a missing, null or blank value reads as "--:--".
     */
    @Expose
    var difference: String = ""
        get() {
            // isNullOrBlank also catches a null that Gson stores in this non-null field when the
            // JSON holds an explicit null.
            if (field.isNullOrBlank()) {
                return "--:--"
            } else {
                return field
            }
        }


    /**
     * The JSON key checkin_at fills this field with the raw timestamp.
     */
    @SerializedName("checkin_at")
    @Expose
    var checkin_time: String = ""
        get() {
            if (field.isNullOrBlank()) {
                return "--:--"
            } else {
                // Keeps the converted 12-hour value; later parse failures fall back to it
                try {
                    val originalFormat =
                        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                    val targetFormat = SimpleDateFormat("hh:mm a", Locale.US)
                    val parsed =
                        originalFormat.parse(field)
                    // For a stored time part of 14:30:00 this saves "02:30 PM", so the raw
                    // timestamp is gone after the first read.
                    field = targetFormat.format(parsed)
                    return field
                } catch (e: Exception) {
                    return field
                }

            }
        }

    /**
     * Same conversion as checkin_time, keyed by checkout_at; text that does not parse, including
     * an already converted "hh:mm a" value, is returned as stored.
     */
    @SerializedName("checkout_at")
    @Expose
    var checkout_time: String = ""
        get() {
            if (field.isNullOrBlank()) {
                return "--:--"
            } else {
                try {
                    val originalFormat = SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss",
                        Locale.US
                    )
                    val targetFormat = SimpleDateFormat("hh:mm a", Locale.US)
                    val parsed =
                        originalFormat.parse(field)
                    field = targetFormat.format(parsed)
                    return field
                } catch (e: Exception) {
                    return field
                }
            }
        }

    /**
     * Blank locations use the same "--:--" placeholder as the times.
     */
    @Expose
    var checkin_location: String = ""
        get() {
            if (field.isNullOrBlank()) {
                return "--:--"
            } else {
                return field
            }
        }

    @Expose
    var checkout_location: String = ""
        get() {
            if (field.isNullOrBlank()) {
                return "--:--"
            } else {
                return field
            }
        }


    /**
     * Blank colours fall back to the grey "#4a4a4a"; the value is returned as an unparsed string.
     */
    @Expose
    var checkin_color: String = ""
        get() {
            if (field.isNullOrBlank()) {
                return "#4a4a4a"
            } else {
                return field
            }
        }


    @Expose
    var checkout_color: String = ""
        get() {
            if (field.isNullOrBlank()) {
                return "#4a4a4a"
            } else {
                return field
            }
        }


    @Expose
    var row_color: String = ""
        get() {
            if (field.isNullOrBlank()) {
                return "#4a4a4a"
            } else {
                return field
            }
        }

    /**
     * Maps day_status; -1 stays when the key is absent, because Gson builds the object through the
     * no-argument constructor and keeps its initial values.
     */
    @SerializedName("day_status")
    @Expose
    var status: Int = -1

    @SerializedName("day_status_text")
    @Expose
    var status_text: String = ""
        get() {
            // A null or blank status_text reads as an empty string.
            if (field.isNullOrBlank()) {
                return ""
            } else {
                return field
            }
        }

    @SerializedName("leave_data")
    @Expose
    var leave_data: Leave = Leave()

    @SerializedName("attendance_status")
    @Expose
    var attendance_status: Int = -1

    /**
     * leave_data, requestedUserData and date_data are not written to the parcel, so a restored
     * copy holds their defaults.
     */
    @SerializedName("user")
    @Expose
    var requestedUserData = RequestedUserData()

    @Expose
    var id : Int = 0


    /**
     * Reads must mirror writeToParcel in order and type; each !! throws if a string slot holds
     * null.
     */
    constructor(parcel: Parcel) : this() {
        date = parcel.readString()!!
        difference = parcel.readString()!!
        checkin_time = parcel.readString()!!
        checkout_time = parcel.readString()!!
        checkin_location = parcel.readString()!!
        checkout_location = parcel.readString()!!
        checkin_color = parcel.readString()!!
        checkout_color = parcel.readString()!!
        row_color = parcel.readString()!!
        status = parcel.readInt()
        status_text = parcel.readString()!!
        attendance_status = parcel.readInt()
        id = parcel.readInt()
    }


    /**
     * Strings go out through their getters, so blank fields are written as placeholders and times
     * in "hh:mm a" form. A restored copy therefore holds non-blank display text rather than the
     * server's raw values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        parcel.writeString(difference)
        parcel.writeString(checkin_time)
        parcel.writeString(checkout_time)
        parcel.writeString(checkin_location)
        parcel.writeString(checkout_location)
        parcel.writeString(checkin_color)
        parcel.writeString(checkout_color)
        parcel.writeString(row_color)
        parcel.writeInt(status)
        parcel.writeString(status_text)
        parcel.writeInt(attendance_status)
        parcel.writeInt(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcel uses to
     * rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<Attendance> {
        override fun createFromParcel(parcel: Parcel): Attendance {
            return Attendance(parcel)
        }

        override fun newArray(size: Int): Array<Attendance?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Being an inner class, each instance is tied to an enclosing Attendance; userId 0 and an
     * empty fullName are the defaults.
     */
    inner class RequestedUserData : Serializable{
        @Expose
        var userId = 0

        @Expose
        var fullName = ""
    }
}
