package com.lanritec.sdk.api.transaction;

/**
 * The Authorization Characteristics Indicator returned by the processor.
 */
public enum ReturnedAci {
}
