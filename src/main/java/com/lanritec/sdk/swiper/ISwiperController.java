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
     * @param payVia CaptureMode defining what sorts of cards can be read.
     * @param payFor CaptureType defining what kind of transaction can be processed.
     */
    public void startSwiper(CaptureMode payVia, CaptureType payFor);

    public void checkForSwiper();

    public void stopSwiper();

    public void releaseSwiper();

    public boolean isEmvSwiper();

    boolean isContactlessSupported();

    public void setAmount(BigDecimal base, BigDecimal gratuity, CurrencyCode currencyCode, TransactionType transactionType);

    public void setForcedFallback(boolean forceFallback);

    public void sendApplicationSelection(int selectedApplication);

    public void sendFinalConfirmationResult(boolean chosen);

    public void sendPinEntryResult(String pinBlock, String pinKsn);

    public void sendVerifyIdResult(boolean accepted);

    public void sendOnlineProcessingResult(@Nullable String AuthorizationCode, @Nullable String ResponseCode, @Nullable String ResponseTlv, @Nullable String IssuerScript, boolean accepted);
}
