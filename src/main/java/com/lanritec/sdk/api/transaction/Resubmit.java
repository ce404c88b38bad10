package com.lanritec.sdk.api.transaction;

/**
 * Whether a transaction may be resubmitted.
 */
public enum Resubmit {
}
