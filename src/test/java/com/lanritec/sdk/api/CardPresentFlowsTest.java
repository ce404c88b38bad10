/*
 * Runs whole card-present transactions end to end. Each test signs on and calls startTransaction,
 * then plays the reader by queueing parameter answers on PinpadStandIn and delivering a message. A
 * Recorder logs the app callbacks, and the tests check both those callbacks and the messages the
 * library sent back to the reader. Helpers wait by advancing Robolectric's main looper, because
 * the library's follow-up messages and callbacks only arrive as that looper runs. They count sent
 * messages, so several transactions can run in one test.
 */
package com.lanritec.sdk.api;

import android.os.Looper;

import com.lanritec.sdk.api.config.ApplicationConfigurationData;
import com.lanritec.sdk.api.transaction.TransactionData;
import com.lanritec.sdk.api.transaction.TransactionState;
import com.lanritec.sdk.api.transaction.TransactionStatus;
import com.lanritec.sdk.api.transaction.auth.BankCardTransactionResponse;
import com.lanritec.sdk.api.user.SignOnRequest;
import com.lanritec.sdk.swiper.enums.CaptureMode;
import com.lanritec.sdk.swiper.enums.CaptureType;
import com.lanritec.sdk.swiper.enums.CurrencyCode;
import com.lanritec.sdk.swiper.enums.TransactionResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import gateway.StandInGateway;
import rba_sdk.MESSAGE_ID;
import rba_sdk.PARAMETER_ID;
import rba_sdk.PinpadStandIn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Card-present transactions: startTransaction on the reader that init connects, the rba_sdk
 * stand-in playing the pinpad and the stand-in gateway answering.
 */
@RunWith(RobolectricTestRunner.class)
public class CardPresentFlowsTest {

    /**
     * Track 1 and track 3 are the same on every swipe; only track 2 changes between the plain card
     * and the chip card.
     */
    private static final String TRACK1 = "%B4111111111111111^DOE/JANE^30121010000000000000?";
    private static final String TRACK3 = "FFFF9876543210E00001:1:37:A1B2C3D4E5F60718";
    private static final String SWIPED_VISA = ";4111111111111111=30121010000000000?";
    /**
     * The library treats this stripe as a chip card's: swiped on its own it gets TERMINAL_USE_ICC,
     * and it is accepted only after fallback.
     */
    private static final String SWIPED_CHIP_CARD = ";4761739001010010=30122011143804400000?";

    private StandInGateway mGateway;
    /**
     * Replaced with a fresh Recorder whenever a test starts another transaction, so event checks
     * see only that transaction.
     */
    private Recorder mApp;

    /** The app's callbacks, recorded in the order they came. */
    private static final class Recorder implements TransactionCallbacks {
        /**
         * Kept in arrival order so a test can compare the whole sequence. add, has and count take
         * the Recorder's lock, so a scan never sees the list change under it.
         */
        final List<String> events = new ArrayList<>();
        TransactionResult result;
        BankCardTransactionResponse response;

        private synchronized void add(String event) {
            events.add(event);
        }

        synchronized boolean has(String event) {
            return events.contains(event);
        }

        /**
         * Counts exact matches, which lets a test check how often one error was reported, as the
         * bad-read test does.
         */
        synchronized int count(String event) {
            int n = 0;
            for (String e : events) {
                n += e.equals(event) ? 1 : 0;
            }
            return n;
        }

        @Override public void onDeviceConnected() { add("connected"); }
        @Override public void onDeviceDisconnected() { add("disconnected"); }
        @Override public void onNoDeviceFound() { add("no device"); }
        @Override public void onWaitingForCard() { add("waiting"); }
        @Override public void onCardInserted() { add("inserted"); }
        @Override public void onCardSwiped(String maskedPan, String name, String month, String year) {
            add("swiped " + maskedPan + " " + name + " " + month + "/" + year);
        }
        @Override public void onRequestSetAmount() { add("set amount"); }
        @Override public void onRequestApplicationSelection(ArrayList<String> labels) { add("select application"); }
        @Override public void onRequestAmountConfirmation(BigDecimal amount) { add("confirm amount"); }
        @Override public void onRequestPinEntry() { add("pin"); }
        @Override public void onRequestVerifyId() { add("verify id"); }
        @Override public void onRequestOverrideConfirmation() { add("override?"); }
        /**
         * Keeps the last result and response, so a test can inspect the gateway answer after
         * awaiting the matching "completed" event.
         */
        @Override public void onTransactionCompleted(TransactionResult result, BankCardTransactionResponse response) {
            this.result = result;
            this.response = response;
            add("completed " + result);
        }
        /**
         * The error is logged by its enum name, so tests match strings such as "error
         * TERMINAL_BAD_READ".
         */
        @Override public void onTransactionError(LanriTecApi.TransactionError error) { add("error " + error); }
    }

