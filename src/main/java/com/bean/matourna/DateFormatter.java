package com.bean.matourna;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Turns the server's timestamps into the dates the lists show.
 */
public class DateFormatter {
    /** "2027-01-15T18:00:00Z" becomes "15 Jan 2027, 18:00"; a string it can't read is returned as is. */
    public static String formatDateString(String date) {
        try {
            // Only the leading "yyyy-MM-dd'T'HH:mm" is read; seconds and the zone suffix are
            // ignored, and both steps use the device's time zone.
            return new SimpleDateFormat("d MMM yyyy, HH:mm", Locale.getDefault())
                    .format(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.getDefault()).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }
}
