/*
 * Gson maps both verdicts; the example goes on to capture only after SUCCESSFUL.
 */
package com.lanritec.sdk.api.transaction;

import com.google.gson.annotations.SerializedName;

/**
 * The gateway's verdict on a transaction.
 */
public enum TransactionStatus {
    @SerializedName("Successful")
    SUCCESSFUL,
    @SerializedName("Failure")
    FAILURE
}
