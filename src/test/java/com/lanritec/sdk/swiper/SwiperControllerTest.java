/*
 * Drives SwiperController against PinpadStandIn, which is reset before each test, and records each
 * callback as a short string in mEvents. Tests wait for those strings with await, which polls the
 * list under its lock for up to five seconds. The reader's replies are staged with answer and
 * released with deliver, and the resulting card data is caught in mCard. Together the tests cover
 * connecting, checking and releasing, a missing reader, parsing a swipe, building TLV from a chip
 * read, and keeping the encrypted PIN out of the log.
 */
package com.lanritec.sdk.swiper;

import com.lanritec.sdk.swiper.enums.CaptureMode;
import com.lanritec.sdk.swiper.enums.CaptureType;
import com.lanritec.sdk.swiper.enums.CurrencyCode;
import com.lanritec.sdk.swiper.enums.TransactionType;
import com.lanritec.sdk.utils.iM3Logger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rba_sdk.MESSAGE_ID;
import rba_sdk.PARAMETER_ID;
import rba_sdk.PinpadStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * An app driving the reader directly through SwiperController with its own callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public class SwiperControllerTest {

    /**
     * Colon-separated. The swipe test expects the first field as the KSN, its first 14 characters
     * as the device serial number, and the last field as what getTrack2 returns.
     */
    private static final String TRACK3 = "FFFF9876543210E00001:1:37:A1B2C3D4E5F60718";

    /**
     * Written by callbacks and read by await, so both lock on the list itself.
     */
    private final List<String> mEvents = new ArrayList<>();
    /**
     * The last card data handed over by either the swipe callback or the online-processing
     * callback.
     */
    private ICardSwipeData mCard;

    /**
     * Only the callbacks the tests wait on are overridden; all others keep LoggedSwiperCallbacks'
     * behaviour.
     */
    private final SwiperCallbacks mCallbacks = new LoggedSwiperCallbacks() {
        @Override
        public void onDeviceConnected() {
            add("connected");
        }

        @Override
        public void onDeviceHere(boolean isHere) {
            add("here " + isHere);
        }

        @Override
        public void onNoDeviceFound() {
            add("no device");
        }

        @Override
        public void onReadyForCard() {
            add("ready");
        }

        @Override
        public void onSwipeDetected(ICardSwipeData cardSwipeData) {
            mCard = cardSwipeData;
            add("swiped");
        }

        @Override
        public void onRequestOnlineProcessing(ICardSwipeData cardSwipeData) {
            mCard = cardSwipeData;
            add("online");
        }
    };

    private void add(String event) {
        synchronized (mEvents) {
            mEvents.add(event);
        }
    }

    /**
     * Counts every match so far, not only new ones: await("connected", 2) returns only once a
     * second connect has been recorded. On timeout the error lists all recorded events.
     */
    private void await(String event, int times) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < deadline) {
            synchronized (mEvents) {
                if (mEvents.stream().filter(event::equals).count() >= times) {
                    return;
                }
            }
            Thread.sleep(10);
        }
        throw new AssertionError(event + " in " + mEvents);
    }

    @Before
    public void resetReader() {
        PinpadStandIn.reset();
    }

    @Test
    public void checkAndReleaseTellWhetherTheReaderIsThere() throws Exception {
        SwiperController controller = new SwiperController(RuntimeEnvironment.getApplication(), mCallbacks);
        await("connected", 1);
        controller.checkForSwiper();
        controller.releaseSwiper();
        controller.checkForSwiper();
        // Exactly three events: the check reports true while connected and false after the
        // release.
        assertEquals(Arrays.asList("connected", "here true", "here false"), mEvents);

        // Releasing a reader that is not connected connects it again.
        controller.releaseSwiper();
        await("connected", 2);
    }

    @Test
    public void withoutCallbacksTheControllerOnlyLogs() {
        // Passes as long as a controller with null callbacks throws nothing.
        new SwiperController(RuntimeEnvironment.getApplication(), null).checkForSwiper();
    }

    @Test
    public void noReaderAttachedIsReported() throws Exception {
        // Set before the controller is built, so connecting finds no reader.
        PinpadStandIn.setAttached(false);
        new SwiperController(RuntimeEnvironment.getApplication(), mCallbacks);
        await("no device", 1);
    }

    @Test
    public void aSwipeGivesTheCardDataFromItsTracks() throws Exception {
        SwiperController controller = new SwiperController(RuntimeEnvironment.getApplication(), mCallbacks);
        await("connected", 1);
        // No capture mode leaves the reader's own choice of devices
        controller.startSwiper(null, CaptureType.AUTH_ONLY);
        await("ready", 1);
        controller.startSwiper(CaptureMode.SWIPE, CaptureType.AUTH_ONLY);
        await("ready", 2);
        // The capture mode of the second start is sent in the card read request, SWIPE as "M".
        assertEquals("M", PinpadStandIn.lastSent(MESSAGE_ID.M23_CARD_READ).params.get(PARAMETER_ID.P23_REQ_ENABLE_DEVICES));

        PinpadStandIn.answer(PARAMETER_ID.P23_RES_EXIT_TYPE, "0");
        PinpadStandIn.answer(PARAMETER_ID.P23_RES_CARD_SOURCE, "M");
        PinpadStandIn.answer(PARAMETER_ID.P23_RES_TRACK1, "%B4761739001010010^ROE/RICHARD^29082011000000000000?");
        PinpadStandIn.answer(PARAMETER_ID.P23_RES_TRACK2, ";4761739001010010=29082011000000000?");
        PinpadStandIn.answer(PARAMETER_ID.P23_RES_TRACK3, TRACK3);
        // Nothing is sent until deliver, so all the staged answers arrive together as one card
        // read reply.
        PinpadStandIn.deliver(MESSAGE_ID.M23_CARD_READ);

        assertEquals("4761739001010010", mCard.getMaskedPan());
        assertEquals("ROE/RICHARD", mCard.getCardholderName());
        // Track 1's "2908" after the name is read as year 29, month 08.
        assertEquals("08", mCard.getExpirationMonth());
        assertEquals("29", mCard.getExpirationYear());
        assertEquals("FFFF9876543210E00001", mCard.getKsn());
        assertEquals("FFFF9876543210", mCard.getDeviceSerialNumber());
        assertEquals("A1B2C3D4E5F60718", mCard.getTrack2());
        // The track's service code 201 starts with 2, which marks a chip card.
        assertTrue(mCard.isIcc());
        assertFalse(mCard.isFallback());
    }

    @Test
    public void aChipReadHandsOnEachTagOnceAsTlv() throws Exception {
        SwiperController controller = new SwiperController(RuntimeEnvironment.getApplication(), mCallbacks);
        await("connected", 1);
        controller.setAmount(new BigDecimal("42.00"), null, CurrencyCode.USD, TransactionType.GOODS);
        controller.startSwiper(CaptureMode.SWIPE_OR_INSERT, CaptureType.AUTH_ONLY);
        await("ready", 1);
        PinpadStandIn.answer(PARAMETER_ID.P23_RES_EXIT_TYPE, "0");
        PinpadStandIn.answer(PARAMETER_ID.P23_RES_CARD_SOURCE, "S");
        // Card source "S" moves the flow on to the EMV messages staged below.
        PinpadStandIn.deliver(MESSAGE_ID.M23_CARD_READ);

        // An alphanumeric tag holding a letter outside ASCII, such as an accented name
        PinpadStandIn.answer(PARAMETER_ID.P33_02_RES_STATUS, "0");
        // Each tag is written as T<tag>:<length>:<h for hex or a for text><value>.
        PinpadStandIn.answer(PARAMETER_ID.P33_02_RES_EMV_TAG, "T5F24:03:h301231", "T9F12:06:aCR\u00c9DIT");
        PinpadStandIn.answer(PARAMETER_ID.P04_RES_FORCE_PAYMENT_TYPE, "0");
        PinpadStandIn.deliver(MESSAGE_ID.M33_02_EMV_TRANSACTION_PREPARATION_RESPONSE);
        PinpadStandIn.answer(PARAMETER_ID.P33_03_REQ_STATUS, "0");
        PinpadStandIn.answer(PARAMETER_ID.P33_03_REQ_EMV_TAG, "T9F02:06:h000000004200", "TFF21:40:a" + TRACK3);
        PinpadStandIn.deliver(MESSAGE_ID.M33_03_EMV_AUTHORIZATION_REQUEST);

        // 301231 passes through as hex. "CRÉDIT" becomes 4352c9444954, with É as the single byte
        // c9. 9F02 comes from the authorization request. The FF21 value does not appear in the
        // TLV.
        assertEquals("5F24033012319F12064352c94449549F0206000000004200", mCard.getTlvData());
    }

    @Test
    public void theEncryptedPinIsNotLogged() {
        iM3Logger.setEnabled(true);
        new LoggedSwiperCallbacks().onPinEncrypted("8A1B2C3D4E5F6071", "FFFF9876543210E00002");
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Requiring at least one "PIN encryption" message stops the test from passing when
            // nothing was logged at all.
            logged |= item.msg.contains("PIN encryption");
            assertFalse(item.msg, item.msg.contains("8A1B2C3D4E5F6071") || item.msg.contains("FFFF9876543210E00002"));
        }
        assertTrue(logged);
    }
}
