/*
 * Drives one card payment end to end inside a Robolectric test. run starts StandInGateway and
 * always stops it, while pay initializes the API, signs on, lists services and merchant profiles,
 * waits for the reader to connect, then starts a swipe transaction with this object as its
 * callbacks. The callbacks run on the main looper, so pay advances that looper through runUntil
 * until onWaitingForCard or onTransactionCompleted has set the shared fields. Between the two
 * waits it queues the card's answers on PinpadStandIn and delivers the card-read message; a
 * successful result is then captured and its transaction family queried.
 */
package com.lanritec.sdk.example;

import android.os.Looper;

import com.lanritec.sdk.api.ApiConfiguration;
import com.lanritec.sdk.api.LanriTecApi;
import com.lanritec.sdk.api.TransactionCallbacks;
import com.lanritec.sdk.api.config.ApplicationConfigurationData;
import com.lanritec.sdk.api.merchant.MerchantProfile;
import com.lanritec.sdk.api.serviceinfo.BankCardService;
import com.lanritec.sdk.api.transaction.BankCardCapture;
import com.lanritec.sdk.api.transaction.BankCardCaptureType;
import com.lanritec.sdk.api.transaction.TransactionData;
import com.lanritec.sdk.api.transaction.TransactionStatus;
import com.lanritec.sdk.api.transaction.auth.BankCardTransactionResponse;
import com.lanritec.sdk.api.transaction.capture.BankCardCaptureRequest;
import com.lanritec.sdk.api.transaction.capture.BankCardCaptureResponse;
import com.lanritec.sdk.api.transaction.management.QueryTransactionsParameters;
import com.lanritec.sdk.api.transaction.management.TransactionFamilyDetail;
import com.lanritec.sdk.api.transaction.management.TransactionsFamilyRequest;
import com.lanritec.sdk.api.user.SignOnRequest;
import com.lanritec.sdk.api.user.SignOnResponse;
import com.lanritec.sdk.swiper.enums.CaptureMode;
import com.lanritec.sdk.swiper.enums.CaptureType;
import com.lanritec.sdk.swiper.enums.CurrencyCode;
import com.lanritec.sdk.swiper.enums.TransactionResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import gateway.StandInGateway;
import rba_sdk.MESSAGE_ID;
import rba_sdk.PARAMETER_ID;
import rba_sdk.PinpadStandIn;
import rba_sdk.RBA_API;

import static org.robolectric.Shadows.shadowOf;

