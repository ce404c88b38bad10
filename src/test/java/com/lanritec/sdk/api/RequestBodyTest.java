/*
 * Builds each kind of request through its setters and compares getBody() with one exact JSON
 * string, so the test fixes every detail of the wire form. That covers the "$type" discriminator
 * with its schema namespace after a comma, the key order, the scale of numbers, the date format,
 * and that unset values are left out. The expected strings put $type first and then sort the other
 * keys alphabetically without regard to case, as "signatureCaptured" before "TransactionDateTime"
 * shows.
 */
package com.lanritec.sdk.api;

import com.lanritec.sdk.api.transaction.Addendum;
import com.lanritec.sdk.api.transaction.BankCardCapture;
import com.lanritec.sdk.api.transaction.BankCardCaptureType;
import com.lanritec.sdk.api.transaction.CardData;
import com.lanritec.sdk.api.transaction.CardType;
import com.lanritec.sdk.api.transaction.CaptureState;
import com.lanritec.sdk.api.transaction.PaymentEntryMode;
import com.lanritec.sdk.api.transaction.TenderData;
import com.lanritec.sdk.api.transaction.TransactionData;
import com.lanritec.sdk.api.transaction.auth.BankCardTransaction;
import com.lanritec.sdk.api.transaction.auth.BankCardTransactionRequest;
import com.lanritec.sdk.api.transaction.capture.BankCardCaptureRequest;
import com.lanritec.sdk.api.transaction.management.CancelTransactionRequest;
import com.lanritec.sdk.api.transaction.management.DateRange;
import com.lanritec.sdk.api.transaction.management.PagingParameters;
import com.lanritec.sdk.api.transaction.management.QueryTransactionsParameters;
import com.lanritec.sdk.api.transaction.management.ReturnByIdRequest;
import com.lanritec.sdk.api.transaction.management.TransactionDetailsRequest;
import com.lanritec.sdk.api.transaction.management.TransactionsFamilyRequest;
import com.lanritec.sdk.api.user.ChangePasswordRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;

import static org.junit.Assert.assertEquals;

