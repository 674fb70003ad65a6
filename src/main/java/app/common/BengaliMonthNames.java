/*
 * Maps Bengali weekday and month words to English, filled once in the constructor, in four groups:
 * short weekdays, abbreviated months, full months, and full months with a trailing comma.
 */
package app.common;

import java.util.HashMap;

public final class BengaliMonthNames extends HashMap<String, String> {
    public BengaliMonthNames() {
        this.put("রবি", "Sun");
        this.put("সোম", "Mon");
        this.put("মঙ্গল", "Tue");
        this.put("বুধ", "Wed");
        this.put("বৃহস্পতি", "Thu");
        this.put("শুক্র", "Fri");
        this.put("শনি", "Sat");

        this.put("জানু.", "Jan");
        this.put("ফেব্রু.", "Feb");
        this.put("এপ্রি.", "Apr");
        this.put("মা.", "Mar");
        this.put("মে", "May");
        // A later put for the same key replaces the earlier one, so this key ends up mapped to the
        // full-month value from the next group. The key above it also repeats there with an
        // identical value, leaving 41 distinct entries in all.
        this.put("জুন", "Jun");
        this.put("জুল.", "Jul");
        this.put("আগ.", "Aug");
        this.put("সেপ.", "Sep");
        this.put("অক্টো.", "Oct");
        this.put("নভে.", "Nov");
        this.put("ডিসে.", "Dec");

        this.put("\u099c\u09be\u09a8\u09c1\u09df\u09be\u09b0\u09bf", "January");
        this.put("\u09ab\u09c7\u09ac\u09cd\u09b0\u09c1\u09df\u09be\u09b0\u09c0", "February");
        this.put("এপ্রিল", "April");
        this.put("মার্চ", "March");
        this.put("মে", "May");
        this.put("জুন", "June");
        this.put("জুলাই", "July");
        this.put("আগস্ট", "August");
        this.put("সেপ্টেম্বর", "September");
        this.put("অক্টোবর", "October");
        this.put("নভেম্বর", "November");
        this.put("ডিসেম্বর", "December");

        // Comma-suffixed keys let a token that still carries its trailing comma match directly,
        // and the comma survives in the English value.
        this.put("\u099c\u09be\u09a8\u09c1\u09df\u09be\u09b0\u09bf,", "January,");
        this.put("\u09ab\u09c7\u09ac\u09cd\u09b0\u09c1\u09df\u09be\u09b0\u09c0,", "February,");
        this.put("এপ্রিল,", "April,");
        this.put("মার্চ,", "March,");
        this.put("মে,", "May,");
        this.put("জুন,", "June,");
        this.put("জুলাই,", "July,");
        this.put("আগস্ট,", "August,");
        this.put("সেপ্টেম্বর,", "September,");
        this.put("অক্টোবর,", "October,");
        this.put("নভেম্বর,", "November,");
        this.put("ডিসেম্বর,", "December,");
    }
}
