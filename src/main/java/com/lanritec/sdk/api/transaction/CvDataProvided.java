/*
 * Gson reads and writes NOT_SET as the gateway's "NotSet".
 */
package com.lanritec.sdk.api.transaction;

import com.google.gson.annotations.SerializedName;

/**
 * Whether card verification data is provided.
 */
public enum CvDataProvided {
    @SerializedName("NotSet")
    NOT_SET
}
