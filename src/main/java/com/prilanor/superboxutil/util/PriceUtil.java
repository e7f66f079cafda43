/*
 * Turns price text from a store into a float.
 */
package com.prilanor.superboxutil.util;

public class PriceUtil {

    /**
     * Reads the number in a price text such as "$4.99", "4,99 €" or "US$1,299.00"; 0 when there is none.
     */
    public static float parsePrice(String price) {
        if (price == null) {
            return 0f;
        }
        // Keeps only digits, '.' and ','; "US$1,299.00" becomes "1,299.00", and text with no
        // digits becomes "" or a lone separator, which parseFloat rejects, so the result is 0.
        String number = price.replaceAll("[^0-9.,]", "");
        int comma = number.lastIndexOf(',');
        // A last comma after the last dot is a decimal comma unless exactly three digits follow
        // it: "1.234,56" becomes 1234.56, while "1,299" is read as a grouping comma and gives
        // 1299.
        if (comma > number.lastIndexOf('.') && number.length() - comma - 1 != 3) {
            number = number.replace(".", "").replace(',', '.');
        } else {
            number = number.replace(",", "");
        }
        try {
            return Float.parseFloat(number);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }
}
