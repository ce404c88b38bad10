/*
 * Lists the failures the reader can report, from bad reads to connection errors.
 */
package com.lanritec.sdk.swiper.enums;

/**
 * Errors reported by the card reader.
 */
public enum SwiperError {
    BAD_READ,
    TIMEOUT,
    USE_ICC,
    NOT_SUPPORTED,
    BUSY,
    INVALID_INPUT,
    UNKNOWN,
    CONNECTION_ERROR,
    COMMUNICATION_ERROR,
    NOT_ICC,
    INVALID_PIN,
    SWIPE_CARD
}
