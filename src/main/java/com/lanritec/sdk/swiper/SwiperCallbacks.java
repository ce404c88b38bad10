/*
 * Events a card reader raises to the app: device connection and presence, card detection and read
 * results, errors, and the EMV prompts the app answers through the matching ISwiperController send
 * methods. LoggedSwiperCallbacks gives a logging default for each of them.
 */
package com.lanritec.sdk.swiper;

import com.lanritec.sdk.swiper.enums.DisplayText;
import com.lanritec.sdk.swiper.enums.SwiperError;
import com.lanritec.sdk.swiper.enums.TransactionResult;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * This is the callback that the application should implement to receive updates when cards are
 * swiped.
 */
public interface SwiperCallbacks {

    public void onDeviceConnected();

    public void onDeviceDisconnected();

    public void onDeviceHere(boolean isHere);

    public void onNoDeviceFound();

    void onCardDetected();

    /**
     * Delivers the finished read as the read-only ICardSwipeData view.
     */
    public void onSwipeDetected(ICardSwipeData cardSwipeData);

    public void onError(SwiperError errorType);

    public void onReadyForCard();

    public void onRequestSetAmount();

    public void onRequestOnlineProcessing(ICardSwipeData cardSwipeData);

    /* EMV Commands */
    public void onRequestDisplayText(DisplayText text);

    public void onRequestApplicationSelection(ArrayList<String> applicationsList);

    public void onRequestPinEntry();

    public void onPinEncrypted(String pin, String pinKsn);

    /**
     * LoggedSwiperCallbacks names this parameter idType and logs it as the ID type.
     */
    public void onRequestVerifyId(String tlv);

    public void onRequestFinalConfirmation(BigDecimal amount);

    /**
     * Carries the outcome together with the raw TLV string, which is passed on unparsed.
     */
    public void onReturnEmvTransactionResult(TransactionResult result, String tlv);

}
