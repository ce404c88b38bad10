package com.lanritec.sdk.api.merchant;

/**
 * The Authorization Characteristics Indicator requested by default.
 */
public enum RequestAci {
}
