/*
 * Gson reads and writes ON_PREMISES as "OnPremises", the gateway's name.
 */
package com.lanritec.sdk.api.config;

import com.google.gson.annotations.SerializedName;

/**
 * Where the application runs, as the gateway names it.
 */
public enum ApplicationLocation {
    @SerializedName("OnPremises")
    ON_PREMISES
}
