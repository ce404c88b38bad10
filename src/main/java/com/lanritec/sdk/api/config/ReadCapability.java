/*
 * Gson maps each constant to the gateway name above it, so HAS_MSR travels as "HasMSR".
 */
package com.lanritec.sdk.api.config;

import com.google.gson.annotations.SerializedName;

/**
 * How the terminal reads cards, as the gateway names it.
 */
public enum ReadCapability {
    @SerializedName("HasMSR")
    HAS_MSR,
    @SerializedName("MSREMVICC")
    MSREMVICC
}
