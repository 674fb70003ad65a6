/*
 * Holds one attendance request parsed from JSON, with display getters plus a cons_date that stands
 * in when no date is supplied. Gson fills the backing fields directly. The check-in and check-out
 * getters convert a "yyyy-MM-dd HH:mm:ss" value to "hh:mm a" and store the result, and blank text
 * reads as "--:--". The class can be written to and rebuilt from a Parcel, whose constructor must
 * read in the same order writeToParcel writes.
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

class AttendanceRequest() : Parcelable {

    @Expose
    var date: String = "--"

    /**
     * A blank or malformed cons_date, or a malformed date, yields "--".
     */
    var date_data: String = ""
        get() {
            if (date.contentEquals("--")) {
                // Without a date, fall back to cons_date
                try {
                    // Formatters are built per call, so none is shared between threads.
                    val originalFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                    val targetFormat = SimpleDateFormat("MMM dd,yy", Locale.US)
                    // parse(String) throws ParseException instead of returning null, and the catch
                    // below turns that into "--".
                    val parsed =
                        originalFormat.parse(cons_date)
                    // Same "MMM dd,yy" layout as the date branch; the assigned field is recomputed
                    // on every read, so setting date_data has no lasting effect.
                    field = targetFormat.format(parsed)
                    return field
                } catch (e: Exception) {
                    return "--"
                }
            } else {
                // This branch parses with a ParsePosition, so a failure gives null rather than an
                // exception, and text after the day is ignored.
                val originalFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                val targetFormat = SimpleDateFormat("MMM dd,yy", Locale.US)
                val parsed =
                    originalFormat.parse(date, ParsePosition(0)) ?: return "--"
                field = targetFormat.format(parsed)
                return field
            }
        }

    @Expose
    var difference: String = ""
        get() {
            // isNullOrBlank also catches a null that Gson stores here when the JSON holds an
            // explicit null.
            if (field.isNullOrBlank()) {
                return "--:--"
            } else {
                return field
            }
        }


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
                    // For a stored time part of 14:30:00 this saves "02:30 PM", replacing the raw
                    // timestamp after the first read.
                    field = targetFormat.format(parsed)
                    return field
                } catch (e: Exception) {
                    return field
                }

            }
        }

    /**
     * Same conversion as checkin_time, keyed by checkout_at; unparseable text, including an
     * already converted value, is returned as stored.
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
     * Blank locations share the "--:--" placeholder with the times.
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
     * -1 stays when the key is absent, because Gson builds the object through the no-argument
     * constructor.
     */
    @SerializedName("status")
    @Expose
    var status: Int = -1

    @SerializedName("user")
    @Expose
    var requestedUserData = RequestedUserData()

    /**
     * cons_date has no getter fallback; it stays empty unless JSON or a parcel sets it, and it is
     * only read by date_data when date is "--".
     */
    @Expose
    var cons_date: String = ""

    @Expose
    var id: Int = 0

    /**
     * Reads must mirror writeToParcel in order and type; cons_date sits between status and id, and
     * any new field needs the same slot in both methods.
     */
    constructor(parcel: Parcel) : this() {
        date = parcel.readString()!!
        difference = parcel.readString()!!
        checkin_time = parcel.readString()!!
        checkout_time = parcel.readString()!!
        checkin_location = parcel.readString()!!
        checkout_location = parcel.readString()!!
        status = parcel.readInt()
        cons_date = parcel.readString()!!
        id = parcel.readInt()
    }

    /**
     * date is written raw, so the "--" sentinel round-trips and date_data still falls back to
     * cons_date after restore; requestedUserData is not written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        parcel.writeString(difference)
        parcel.writeString(checkin_time)
        parcel.writeString(checkout_time)
        parcel.writeString(checkin_location)
        parcel.writeString(checkout_location)
        parcel.writeInt(status)
        parcel.writeString(cons_date)
        parcel.writeInt(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion named CREATOR supplies the static field that Parcel uses to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<AttendanceRequest> {
        override fun createFromParcel(parcel: Parcel): AttendanceRequest {
            return AttendanceRequest(parcel)
        }

        override fun newArray(size: Int): Array<AttendanceRequest?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * An inner class, so each instance belongs to an enclosing AttendanceRequest.
     */
    inner class RequestedUserData : Serializable{
        @Expose
        var userId = 0

        @Expose
        var fullName = ""
    }
}