/**
 * Each request's body: its keys in JsonOrderHelper's order, its values, nulls left out.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestBodyTest {

    /**
     * Namespaces that follow the type name in "$type"; the Pro variants add "/Pro" to the bank
     * card one.
     */
    private static final String REST = "http://schemas.lanritec.com/CWS/v2.0/Transactions/Rest";
    private static final String BANKCARD = "http://schemas.lanritec.com/CWS/v2.0/Transactions/Bankcard";
    private static final String PRO = BANKCARD + "/Pro";

    @Test
    public void transactionRequestOrdersEveryNestedPart() {
        TransactionData transactionData = new TransactionData();
        transactionData.setAmount(new BigDecimal("12.50"));
        transactionData.setCurrencyCode("USD");
        transactionData.setPaymentEntryMode(PaymentEntryMode.TRACK_DATA_FROM_MSR);
        transactionData.setDate(new Date(5));
        CardData cardData = new CardData();
        cardData.setPan("4111111111111111");
        cardData.setCardType(CardType.VISA);
        cardData.setExpirationDate("1225");
        TenderData tenderData = new TenderData();
        tenderData.setCardData(cardData);
        BankCardTransaction transaction = new BankCardTransaction();
        transaction.setTransactionData(transactionData);
        transaction.setTenderData(tenderData);
        BankCardTransactionRequest request = new BankCardTransactionRequest();
        // RETURN_UNLINKED's type string appears as "ReturnTransaction" in the outer $type.
        request.setType(BankCardTransactionRequest.Type.RETURN_UNLINKED.getTypeString());
        request.setApplicationProfileId("APP1");
        request.setMerchantProfileId("MP1");
        request.setTransaction(transaction);

        // Nested objects carry their own Pro $type. The Amount keeps the scale of "12.50". Enum
        // values use their wire names, such as Visa and TrackDataFromMSR. signatureCaptured
        // appears as false although it was never set, while unset values such as the CVV are left
        // out. Date(5) is written as 5 ms past the epoch, in UTC with milliseconds and a +00:00
        // offset.
        assertEquals("{\"$type\":\"ReturnTransaction," + REST + "\",\"ApplicationProfileId\":\"APP1\","
                + "\"MerchantProfileId\":\"MP1\",\"Transaction\":{\"$type\":\"BankcardTransactionPro," + PRO + "\","
                + "\"TenderData\":{\"$type\":\"BankcardTenderDataPro," + PRO + "\","
                + "\"CardData\":{\"CardType\":\"Visa\",\"Expire\":\"1225\",\"PAN\":\"4111111111111111\"}},"
                + "\"TransactionData\":{\"$type\":\"BankcardTransactionDataPro," + PRO + "\",\"Amount\":12.50,"
                + "\"CurrencyCode\":\"USD\",\"EntryMode\":\"TrackDataFromMSR\",\"signatureCaptured\":false,"
                + "\"TransactionDateTime\":\"1970-01-01T00:00:00.005+00:00\"}}}", request.getBody());
    }

    @Test
    public void captureAndUndoCarryTheirDifferenceDataWithAnAddendum() {
        BankCardCapture capture = new BankCardCapture();
        // The same BankCardCapture class is used three times in this test. Its type string alone
        // picks the inner $type (BankcardCapture, BankcardUndo or BankcardReturn), while the
        // request class picks the outer one.
        capture.setType(BankCardCaptureType.CAPTURE.getTypeString());
        capture.setTransactionId("T1");
        capture.setAmount(new BigDecimal("5.00"));
        capture.setAddendum(new Addendum());
        BankCardCaptureRequest captureRequest = new BankCardCaptureRequest();
        captureRequest.setDifferenceData(capture);
        // An empty Addendum is written as {} rather than dropped, and "5.00" keeps two decimals.
        assertEquals("{\"$type\":\"Capture," + REST + "\",\"DifferenceData\":{\"$type\":\"BankcardCapture,"
                + BANKCARD + "\",\"Addendum\":{},\"Amount\":5.00,\"TransactionId\":\"T1\"}}", captureRequest.getBody());

        BankCardCapture undo = new BankCardCapture();
        undo.setType(BankCardCaptureType.UNDO.getTypeString());
        undo.setTransactionId("T2");
        undo.setAddendum(new Addendum());
        CancelTransactionRequest cancelRequest = new CancelTransactionRequest();
        cancelRequest.setDifferenceData(undo);
        // The undo sets no amount, so no Amount key appears.
        assertEquals("{\"$type\":\"Undo," + REST + "\",\"DifferenceData\":{\"$type\":\"BankcardUndo," + BANKCARD
                + "\",\"Addendum\":{},\"TransactionId\":\"T2\"}}", cancelRequest.getBody());

        BankCardCapture giveBack = new BankCardCapture();
        giveBack.setType(BankCardCaptureType.RETURN.getTypeString());
        giveBack.setTransactionId("T3");
        giveBack.setAmount(new BigDecimal("1.25"));
        ReturnByIdRequest returnRequest = new ReturnByIdRequest();
        returnRequest.setApplicationProfileId("APP1");
        returnRequest.setMerchantProfileId("MP1");
        returnRequest.setDifferenceData(giveBack);
        // DifferenceData falls between ApplicationProfileId and MerchantProfileId because the keys
        // are sorted, not kept in the order they were set.
        assertEquals("{\"$type\":\"ReturnById," + REST + "\",\"ApplicationProfileId\":\"APP1\","
                + "\"DifferenceData\":{\"$type\":\"BankcardReturn," + BANKCARD + "\",\"Amount\":1.25,"
                + "\"TransactionId\":\"T3\"},\"MerchantProfileId\":\"MP1\"}", returnRequest.getBody());
    }

    @Test
    public void queriesOrderTheirParametersAndDateRanges() {
        QueryTransactionsParameters parameters = new QueryTransactionsParameters();
        parameters.setTransactionIds(Arrays.asList("T1", "T2"));
        parameters.setCaptureStates(Arrays.asList(CaptureState.CAPTURED));
        // 86_400_050 ms is one day plus 50 ms, so the end is written as 1970-01-02T00:00:00.050.
        // EndDateTime comes before StartDateTime because of the sort.
        parameters.setTransactionDateRange(new DateRange(new Date(0), new Date(86_400_050L)));
        TransactionsFamilyRequest familyRequest = new TransactionsFamilyRequest();
        familyRequest.setPagingParameters(new PagingParameters(1, 10));
        familyRequest.setQueryTransactionParameters(parameters);
        String query = "\"QueryTransactionsParameters\":{\"CaptureStates\":[\"Captured\"],"
                + "\"TransactionDateRange\":{\"EndDateTime\":\"1970-01-02T00:00:00.050+00:00\","
                + "\"StartDateTime\":\"1970-01-01T00:00:00.000+00:00\"},\"TransactionIds\":[\"T1\",\"T2\"]}";
        // The same parameters object gives the same fragment in both requests. Page 1 and PageSize
        // 10 come from the PagingParameters constructor in that order.
        assertEquals("{\"PagingParameters\":{\"Page\":1,\"PageSize\":10}," + query + "}", familyRequest.getBody());

        TransactionDetailsRequest detailsRequest = new TransactionDetailsRequest();
        detailsRequest.setPagingParameters(new PagingParameters(0, 5));
        detailsRequest.setQueryTransactionParameters(parameters);
        detailsRequest.setIncludeRelated(true);
        // A page number of 0 is still written, so zero-valued ints are not treated as absent.
        assertEquals("{\"IncludeRelated\":true,\"PagingParameters\":{\"Page\":0,\"PageSize\":5}," + query + "}",
                detailsRequest.getBody());
    }

    @Test
    public void changePasswordSendsTheUserAndBothPasswords() {
        // The constructor takes the user name, the old password and the new password, in that
        // order. The keys come out sorted, with NewPassword first.
        assertEquals("{\"NewPassword\":\"new-secret\",\"Password\":\"old-secret\",\"UserName\":\"merchant\"}",
                new ChangePasswordRequest("merchant", "old-secret", "new-secret").getBody());
    }
}
