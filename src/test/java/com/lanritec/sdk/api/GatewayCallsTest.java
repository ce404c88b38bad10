/*
 * Runs each gateway call of LanriTecApi against StandInGateway, which serves the stubs/gateway
 * data and answers HTTPS through a proxy the JVM is pointed at. Every test starts a fresh gateway
 * through startAndInit and usually signs on. It then chains calls the way an app would, such as
 * authorize followed by capture, return or undo. It checks both the parsed responses and the
 * tokens and profile LanriTecApi keeps between calls. startAndInit and awaitReaderEnabled are
 * shared with CardPresentFlowsTest.
 */
package com.lanritec.sdk.api;

import com.lanritec.sdk.api.merchant.MerchantProfileResponse;
import com.lanritec.sdk.api.serviceinfo.ServiceInformationResponse;
import com.lanritec.sdk.api.transaction.BankCardCapture;
import com.lanritec.sdk.api.transaction.BankCardCaptureType;
import com.lanritec.sdk.api.transaction.CaptureState;
import com.lanritec.sdk.api.transaction.CardData;
import com.lanritec.sdk.api.transaction.CardType;
import com.lanritec.sdk.api.transaction.TenderData;
import com.lanritec.sdk.api.transaction.TransactionCode;
import com.lanritec.sdk.api.transaction.TransactionData;
import com.lanritec.sdk.api.transaction.TransactionState;
import com.lanritec.sdk.api.transaction.TransactionStatus;
import com.lanritec.sdk.api.transaction.auth.BankCardTransaction;
import com.lanritec.sdk.api.transaction.auth.BankCardTransactionRequest;
import com.lanritec.sdk.api.transaction.auth.BankCardTransactionResponse;
import com.lanritec.sdk.api.transaction.capture.BankCardCaptureRequest;
import com.lanritec.sdk.api.transaction.capture.BankCardCaptureResponse;
import com.lanritec.sdk.api.transaction.management.CancelTransactionRequest;
import com.lanritec.sdk.api.transaction.management.PagingParameters;
import com.lanritec.sdk.api.transaction.management.QueryTransactionsParameters;
import com.lanritec.sdk.api.transaction.management.ReturnByIdRequest;
import com.lanritec.sdk.api.transaction.management.TransactionDetail;
import com.lanritec.sdk.api.transaction.management.TransactionDetailsRequest;
import com.lanritec.sdk.api.transaction.management.TransactionFamilyDetail;
import com.lanritec.sdk.api.transaction.management.TransactionsFamilyRequest;
import com.lanritec.sdk.api.user.ChangePasswordRequest;
import com.lanritec.sdk.api.user.SignOnRequest;
import com.lanritec.sdk.api.user.SignOnResponse;
import com.lanritec.sdk.api.util.NetworkUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import gateway.StandInGateway;
import rba_sdk.PinpadStandIn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Every gateway call through LanriTecApi, as an app joins them, against the stand-in gateway.
 */
@RunWith(RobolectricTestRunner.class)
public class GatewayCallsTest {

    /**
     * Shared with CardPresentFlowsTest, whose setup signs on with the same pair.
     */
    static final String USER = "merchant";
    static final String PASSWORD = "Secret#2026";
    /**
     * The card most sales use, so repeating an amount with it makes a duplicate.
     */
    static final String VISA = "4111111111111111";

    /**
     * Stopped after each test; it stays null when a test fails before starting it.
     */
    private StandInGateway mGateway;

    /** Starts the gateway, points the JVM at it, and runs init, which also brings up the reader. */
    static StandInGateway startAndInit(long sessionLifetimeMillis) throws Exception {
        // Clearing the pinpad's recorded messages and configuration first keeps counts and indexes
        // such as sent().get(1) from seeing an earlier test.
        PinpadStandIn.reset();
        // sessionLifetimeMillis lets a test shorten the session to force expiry, as the renewal
        // test does with 1000.
        StandInGateway gateway = StandInGateway.start(new File("stubs/gateway"), sessionLifetimeMillis);
        gateway.useAsHttpsProxy();
        ApiConfiguration configuration = new ApiConfiguration(false);
        // The service key, service id and application profile come from the gateway's own data, so
        // the configuration matches what it accepts.
        configuration.setServiceKey(gateway.data("serviceKey"));
        configuration.setServiceId(gateway.data("serviceId"));
        configuration.setApplicationProfileId(gateway.data("applicationProfileId"));
        LanriTecApi.init(RuntimeEnvironment.getApplication(), configuration);
        // LanriTecApi is used through static calls, so without this, tokens from an earlier test
        // would still be held when the next one starts.
        LanriTecApi.removeAuthorizationInfo();
        return gateway;
    }

