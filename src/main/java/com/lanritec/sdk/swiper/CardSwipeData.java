/*
 * Mutable holder for one card read, filled through setters by reader code and handed to
 * SwiperCallbacks as an ICardSwipeData. It does no validation, so each string stays null and each
 * flag false until it is set. mTlv backs both getTlvData and getTlv. The encrypted track fields
 * and the card-inserted flag have no getters on the interface, so a caller can reach them only
 * through this concrete type.
 */
package com.lanritec.sdk.swiper;

public class CardSwipeData implements ICardSwipeData{
    private String mMaskedPan;
    private String mCardholderName;
    private String mExpirationYear;
    private String mExpirationMonth;
    private String mTrack1;
    private String mTrack2;
    private String mKsn;
    /**
     * Kept apart from mEncTracks1 and mEncTracks2, and reached only through getmEncTracks and
     * setmEncTracks.
     */
    private String mEncTracks;
    private String mDeviceSerialNumber;

    private String mEncTracks1;
    private  String mEncTracks2;
    /**
     * Not part of ICardSwipeData, unlike isIcc and isFallback.
     */
    private boolean mIsCardInserted;

    /**
     * Set through setTlv and read by both getTlvData and getTlv.
     */
    private String mTlv;

    private boolean mIsIcc;
    private boolean mIsFallback;

    /**
     * Only reachable on CardSwipeData, because ICardSwipeData declares no encrypted-track getters.
     */
    public String getEncTracks1() {
        return mEncTracks1;
    }

    public void setEncTracks1(String encTracks1) {
        this.mEncTracks1 = encTracks1;
    }

    public String getmEncTracks() {
        return mEncTracks;
    }

    public void setmEncTracks(String mEncTracks) {
        this.mEncTracks = mEncTracks;
    }

    public String getEncTracks2() {
        return mEncTracks2;
    }

    public void setEncTracks2(String encTracks2) {
        this.mEncTracks2 = encTracks2;
    }

    @Override
    public String getMaskedPan() {
        return mMaskedPan;
    }

    public void setMaskedPan(String maskedPan) {
        this.mMaskedPan = maskedPan;
    }

    @Override
    public String getCardholderName() {
        return mCardholderName;
    }

    public void setCardholderName(String cardholderName) {
        this.mCardholderName = cardholderName;
    }

    @Override
    public String getExpirationYear() {
        return mExpirationYear;
    }

    public void setExpirationYear(String expirationYear) {
        this.mExpirationYear = expirationYear;
    }

    @Override
    public String getExpirationMonth() {
        return mExpirationMonth;
    }

    public void setExpirationMonth(String expirationMonth) {
        this.mExpirationMonth = expirationMonth;
    }

    @Override
    public String getTrack1() {
        return mTrack1;
    }

    public void setTrack1(String track1) {
        this.mTrack1 = track1;
    }

    @Override
    public String getTrack2() {
        return mTrack2;
    }

    public void setTrack2(String track2) {
        this.mTrack2 = track2;
    }

    @Override
    public String getKsn() {
        return mKsn;
    }

    public void setKsn(String ksn) {
        this.mKsn = ksn;
    }

    @Override
    public String getDeviceSerialNumber() {
        return mDeviceSerialNumber;
    }

    /**
     * Returns the same field as getTlv.
     */
    @Override
    public String getTlvData() {
        return mTlv;
    }

    @Override
    public boolean isIcc() {
        return mIsIcc;
    }

    public void setIsIcc(boolean isIcc) {
        this.mIsIcc = isIcc;
    }

    @Override
    public boolean isFallback() {
        return mIsFallback;
    }

    public void setIsFallback(boolean isFallback) {
        this.mIsFallback = isFallback;
    }

    public void setDeviceSerialNumber(String deviceSerialNumber) {
        this.mDeviceSerialNumber = deviceSerialNumber;
    }

    public boolean isCardInserted() {
        return mIsCardInserted;
    }

    public void setIsCardInserted(boolean isCardInserted) {
        this.mIsCardInserted = isCardInserted;
    }

    public String getTlv() {
        return mTlv;
    }

    public void setTlv(String tlv) {
        this.mTlv = tlv;
    }
}
