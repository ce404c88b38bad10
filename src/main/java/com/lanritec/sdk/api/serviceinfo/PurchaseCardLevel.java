package com.lanritec.sdk.api.serviceinfo;

/**
 * The purchase card level that the service supports.
 */
public enum PurchaseCardLevel {
}
