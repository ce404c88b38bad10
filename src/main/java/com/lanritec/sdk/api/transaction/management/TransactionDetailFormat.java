package com.lanritec.sdk.api.transaction.management;

/**
 * The format of the transaction details returned.
 */
public enum TransactionDetailFormat {
}
