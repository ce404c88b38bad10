/*
 * Tests how ApiResponse turns a ConnectionResponse's status and JSON body into success, an error
 * message, an ApiError type and token validity, and how a response subclass parses a gateway date.
 * Each case builds the response directly from a status and body, so no network or gateway is
 * involved.
 */
package com.lanritec.sdk.api;

import com.lanritec.sdk.api.transaction.auth.BankCardTransactionResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * How a gateway answer is read: success, its error message, its dates, and whether the
 * session token held.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiResponseTest {

    /**
     * Every case here goes through ApiResponse.create with the base class, so only the shared
     * parsing is exercised.
     */
    private static ApiResponse response(int status, String body) {
        return ApiResponse.create(new ConnectionResponse(status, body), ApiResponse.class);
    }

    @Test
    public void errorMessageComesFromMessagesThenValidationErrors() {
        // Messages takes precedence over ValidationErrors, and only its first entry becomes the
        // message; ErrorId 5002 on a 401 maps to TOO_MANY_FAILED_LOGINS.
        ApiResponse refused = response(401, "{\"ErrorId\":5002,\"Messages\":[\"Too many tries\",\"other\"],"
                + "\"ValidationErrors\":[{\"RuleMessage\":\"unused\"}]}");
        assertFalse(refused.isSuccessful());
        assertEquals("Too many tries", refused.getErrorMessage());
        assertEquals(ApiError.Type.TOO_MANY_FAILED_LOGINS, refused.getError().getType());

        // Without Messages, the first RuleMessage of ValidationErrors becomes the message.
        ApiResponse invalid = response(400, "{\"ValidationErrors\":[{\"RuleMessage\":\"Amount is required\"}]}");
        assertEquals("Amount is required", invalid.getErrorMessage());

        // An empty 200 body is a success with neither error nor message, while a 500 whose body is
        // not JSON reads as a failure without throwing.
        ApiResponse ok = response(200, "");
        assertTrue(ok.isSuccessful());
        assertNull(ok.getError());
        assertNull(ok.getErrorMessage());
        assertFalse(response(500, "not json").isSuccessful());
    }

    @Test
    public void aGatewayDateWithSevenFractionDigitsIsReadToTheMillisecond() {
        // Of the fraction .1234567, only the first three digits reach the Date, giving 123 ms.
        BankCardTransactionResponse response = BankCardTransactionResponse.create(
                new ConnectionResponse(200, "{\"SettlementDate\":\"2026-12-15T10:20:30.1234567\"}"));
        // 2026-12-15T10:20:30.123 UTC
        assertEquals(new Date(1_797_330_030_123L), response.getSettlementDate());
    }

    @Test
    public void onlyTheTokenErrorsMakeTheTokenInvalid() {
        // A 401 with ErrorId 5000, 5005 or 7002 makes isTokenValid false; a 400 with another id,
        // with or without Messages, and a success keep it true.
        assertFalse(response(401, "{\"ErrorId\":5000}").isTokenValid());
        assertFalse(response(401, "{\"ErrorId\":5005}").isTokenValid());
        assertFalse(response(401, "{\"ErrorId\":7002}").isTokenValid());
        assertTrue(response(400, "{\"ErrorId\":326,\"Messages\":[\"inactive\"]}").isTokenValid());
        assertTrue(response(400, "{\"ErrorId\":12345}").isTokenValid());
        assertTrue(response(200, "{}").isTokenValid());
    }
}
