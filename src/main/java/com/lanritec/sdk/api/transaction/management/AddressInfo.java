package com.lanritec.sdk.api.transaction.management;

/**
 * A merchant's address as the gateway reports it.
 */
public class AddressInfo {
}