    /** Waits until init's background connection has enabled the reader's extra group (13, 14). */
    static void awaitReaderEnabled() throws InterruptedException {
        // It polls with Thread.sleep rather than the looper, and returns without asserting once 5
        // seconds pass, so callers that need the value check it themselves.
        long deadline = System.currentTimeMillis() + 5000;
        while (!"1".equals(PinpadStandIn.configuration("13.14")) && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
    }

    private void start(long sessionLifetimeMillis) throws Exception {
        mGateway = startAndInit(sessionLifetimeMillis);
    }

    private void startAndSignOn() throws Exception {
        start(60_000);
        assertTrue(LanriTecApi.signOn(new SignOnRequest(USER, PASSWORD)).isSuccessful());
    }

    @After
    public void stopGateway() {
        if (mGateway != null) {
            mGateway.stop();
        }
    }

    /**
     * Builds an unsent sale for one Visa-typed card with a fixed expiration. Only the request
     * type, PAN and amount vary, which is what the duplicate and limit tests rely on.
     */
    static BankCardTransactionRequest sale(BankCardTransactionRequest.Type type, String pan, String amount) {
        TransactionData transactionData = new TransactionData();
        transactionData.setAmount(new BigDecimal(amount));
        transactionData.setCurrencyCode("USD");
        CardData cardData = new CardData();
        cardData.setPan(pan);
        cardData.setCardType(CardType.VISA);
        cardData.setExpirationDate("1230");
        TenderData tenderData = new TenderData();
        tenderData.setCardData(cardData);
        BankCardTransaction transaction = new BankCardTransaction();
        transaction.setTransactionData(transactionData);
        transaction.setTenderData(tenderData);
        BankCardTransactionRequest request = new BankCardTransactionRequest();
        request.setType(type.getTypeString());
        request.setTransaction(transaction);
        return request;
    }

    /**
     * A null amount leaves the amount unset, which is how undo calls it.
     */
    private static BankCardCapture differenceData(BankCardCaptureType type, String transactionId, String amount) {
        BankCardCapture capture = new BankCardCapture();
        capture.setType(type.getTypeString());
        capture.setTransactionId(transactionId);
        if (amount != null) {
            capture.setAmount(new BigDecimal(amount));
        }
        return capture;
    }

    /**
     * The transaction id goes both on the request and into its difference data.
     */
    private static BankCardCaptureResponse capture(String transactionId, String amount) {
        BankCardCaptureRequest request = new BankCardCaptureRequest();
        request.setTransactionId(transactionId);
        request.setDifferenceData(differenceData(BankCardCaptureType.CAPTURE, transactionId, amount));
        return LanriTecApi.captureTransaction(request);
    }

    private static BankCardTransactionResponse undo(String transactionId) {
        CancelTransactionRequest request = new CancelTransactionRequest();
        request.setDifferenceData(differenceData(BankCardCaptureType.UNDO, transactionId, null));
        return LanriTecApi.cancelTransaction(request);
    }

    private static BankCardTransactionResponse giveBack(String transactionId, String amount) {
        ReturnByIdRequest request = new ReturnByIdRequest();
        request.setDifferenceData(differenceData(BankCardCaptureType.RETURN, transactionId, amount));
        return LanriTecApi.returnTransactionById(request);
    }

    private static QueryTransactionsParameters byIds(String... ids) {
        QueryTransactionsParameters parameters = new QueryTransactionsParameters();
        parameters.setTransactionIds(Arrays.asList(ids));
        return parameters;
    }

    @Test
    public void initConnectsTheReaderAndEnablesItsExtraGroup() throws Exception {
        // The reader shows the enabled group only once init's background connection has run, hence
        // the wait before the check.
        start(60_000);
        awaitReaderEnabled();
        assertEquals("1", PinpadStandIn.configuration("13.14"));
        // The second message init sends to the reader is a configuration write.
        assertEquals(rba_sdk.MESSAGE_ID.M60_CONFIGURATION_WRITE, PinpadStandIn.sent().get(1).message);
    }

    @Test
    public void withoutItsCertificateACallFailsInsteadOfThrowing() throws Exception {
        start(60_000);
        // As in a new process whose certificate asset is missing
        Field sslContext = NetworkUtils.class.getDeclaredField("sSslContext");
        sslContext.setAccessible(true);
        sslContext.set(null, null);
        NetworkUtils.setCertificateFile("missing.crt");
        // The failure comes back as an unsuccessful response rather than an exception out of
        // signOn.
        assertFalse(LanriTecApi.signOn(new SignOnRequest(USER, PASSWORD)).isSuccessful());
    }

    @Test
    public void aDeleteRequestIsSentAsADelete() throws Exception {
        start(60_000);
        List<String> methods = new ArrayList<>();
        // Port 0 lets the OS pick a free loopback port. The handler records the HTTP method and
        // answers 200 with length -1, meaning no body.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            methods.add(exchange.getRequestMethod());
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            // performSslRequest is given a plain http URL and nulls for the remaining arguments;
            // only the method that reaches the server is checked.
            NetworkUtils.performSslRequest("http://127.0.0.1:" + server.getAddress().getPort() + "/item", null, null,
                    null, NetworkUtils.HttpMethod.DELETE);
        } finally {
            // Stopping the server in finally frees the port even if the request throws.
            server.stop(0);
        }
        assertEquals(Arrays.asList("DELETE"), methods);
    }

