/*
 * Read-only view of one card read that SwiperCallbacks receive; it declares getters only, so
 * setters and encrypted track fields stay on the implementing class.
 */
package com.lanritec.sdk.swiper;

/**
 * This is a generic interface for interacting with data returned from the card swipe device.
 */
public interface ICardSwipeData {

    public String getMaskedPan();

    public String getCardholderName();

    public String getExpirationYear();

    public String getExpirationMonth();

    public String getTrack1();

    public String getTrack2();

    public String getKsn();

    public String getDeviceSerialNumber();

    public String getTlvData();

    public boolean isIcc();

    public boolean isFallback();
}