    @Before
    public void signOnWithTheReaderConnected() throws Exception {
        // A 60-second session keeps renewal out of these flows. The helper also resets
        // PinpadStandIn and runs init, which connects the reader.
        mGateway = GatewayCallsTest.startAndInit(60_000);
        assertTrue(LanriTecApi.signOn(new SignOnRequest(GatewayCallsTest.USER, GatewayCallsTest.PASSWORD)).isSuccessful());
        // Waiting here means startTransaction finds the reader already connected and configured.
        GatewayCallsTest.awaitReaderEnabled();
        mApp = new Recorder();
    }

    @After
    public void stopGateway() {
        mGateway.stop();
    }

    private void start(CaptureMode mode, CaptureType type, String amount) {
        TransactionData transactionData = new TransactionData();
        transactionData.setAmount(new BigDecimal(amount));
        transactionData.setCurrencyCode("USD");
        // Counting card-read requests before starting and then waiting for one more still works
        // when an earlier transaction in the same test already sent some.
        int cardReads = sentCount(MESSAGE_ID.M23_CARD_READ);
        LanriTecApi.startTransaction(transactionData, mode, type, CurrencyCode.USD, new ApplicationConfigurationData(), mApp);
        awaitSent(MESSAGE_ID.M23_CARD_READ, cardReads + 1);
    }

    /**
     * Scans everything PinpadStandIn has recorded as sent, so the number keeps growing across the
     * transactions of one test.
     */
    private static int sentCount(MESSAGE_ID message) {
        int n = 0;
        for (PinpadStandIn.Sent sent : PinpadStandIn.sent()) {
            n += sent.message == message ? 1 : 0;
        }
        return n;
    }

