package com.lanritec.sdk.api.transaction;

/**
 * The result of one address verification check.
 */
public enum AvsInfoResult {
}
