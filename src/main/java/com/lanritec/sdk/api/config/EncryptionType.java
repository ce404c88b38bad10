package com.lanritec.sdk.api.config;

/**
 * The encryption of the card data.
 */
public enum EncryptionType {
}
