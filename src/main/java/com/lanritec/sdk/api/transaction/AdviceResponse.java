package com.lanritec.sdk.api.transaction;

/**
 * The advice response returned with a transaction.
 */
public enum AdviceResponse {
}
