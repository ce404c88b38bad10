package com.lanritec.sdk.api.transaction;

/**
 * Whether the card is a prepaid card.
 */
public enum PrepaidCard {
}
