package com.lanritec.sdk.api.merchant;

/**
 * The merchant's language as an ISO 639 three-letter code.
 */
public enum IsoLanguageCodeA3 {
}
