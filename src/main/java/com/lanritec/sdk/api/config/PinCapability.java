/*
 * Gson maps PIN_VERIFIED_BY_DEVICE to the gateway's "PINVerifiedByDevice" in both directions.
 */
package com.lanritec.sdk.api.config;

import com.google.gson.annotations.SerializedName;

/**
 * How a PIN can be entered, as the gateway names it.
 */
public enum PinCapability {
    @SerializedName("PINVerifiedByDevice")
    PIN_VERIFIED_BY_DEVICE
}
