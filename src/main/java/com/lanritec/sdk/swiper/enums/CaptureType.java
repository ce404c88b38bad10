/*
 * The example passes AUTH_ONLY, then captures the transaction separately.
 */
package com.lanritec.sdk.swiper.enums;

/**
 * The gateway request that a card read leads to.
 */
public enum CaptureType {
    AUTH_ONLY,
    AUTH_AND_CAPTURE,
    RETURN_UNLINKED
}
