/*
 * Gson writes OVERRIDE as "Override", the gateway's name for the code.
 */
package com.lanritec.sdk.api.transaction;

import com.google.gson.annotations.SerializedName;

/**
 * A code that changes how the gateway treats a transaction; OVERRIDE resends a duplicate.
 */
public enum TransactionCode {
    @SerializedName("Override")
    OVERRIDE
}
