/*
 * Control surface for a card reader: start, check, stop and release it, pass in the amount, and
 * answer its prompts. The send methods pair by name with the SwiperCallbacks requests, for example
 * sendPinEntryResult with onRequestPinEntry and sendApplicationSelection with
 * onRequestApplicationSelection.
 */
package com.lanritec.sdk.swiper;

import android.support.annotation.Nullable;

import com.lanritec.sdk.swiper.enums.CaptureMode;
import com.lanritec.sdk.swiper.enums.CaptureType;
import com.lanritec.sdk.swiper.enums.CurrencyCode;
import com.lanritec.sdk.swiper.enums.TransactionType;

import java.math.BigDecimal;

/**
 * This is a generic interface for interacting with card swipe devices.
 */
public interface ISwiperController {

    /**
     * This starts up the card swipe, and performs whatever methods are required to facilitate the
     * reading of card data.
     *
     * @param captureMode CaptureMode defining what sorts of cards can be read.
     * @param captureType CaptureType defining what kind of transaction can be processed.
     */
    public void startSwiper(CaptureMode captureMode, CaptureType captureType);

    public void checkForSwiper();

    public void stopSwiper();

    public void releaseSwiper();

    public boolean isEmvSwiper();

    boolean isContactlessSupported();

    /**
     * Amounts are BigDecimal, so decimal currency values stay exact and are not rounded as a
     * double would be.
     */
    public void setAmount(BigDecimal transactionAmount, BigDecimal cashBackAmount, CurrencyCode currencyCode, TransactionType transactionType);

    public void setForcedFallback(boolean forceFallback);

    /**
     * Takes a position in a list, matching the ArrayList that onRequestApplicationSelection
     * delivers.
     */
    public void sendApplicationSelection(int index);

    public void sendFinalConfirmationResult(boolean confirmed);

    public void sendPinEntryResult(String pin, String pan);

    public void sendVerifyIdResult(boolean verified);

    /**
     * Each issuer field may be null, and the gateway's decision travels separately in
     * gatewayApproved.
     */
    public void sendOnlineProcessingResult(@Nullable String issuerAuthorizationResponseCode, @Nullable String issuerScriptTemplate1, @Nullable String issuerScriptTemplate2, @Nullable String issuerAuthenticationData, boolean gatewayApproved);
}
