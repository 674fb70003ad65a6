/*
 * A lookup table from ASCII to Bengali digits; ResourceHelper.toAppLanguage builds a fresh one on
 * each call when the language is "bn".
 */
package app.common;

import java.util.HashMap;

/**
 * Keys are ASCII digits and values are Bengali digits. Any other character looks up as null.
 */
public final class LatinToBengaliDigits extends HashMap<Character, Character> {
    public LatinToBengaliDigits() {
        this.put('0', '০');
        this.put('1', '১');
        this.put('2', '২');
        this.put('3', '৩');
        this.put('4', '৪');
        this.put('5', '৫');
        this.put('6', '৬');
        this.put('7', '৭');
        this.put('8', '৮');
        this.put('9', '৯');
    }
}
