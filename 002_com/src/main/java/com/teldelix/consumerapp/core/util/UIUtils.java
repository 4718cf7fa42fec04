/*
 * Stateless helpers for display values: dp and pixel conversion, rounded-down currency strings,
 * weight and month-span labels, whitespace collapsing, blank checks and name casing.
 * NavigationHeaderFragment uses toCamelCase, which splits text on underscores and proper-cases
 * each piece.
 */
package com.teldelix.consumerapp.core.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.widget.Toast;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class UIUtils {
    /**
     * Converting dp to pixel
     */
    public static int getPxFromDp(int dp, Context context) {
        Resources r = context.getResources();
        // The cast truncates. For example, 10 dp at density 1.5 gives 15 px, and 3 dp at 1.5 gives
        // 4 (4.5 truncated).
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());

    }

    /**
     * Converting pixel to dp
     */
    public static float getDpFromPx(int px, Context context) {
        Resources r = context.getResources();
        // Density is a float, so the division keeps fractions: 15 px at density 1.5 gives 10.0.
        return (float) (px / r.getDisplayMetrics().density);

    }

    public static String getCurrencyFormat(double data){
        DecimalFormat df = new DecimalFormat("##,##,##,###");
        // FLOOR rounds any fraction toward negative infinity: 999.99 formats as 999 and -1.5 as
        // -2.
        df.setRoundingMode(RoundingMode.FLOOR);
        return df.format(data);
    }

    public static String getSignedCurrencyFormat(double data){
        DecimalFormat df = new DecimalFormat("##,##,##,###");
        df.setRoundingMode(RoundingMode.FLOOR);
        // Uses the same rounding as getCurrencyFormat with the Rs. prefix, so 250.7 gives Rs. 250.
        return "Rs. "+df.format(data);
    }

    public static String getSuffixedJewelleryWeight(double weight) {
        // Keeps up to two decimals with the default half-even rounding, so 3.456 gives 3.46 grams
        // and 2.5 gives 2.5 grams.
        DecimalFormat df = new DecimalFormat("##.##");
        return df.format(weight)+" grams";
    }

    public static String getTimeDisplay(long totalNoOfMonths) {
        StringBuilder timeString = new StringBuilder();
        int years = (int) totalNoOfMonths / 12;
        // Above 24 months the count is split into years and leftover months, so 30 gives 2 Years,
        // 6 Months. At 24 or fewer it shows a one-month range, so 5 gives 5-6 Months.
        if (totalNoOfMonths > 24) {
            timeString.append(years).append(" Years, ").append(totalNoOfMonths % 12).append(" Months");
        } else {
            timeString.append(totalNoOfMonths).append("-").append(totalNoOfMonths + 1).append(" Months");
        }
        return timeString.toString();
    }

    public static String getShortTimeDisplay(long totalNoOfMonths) {
        StringBuilder timeString = new StringBuilder();
        int years = (int) totalNoOfMonths / 12;
        // Same rule as getTimeDisplay with short units: 30 gives 2 yrs, 6 mths, and 24 gives 24-25
        // mths.
        if (totalNoOfMonths > 24) {
            timeString.append(years).append(" yrs, ").append(totalNoOfMonths % 12).append(" mths");
        } else {
            timeString.append(totalNoOfMonths).append("-").append(totalNoOfMonths + 1).append(" mths");
        }
        return timeString.toString();
    }

    /**
     * Trims the ends and collapses each run of whitespace, tabs and newlines included, into a
     * single space, so "  a \t b " becomes "a b". A null argument throws.
     */
    public static String removeSpacesFromString(String data) {

        data = data.trim();
        String[] splitString = data.split("\\s+");
        String removedSpaceData = "";
        for (String aSplitString : splitString) {
            removedSpaceData += aSplitString + " ";
        }
        return removedSpaceData.trim();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static boolean isBlank(final String s) {
        final int strLen;
        // Null and empty strings return true at once. Otherwise the first non-whitespace character
        // makes the result false.
        if (s == null || (strLen = s.length()) == 0) {
            return true;
        }
        for (int i = 0; i < strLen; i++) {
            if (!(Character.isWhitespace(s.charAt(i)))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Converts an underscore-separated string to Camel Case
     */
    public static String toCamelCase(String text) {
        // Each underscore-separated piece is proper-cased and joined with no separator, so
        // MARY_ann becomes MaryAnn and JOHN becomes John. Empty pieces from doubled underscores
        // add nothing.
        String[] words = text.split("_");
        String convertedText = "";
        for (String eachWord : words) {
            convertedText += toProperCase(eachWord);
        }

        return convertedText;
    }

    /**
     * Proper case: first letter upper case, the rest lower case
     */

    private static String toProperCase(String text) {
        // An empty word makes substring(0, 1) throw. The exception is caught and printed, and the
        // word contributes an empty string.
        try {
            return text.substring(0, 1).toUpperCase() + text.substring(1).toLowerCase();
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

}
