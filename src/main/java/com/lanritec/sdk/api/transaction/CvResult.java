package com.lanritec.sdk.api.transaction;

/**
 * The result of the card verification value check.
 */
public enum CvResult {
}
