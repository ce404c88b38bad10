/*
 * Lets the caller follow one card transaction through a single listener. The methods cover card
 * reader connection events, card insertion or swipe, and prompts for amount, application choice,
 * amount confirmation, PIN, ID check and override. A transaction ends with either a completion
 * result and response or an error.
 */
package com.lanritec.sdk.api;

import android.support.annotation.NonNull;

import com.lanritec.sdk.api.transaction.auth.BankCardTransactionResponse;
import com.lanritec.sdk.swiper.enums.TransactionResult;

import java.math.BigDecimal;
import java.util.ArrayList;

public interface TransactionCallbacks {

    // Swiper callbacks
    void onDeviceConnected();
    void onDeviceDisconnected();
    void onNoDeviceFound();

    void onWaitingForCard();
    void onCardInserted();
    void onCardSwiped(String track1, String track2, String track3, String encTrack);

    // LanriTec callbacks
    void onRequestSetAmount();
    /**
     * The labels are the choices to show the user.
     */
    void onRequestApplicationSelection(ArrayList<String> applicationLabels);
    void onRequestAmountConfirmation(BigDecimal amount);
    void onRequestPinEntry();
    void onRequestVerifyId();
    void onRequestOverrideConfirmation();
    /**
     * Both arguments are annotated non-null, so implementers need not check them.
     */
    void onTransactionCompleted(@NonNull TransactionResult result, @NonNull BankCardTransactionResponse response);
    void onTransactionError(LanriTecApi.TransactionError error);
}
