/*
 * iM3CreditCardHelper.getCardType returns these from a card number's leading digits; Gson writes
 * each under the gateway name above it, such as MASTER_CARD as "MasterCard".
 */
package com.lanritec.sdk.api.transaction;

import com.google.gson.annotations.SerializedName;

/**
 * The card brand, told by the leading digits of the card number.
 */
public enum CardType {
    @SerializedName("Visa")
    VISA,
    @SerializedName("MasterCard")
    MASTER_CARD,
    @SerializedName("AmericanExpress")
    AMERICAN_EXPRESS,
    @SerializedName("Discover")
    DISCOVER,
    @SerializedName("DinersClub")
    DINERS_CLUB,
    @SerializedName("JCB")
    JCB,
    @SerializedName("Maestro")
    MAESTRO
}
