package com.lanritec.sdk.swiper.enums;

/**
 * Currencies used in EMV transactions
 */
public enum CurrencyCode {

    USD("840"),
    EUR("978"),
    CAD("124"),
    GBP("826");

    /**
     * the ISO 4217 code for this currency
     */
    private String mCode;

    /**
     * Constructor for each entry
     * @param code the ISO 4217 code used for this currency in EMV tables
     */
    CurrencyCode(String code) {
        mCode = code;
    }

    /**
     * returns the ISO 4217 code which can be found in EMV tables
     *
     * @return ISO 4217 code
     */
    public String getCode() {
        return mCode;
    }

    /**
     * search for a CurrencyCode with the specified ISO 4217 code (case-insensitive)
     * @param key ISO 4217 code
     * @return CurrencyCode which is associated with the specified code
     * null if no currency was found
     */
    public static CurrencyCode fromKey(String key) {
        for (CurrencyCode code : CurrencyCode.values()) {
            if (code.getCode().equalsIgnoreCase(key)) {
                return code;
            }
        }
        return null;
    }
}
