/*
 * Gson maps each constant to the gateway name above it, so READY_FOR_CAPTURE travels as
 * "ReadyForCapture".
 */
package com.lanritec.sdk.api.transaction;

import com.google.gson.annotations.SerializedName;

/**
 * Where a transaction stands in capture.
 */
public enum CaptureState {
    @SerializedName("ReadyForCapture")
    READY_FOR_CAPTURE,
    @SerializedName("Captured")
    CAPTURED,
    @SerializedName("CaptureDeclined")
    CAPTURE_DECLINED,
    @SerializedName("Undone")
    UNDONE
}
