/*
 * Lists reader outcomes; the example prints the one passed to onTransactionCompleted.
 */
package com.lanritec.sdk.swiper.enums;

/**
 * The outcome of a transaction on the reader.
 */
public enum TransactionResult {
    APPROVED,
    DECLINED,
    DEVICE_ERROR,
    REVERSAL_REQUIRED,
    CANCEL,
    APPLICATION_BLOCKED,
    ICC_CARD_REMOVED,
    CARD_NOT_SUPPORTED
}
