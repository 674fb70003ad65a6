/*
 * Maps English weekday and month words to Bengali, filled once in the constructor, in four groups:
 * three-letter weekdays, three-letter months, full months, and full months with a trailing comma.
 * Keys are case-sensitive, so only these exact capitalised forms match.
 */
package app.common;

import java.util.HashMap;

public final class EnglishMonthNames extends HashMap<String, String> {
    public EnglishMonthNames() {
        this.put("Sun", "রবি");
        this.put("Mon", "সোম");
        this.put("Tue", "মঙ্গল");
        this.put("Wed", "বুধ");
        this.put("Thu", "বৃহস্পতি");
        this.put("Fri", "শুক্র");
        this.put("Sat", "শনি");

        this.put("Jan", "জানু.");
        this.put("Feb", "ফেব্রু.");
        this.put("Apr", "এপ্রি.");
        this.put("Mar", "মা.");
        // This key is put again among the full names with the same value, the only repeat here, so
        // the map holds 42 entries.
        this.put("May", "মে");
        this.put("Jun", "জুন");
        this.put("Jul", "জুল.");
        this.put("Aug", "আগ.");
        this.put("Sep", "সেপ.");
        this.put("Oct", "অক্টো.");
        this.put("Nov", "নভে.");
        this.put("Dec", "ডিসে.");

        this.put("January", "\u099c\u09be\u09a8\u09c1\u09df\u09be\u09b0\u09bf");
        this.put("February", "\u09ab\u09c7\u09ac\u09cd\u09b0\u09c1\u09df\u09be\u09b0\u09c0");
        this.put("April", "এপ্রিল");
        this.put("March", "মার্চ");
        this.put("May", "মে");
        this.put("June", "জুন");
        this.put("July", "জুলাই");
        this.put("August", "আগস্ট");
        this.put("September", "সেপ্টেম্বর");
        this.put("October", "অক্টোবর");
        this.put("November", "নভেম্বর");
        this.put("December", "ডিসেম্বর");

        // Keys and values both carry the comma, so a token cut from text with its comma attached
        // maps to a Bengali word with the comma kept.
        this.put("January,", "\u099c\u09be\u09a8\u09c1\u09df\u09be\u09b0\u09bf,");
        this.put("February,", "\u09ab\u09c7\u09ac\u09cd\u09b0\u09c1\u09df\u09be\u09b0\u09c0,");
        this.put("April,", "এপ্রিল,");
        this.put("March,", "মার্চ,");
        this.put("May,", "মে,");
        this.put("June,", "জুন,");
        this.put("July,", "জুলাই,");
        this.put("August,", "আগস্ট,");
        this.put("September,", "সেপ্টেম্বর,");
        this.put("October,", "অক্টোবর,");
        this.put("November,", "নভেম্বর,");
        this.put("December,", "ডিসেম্বর,");
    }
}
