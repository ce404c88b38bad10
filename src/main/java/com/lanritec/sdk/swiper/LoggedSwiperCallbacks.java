/*
 * Implements every SwiperCallbacks method by writing one log line and holding no state, so an app
 * can extend it and override only the callbacks it needs while the rest stay logged. Card data
 * from a swipe or an online-processing request goes through logCardSwipeData, which prints a fixed
 * subset of fields. Most lines use info level, errors use warn, and onReadyForCard uses debug.
 */
package com.lanritec.sdk.swiper;

import com.lanritec.sdk.swiper.enums.DisplayText;
import com.lanritec.sdk.swiper.enums.SwiperError;
import com.lanritec.sdk.swiper.enums.TransactionResult;
import com.lanritec.sdk.utils.iM3Logger;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Implementation of the SwiperCallbacks interface, which logs every callback for debugging.
 */
public class LoggedSwiperCallbacks implements SwiperCallbacks {

    /**
     * Taken from the interface name, not this class, so subclasses log under the same tag.
     */
    protected static final String TAG = SwiperCallbacks.class.getSimpleName();

    /**************************************************************************************************
     * SwiperCallbacks implementation
     **************************************************************************************************/
    @Override
    public void onDeviceConnected() {
        iM3Logger.i(TAG, "Swiper device plugged in.");
    }

    @Override
    public void onDeviceHere(boolean isHere) {
        iM3Logger.i(TAG, "Swiper here: "+isHere);
    }

    @Override
    public void onNoDeviceFound() {
        iM3Logger.i(TAG, "No swiper device found.");
    }

    @Override
    public void onCardDetected() {
        iM3Logger.i(TAG, "Swipe detected.");
    }

    @Override
    public void onSwipeDetected(ICardSwipeData cardSwipeData) {
        iM3Logger.i(TAG, "Swiper decode completed.");
        logCardSwipeData(cardSwipeData);
    }

    @Override
    public void onError(SwiperError errorType) {
        // The only callback logged at warn level.
        iM3Logger.w(TAG, "Swiper error: " + errorType);
    }

    @Override
    public void onReadyForCard() {
        iM3Logger.d(TAG, "onReadyForCard");
    }

    @Override
    public void onDeviceDisconnected() {
        iM3Logger.i(TAG, "Swiper device unplugged.");
    }

    @Override
    public void onRequestSetAmount() {
        iM3Logger.i(TAG, "Swiper is requesting the transaction amount.");
    }

    @Override
    public void onRequestOnlineProcessing(ICardSwipeData cardSwipeData) {
        iM3Logger.i(TAG, "Swiper is requesting online processing of the card data.");
        logCardSwipeData(cardSwipeData);
    }

    @Override
    public void onRequestDisplayText(DisplayText displayText) {
        // A null displayText throws a NullPointerException here, before anything is logged.
        iM3Logger.i(TAG, "Swiper is requesting text be displayed: " + displayText.getSuggestedText());
    }

    @Override
    public void onRequestApplicationSelection(ArrayList<String> applicationsList) {
        // Logs only that a choice is needed; the application names themselves are not printed.
        iM3Logger.i(TAG, "Swiper is requesting application selection.");
    }

    @Override
    public void onRequestPinEntry() {
        iM3Logger.i(TAG, "Swiper is requesting PIN entry.");
    }

    @Override
    public void onPinEncrypted(String pin, String pinKsn) {
        // Records only that encryption finished; neither the pin nor the pinKsn value is written.
        iM3Logger.i(TAG, "Swiper has finished PIN encryption.");
    }

    @Override
    public void onRequestVerifyId(String idType) {
        iM3Logger.i(TAG, "Swiper is requesting ID verification: " + idType);
    }

    @Override
    public void onRequestFinalConfirmation(BigDecimal amount) {
        // A null amount throws a NullPointerException when toString is called.
        iM3Logger.i(TAG, "Swiper is requesting final amount confirmation: " + amount.toString());
    }

    @Override
    public void onReturnEmvTransactionResult(TransactionResult result, String tlv) {
        // The whole TLV string is printed, whatever its length.
        iM3Logger.i(TAG, "Swiper is returning the EMV transaction result: " + result + " tlv: " + tlv);
    }

    /**
     * Logs the contents of a CardSwipeData instance.
     *
     * @param cardSwipeData the card data to log
     */
    private void logCardSwipeData(ICardSwipeData cardSwipeData) {
        // Prints only the masked PAN, the expiry month and year, the KSN and the device serial,
        // leaving out the cardholder name, tracks and TLV; a null cardSwipeData throws a
        // NullPointerException.
        iM3Logger.i(TAG,"CardSwipeData{" +
                        "mMaskedPan='" + cardSwipeData.getMaskedPan() + '\'' +
                        ", mExpirationYear='" + cardSwipeData.getExpirationYear() + '\'' +
                        ", mExpirationMonth='" + cardSwipeData.getExpirationMonth() + '\'' +
                        ", mKsn='" + cardSwipeData.getKsn() + '\'' +
                        ", mDeviceSerialNumber='" + cardSwipeData.getDeviceSerialNumber() + '\'' +
                        '}');
    }

}
