package com.lanritec.sdk.api.transaction;

/**
 * What a commercial card response tells of the card.
 */
public enum CommercialCardResponse {
}
