/*
 * Holds one team member's attendance row for Gson mapping and derives display values from the raw
 * check-in and check-out timestamps. Blank or null timestamps read as "--:--". The derived getters
 * check for that placeholder and return it unchanged. Any other timestamp must match yyyy-MM-dd
 * HH:mm:ss, or parsing throws.
 */
package com.drarolia.brarinia.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TeamAttendance {
    @Expose
    var user_id = -1
    @Expose
    @SerializedName("fullName")
    var name = "--"
    @Expose
    var checkin_at = ""
        get() {
            if (field.isNullOrBlank()) return "--:--"
            return field
        }
    @Expose
    var checkout_at = ""
        get() {
            if (field.isNullOrBlank()) return "--:--"
            return field
        }
    // Elapsed "hours : minutes" between check-in and check-out
    var difference = ""
        get() {
            // A missing check-in or check-out yields the placeholder rather than a parse error.
            if (checkin_at == "--:--" || checkout_at == "--:--")
                return "--:--"
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
            val checkinDate: Date = format.parse(checkin_at)
            val checkoutDate: Date = format.parse(checkout_at)
            //milliseconds
            var different = checkoutDate.time - checkinDate.time
            if (different < 0) {
                // Taking the absolute value makes the result the same whichever timestamp comes
                // first.
                different *= -1
            }
            val secondsInMilli: Long = 1000
            val minutesInMilli = secondsInMilli * 60
            val hoursInMilli = minutesInMilli * 60
            val daysInMilli = hoursInMilli * 24
            // Check-in 09:15:00 and check-out 17:45:30 on the same day differ by 30,630,000 ms,
            // which gives 0 days, 8 hours and 30 minutes, shown as "8 : 30". Whole days are
            // dropped, so a 26-hour gap shows "2 : 0", and minutes are not zero-padded.
            val elapsedDays = different / daysInMilli
            different %= daysInMilli
            val elapsedHours = different / hoursInMilli
            different %= hoursInMilli
            val elapsedMinutes = different / minutesInMilli
            return "$elapsedHours : $elapsedMinutes"
        }
    var checkin_time = ""
        get() {
            if (this.checkin_at == "--:--") return "--:--"
            val f = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
            val date = f.parse(this.checkin_at)
            val dateFormat = SimpleDateFormat("hh:mm a", Locale.US)
            // The field is overwritten on every read, so any value assigned to checkin_time is
            // never returned. A 17:45:30 check-in reads "05:45 PM".
            field = dateFormat.format(date)
            return field
        }
    var checkout_time: String = ""
        get() {
            if (this.checkout_at == "--:--") return "--:--"
            val f = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
            val date = f.parse(this.checkout_at)
            val dateFormat = SimpleDateFormat("hh:mm a", Locale.US)
            // As with checkin_time, each read replaces any assigned value with the reformatted
            // checkout_at.
            field = dateFormat.format(date)
            return field
        }
    @Expose
    var checkin_color = ""
        get() {
            // A blank or null color falls back to a fixed default.
            if (field.isNullOrBlank()) return "#324154"
            return field
        }
    @Expose
    var checkout_color = ""
        get() {
            if (field.isNullOrBlank()) return "#324154"
            return field
        }
    @Expose
    var image = "--"
}
