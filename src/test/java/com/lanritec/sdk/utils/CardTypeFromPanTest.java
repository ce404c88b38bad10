package com.lanritec.sdk.utils;

import com.lanritec.sdk.api.transaction.CardType;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * iM3CreditCardHelper.getCardType tells each card family by its leading digits, masked or not.
 */
public class CardTypeFromPanTest {

    @Test
    public void eachFamilyIsToldByItsLeadingDigits() {
        assertEquals(CardType.VISA, iM3CreditCardHelper.getCardType("4111111111111111"));
        assertEquals(CardType.MASTER_CARD, iM3CreditCardHelper.getCardType("545454XXXXXX5454"));
        assertEquals(CardType.MASTER_CARD, iM3CreditCardHelper.getCardType("2221000000000009"));
        assertEquals(CardType.AMERICAN_EXPRESS, iM3CreditCardHelper.getCardType("371449635398431"));
        assertEquals(CardType.DISCOVER, iM3CreditCardHelper.getCardType("6011000990139424"));
        assertEquals(CardType.DINERS_CLUB, iM3CreditCardHelper.getCardType("30569309025904"));
        assertEquals(CardType.JCB, iM3CreditCardHelper.getCardType("3530111333300000"));
        assertEquals(CardType.MAESTRO, iM3CreditCardHelper.getCardType("6759649826438453"));
    }

    @Test
    public void unknownOrShortNumbersHaveNoType() {
        assertNull(iM3CreditCardHelper.getCardType("9999999999999999"));
        assertNull(iM3CreditCardHelper.getCardType("41111"));
        assertNull(iM3CreditCardHelper.getCardType(null));
    }
}
