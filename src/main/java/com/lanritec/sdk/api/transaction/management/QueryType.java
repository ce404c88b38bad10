package com.lanritec.sdk.api.transaction.management;

/**
 * How the query parameters are combined.
 */
public enum QueryType {
}