    @Test
    public void signOnKeepsTheTokensAndTheMerchantProfileOrSaysWhyNot() throws Exception {
        start(60_000);
        // A refused sign-on keeps the gateway's message and stores no session token.
        SignOnResponse wrong = LanriTecApi.signOn(new SignOnRequest(USER, "wrong"));
        assertFalse(wrong.isSuccessful());
        assertEquals("The user name or password is incorrect.", wrong.getErrorMessage());
        assertNull(LanriTecApi.getSessionIdentityToken());

        SignOnResponse signOn = LanriTecApi.signOn(new SignOnRequest(USER, PASSWORD));
        assertTrue(signOn.isSuccessful());
        // A successful sign-on stores both tokens exactly as the response gave them and also fills
        // in the merchant profile id.
        assertEquals(signOn.getUserAccessToken(), LanriTecApi.getUserIdentityToken());
        assertEquals(signOn.getSessionToken(), LanriTecApi.getSessionIdentityToken());
        assertEquals("MP_STORE_1", LanriTecApi.getMerchantProfileId());

        // Clearing removes the session and the profile, after which a call that needs the session
        // fails.
        LanriTecApi.removeAuthorizationInfo();
        assertNull(LanriTecApi.getSessionIdentityToken());
        assertNull(LanriTecApi.getMerchantProfileId());
        assertFalse(LanriTecApi.getServiceInformation().isSuccessful());
    }

    @Test
    public void passwordExpirationAndChange() throws Exception {
        start(60_000);
        // The expiration comes back as the raw JSON string, quotes included, and a wrong password
        // gives null instead of an error.
        assertEquals("\"2027-06-30T00:00:00\"", LanriTecApi.getPasswordExpirationForServiceKey(USER, PASSWORD));
        assertNull(LanriTecApi.getPasswordExpirationForServiceKey(USER, "wrong"));

        assertEquals("The user name or password is incorrect.",
                LanriTecApi.changePassword(new ChangePasswordRequest(USER, "wrong", "New#2027")).getErrorMessage());
        // After the change, the old password is refused and the new one signs on.
        assertTrue(LanriTecApi.changePassword(new ChangePasswordRequest(USER, PASSWORD, "New#2027")).isSuccessful());
        assertFalse(LanriTecApi.signOn(new SignOnRequest(USER, PASSWORD)).isSuccessful());
        assertTrue(LanriTecApi.signOn(new SignOnRequest(USER, "New#2027")).isSuccessful());
    }

    @Test
    public void anExpiredSessionIsRenewedAndTheCallRetriedOnce() throws Exception {
        // A 1000 ms session with 1100 ms sleeps ensures the session has expired before each call.
        start(1000);
        assertTrue(LanriTecApi.signOn(new SignOnRequest(USER, PASSWORD)).isSuccessful());
        String first = LanriTecApi.getSessionIdentityToken();
        Thread.sleep(1100);
        // The expired session is renewed and the call retried once, so the call still succeeds and
        // the token changes; the merchant profile id survives the renewal.
        ServiceInformationResponse information = LanriTecApi.getServiceInformation();
        assertTrue(information.isSuccessful());
        String second = LanriTecApi.getSessionIdentityToken();
        assertNotEquals(first, second);
        assertEquals("MP_STORE_1", LanriTecApi.getMerchantProfileId());

        // A call that sends a body is renewed and retried the same way
        Thread.sleep(1100);
        // An authorization is a call that sends a body; its card and amount are used nowhere else
        // in this test, so it is not a duplicate.
        assertEquals(TransactionStatus.SUCCESSFUL, LanriTecApi.authorizeTransaction(
                sale(BankCardTransactionRequest.Type.AUTHORIZE, "5555555555554444", "71.00")).getStatus());
        assertNotEquals(second, LanriTecApi.getSessionIdentityToken());
    }

