/*
 * Gson maps each constant to the gateway name above it; the example prints one per transaction
 * family it queries.
 */
package com.lanritec.sdk.api.transaction;

import com.google.gson.annotations.SerializedName;

/**
 * The state of a transaction or of its family.
 */
public enum TransactionState {
    @SerializedName("Authorized")
    AUTHORIZED,
    @SerializedName("Captured")
    CAPTURED,
    @SerializedName("Declined")
    DECLINED,
    @SerializedName("Returned")
    RETURNED,
    @SerializedName("Undone")
    UNDONE
}