/**
 * The library's example, run under Robolectric by the README command: an app that signs on, reads
 * its service and merchants, takes a swiped card for an amount, captures it and looks up its
 * family. The gateway and the card reader are the stand-ins in stubs/; the card is "swiped" by
 * giving its tracks to the reader stand-in. Input comes from system properties: user, password,
 * amount, track1, track2, track3.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentExample implements TransactionCallbacks {

    /**
     * Null until onTransactionCompleted stores the response; its transaction ID and amount feed
     * the capture and the family query.
     */
    private BankCardTransactionResponse mResult;
    /**
     * Set by onWaitingForCard; pay queues the card answers only after seeing it true.
     */
    private boolean mWaitingForCard;

    /**
     * The gateway is stopped in finally, so it stops whether pay returns early, finishes or
     * throws.
     */
    @Test
    public void run() throws Exception {
        StandInGateway gateway = StandInGateway.start(new File("stubs/gateway"), 30 * 60_000L);
        gateway.useAsHttpsProxy();
        try {
            pay(gateway);
        } finally {
            gateway.stop();
        }
    }

    private void pay(StandInGateway gateway) throws Exception {
        // The three IDs are read from the gateway's data by name and set before init receives this
        // configuration; its service ID is read back later to list the merchant profiles.
        ApiConfiguration configuration = new ApiConfiguration(false);
        configuration.setServiceKey(gateway.data("serviceKey"));
        configuration.setServiceId(gateway.data("serviceId"));
        configuration.setApplicationProfileId(gateway.data("applicationProfileId"));
        LanriTecApi.init(RuntimeEnvironment.getApplication(), configuration);

        // System.getProperty returns its second argument when the property is unset, so the
        // example runs with no -D options.
        SignOnResponse signOn = LanriTecApi.signOn(new SignOnRequest(System.getProperty("user", "merchant"),
                System.getProperty("password", "Secret#2026")));
        System.out.println("Sign on: HTTP " + signOn.getStatusCode()
                + (signOn.isSuccessful() ? ", merchant profile " + LanriTecApi.getMerchantProfileId() : ", " + signOn.getErrorMessage()));
        // A failed sign-on ends pay here, and run still stops the gateway.
        if (!signOn.isSuccessful()) {
            return;
        }

        for (BankCardService service : LanriTecApi.getServiceInformation().getServiceInformation().getBankCardServiceList()) {
            System.out.println("Service: " + service.getServiceId() + " " + service.getServiceName());
        }
        for (MerchantProfile profile : LanriTecApi.getMerchantProfiles(configuration.getServiceId()).getList()) {
            System.out.println("Merchant profile: " + profile.getProfileId() + " " + profile.getMerchantData().getName());
        }

        // The reader connects in the background after init.
        while (RBA_API.GetConnectionStatus() != RBA_API.ConnectionStatus.CONNECTED || !"1".equals(PinpadStandIn.configuration("13.14"))) {
            // The loop sleeps the test thread rather than idling the main looper, and it ends only
            // when the reader reports CONNECTED and PinpadStandIn's configuration "13.14" reads
            // "1"; the transaction starts after both hold.
            Thread.sleep(10);
        }
        TransactionData transactionData = new TransactionData();
        // The amount is parsed as a BigDecimal, so the default "25.00" keeps two decimal places; a
        // property that is not a number makes this constructor throw NumberFormatException.
        transactionData.setAmount(new BigDecimal(System.getProperty("amount", "25.00")));
        transactionData.setCurrencyCode("USD");
        // The currency goes in as the string above and again as CurrencyCode.USD here; with
        // AUTH_ONLY, the capture later in pay is sent as its own request.
        LanriTecApi.startTransaction(transactionData, CaptureMode.SWIPE, CaptureType.AUTH_ONLY, CurrencyCode.USD,
                new ApplicationConfigurationData(), this);
        // Callbacks are seen only while the main looper is idled, which runUntil does until the
        // reader asks for a card.
        runUntil(() -> mWaitingForCard);
        // Every answer is queued before the card-read message is delivered; each track comes from
        // its system property when set, otherwise from the default given here.
        PinpadStandIn.answer(PARAMETER_ID.P23_RES_EXIT_TYPE, "0");
        PinpadStandIn.answer(PARAMETER_ID.P23_RES_CARD_SOURCE, "M");
        PinpadStandIn.answer(PARAMETER_ID.P23_RES_TRACK1, System.getProperty("track1", "%B4111111111111111^DOE/JANE^30121010000000000000?"));
        PinpadStandIn.answer(PARAMETER_ID.P23_RES_TRACK2, System.getProperty("track2", ";4111111111111111=30121010000000000?"));
        PinpadStandIn.answer(PARAMETER_ID.P23_RES_TRACK3, System.getProperty("track3", "FFFF9876543210E00001:1:37:A1B2C3D4E5F60718"));
        PinpadStandIn.deliver(MESSAGE_ID.M23_CARD_READ);
        runUntil(() -> mResult != null);
        // Only a SUCCESSFUL status goes on to capture; any other status ends pay.
        if (mResult.getStatus() != TransactionStatus.SUCCESSFUL) {
            return;
        }

        // The difference data names the authorized transaction and takes its full amount, with the
        // type string of BankCardCaptureType.CAPTURE; the same ID also goes on the request itself.
        BankCardCapture capture = new BankCardCapture();
        capture.setType(BankCardCaptureType.CAPTURE.getTypeString());
        capture.setTransactionId(mResult.getTransactionId());
        capture.setAmount(mResult.getAmount());
        BankCardCaptureRequest captureRequest = new BankCardCaptureRequest();
        captureRequest.setTransactionId(mResult.getTransactionId());
        captureRequest.setDifferenceData(capture);
        // The capture response is returned by this call, not through the callbacks; on failure its
        // error message is printed in place of the state and amount.
        BankCardCaptureResponse captured = LanriTecApi.captureTransaction(captureRequest);
        System.out.println("Capture: " + (captured.isSuccessful() ? captured.getCaptureState() + " " + captured.getAmount()
                : captured.getErrorMessage()));

        QueryTransactionsParameters query = new QueryTransactionsParameters();
        // Arrays.asList wraps the single ID in a fixed-size list, so the query asks for the family
        // of this one transaction.
        query.setTransactionIds(Arrays.asList(mResult.getTransactionId()));
        TransactionsFamilyRequest familyRequest = new TransactionsFamilyRequest();
        familyRequest.setQueryTransactionParameters(query);
        // One line is printed per family returned, with its state, captured and net amounts and
        // all its transaction IDs.
        for (TransactionFamilyDetail family : LanriTecApi.getTransactionsFamily(familyRequest).getList()) {
            System.out.println("Family " + family.getFamilyId() + ": " + family.getTransactionState() + ", captured "
                    + family.getCapturedAmount() + ", net " + family.getNetAmount() + ", transactions "
                    + Arrays.toString(family.getTransactionIds()));
        }
    }

    /** Runs the main looper, where the library reports, until the condition holds. */
    private static void runUntil(java.util.function.BooleanSupplier condition) {
        // The condition is tested before each step, so one that already holds returns at once;
        // each step advances the main looper's clock by 10 ms and runs the tasks that fall due.
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /**
     * Prints the prompt and raises the flag that pay waits on before answering the reader.
     */
    @Override
    public void onWaitingForCard() {
        System.out.println("Reader: waiting for a card");
        mWaitingForCard = true;
    }

    @Override
    public void onCardSwiped(String maskedPan, String cardholderName, String month, String year) {
        System.out.println("Reader: card " + maskedPan + " of " + cardholderName + ", expires " + month + "/" + year);
    }

    /**
     * The response is printed, then stored; storing it ends the second wait in pay.
     */
    @Override
    public void onTransactionCompleted(TransactionResult result, BankCardTransactionResponse response) {
        System.out.println("Transaction: " + result + ", " + response.getStatusMessage() + ", id "
                + response.getTransactionId() + ", amount " + response.getAmount() + ", approval code " + response.getApprovalCode());
        mResult = response;
    }

    @Override
    public void onTransactionError(LanriTecApi.TransactionError error) {
        System.out.println("Reader error: " + error);
    }

    /**
     * The callbacks below only print or do nothing: this swipe-only flow answers no amount,
     * application, PIN, ID or override request.
     */
    @Override public void onDeviceConnected() { }
    @Override public void onDeviceDisconnected() { }
    @Override public void onNoDeviceFound() { System.out.println("Reader: none found"); }
    @Override public void onCardInserted() { }
    @Override public void onRequestSetAmount() { }
    @Override public void onRequestApplicationSelection(ArrayList<String> applicationLabels) { }
    @Override public void onRequestAmountConfirmation(BigDecimal amount) { }
    @Override public void onRequestPinEntry() { }
    @Override public void onRequestVerifyId() { }
    @Override public void onRequestOverrideConfirmation() { System.out.println("Gateway: duplicate, not overridden"); }
}