    @Test
    public void serviceInformationAndMerchantProfiles() throws Exception {
        startAndSignOn();
        ServiceInformationResponse information = LanriTecApi.getServiceInformation();
        assertEquals("Stand-in Bankcard Service",
                information.getServiceInformation().getBankCardServiceList().get(0).getServiceName());

        // Without an id, the signed-on profile's data comes back; with MP_STORE_2, the other
        // profile's; an unknown id is unsuccessful.
        assertEquals("Corner Store", LanriTecApi.getMerchantProfile().getList()[0].getMerchantData().getName());
        assertEquals("Harbour Cafe", LanriTecApi.getMerchantProfile("MP_STORE_2").getList()[0].getMerchantData().getName());
        assertFalse(LanriTecApi.getMerchantProfile("NONE").isSuccessful());
        // Looking up by the gateway's service id returns both profiles, while an unknown service
        // id gives an empty array rather than null.
        MerchantProfileResponse all = LanriTecApi.getMerchantProfiles(mGateway.data("serviceId"));
        assertEquals(2, all.getList().length);
        assertEquals(0, LanriTecApi.getMerchantProfiles("OTHER").getList().length);
    }

    @Test
    public void authorizationsAreApprovedOrDeclinedByTheLimit() throws Exception {
        startAndSignOn();
        BankCardTransactionResponse authorized = LanriTecApi.authorizeTransaction(
                sale(BankCardTransactionRequest.Type.AUTHORIZE, VISA, "25.00"));
        assertEquals(TransactionStatus.SUCCESSFUL, authorized.getStatus());
        assertEquals(CaptureState.READY_FOR_CAPTURE, authorized.getCaptureState());
        // The masked PAN keeps the first six and last four digits: 4111111111111111 becomes
        // 411111XXXXXX1111.
        assertEquals("411111XXXXXX1111", authorized.getMaskedPAN());

        // A different card keeps this capture sale from being a duplicate of the 25.00
        // authorization above.
        BankCardTransactionResponse sold = LanriTecApi.authorizeTransaction(
                sale(BankCardTransactionRequest.Type.AUTHORIZE_AND_CAPTURE, "5454545454545454", "25.00"));
        assertEquals(CaptureState.CAPTURED, sold.getCaptureState());

        BankCardTransactionResponse returned = LanriTecApi.authorizeTransaction(
                sale(BankCardTransactionRequest.Type.RETURN_UNLINKED, VISA, "25.00"));
        assertEquals(TransactionStatus.SUCCESSFUL, returned.getStatus());
        assertEquals(TransactionState.RETURNED, returned.getTransactionState());

        BankCardTransactionResponse declined = LanriTecApi.authorizeTransaction(
                sale(BankCardTransactionRequest.Type.AUTHORIZE, VISA, "1000.01"));
        assertEquals(TransactionStatus.FAILURE, declined.getStatus());
        assertEquals("DECLINED", declined.getStatusMessage());
    }

    @Test
    public void theSameCardAndAmountIsADuplicateUnlessOverridden() throws Exception {
        startAndSignOn();
        LanriTecApi.authorizeTransaction(sale(BankCardTransactionRequest.Type.AUTHORIZE, VISA, "40.00"));
        // The second sale is a different type but has the same card and amount, and is still
        // reported as AP DUPE.
        BankCardTransactionResponse duplicate = LanriTecApi.authorizeTransaction(
                sale(BankCardTransactionRequest.Type.AUTHORIZE_AND_CAPTURE, VISA, "40.00"));
        assertEquals(TransactionStatus.FAILURE, duplicate.getStatus());
        assertEquals("AP DUPE", duplicate.getStatusMessage());

        BankCardTransactionRequest override = sale(BankCardTransactionRequest.Type.AUTHORIZE_AND_CAPTURE, VISA, "40.00");
        // Setting TransactionCode.OVERRIDE on an otherwise identical request lets it through.
        override.getTransaction().getTransactionData().setTransactionCode(TransactionCode.OVERRIDE);
        assertEquals(TransactionStatus.SUCCESSFUL, LanriTecApi.authorizeTransaction(override).getStatus());
    }

