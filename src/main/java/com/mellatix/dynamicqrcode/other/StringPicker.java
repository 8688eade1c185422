/*
 * Counts how many times each string has been seen and records a string as final when its count
 * reaches the reading count; a later string that reaches the count replaces it.
 */
package com.mellatix.dynamicqrcode.other;

import java.util.HashMap;

public class StringPicker {
    private HashMap<String, Integer> stringCounts;
    private String finalString;
    private final int readingCount;

    public StringPicker(int readingCount) {
        this.readingCount = readingCount;
        stringCounts = new HashMap<>();
        finalString = null;
    }

    public void processString(String newString) {
        if (stringCounts.containsKey(newString)) {
            int count = stringCounts.get(newString);
            count++;
            stringCounts.put(newString, count);

            // Exact equality fires once per string: with readingCount 3, the third sighting sets
            // it and a fourth does not. First sightings store 1 without this check, so a
            // readingCount of 1 never sets a final string.
            if (count == readingCount) {
                finalString = newString;
            }
        } else {
            stringCounts.put(newString, 1);
        }
    }

    public String getFinalString() {
        return finalString;
    }
}
