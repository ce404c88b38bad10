package com.lanritec.sdk.api.transaction;

/**
 * The merchant's industry.
 */
public enum IndustryType {
}