    @Test
    public void captureUndoAndReturnFollowTheTransactionsState() throws Exception {
        startAndSignOn();
        String authorized = LanriTecApi.authorizeTransaction(
                sale(BankCardTransactionRequest.Type.AUTHORIZE, VISA, "30.00")).getTransactionId();
        BankCardCaptureResponse captured = capture(authorized, "30.00");
        assertTrue(captured.isSuccessful());
        assertEquals(CaptureState.CAPTURED, captured.getCaptureState());

        // A captured authorization cannot be captured twice; the error maps to
        // TRANSACTION_CAPTURE_FAILURE_TRANSACTION_INACTIVE.
        BankCardCaptureResponse again = capture(authorized, "30.00");
        assertFalse(again.isSuccessful());
        assertEquals(ApiError.Type.TRANSACTION_CAPTURE_FAILURE_TRANSACTION_INACTIVE, again.getError().getType());

        // Returns are limited to what is left: 30.00 captured minus 10.00 returned leaves 20.00,
        // so a return of 20.01 is refused with that figure in the message.
        BankCardTransactionResponse part = giveBack(authorized, "10.00");
        assertEquals(TransactionState.RETURNED, part.getTransactionState());
        BankCardTransactionResponse tooMuch = giveBack(authorized, "20.01");
        assertFalse(tooMuch.isSuccessful());
        assertEquals("The return of 20.01 is more than the 20.00 left to return.", tooMuch.getErrorMessage());

        String other = LanriTecApi.authorizeTransaction(
                sale(BankCardTransactionRequest.Type.AUTHORIZE, VISA, "31.00")).getTransactionId();
        // An undone authorization is inactive too, so capturing it fails with the same error.
        BankCardTransactionResponse undone = undo(other);
        assertEquals(TransactionState.UNDONE, undone.getTransactionState());
        assertEquals(ApiError.Type.TRANSACTION_CAPTURE_FAILURE_TRANSACTION_INACTIVE,
                capture(other, "31.00").getError().getType());
    }

    @Test
    public void familyAndDetailQueriesFilterAndPageTheStore() throws Exception {
        startAndSignOn();
        String first = LanriTecApi.authorizeTransaction(
                sale(BankCardTransactionRequest.Type.AUTHORIZE_AND_CAPTURE, VISA, "50.00")).getTransactionId();
        // The return joins the first sale's family: 50.00 minus 5.00 leaves a net of 45.00, and
        // the family lists both ids in that order.
        String returned = giveBack(first, "5.00").getTransactionId();
        String second = LanriTecApi.authorizeTransaction(
                sale(BankCardTransactionRequest.Type.AUTHORIZE, VISA, "60.00")).getTransactionId();

        TransactionsFamilyRequest families = new TransactionsFamilyRequest();
        families.setQueryTransactionParameters(byIds(first));
        TransactionFamilyDetail[] found = LanriTecApi.getTransactionsFamily(families).getList();
        assertEquals(1, found.length);
        assertArrayEquals(new String[]{first, returned}, found[0].getTransactionIds());
        assertEquals(new BigDecimal("45.00"), found[0].getNetAmount());
        assertEquals(TransactionState.RETURNED, found[0].getTransactionState());

        families.setQueryTransactionParameters(byIds(first, second));
        // With both families queried and PagingParameters(1, 1), one family comes back: the second
        // sale's.
        families.setPagingParameters(new PagingParameters(1, 1));
        found = LanriTecApi.getTransactionsFamily(families).getList();
        assertEquals(1, found.length);
        assertEquals(second, found[0].getFamilyId());

        TransactionDetailsRequest details = new TransactionDetailsRequest();
        details.setQueryTransactionParameters(byIds(second));
        TransactionDetail[] detail = LanriTecApi.getTransactionDetails(details).getList();
        assertEquals(1, detail.length);
        assertEquals(new BigDecimal("60.00"), detail[0].getTransactionInformation().getAmount());
        assertEquals(CaptureState.READY_FOR_CAPTURE, detail[0].getTransactionInformation().getCaptureState());

        // Asking for the return with includeRelated also brings back the sale it belongs to, two
        // details in all.
        details.setQueryTransactionParameters(byIds(returned));
        details.setIncludeRelated(true);
        assertEquals(2, LanriTecApi.getTransactionDetails(details).getList().length);
    }
}
