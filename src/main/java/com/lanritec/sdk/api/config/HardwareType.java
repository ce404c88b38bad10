/*
 * Gson reads and writes PC under that same name.
 */
package com.lanritec.sdk.api.config;

import com.google.gson.annotations.SerializedName;

/**
 * The hardware the application runs on, as the gateway names it.
 */
public enum HardwareType {
    @SerializedName("PC")
    PC
}
