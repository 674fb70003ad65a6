/*
 * Holds ten pairs, all added in the constructor, so every new instance starts with the same
 * mapping. Like any HashMap, a later put or remove changes only that instance.
 */
package app.common;

import java.util.HashMap;

/**
 * Keys are Bengali digits and values are ASCII digits. Any other character looks up as null.
 */
public final class BengaliToLatinDigitsAlt extends HashMap<Character, Character> {
    public BengaliToLatinDigitsAlt() {
        this.put('০', '0');
        this.put('১', '1');
        this.put('২', '2');
        this.put('৩', '3');
        this.put('৪', '4');
        this.put('৫', '5');
        this.put('৬', '6');
        this.put('৭', '7');
        this.put('৮', '8');
        this.put('৯', '9');
    }
}
