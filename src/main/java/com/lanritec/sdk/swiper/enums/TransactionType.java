/*
 * Has one constant, GOODS.
 */
package com.lanritec.sdk.swiper.enums;

/**
 * The kind of transaction the reader is told of.
 */
public enum TransactionType {
    GOODS
}
