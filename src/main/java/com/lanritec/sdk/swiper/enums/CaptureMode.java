/*
 * The example passes SWIPE when it starts a transaction.
 */
package com.lanritec.sdk.swiper.enums;

/**
 * The ways the reader may take a card.
 */
public enum CaptureMode {
    SWIPE,
    TAP,
    SWIPE_OR_INSERT
}
