package com.lanritec.sdk.api.merchant;

/**
 * Whether an advice response is requested by default.
 */
public enum RequestAdvice {
}
