package com.lanritec.sdk.api.transaction;

/**
 * The account that a debit card draws on.
 */
public enum AccountType {
}
