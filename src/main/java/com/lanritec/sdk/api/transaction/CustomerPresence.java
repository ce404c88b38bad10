/*
 * Gson reads and writes PRESENT as the gateway's "Present".
 */
package com.lanritec.sdk.api.transaction;

import com.google.gson.annotations.SerializedName;

/**
 * Whether the cardholder is present.
 */
public enum CustomerPresence {
    @SerializedName("Present")
    PRESENT
}
