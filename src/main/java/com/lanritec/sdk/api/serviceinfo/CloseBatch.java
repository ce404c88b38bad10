package com.lanritec.sdk.api.serviceinfo;

/**
 * Whether the service supports closing a batch.
 */
public enum CloseBatch {
}
