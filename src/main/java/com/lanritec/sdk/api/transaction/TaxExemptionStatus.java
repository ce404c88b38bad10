package com.lanritec.sdk.api.transaction;

/**
 * Whether a purchase is tax exempt.
 */
public enum TaxExemptionStatus {
}
