/*
 * Gson maps each constant to the gateway name above it, such as "TrackDataFromMSR".
 */
package com.lanritec.sdk.api.transaction;

import com.google.gson.annotations.SerializedName;

/**
 * How the card data entered the terminal.
 */
public enum PaymentEntryMode {
    @SerializedName("TrackDataFromMSR")
    TRACK_DATA_FROM_MSR,
    @SerializedName("ChipReliable")
    CHIP_RELIABLE
}