    /** Waits, running the main looper, until the library has sent a message this often. */
    private static void awaitSent(MESSAGE_ID message, int count) {
        // The 5-second limit is wall-clock time, while each idleFor step moves the looper clock on
        // by 10 ms so that delayed work the library posted becomes due.
        long deadline = System.currentTimeMillis() + 5000;
        while (sentCount(message) < count && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        // This checks equality rather than at-least, so an extra send also fails the test.
        assertEquals(message + " sent", count, sentCount(message));
    }

    /** Runs the main looper until the app has heard the event. */
    private void await(String event) {
        long deadline = System.currentTimeMillis() + 5000;
        while (!mApp.has(event) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        // The failure message carries the recorded events, showing what arrived instead.
        assertTrue(event + " in " + mApp.events, mApp.has(event));
    }

    private static void swipe(String track2) {
        // Answers must be queued before deliver, which hands them to the library with the message;
        // swipe uses source "M", while insertChipCard uses "S".
        PinpadStandIn.answer(PARAMETER_ID.P23_RES_EXIT_TYPE, "0");
        PinpadStandIn.answer(PARAMETER_ID.P23_RES_CARD_SOURCE, "M");
        PinpadStandIn.answer(PARAMETER_ID.P23_RES_TRACK1, TRACK1);
        PinpadStandIn.answer(PARAMETER_ID.P23_RES_TRACK2, track2);
        PinpadStandIn.answer(PARAMETER_ID.P23_RES_TRACK3, TRACK3);
        PinpadStandIn.deliver(MESSAGE_ID.M23_CARD_READ);
    }

    /**
     * Every bad-read case sends exit type "1", and the card source decides which error the app
     * hears.
     */
    private static void badRead(String source) {
        PinpadStandIn.answer(PARAMETER_ID.P23_RES_EXIT_TYPE, "1");
        PinpadStandIn.answer(PARAMETER_ID.P23_RES_CARD_SOURCE, source);
        PinpadStandIn.deliver(MESSAGE_ID.M23_CARD_READ);
    }

    /**
     * The chip card goes in and the reader walks 23, 33.02 and 33.03 up to the online request,
     * with or without the secure card data (FF21) that carries the TLV to the gateway.
     */
    private void insertChipCard(boolean secureCardData) {
        PinpadStandIn.answer(PARAMETER_ID.P23_RES_EXIT_TYPE, "0");
        PinpadStandIn.answer(PARAMETER_ID.P23_RES_CARD_SOURCE, "S");
        // A card read with source "S" makes the library send M13 with the amount. Waiting on that
        // count and then on "inserted" means the 33.02 answers go out only after the library has
        // reacted to the insert.
        int amounts = sentCount(MESSAGE_ID.M13_AMOUNT);
        PinpadStandIn.deliver(MESSAGE_ID.M23_CARD_READ);
        awaitSent(MESSAGE_ID.M13_AMOUNT, amounts + 1);
        await("inserted");

        PinpadStandIn.answer(PARAMETER_ID.P33_02_RES_STATUS, "0");
        PinpadStandIn.answer(PARAMETER_ID.P33_02_RES_EMV_TAG, "T5F24:03:h301231", "T9F07:02:hFF00");
        PinpadStandIn.answer(PARAMETER_ID.P04_RES_FORCE_PAYMENT_TYPE, "0");
        PinpadStandIn.deliver(MESSAGE_ID.M33_02_EMV_TRANSACTION_PREPARATION_RESPONSE);

        PinpadStandIn.answer(PARAMETER_ID.P33_03_REQ_STATUS, "0");
        // The FF1F value is SWIPED_CHIP_CARD without its last character. When secureCardData is
        // false, an empty string takes the FF21 slot, so no secure card data reaches the library.
        PinpadStandIn.answer(PARAMETER_ID.P33_03_REQ_EMV_TAG, "T9F02:06:h000000004200", "T9F26:08:h0102030405060708",
                "T5F20:08:aDOE/JANE", "TFF1F:37:a" + SWIPED_CHIP_CARD.substring(0, SWIPED_CHIP_CARD.length() - 1),
                secureCardData ? "TFF21:40:a" + TRACK3 : "");
        PinpadStandIn.deliver(MESSAGE_ID.M33_03_EMV_AUTHORIZATION_REQUEST);
    }

    /** The card's final word (33.05): "A" approves, anything else declines. */
    private static void cardSays(String decision) {
        // The status and tags are queued before 33.05 is delivered, as for every other reader
        // message.
        PinpadStandIn.answer(PARAMETER_ID.P33_05_RES_STATUS, "0");
        PinpadStandIn.answer(PARAMETER_ID.P33_05_RES_EMV_TAG, "T9F27:01:h40", "D1003:01:a" + decision);
        PinpadStandIn.deliver(MESSAGE_ID.M33_05_EMV_AUTHORIZATION_CONFIRMATION);
    }

    @Test
    public void aSwipedCardIsApprovedForEachCaptureType() {
        String[] amounts = {"12.50", "13.50", "14.50"};
        CaptureType[] types = {CaptureType.AUTH_ONLY, CaptureType.AUTH_AND_CAPTURE, CaptureType.RETURN_UNLINKED};
        // Index i pairs an amount, a capture type and an expected state. The amounts differ so
        // that no sale repeats an earlier card and amount, which the gateway would flag as a
        // duplicate.
        TransactionState[] states = {TransactionState.AUTHORIZED, TransactionState.CAPTURED, TransactionState.RETURNED};
        for (int i = 0; i < types.length; i++) {
            // A fresh Recorder each round lets the exact event list below hold for every capture
            // type.
            mApp = new Recorder();
            start(CaptureMode.SWIPE, types[i], amounts[i]);
            await("waiting");
            swipe(SWIPED_VISA);
            await("completed APPROVED");
            // The exact list shows that no other callback came between waiting, the swipe and
            // completion; month and year arrive as 12 and 30.
            assertEquals(Arrays.asList("waiting", "swiped 4111111111111111 DOE/JANE 12/30", "completed APPROVED"), mApp.events);
            assertEquals(states[i], mApp.response.getTransactionState());
            // The approved response echoes the requested amount: 12.50, 13.50 and 14.50 in turn.
            assertEquals(new BigDecimal(amounts[i]), mApp.response.getAmount());
        }
    }

    @Test
    public void aSwipedCardAboveTheLimitIsDeclined() {
        // 1500.00 is above the amount at which the gateway declines; GatewayCallsTest shows
        // 1000.01 declined.
        start(CaptureMode.SWIPE, CaptureType.AUTH_AND_CAPTURE, "1500.00");
        swipe(SWIPED_VISA);
        await("completed DECLINED");
        assertEquals(TransactionStatus.FAILURE, mApp.response.getStatus());
    }

    @Test
    public void aDuplicateAsksAndIsResentWithTheOverrideOrDeclined() {
        start(CaptureMode.SWIPE, CaptureType.AUTH_ONLY, "20.00");
        swipe(SWIPED_VISA);
        await("completed APPROVED");

        // Same card and same 20.00 as the approved sale, so the gateway reports a duplicate and
        // the app is asked to override.
        start(CaptureMode.SWIPE, CaptureType.AUTH_ONLY, "20.00");
        swipe(SWIPED_VISA);
        await("override?");
        // Refusing ends the transaction at once: the decline and the "AP DUPE" status are checked
        // without waiting on the looper.
        LanriTecApi.confirmOverride(false);
        assertTrue(mApp.has("completed DECLINED"));
        assertEquals("AP DUPE", mApp.response.getStatusMessage());

        // Without a new Recorder, awaiting "completed APPROVED" would match the first sale's event
        // and prove nothing.
        mApp = new Recorder();
        start(CaptureMode.SWIPE, CaptureType.AUTH_ONLY, "20.00");
        swipe(SWIPED_VISA);
        await("override?");
        LanriTecApi.confirmOverride(true);
        await("completed APPROVED");
        assertEquals(TransactionStatus.SUCCESSFUL, mApp.response.getStatus());
    }

    @Test
    public void anInsertedChipCardIsAuthorizedOnlineAndConfirmedByTheCard() {
        start(CaptureMode.SWIPE_OR_INSERT, CaptureType.AUTH_AND_CAPTURE, "42.00");
        insertChipCard(true);
        // 42.00 reaches the reader as "4200", the amount with its decimal point removed.
        assertEquals("4200", PinpadStandIn.lastSent(MESSAGE_ID.M13_AMOUNT).params.get(PARAMETER_ID.P13_REQ_AMOUNT));
        awaitSent(MESSAGE_ID.M33_04_EMV_AUTHORIZATION_RESPONSE, 1);
        PinpadStandIn.Sent response = PinpadStandIn.lastSent(MESSAGE_ID.M33_04_EMV_AUTHORIZATION_RESPONSE);
        // The authorization response gives the card exactly one tag, 0x8A, carrying the two bytes
        // that follow a gateway approval, with status "00".
        assertEquals(1, response.tags.size());
        assertEquals(0x8A, response.tags.get(0).tag);
        assertArrayEquals(new byte[]{0x30, 0x30}, response.tags.get(0).value);
        assertEquals("00", response.params.get(PARAMETER_ID.P33_04_RES_STATUS));

        cardSays("A");
        await("completed APPROVED");
        assertEquals(TransactionState.CAPTURED, mApp.response.getTransactionState());
        // Once the card confirms, the library sends the reader M00 offline.
        awaitSent(MESSAGE_ID.M00_OFFLINE, 1);
    }

    @Test
    public void aChipDuplicateIsToldToTheCardOrResentWithTheOverride() {
        // This first approved sale makes each later 44.00 insert of the same card a duplicate.
        start(CaptureMode.SWIPE_OR_INSERT, CaptureType.AUTH_ONLY, "44.00");
        insertChipCard(true);
        awaitSent(MESSAGE_ID.M33_04_EMV_AUTHORIZATION_RESPONSE, 1);
        cardSays("A");
        await("completed APPROVED");

        for (boolean override : new boolean[]{false, true}) {
            mApp = new Recorder();
            // Counting before the round tells this round's authorization response apart from those
            // of earlier rounds.
            int responses = sentCount(MESSAGE_ID.M33_04_EMV_AUTHORIZATION_RESPONSE);
            start(CaptureMode.SWIPE_OR_INSERT, CaptureType.AUTH_ONLY, "44.00");
            insertChipCard(true);
            await("override?");
            // Nothing goes to the card while the app decides on the override.
            assertEquals(responses, sentCount(MESSAGE_ID.M33_04_EMV_AUTHORIZATION_RESPONSE));
            LanriTecApi.confirmOverride(override);
            awaitSent(MESSAGE_ID.M33_04_EMV_AUTHORIZATION_RESPONSE, responses + 1);
            // An overridden resend gives the card the same bytes as an approval, and a refusal
            // gives the same bytes as a gateway decline in the next test; the card's answer then
            // settles the result.
            assertArrayEquals(override ? new byte[]{0x30, 0x30} : new byte[]{0x30, 0x35},
                    PinpadStandIn.lastSent(MESSAGE_ID.M33_04_EMV_AUTHORIZATION_RESPONSE).tags.get(0).value);
            cardSays(override ? "A" : "D");
            await(override ? "completed APPROVED" : "completed DECLINED");
        }
    }

    @Test
    public void aChipCardDeclinedByTheGatewayIsToldToTheCard() {
        // Without the secure card data no EMV data goes to the gateway, and none comes back.
        for (boolean secureCardData : new boolean[]{true, false}) {
            mApp = new Recorder();
            int responses = sentCount(MESSAGE_ID.M33_04_EMV_AUTHORIZATION_RESPONSE);
            // 1042.00 is above the gateway's decline limit, so the card gets the decline bytes
            // whether or not EMV data was sent.
            start(CaptureMode.SWIPE_OR_INSERT, CaptureType.AUTH_ONLY, "1042.00");
            insertChipCard(secureCardData);
            awaitSent(MESSAGE_ID.M33_04_EMV_AUTHORIZATION_RESPONSE, responses + 1);
            assertArrayEquals(new byte[]{0x30, 0x35},
                    PinpadStandIn.lastSent(MESSAGE_ID.M33_04_EMV_AUTHORIZATION_RESPONSE).tags.get(0).value);
            cardSays("D");
            await("completed DECLINED");
            assertEquals(TransactionStatus.FAILURE, mApp.response.getStatus());
        }
    }

    @Test
    public void aCardDeclineAfterTheGatewayApprovedReversesTheTransaction() {
        // The gateway approves 43.00 and then the card declines. The library reverses the
        // authorization, so the response the app gets is UNDONE.
        start(CaptureMode.SWIPE_OR_INSERT, CaptureType.AUTH_ONLY, "43.00");
        insertChipCard(true);
        awaitSent(MESSAGE_ID.M33_04_EMV_AUTHORIZATION_RESPONSE, 1);
        cardSays("D");
        await("completed DECLINED");
        assertEquals(TransactionState.UNDONE, mApp.response.getTransactionState());
    }

    @Test
    public void badChipReadsAskAgainThenFallBackToTheStripe() {
        start(CaptureMode.SWIPE_OR_INSERT, CaptureType.AUTH_ONLY, "15.00");
        // Round 0 swipes the chip card and gets TERMINAL_USE_ICC. Rounds 1 to 3 are bad chip
        // reads: the first two are answered with TERMINAL_NOT_ICC, and the third with
        // TERMINAL_SWIPE_CARD, which opens the fallback.
        for (int read = 0; read <= 3; read++) {
            int cardReads = sentCount(MESSAGE_ID.M23_CARD_READ);
            if (read == 0) {
                swipe(SWIPED_CHIP_CARD);
            } else {
                badRead("S");
            }
            // No new card read is sent within 1900 ms of looper time, so the library holds each
            // new card read back that long before asking again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
            assertEquals(cardReads, sentCount(MESSAGE_ID.M23_CARD_READ));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            awaitSent(MESSAGE_ID.M23_CARD_READ, cardReads + 1);
        }
        assertEquals(1, mApp.count("error TERMINAL_USE_ICC"));
        assertEquals(2, mApp.count("error TERMINAL_NOT_ICC"));
        assertEquals(1, mApp.count("error TERMINAL_SWIPE_CARD"));

        // After the third bad chip read, the stripe of the same chip card is accepted and
        // approved.
        swipe(SWIPED_CHIP_CARD);
        await("completed APPROVED");
    }

    @Test
    public void forcedFallbackTakesAChipCardsStripeAtOnce() {
        start(CaptureMode.SWIPE_OR_INSERT, CaptureType.AUTH_ONLY, "16.00");
        // Set after the transaction starts but before the swipe, it lets the chip card's stripe
        // through with no TERMINAL_USE_ICC round.
        LanriTecApi.setForceFallback(true);
        swipe(SWIPED_CHIP_CARD);
        await("completed APPROVED");
    }

    @Test
    public void withoutAReaderTheAppHearsNoDeviceFound() {
        // With the reader detached, startTransaction reports no device and never asks for a card.
        PinpadStandIn.setAttached(false);
        TransactionData transactionData = new TransactionData();
        transactionData.setAmount(new BigDecimal("9.00"));
        LanriTecApi.startTransaction(transactionData, CaptureMode.SWIPE, CaptureType.AUTH_ONLY, CurrencyCode.USD,
                new ApplicationConfigurationData(), mApp);
        await("no device");
        assertEquals(0, sentCount(MESSAGE_ID.M23_CARD_READ));
    }

    @Test
    public void otherReaderErrorsResetTheTransactionAndStopSendsClose() {
        start(CaptureMode.SWIPE, CaptureType.AUTH_ONLY, "17.00");
        int cardReads = sentCount(MESSAGE_ID.M23_CARD_READ);
        // A bad swipe, with source "M", is reported as TERMINAL_BAD_READ straight away. Unlike a
        // bad chip read, no new card read follows, even after 2500 ms.
        badRead("M");
        assertTrue(mApp.has("error TERMINAL_BAD_READ"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(cardReads, sentCount(MESSAGE_ID.M23_CARD_READ));

        // Stopping the swiper sends M00 offline with reason code "0000".
        LanriTecApi.stopSwiper();
        awaitSent(MESSAGE_ID.M00_OFFLINE, 1);
        assertEquals("0000", PinpadStandIn.lastSent(MESSAGE_ID.M00_OFFLINE).params.get(PARAMETER_ID.P00_REQ_REASON_CODE));
    }

    @Test
    public void promptsAreForwardedAndThisReaderAnswersNotSupported() {
        start(CaptureMode.SWIPE, CaptureType.AUTH_ONLY, "18.00");
        // A PIN answered before any card data has been read
        LanriTecApi.sendPinEntry("1234");
        LanriTecApi.selectApplication(0);
        LanriTecApi.confirmAmount(true);
        LanriTecApi.confimIdVerified(true);
        // Each of the four prompt answers given before any card data produces one
        // TERMINAL_OPERATION_NOT_SUPPORTED.
        assertEquals(4, mApp.count("error TERMINAL_OPERATION_NOT_SUPPORTED"));

        start(CaptureMode.SWIPE, CaptureType.AUTH_ONLY, "19.00");
        swipe(SWIPED_VISA);
        await("completed APPROVED");
        start(CaptureMode.SWIPE, CaptureType.AUTH_ONLY, "19.00");
        swipe(SWIPED_VISA);
        await("override?");
        // While the app is being asked about the duplicate override, a PIN answer still only
        // brings a fifth NOT_SUPPORTED.
        LanriTecApi.sendPinEntry("1234");
        assertEquals(5, mApp.count("error TERMINAL_OPERATION_NOT_SUPPORTED"));
        assertNotNull(mApp.response);
    }

    @Test
    public void aReaderErrorBeforeAnyTransactionHasNoAppToTell() throws Exception {
        // As in an app that has called init but not yet startTransaction
        Field transactionCallbacks = LanriTecApi.class.getDeclaredField("sTransactionCallbacks");
        transactionCallbacks.setAccessible(true);
        transactionCallbacks.set(null, null);
        // NOT_SUPPORTED comes back from the reader and is only logged
        LanriTecApi.selectApplication(0);
    }
}
