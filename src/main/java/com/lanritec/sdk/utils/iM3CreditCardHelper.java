/*
 * Holds static card-number helpers and cannot be instantiated.
 */
package com.lanritec.sdk.utils;

import com.lanritec.sdk.api.transaction.CardType;

/**
 * Helpers for card numbers.
 */
public final class iM3CreditCardHelper {

    private iM3CreditCardHelper() {
    }

    /**
     * Tells the card brand from the leading digits of the card number. A masked number keeps its
     * first six digits, which is all this reads.
     *
     * @param pan The card number, masked or not.
     * @return The brand, or null when the digits match none.
     */
    public static CardType getCardType(String pan) {
        // Requiring six leading digits means the substrings and parseInt calls below cannot throw;
        // null, or a number such as "4111**", gives null.
        if (pan == null || !pan.matches("\\d{6}.*")) {
            return null;
        }
        int two = Integer.parseInt(pan.substring(0, 2));
        int three = Integer.parseInt(pan.substring(0, 3));
        int four = Integer.parseInt(pan.substring(0, 4));
        int six = Integer.parseInt(pan.substring(0, 6));
        // Tests run in order and the first match wins: any number starting with 4 is VISA, and 65
        // becomes DISCOVER before the MAESTRO range 56 to 69 is reached. For example "222345"
        // gives six = 222345, inside 222100 to 272099, so MASTER_CARD; "353011" gives four = 3530,
        // so JCB; "350011" matches nothing and gives null.
        if (pan.startsWith("4")) {
            return CardType.VISA;
        } else if ((two >= 51 && two <= 55) || (six >= 222100 && six <= 272099)) {
            return CardType.MASTER_CARD;
        } else if (two == 34 || two == 37) {
            return CardType.AMERICAN_EXPRESS;
        } else if (four == 6011 || two == 65 || (three >= 644 && three <= 649) || (six >= 622126 && six <= 622925)) {
            return CardType.DISCOVER;
        } else if (two == 36 || two == 38 || two == 39 || (three >= 300 && three <= 305) || three == 309) {
            return CardType.DINERS_CLUB;
        } else if (four >= 3528 && four <= 3589) {
            return CardType.JCB;
        } else if (two == 50 || (two >= 56 && two <= 69)) {
            return CardType.MAESTRO;
        }
        return null;
    }
}
