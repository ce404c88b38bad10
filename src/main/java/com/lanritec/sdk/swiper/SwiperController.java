package com.lanritec.sdk.swiper;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.lanritec.sdk.swiper.enums.CaptureMode;
import com.lanritec.sdk.swiper.enums.CaptureType;
import com.lanritec.sdk.swiper.enums.CurrencyCode;
import com.lanritec.sdk.swiper.enums.SwiperError;
import com.lanritec.sdk.swiper.enums.TransactionResult;
import com.lanritec.sdk.swiper.enums.TransactionType;
import com.lanritec.sdk.utils.iM3Logger;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Set;

import rba_sdk.BatteryEventHandlerInterface;
import rba_sdk.Comm_Settings;
import rba_sdk.Comm_Timeout;
import rba_sdk.ConnectedHandlerInterface;
import rba_sdk.DisconnectedHandlerInterface;
import rba_sdk.ERROR_ID;
import rba_sdk.EventHandlerInterface;
import rba_sdk.LogTraceInterface;
import rba_sdk.MESSAGE_ID;
import rba_sdk.PARAMETER_ID;
import rba_sdk.RBA_API;

/**
 * The same instance sends RBA requests and is passed to SetLogCallBack and SetMessageCallBack in
 * registerHandlers, so device replies come back to PinPadMessageCallBack on this object.
 */
public class SwiperController implements ISwiperController, EventHandlerInterface, BatteryEventHandlerInterface,
        DisconnectedHandlerInterface, ConnectedHandlerInterface, LogTraceInterface {

    private static final String TAG = SwiperController.class.getSimpleName();

    /**
     * Never null after construction, because a null argument is replaced by a
     * LoggedSwiperCallbacks instance, so every path calls it without a check.
     */
    private SwiperCallbacks mCallbacks;
    private CurrencyCode mCurrencyCode;
    /**
     * Set only by setAmount; the chip branch of the card read reply and the 33.02 handler call
     * setScale on it, so it must be set before a chip card is read.
     */
    private BigDecimal mTransactionAmount;
    private CaptureMode mCaptureMode;
    private CaptureType mCaptureType;
    /**
     * TLV text rebuilt by the 33.02 handler and extended by the 33.03 handler; the combined string
     * is attached to the card data only when tag FF21 is present.
     */
    private String mEmvBlob;
    /**
     * Expiry taken from tag 5F24 in the 33.02 handler and copied into the card data built when
     * 33.03 arrives.
     */
    private String mExpiryMonth, mExpiryYear;
    /**
     * Counts failed chip reads; at 3 or more a swipe of a chip card is accepted and flagged as
     * fallback. Reset by stopSwiper, releaseSwiper and each accepted swipe, and set straight to 3
     * when a confirmation reports CNSUP.
     */
    private int mDipCount;
    /**
     * When true, the next swipe of a chip card is accepted before three failed dips; it is cleared
     * once any swipe is accepted.
     */
    private boolean mForcedFallback;
    /**
     * Holds only the most recently started worker; tryConnect, startSwiper and stopSwiper each
     * overwrite it without joining the previous thread.
     */
    private Thread mThread;
    /**
     * Cleared by startSwiper and set from the 33.05 response; within this class it is only read
     * right after being set.
     */
    private boolean mStatusApproved;
    /**
     * The host's gateway decision from sendOnlineProcessingResult; a confirmation that is neither
     * approved nor an error turns a true value into REVERSAL_REQUIRED instead of DECLINED. Cleared
     * after most final results.
     */
    private boolean mGatewayApproved;

    public static final String DEVICE_MODEL = "iCMP";
    public static final String VENDOR_ID_DEBUG = "A180CBECE1";
    public static final String VENDOR_ID_PROD = "A180CBECE1";

    /**
     * Registers the callbacks and logs bonded devices only when Initialize succeeds, but starts
     * the background connection in both cases; a failed initialization reports onNoDeviceFound at
     * once and the connection attempt then reports its own outcome.
     */
    public SwiperController(@NonNull Context context, @Nullable SwiperCallbacks callbacks) {
        mForcedFallback = false;

        mCallbacks = callbacks != null ? callbacks : new LoggedSwiperCallbacks();
        mDipCount = 0;

        ERROR_ID errorID;
        errorID = RBA_API.Initialize();
        if (errorID != ERROR_ID.RESULT_SUCCESS) {
            Log.i(TAG, "Failed to Initialize RBA SDK!");
            mCallbacks.onNoDeviceFound();
        } else {
            registerHandlers();
            logConnectedDevices();
        }

        // Connecting runs on a worker thread, so the constructor returns before onDeviceConnected,
        // onNoDeviceFound or onError fires.
        tryConnect();
    }

    /**
     * Builds connection settings and timeouts and connects on a new thread so the caller is not
     * held. It is also called again by startSwiper and releaseSwiper when the library reports that
     * it is not connected.
     */
    private void tryConnect() {
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                Comm_Settings commSettings = new Comm_Settings();

                Comm_Timeout commTimeouts = new Comm_Timeout();

                iM3Logger.d(TAG, "Connecting Over Bluetooth");
                // Bluetooth interface
                commSettings.Interface_id = 3;
                commSettings.BT_Name = "";
                iM3Logger.d(TAG, "Connecting...");

                iM3Logger.d(TAG, "Set Comm Time Outs");
                // All three timeouts get the same value and are applied before Connect is called.
                commTimeouts.connectTimeOut = 5000;
                commTimeouts.receiveTimeOut = 5000;
                commTimeouts.sendTimeOut = 5000;

                ERROR_ID errorId = RBA_API.SetCommTimeouts(commTimeouts);
                // A failed timeout setup is only logged; the connection is still attempted.
                if (errorId != ERROR_ID.RESULT_SUCCESS) {
                    iM3Logger.w(TAG, "SetCommTimeOuts :: Error");
                } else {
                    iM3Logger.d(TAG, "SetCommTimeOuts :: No Error");
                }

                ERROR_ID connectionRequest = RBA_API.Connect(commSettings);

                // Only a successful connect moves on; onDeviceConnected is not sent here but from
                // enableExtraGroupConfig once the configuration check passes.
                if (connectionRequest != ERROR_ID.RESULT_SUCCESS) {
                    mCallbacks.onNoDeviceFound();
                } else {
                    enableExtraGroupConfig();
                }
            }
        });
        mThread.start();
    }

    /**
     * Logs the names of bonded devices for diagnostics; it neither picks a device nor affects the
     * connection.
     */
    private void logConnectedDevices() {
        //Get BT Adapter
        BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
        if (btAdapter == null) {
            return; // If running emulator this will be the case
        }

        //Log the bonded devices
        Set<BluetoothDevice> list = btAdapter.getBondedDevices();

        for (BluetoothDevice myDevice : list) {
            String deviceName = myDevice.getName();
            iM3Logger.d(TAG, "Connected Device :: " + deviceName);
        }
    }

    /**
     * Turns on trace-level library logging and routes log lines to Log and device replies to
     * PinPadMessageCallBack; it runs only after a successful Initialize.
     */
    private void registerHandlers() {
        RBA_API.SetDefaultLogLevel(RBA_API.LOG_LEVEL.LTL_TRACE);
        RBA_API.SetLogCallBack(this);
        RBA_API.SetMessageCallBack(this);
    }


    /**
     * Reads configuration group 13, index 14 with message 61 and, if its value is "0", writes "1"
     * back with message 60. Every path ends in exactly one callback: onDeviceConnected, or onError
     * with COMMUNICATION_ERROR when the read is rejected, its status is not "2", or the write
     * fails.
     */
    private void enableExtraGroupConfig() {
        iM3Logger.d(TAG, "enableExtraGroupConfig");

        // Try to Read Configuration Parameters (61)
        RBA_API.SetParam(PARAMETER_ID.P61_REQ_GROUP_NUM, "13");

        RBA_API.SetParam(PARAMETER_ID.P61_REQ_INDEX_NUM, "14");

        ERROR_ID errorID = RBA_API.ProcessMessage(
                MESSAGE_ID.M61_CONFIGURATION_READ);
        if (errorID == ERROR_ID.RESULT_SUCCESS) {
            String status = RBA_API.GetParam(
                    PARAMETER_ID.P61_RES_STATUS);
            // Status "2" is the only read result treated as success; any other status is reported
            // as a communication error.
            if (status.equals("2")) {
                iM3Logger.d(TAG, "ExtraGroup Read successful");

                String configParam = RBA_API.GetParam(PARAMETER_ID.P61_RES_DATA_CONFIG_PARAMETER);
                // Only the exact value "0" triggers a write; any other value is taken as already
                // enabled and reports onDeviceConnected directly.
                if (configParam.equals("0")) {
                    iM3Logger.d(TAG, "ExtraGroup not enabled. Enabling...");

                    {
                        // Try to Update Configuration Parameters (60)
                        RBA_API.SetParam(
                                PARAMETER_ID.P60_REQ_GROUP_NUM,
                                "13");

                        RBA_API.SetParam(
                                PARAMETER_ID.P60_REQ_INDEX_NUM,
                                "14");

                        RBA_API.SetParam(
                                PARAMETER_ID.P60_REQ_DATA_CONFIG_PARAM,
                                "1");

                        ERROR_ID error = RBA_API.ProcessMessage(
                                MESSAGE_ID.M60_CONFIGURATION_WRITE);
                        if (error != ERROR_ID.RESULT_SUCCESS) {
                            iM3Logger.d(TAG, "ExtraGroup enabling failed");
                            mCallbacks.onError(SwiperError.COMMUNICATION_ERROR);
                        } else {
                            iM3Logger.d(TAG, "ExtraGroup enabling successful");
                            mCallbacks.onDeviceConnected();
                        }
                    }
                } else {
                    mCallbacks.onDeviceConnected();
                }
            } else {
                mCallbacks.onError(SwiperError.COMMUNICATION_ERROR);
            }
        } else {
            mCallbacks.onError(SwiperError.COMMUNICATION_ERROR);
        }
    }

    /**
     * Stores the mode and type for the card read reply handler, then sends card read request 23 on
     * a new thread; the card itself is reported later through PinPadMessageCallBack. The reply
     * handler re-enters this method when a read is declined, reusing the stored mode and type.
     */
    @Override
    public void startSwiper(@Nullable final CaptureMode captureMode, final CaptureType captureType) {
        mCaptureMode = captureMode;
        mCaptureType = captureType;
        // A new read starts with no approval carried over from the previous confirmation.
        mStatusApproved = false;
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {

                // Try to Send Ad Hoc - Card Read Request (23)
                {
                    ERROR_ID           errorID;

                    // Form name and options are sent the same way for every mode.
                    RBA_API.SetParam(PARAMETER_ID.P23_REQ_FORM_NAME, "CCOD.K3Z");
                    RBA_API.SetParam(PARAMETER_ID.P23_REQ_OPTIONS, "1");
                    // The device letters and prompt change with the mode; other modes, or none,
                    // add neither.
                    if (mCaptureMode != null) switch (mCaptureMode) {
                        case SWIPE:
                            RBA_API.SetParam(PARAMETER_ID.P23_REQ_ENABLE_DEVICES, "M");
                            RBA_API.SetParam(PARAMETER_ID.P23_REQ_PROMPT_INDEX, "Swipe Card");
                            break;
                        case TAP:
                            RBA_API.SetParam(PARAMETER_ID.P23_REQ_ENABLE_DEVICES, "C");
                            RBA_API.SetParam(PARAMETER_ID.P23_REQ_PROMPT_INDEX, "Tap Card");
                            break;
                        case SWIPE_OR_INSERT:
                            RBA_API.SetParam(PARAMETER_ID.P23_REQ_ENABLE_DEVICES, "MS");
                            RBA_API.SetParam(PARAMETER_ID.P23_REQ_PROMPT_INDEX, "Swipe or Insert Card");
                            break;
                        default:
                            break;
                    }

                    errorID = RBA_API.ProcessMessage(
                            MESSAGE_ID.M23_CARD_READ);
                    // onReadyForCard fires only when the request is accepted; after a
                    // not-connected error the code reconnects but does not resend 23, so the
                    // caller must start the swiper again once onDeviceConnected arrives.
                    if (errorID == ERROR_ID.RESULT_SUCCESS) {
                        iM3Logger.d(TAG, "Successfully Sent Ad Hoc Card Read Request (23) Message");
                        mCallbacks.onReadyForCard();
                    } else if (errorID == ERROR_ID.RESULT_ERROR_NOT_CONNECTED) {
                        iM3Logger.d(TAG, "Could not connect to iCMP device. Attempting to connect...");
                        tryConnect();
                    } else {
                        iM3Logger.w(TAG, "Failed to Send Ad Hoc Card Read Request (23) Message with Error = " + errorID);
                        mCallbacks.onError(SwiperError.BUSY);
                    }
                }
            }
        });
        mThread.start();
    }

    @Override
    public void checkForSwiper() {
        // Answers synchronously on the caller's thread from the library's current connection
        // status.
        mCallbacks.onDeviceHere(RBA_API.GetConnectionStatus() == RBA_API.ConnectionStatus.CONNECTED);
    }

    /**
     * Fixed answer; the device is not queried.
     */
    @Override
    public boolean isEmvSwiper() {
        return true;
    }

    /**
     * Fixed answer; the device is not queried.
     */
    @Override
    public boolean isContactlessSupported() {
        return false;
    }

    @Override
    public void setAmount(BigDecimal transactionAmount, BigDecimal cashBackAmount, CurrencyCode currencyCode, TransactionType transactionType) {
        mTransactionAmount = transactionAmount;
        mCurrencyCode = currencyCode;
    }

    @Override
    public void setForcedFallback(boolean forceFallback) {
        mForcedFallback = forceFallback;
    }

    /**
     * Application selection, final confirmation, PIN entry and ID verification are not handled
     * here; each of these four methods reports NOT_SUPPORTED through onError at once.
     */
    @Override
    public void sendApplicationSelection(int index) {
        mCallbacks.onError(SwiperError.NOT_SUPPORTED);
    }

    @Override
    public void sendFinalConfirmationResult(boolean confirmed) {
        mCallbacks.onError(SwiperError.NOT_SUPPORTED);
    }

    @Override
    public void sendPinEntryResult(String pin, String pan) {
        mCallbacks.onError(SwiperError.NOT_SUPPORTED);
    }

    @Override
    public void sendVerifyIdResult(boolean verified) {
        mCallbacks.onError(SwiperError.NOT_SUPPORTED);
    }

    /**
     * Sends the host's answer to the device as message 33.04: tag 8A carries the response code, 91
     * the issuer authentication data, and 71 and 72 the issuer scripts. 8A is always added, the
     * others only when non-null. It runs synchronously on the caller's thread, and the 33.05
     * confirmation that follows arrives in PinPadMessageCallBack.
     */
    @Override
    public void sendOnlineProcessingResult(@Nullable String issuerAuthorizationResponseCode, @Nullable String issuerScriptTemplate1, @Nullable String issuerScriptTemplate2, @Nullable String issuerAuthenticationData, boolean gatewayApproved) {
        ERROR_ID errorID;
        // Stored before sending, since the confirmation handler reads it to choose between
        // REVERSAL_REQUIRED and DECLINED.
        mGatewayApproved = gatewayApproved;

        if (!TextUtils.isEmpty(issuerAuthorizationResponseCode)) {
            // A value starting with the tag text has every "8A" removed and then two length
            // characters dropped, so "8A023030" becomes "023030" and then "3030".
            if (issuerAuthorizationResponseCode.startsWith("8A")) {
                issuerAuthorizationResponseCode = issuerAuthorizationResponseCode.replace("8A", "");

                if (issuerAuthorizationResponseCode.length() > 2) {
                    issuerAuthorizationResponseCode = issuerAuthorizationResponseCode.substring(2);
                }
            }

            byte[] value = null;
            // A four-character value is read as hex and packed into two bytes, so "3030" gives
            // 0x30 0x30; any other length is sent as the characters' bytes in the platform default
            // charset, so "00" gives the bytes of '0' and '0'.
            if (issuerAuthorizationResponseCode.length() == 4) {
                value = hexStringToBytes(issuerAuthorizationResponseCode);
            } else {
                value = issuerAuthorizationResponseCode.getBytes();
            }

            RBA_API.AddTagParam(
                    MESSAGE_ID.M33_04_EMV_AUTHORIZATION_RESPONSE,
                    (short) 0x8A,
                    value);
        } else {
            // With no response code, tag 8A is still added, with a zero-length value.
            RBA_API.AddTagParam(
                    MESSAGE_ID.M33_04_EMV_AUTHORIZATION_RESPONSE,
                    (short) 0x8A,
                    "".getBytes());
        }

        // The issuer data and both script templates are decoded from hex by hexStringToBytes,
        // where an odd-length string yields null.
        if (issuerAuthenticationData != null) {
            RBA_API.AddTagParam(
                    MESSAGE_ID.M33_04_EMV_AUTHORIZATION_RESPONSE,
                    (short) 0x91,
                    hexStringToBytes(issuerAuthenticationData));
        }

        // 0x71: Template
        if (issuerScriptTemplate1 != null) {
            RBA_API.AddTagParam(
                    MESSAGE_ID.M33_04_EMV_AUTHORIZATION_RESPONSE,
                    (short) 0x71,
                    hexStringToBytes(issuerScriptTemplate1));
        }

        // 0x72: Template
        if (issuerScriptTemplate2 != null) {
            RBA_API.AddTagParam(
                    MESSAGE_ID.M33_04_EMV_AUTHORIZATION_RESPONSE,
                    (short) 0x72,
                    hexStringToBytes(issuerScriptTemplate2));
        }

        // The response header fields are set after the tags and just before ProcessMessage sends
        // the message.
        RBA_API.SetParam(PARAMETER_ID.P33_04_RES_STATUS, "00");
        RBA_API.SetParam(PARAMETER_ID.P33_04_RES_EMVH_CURRENT_PACKET_NBR, "0");
        RBA_API.SetParam(PARAMETER_ID.P33_04_RES_EMVH_PACKET_TYPE, "0");

        errorID = RBA_API.ProcessMessage(MESSAGE_ID.M33_04_EMV_AUTHORIZATION_RESPONSE);
        // A send failure is only logged; no callback is made here.
        if (errorID != ERROR_ID.RESULT_SUCCESS) {
            iM3Logger.w(TAG, "Failed to Send EMV Authorization Response (33.04) Message with Error = " + errorID);
        } else {
            iM3Logger.d(TAG, "Successfully Sent EMV Authorization Response (33.04) Message");
            return;
        }
    }

    /**
     * Packs each pair of hex digits into one byte, high digit first, accepting upper or lower
     * case; for "9F1A", 9 shifted left 4 is 144, plus 15 gives 159, stored as 0x9F, then 1 shifted
     * left 4 plus 10 gives 0x1A. Odd-length input returns null rather than a partial array.
     */
    private byte[] hexStringToBytes(String hexString) {
        if (hexString.length() % 2 != 0) {

            return null;
        }
        int len = hexString.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(hexString.charAt(i), 16) << 4)
                    + Character.digit(hexString.charAt(i + 1), 16));
        }

        return data;
    }

    /**
     * Resets the dip counter at once, then sends Close message 00 with reason code "0000" on a new
     * thread; the outcome is logged here and again when the 00 reply reaches
     * PinPadMessageCallBack. The 33.05 handler also calls it after most final results.
     */
    @Override
    public void stopSwiper() {
        iM3Logger.d(TAG, "Swiper stopped.");
        mDipCount = 0;

        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                ERROR_ID errorID;

                // Try to Close
                {
                    RBA_API.SetParam(
                            PARAMETER_ID.P00_REQ_REASON_CODE,
                            "0000");
                    errorID = RBA_API.ProcessMessage(
                            MESSAGE_ID.M00_OFFLINE);
                    if (errorID != ERROR_ID.RESULT_SUCCESS) {
                        iM3Logger.d(TAG, "Failed to Send Close (00) Message with Error " + errorID);
                    } else {
                        iM3Logger.d(TAG, "Successfully Sent Close (00) Message");
                    }
                }
            }
        });
        mThread.start();
    }

    /**
     * Disconnects synchronously on the caller's thread and resets the dip counter.
     */
    @Override
    public void releaseSwiper() {
        mDipCount = 0;
        ERROR_ID errorID = RBA_API.Disconnect();
        switch (errorID) {
            case RESULT_SUCCESS:
                iM3Logger.d(TAG, "Successfully Disconnected");
                break;

            // If the library reports that it was not connected, tryConnect starts a new connection
            // attempt instead; other errors are only logged.
            case RESULT_ERROR_NOT_CONNECTED:
                iM3Logger.d(TAG, "Not Connected");
                tryConnect();
                break;

            default:
                iM3Logger.d(TAG, "Error During Disconnect");
                break;
        }
    }

    /**
     * Dispatches device replies on their message id, reading response values with GetParam inside
     * each case and parsing status strings with Integer.parseInt. Some cases only log, while the
     * card read, EMV and confirmation cases send the next request or report to the callbacks.
     */
    @Override
    public void PinPadMessageCallBack(MESSAGE_ID msgID) {
        String code;

        switch (msgID) {
            case M00_OFFLINE:
                iM3Logger.d(TAG, "******************** M00_OFFLINE Callback ********************");
                code = RBA_API.GetParam(
                        PARAMETER_ID.P00_RES_REASON_CODE);
                iM3Logger.d(TAG, "Close (00) :: Reason Code = " + code);

                // An empty reason code skips the lookup; known codes are only logged, and unknown
                // codes match no case and are not logged.
                if (!TextUtils.isEmpty(code)) {
                    switch (Integer.parseInt(code)) {
                        case 0:
                            iM3Logger.d(TAG, "Close (00) :: Successful");
                            break;

                        case 2000:
                            iM3Logger.d(TAG, "Close (00) :: Request Not Valid");
                            break;

                        case 4000:
                            iM3Logger.d(TAG, "Close (00) :: Missing Parameter File");
                            break;

                        case 9000:
                            iM3Logger.d(TAG, "Close (00) :: MSR Encryption Failure");
                            break;
                    }
                }
                break;

            // Numeric input replies are only logged, and for entered data only its length is
            // logged.
            case M21_NUMERIC_INPUT:
                iM3Logger.d(TAG, "******************** M21_NUMERIC_INPUT Callback ********************");
                code = RBA_API.GetParam(PARAMETER_ID.P21_RES_EXIT_TYPE);
                iM3Logger.d(TAG, "Numeric Input Request (21) :: Exit Type = " + code);

                switch (Integer.parseInt(code)) {
                    case 0:
                        iM3Logger.d(TAG, "Numeric Input Request (21) :: Successful");
                        String retData = RBA_API.GetParam(PARAMETER_ID.P21_RES_INPUT_DATA);
                        iM3Logger.d(TAG, "Numeric Input Request (21) :: Entered Data Length = " + (retData == null ? 0 : retData.length()));
                        break;

                    case 1:
                        iM3Logger.d(TAG, "Numeric Input Request (21) :: Cancelled");
                        break;

                    case 2:
                        iM3Logger.d(TAG, "Numeric Input Request (21) :: Button Pressed");
                        break;

                    case 4:
                        iM3Logger.d(TAG, "Numeric Input Request (21) :: Invalid Form");
                        break;

                    case 5:
                        iM3Logger.d(TAG, "Numeric Input Request (21) :: Invalid Forms");
                        break;

                    case 6:
                        iM3Logger.d(TAG, "Numeric Input Request (21) :: Invalid Prompt");
                        break;

                    case 9:
                        iM3Logger.d(TAG, "Numeric Input Request (21) :: Declined/Rejected");
                        break;
                }
                break;

            // Exit type 0 with card source "S" starts the chip flow, while source "M" is a
            // magnetic swipe parsed from the returned tracks; other exit types report errors,
            // cancellations or a restart.
            case M23_CARD_READ:
                iM3Logger.d(TAG, "******************** M23_CARD_READ Callback ********************");
                String exitType = RBA_API.GetParam(PARAMETER_ID.P23_RES_EXIT_TYPE);
                iM3Logger.d(TAG, "Card Read Request (23) :: Exit Type = " + exitType);
                String cardSource = RBA_API.GetParam(PARAMETER_ID.P23_RES_CARD_SOURCE);

                switch (Integer.parseInt(exitType)) {
                    case 0:
                        // For a chip card, EMV initiation 33.00 is sent first, then an optional
                        // transaction type 14, then amount 13; any failed send reports
                        // COMMUNICATION_ERROR and stops the chain, and onCardDetected fires only
                        // after all of them succeed.
                        if (cardSource.equals("S")) {
                            RBA_API.SetParam(PARAMETER_ID.P33_00_REQ_STATUS, "00");
                            RBA_API.SetParam(PARAMETER_ID.P33_00_REQ_EMVH_CURRENT_PACKET_NBR, "0");
                            RBA_API.SetParam(PARAMETER_ID.P33_00_REQ_EMVH_PACKET_TYPE, "0");
                            RBA_API.SetParam(PARAMETER_ID.P33_00_REQ_UPDATE_STEP_LIST, null);
                            RBA_API.SetParam(PARAMETER_ID.P33_00_REQ_SUSPEND_STEP_LIST, null);
                            RBA_API.SetParam(PARAMETER_ID.P33_00_REQ_RESEND_TIMER, "2000");
                            RBA_API.SetParam(PARAMETER_ID.P33_00_REQ_EMV_TAG, null);

                            ERROR_ID errorID = RBA_API.ProcessMessage(MESSAGE_ID.M33_00_EMV_TRANSACTION_INITIATION);
                            if (errorID != ERROR_ID.RESULT_SUCCESS) {
                                mCallbacks.onError(SwiperError.COMMUNICATION_ERROR);
                                return;
                            }

                            // Only RETURN_UNLINKED sends message 14, with type "03"; all other
                            // capture types skip it.
                            if (mCaptureType == CaptureType.RETURN_UNLINKED) {
                                RBA_API.SetParam(PARAMETER_ID.P14_REQ_TXN_TYPE, "03");

                                errorID = RBA_API.ProcessMessage(MESSAGE_ID.M14_SET_TXN_TYPE);
                                if (errorID != ERROR_ID.RESULT_SUCCESS) {
                                    mCallbacks.onError(SwiperError.COMMUNICATION_ERROR);
                                    return;
                                }
                            }
                            // The amount is rounded to two decimals and its point removed, so
                            // 12.345 becomes 12.35 and then "1235", and 5 becomes 5.00 and then
                            // "500".
                            RBA_API.SetParam(PARAMETER_ID.P13_REQ_AMOUNT, mTransactionAmount.setScale(2, RoundingMode.HALF_UP).toString().replace(".", ""));

                            errorID = RBA_API.ProcessMessage(MESSAGE_ID.M13_AMOUNT);
                            if (errorID != ERROR_ID.RESULT_SUCCESS) {
                                iM3Logger.d(TAG, "Failed to Send Amount (13) Message with Error = " + errorID);
                                mCallbacks.onError(SwiperError.COMMUNICATION_ERROR);
                                return;
                            } else {
                                mCallbacks.onCardDetected();
                            }
                        } else if (cardSource.equals("M")) {
                            String track1 = RBA_API.GetParam(PARAMETER_ID.P23_RES_TRACK1);
                            String track2 = RBA_API.GetParam(PARAMETER_ID.P23_RES_TRACK2);
                            String track3 = RBA_API.GetParam(PARAMETER_ID.P23_RES_TRACK3);

                            CardSwipeData cardSwipeData = new CardSwipeData();

                            // The name is the text between the first and last caret of track 1; a
                            // track without two carets throws inside the try and leaves the name
                            // unset.
                            if (!TextUtils.isEmpty(track1)) {
                                try {
                                    String cardholderName = track1.substring(track1.indexOf("^") + 1, track1.lastIndexOf("^"));
                                    cardSwipeData.setCardholderName(cardholderName);
                                } catch (Exception e) {
                                }
                            }

                            // Track 2 is split at '='; the part after it starts with four expiry
                            // digits, year first, then a three-digit service code. For a data part
                            // starting 2512201, expiry is "2512" (year "25", month "12") and the
                            // service code is "201".
                            String[] splitCardNumber = track2.split("=");
                            String pan = splitCardNumber[0];
                            String expiryDate = splitCardNumber[1].substring(0, 4);
                            String serviceCode = splitCardNumber[1].substring(4, 7);

                            // A service code starting with 2 or 6 marks the card as chip-capable.
                            cardSwipeData.setIsIcc(serviceCode.startsWith("2") || serviceCode.startsWith("6"));

                            if (cardSwipeData.isIcc()) {
                                // A chip card swipe is refused with USE_ICC unless the mode is
                                // SWIPE, three dips have failed, or fallback was forced; with mode
                                // SWIPE_OR_INSERT and mDipCount 1, for example, the swipe is
                                // rejected.
                                if (mCaptureMode != CaptureMode.SWIPE && mDipCount < 3 && !mForcedFallback) {
                                    mCallbacks.onError(SwiperError.USE_ICC);
                                    return;
                                }
                            }

                            // Fallback is flagged only from the dip count, not from
                            // mForcedFallback or SWIPE mode; both are cleared once a swipe is
                            // accepted, so the next card starts fresh.
                            cardSwipeData.setIsFallback(mDipCount >= 3);
                            mDipCount = 0;
                            mForcedFallback = false;

                            // Track 3 holds colon-separated secure data: field 0 is the KSN, also
                            // used to derive the device serial number, and field 3 the encrypted
                            // track 2, stored both as the encrypted track and as track 2.
                            String[] splitSecurePaymentAccountData = track3.split(":");
                            String ksnData = splitSecurePaymentAccountData[0];

                            cardSwipeData.setKsn(ksnData);
                            cardSwipeData.setEncTracks2(splitSecurePaymentAccountData[3]);
                            cardSwipeData.setDeviceSerialNumber(IngenicoUtils.extractDeviceSerialNumber(ksnData));
                            cardSwipeData.setTrack2(splitSecurePaymentAccountData[3]);
                            cardSwipeData.setExpirationMonth(expiryDate.substring(2, 4));
                            cardSwipeData.setExpirationYear(expiryDate.substring(0, 2));
                            cardSwipeData.setMaskedPan(pan.substring(1)); // Strip leading start sentinel.

                            mCallbacks.onSwipeDetected(cardSwipeData);
                        }
                        break;

                    // A bad read from the chip source counts as a failed dip: the first two report
                    // NOT_ICC and the third and later ones SWIPE_CARD, matching the count at which
                    // a chip swipe is accepted as fallback. Bad swipes report BAD_READ without
                    // counting.
                    case 1:
                        iM3Logger.d(TAG, "Card Read Request (23) :: Bad Read");
                        if (cardSource.equals("S")) {
                            mDipCount++;
                            if (mDipCount < 3) {
                                mCallbacks.onError(SwiperError.NOT_ICC);
                            } else {
                                mCallbacks.onError(SwiperError.SWIPE_CARD);
                            }
                        } else {
                            mCallbacks.onError(SwiperError.BAD_READ);
                        }
                        break;

                    // Cancel and encryption failure end the transaction with a result and clear
                    // the gateway flag.
                    case 2:
                        iM3Logger.d(TAG, "Card Read Request (23) :: MSR Cancelled");
                        mCallbacks.onReturnEmvTransactionResult(TransactionResult.CANCEL, null);
                        mGatewayApproved = false;
                        break;

                    // Button press and invalid prompt are only logged, with no callback.
                    case 3:
                        iM3Logger.d(TAG, "Card Read Request (23) :: Button Pressed");
                        break;

                    case 6:
                        iM3Logger.d(TAG, "Card Read Request (23) :: Invalid Prompt");
                        break;

                    case 7:
                        iM3Logger.d(TAG, "Card Read Request (23) :: Encryption Failed");
                        mCallbacks.onReturnEmvTransactionResult(TransactionResult.DEVICE_ERROR, null);
                        mGatewayApproved = false;
                        break;

                    // A declined read re-arms the reader with the same mode and type, which sends
                    // message 23 again on a new thread.
                    case 9:
                        iM3Logger.d(TAG, "Card Read Request (23) :: Declined");
                        startSwiper(mCaptureMode, mCaptureType);
                        mGatewayApproved = false;
                        break;
                }
                break;

            case M31_PIN_ENTRY:
                iM3Logger.d(TAG, "******************** M31_PIN_ENTRY Callback ********************");
                String status = RBA_API.GetParam(PARAMETER_ID.P31_RES_STATUS);
                iM3Logger.d(TAG, "PIN Entry (31) :: Status = " + status);

                // Status 0 and 4 produce no callback; cancel ends the transaction, length, index
                // and prompt problems map to input errors, and a declined request maps to
                // COMMUNICATION_ERROR.
                switch (Integer.parseInt(status)) {
                    case 0:
                        String pinData = RBA_API.GetParam(PARAMETER_ID.P31_RES_PIN_DATA);
                        String encPINBlock = pinData.substring(0, 15);
                        String keySerialNum = pinData.substring(16);
                        iM3Logger.d(TAG, "PIN Entry (31) :: PIN Data received");
                        break;

                    case 1:
                        iM3Logger.d(TAG, "PIN Entry (31) :: Cancelled");
                        mCallbacks.onReturnEmvTransactionResult(TransactionResult.CANCEL, null);
                        mGatewayApproved = false;
                        break;

                    case 2:
                        iM3Logger.d(TAG, "PIN Entry (31) :: Invalid Length");
                        mCallbacks.onError(SwiperError.INVALID_PIN);
                        break;

                    case 3:
                        iM3Logger.d(TAG, "PIN Entry (31) :: Invalid Index");
                        mCallbacks.onError(SwiperError.INVALID_INPUT);
                        break;

                    case 4:
                        iM3Logger.d(TAG, "PIN Entry (31) :: PIN Key Pressed");
                        break;

                    case 6:
                        iM3Logger.d(TAG, "PIN Entry (31) :: Invalid Prompt");
                        mCallbacks.onError(SwiperError.INVALID_INPUT);
                        break;

                    case 9:
                        iM3Logger.d(TAG, "PIN Entry (31) :: Request Declined");
                        mCallbacks.onError(SwiperError.COMMUNICATION_ERROR);
                        break;
                }
                break;

            case M33_00_EMV_TRANSACTION_INITIATION:
                iM3Logger.d(TAG, "****************** M33_00_EMV_TRANSACTION_INITIATION Callback ******************");
                status = RBA_API.GetParam(PARAMETER_ID.P33_00_RES_STATUS);
                iM3Logger.d(TAG, "EMV Transaction Initiation (33.00) :: Status = " + status);

                // Any non-zero initiation status is reported as COMMUNICATION_ERROR; on success
                // the chain waits for the next EMV message.
                switch (Integer.parseInt(status)) {
                    case 0:
                        iM3Logger.d(TAG, "EMV Transaction Initiation (33.00) :: Successful");
                        break;

                    default:
                        iM3Logger.d(TAG, "EMV Transaction Initiation (33.00) :: ERROR");
                        mCallbacks.onError(SwiperError.COMMUNICATION_ERROR);
                }
                break;

            case M33_01_EMV_STATUS:
                iM3Logger.d(TAG, "******************** M33_01_EMV_STATUS Callback ********************");
                status = RBA_API.GetParam(PARAMETER_ID.P33_01_RES_STATUS);
                iM3Logger.d(TAG, "EMV Status Request (33.01) :: Status = " + status);

                switch (Integer.parseInt(status)) {
                    case 0:
                        iM3Logger.d(TAG, "EMV Status Request (33.01) :: Successful");
                        String step = RBA_API.GetParam(PARAMETER_ID.P33_01_RES_F28_CURRENT_EMV_STEP);
                        iM3Logger.d(TAG, "****************************** Step = " + step);

                        // When the current step is "I", a Set EMV Data (33.09) request with
                        // command type "R" is sent; other steps are only logged.
                        if (step.equals("I")) {
                            ERROR_ID errorID;

                            RBA_API.SetParam(PARAMETER_ID.P33_09_REQ_STATUS, "00");
                            RBA_API.SetParam(PARAMETER_ID.P33_09_REQ_EMVH_CURRENT_PACKET_NBR, "0");
                            RBA_API.SetParam(PARAMETER_ID.P33_09_REQ_EMVH_PACKET_TYPE, "0");
                            RBA_API.SetParam(PARAMETER_ID.P33_09_REQ_COMMAND_TYPE, "R");
                            RBA_API.SetParam(PARAMETER_ID.P33_09_REQ_EMV_TAG, "");

                            errorID = RBA_API.ProcessMessage(MESSAGE_ID.M33_09_EMV_SET_DATA);
                            if (errorID != ERROR_ID.RESULT_SUCCESS) {
                                iM3Logger.d(TAG, "Failed to Send Set EMV Data (33.09) Message with Error = " + errorID);
                            } else {
                                iM3Logger.d(TAG, "Successfully Sent Set EMV Data (33.09) Message");
                            }
                        }
                        break;

                    default:
                        iM3Logger.d(TAG, "EMV Status Request (33.01) :: ERROR");
                        break;
                }
                break;

            case M33_02_EMV_TRANSACTION_PREPARATION_RESPONSE:
                iM3Logger.d(TAG, "*********** M33_02_EMV_TRANSACTION_PREPARATION_RESPONSE Callback **********");
                status = RBA_API.GetParam(PARAMETER_ID.P33_02_RES_STATUS);
                iM3Logger.d(TAG, "EMV Track 2 Data (33.02) :: Status = " + status);

                switch (Integer.parseInt(status)) {
                    case 0: {
                        iM3Logger.d(TAG, "EMV Track 2 Data (33.02) :: Successful");

                        // Drains all tags of the preparation response into a fresh mEmvBlob; the
                        // loop relies on each GetParam call returning the next tag and an empty
                        // string once none are left.
                        StringBuilder emvBlob = new StringBuilder();

                        while (true) {
                            String tagData = RBA_API.GetParam(PARAMETER_ID.P33_02_RES_EMV_TAG);
                            if (tagData.length() > 0) {
                                String[] splitData = tagData.split(":");
                                // Only entries with exactly three colon-separated fields are kept,
                                // and field 0 without its first character is the tag name.
                                if (splitData.length == 3) {
                                    String tag = splitData[0].substring(1);

                                    emvBlob.append(IngenicoUtils.formattedTagForData(tagData));

                                    // For expiry tag 5F24 the value field skips one leading
                                    // character and then gives year and month, so following
                                    // characters "251231" give year "25" and month "12".
                                    if (tag.equals("5F24")) {
                                        mExpiryMonth = splitData[2].substring(3, 5);
                                        mExpiryYear = splitData[2].substring(1, 3);
                                    }
                                }
                            } else {
                                break;
                            }
                        }
                        mEmvBlob = emvBlob.toString();
                        break;
                    }

                    default:
                        iM3Logger.d(TAG, "EMV Track 2 Data (33.02) :: ERROR");
                        break;
                }

                // The payment type (04) and amount (13) are sent whatever the 33.02 status was,
                // and their failures are only logged.
                ERROR_ID errorID;

                // Setup Message 04 - Set Payment Type
                RBA_API.SetParam(PARAMETER_ID.P04_REQ_FORCE_PAYMENT_TYPE, "0");
                RBA_API.SetParam(PARAMETER_ID.P04_REQ_PAYMENT_TYPE, "B");
                RBA_API.SetParam(PARAMETER_ID.P04_REQ_AMOUNT, mTransactionAmount.setScale(2, RoundingMode.HALF_UP).toString().replace(".", ""));

                errorID =  RBA_API.ProcessMessage(MESSAGE_ID.M04_SET_PAYMENT_TYPE);
                if (errorID != ERROR_ID.RESULT_SUCCESS) {
                    iM3Logger.d(TAG, "Failed to Send Set Payment Type (04) Message with Error = " + errorID);
                } else {
                    iM3Logger.d(TAG, "Successfully Sent Set Payment Type (04) Message");
                    String[] paymentTypeAndAmount = new String[2];

                    status = RBA_API.GetParam(PARAMETER_ID.P04_RES_FORCE_PAYMENT_TYPE);
                    iM3Logger.d(TAG, "Set Payment Type (04) :: Force Payment Type = " + status);

                    // The 04 response is read only after a successful send, and every outcome is
                    // only logged, with no callback.
                    switch (Integer.parseInt(status)) {
                        case 0:
                            paymentTypeAndAmount[0] = RBA_API.GetParam(PARAMETER_ID.P04_RES_PAYMENT_TYPE);
                            paymentTypeAndAmount[1] = RBA_API.GetParam(PARAMETER_ID.P04_RES_AMOUNT);

                            iM3Logger.d(TAG, "Set Payment Type (04) :: Payment Type" + paymentTypeAndAmount[0]);
                            iM3Logger.d(TAG, "Set Payment Type (04) :: Amount = " + paymentTypeAndAmount[1]);
                            break;

                        case 1:
                            iM3Logger.d(TAG, "Set Payment Type (04) :: Failed");
                            break;

                        case 2:
                            iM3Logger.d(TAG, "Set Payment Type (04) :: Changed Customer Selection");
                            break;

                        default:
                            iM3Logger.d(TAG, "Set Payment Type (04) :: ERROR");
                    }
                }

                RBA_API.SetParam(PARAMETER_ID.P13_REQ_AMOUNT, mTransactionAmount.setScale(2, RoundingMode.HALF_UP).toString().replace(".", ""));

                errorID = RBA_API.ProcessMessage(MESSAGE_ID.M13_AMOUNT);
                if (errorID != ERROR_ID.RESULT_SUCCESS) {
                    iM3Logger.d(TAG, "Failed to Send Amount (13) Message with Error = " + errorID);
                }
                break;

            case M33_03_EMV_AUTHORIZATION_REQUEST:
                iM3Logger.d(TAG, "******************** M33_03_EMV_AUTHORIZATION_REQUEST Callback ********************");
                status = RBA_API.GetParam(PARAMETER_ID.P33_03_REQ_STATUS);
                iM3Logger.d(TAG, "EMV Authorization Request (33.03) :: Status = " + status);

                switch (Integer.parseInt(status)) {
                    case 0: {
                        iM3Logger.d(TAG, "EMV Authorization Request (33.03) :: Successful");
                        // Collects the authorization tags two ways: a map from tag to value that
                        // fills the card data, and a blob that leaves out entries starting with D
                        // and tags beginning FF or 57.
                        StringBuilder emvBlob = new StringBuilder();
                        HashMap<String, String> tlvDict = new HashMap<>();
                        while (true) {
                            String tagData = RBA_API.GetParam(PARAMETER_ID.P33_03_REQ_EMV_TAG);
                            if (tagData.length() > 0) {
                                iM3Logger.d(TAG, "tag :: " + tagData.split(":")[0]);

                                // Every entry goes into the map, including those kept out of the
                                // blob, so the tags used below can still be read from it.
                                tlvDict.putAll(IngenicoUtils.hashmapForTagData(tagData));

                                String[] splitData = tagData.split(":");

                                if (splitData.length == 3) {
                                    if (splitData[0].charAt(0) != 'D' &&
                                            !(splitData[0].substring(1).startsWith("FF") ||
                                                    splitData[0].substring(1).startsWith("57"))) {

                                        String tag = splitData[0].substring(1);

                                        // Card data tags (PAN, name, expiry, issuer country, language, service
                                        // code and usage control) are left out of this part of the blob.
                                        if (tag.equals("5A") || tag.equals("5F20") || tag.equals("5F24") || tag.equals("5F28") || tag.equals("5F2D")
                                                || tag.equals("5F30") || tag.equals("9F07")) {
                                        } else {
                                            emvBlob.append(IngenicoUtils.formattedTagForData(tagData));
                                        }
                                    }
                                }
                            } else {
                                iM3Logger.d(TAG, "AC2 tag looping stopped");
                                break;
                            }
                        }

                        // Appends to the 33.02 blob, so the combined TLV holds the preparation
                        // tags first and the authorization tags after; it depends on 33.02 having
                        // been handled earlier in this transaction.
                        mEmvBlob+= emvBlob.toString();

                        CardSwipeData cardSwipeData = new CardSwipeData();

                        cardSwipeData.setExpirationMonth(mExpiryMonth);
                        cardSwipeData.setExpirationYear(mExpiryYear);

                        // The part of FF1F before '=', minus its first character, is the PAN; it
                        // passes through maskedPan before it is stored.
                        if (!TextUtils.isEmpty(tlvDict.get("FF1F"))) {
                            String[] splitCardNumber = tlvDict.get("FF1F").split("=");
                            String pan = splitCardNumber[0];
                            String maskedPan = pan.substring(1);

                            cardSwipeData.setMaskedPan(IngenicoUtils.maskedPan(maskedPan));
                        }

                        // Only the part of 5F20 before any '=' is used as the name.
                        if (!TextUtils.isEmpty(tlvDict.get("5F20"))) {
                            String[] splitCardholderName = tlvDict.get("5F20").split("=");
                            String cardholderName = splitCardholderName[0];

                            cardSwipeData.setCardholderName(cardholderName);
                        }

                        // FF21 is split at ':' like swipe track 3, with field 0 the KSN and field
                        // 3 the track 2; only when FF21 is present is the card marked as inserted
                        // and the combined TLV attached.
                        if (!TextUtils.isEmpty(tlvDict.get("FF21"))) {
                            String secureTrack2Data = tlvDict.get("FF21");
                            String[] ksnSecurePaymentAccountData = secureTrack2Data.split(":");

                            String ksnData = ksnSecurePaymentAccountData[0];
                            String track2 = ksnSecurePaymentAccountData[3];
                            cardSwipeData.setTrack2(track2);
                            cardSwipeData.setKsn(ksnData);
                            cardSwipeData.setDeviceSerialNumber(IngenicoUtils.extractDeviceSerialNumber(ksnData));
                            cardSwipeData.setIsCardInserted(true);
                            cardSwipeData.setTlv(mEmvBlob);
                        }

                        // The host is expected to answer with sendOnlineProcessingResult, which
                        // sends 33.04.
                        mCallbacks.onRequestOnlineProcessing(cardSwipeData);
                        break;
                    }

                    default:
                        iM3Logger.d(TAG, "EMV Authorization Request (33.03) :: ERROR");
                        break;
                }
                break;

            // The 33.04 acknowledgement is only logged; the transaction outcome comes with 33.05.
            case M33_04_EMV_AUTHORIZATION_RESPONSE:
                iM3Logger.d(TAG, "************* M33_04_EMV_AUTHORIZATION_RESPONSE Callback ********************");
                status = RBA_API.GetParam(PARAMETER_ID.P33_04_RES_STATUS);
                String emvTag = RBA_API.GetParam(PARAMETER_ID.P33_04_RES_EMV_TAG);
                iM3Logger.d(TAG, "status :: " + status + "; emvTag :: " + emvTag);
                break;

            case M33_05_EMV_AUTHORIZATION_CONFIRMATION:
                iM3Logger.d(TAG, "***************** M33_05_EMV_AUTHORIZATION_CONFIRMATION Callback *****************");
                status = RBA_API.GetParam(PARAMETER_ID.P33_05_RES_STATUS);
                iM3Logger.d(TAG, "EMV Authorization Confirmation (33.05) :: Status = " + status);

                switch (Integer.parseInt(status)) {
                    case 0: {
                        iM3Logger.d(TAG, "EMV Authorization Confirmation (33.05) :: Successful");

                        // Drains all confirmation tags into a TLV string and a map, then decides
                        // the final result from D1003, whose first colon-separated field is the
                        // response result.
                        StringBuilder tlv = new StringBuilder();
                        HashMap<String, String> tlvDict = new HashMap<>();
                        while (true) {
                            String tagData = RBA_API.GetParam(PARAMETER_ID.P33_05_RES_EMV_TAG);
                            if (tagData.length() <= 0) {
                                break;
                            }

                            tlv.append(IngenicoUtils.formattedTagForData(tagData));
                            tlvDict.putAll(IngenicoUtils.hashmapForTagData(tagData));
                        }

                        if (!TextUtils.isEmpty(tlvDict.get("D1003"))) {
                            String[] splitResponseResult = tlvDict.get("D1003").split(":");
                            String responseResult = splitResponseResult[0];

                            // "A" in either case is an approval, "E" is an error explained by
                            // D1010, and any other value is a decline.
                            mStatusApproved = responseResult.equalsIgnoreCase("A");
                            if (mStatusApproved) {
                                mCallbacks.onReturnEmvTransactionResult(TransactionResult.APPROVED, null);
                                mGatewayApproved = false;
                            } else if(responseResult.equals("E")){
                                // An "E" result without D1010 reports BAD_READ; with D1010, a
                                // matching code maps to a result and the method returns before
                                // stopSwiper.
                                if(TextUtils.isEmpty(tlvDict.get("D1010"))) {
                                    mCallbacks.onError(SwiperError.BAD_READ);
                                    mGatewayApproved = false;
                                } else {
                                    if(tlvDict.get("D1010").equals("CNSUP")){
                                        // CNSUP sets the dip count to 3, so the next swipe of this
                                        // chip card is accepted at once and flagged as fallback.
                                        mDipCount = 3;
                                        mCallbacks.onError(SwiperError.SWIPE_CARD);
                                    }else if(tlvDict.get("D1010").equals("CABLK")){
                                        mCallbacks.onReturnEmvTransactionResult(TransactionResult.APPLICATION_BLOCKED, null);
                                    }else if(tlvDict.get("D1010").equals("CAN")){
                                        mCallbacks.onReturnEmvTransactionResult(TransactionResult.CANCEL, null);
                                    }else if(tlvDict.get("D1010").equals("CRPRE")){ //card removed before transaction could complete
                                        mCallbacks.onReturnEmvTransactionResult(TransactionResult.ICC_CARD_REMOVED, null);
                                    }else if(tlvDict.get("D1010").equals("CAN")){
                                        mCallbacks.onReturnEmvTransactionResult(TransactionResult.CARD_NOT_SUPPORTED, null);
                                    }
                                    return;
                                }
                            } else {
                                // An unlinked return that is not approved returns with no result
                                // and without stopSwiper.
                                if (mCaptureType == CaptureType.RETURN_UNLINKED) {
                                    return;
                                } else {
                                    // A decline after the gateway approved is reported as
                                    // REVERSAL_REQUIRED with the full confirmation TLV; otherwise
                                    // it is a plain DECLINED with no data.
                                    if (mGatewayApproved) {
                                        mCallbacks.onReturnEmvTransactionResult(TransactionResult.REVERSAL_REQUIRED, tlv.toString());
                                        mGatewayApproved = false;
                                    } else {
                                        mCallbacks.onReturnEmvTransactionResult(TransactionResult.DECLINED, null);
                                        mGatewayApproved = false;
                                    }
                                }
                            }

                            // Reached after approval, BAD_READ and declines outside an unlinked
                            // return, closing the session on the device.
                            stopSwiper();
                        }

                        // Returns instead of breaking even when D1003 is missing, in which case no
                        // result is reported.
                        return;
                    }

                    default:
                        iM3Logger.d(TAG, "EMV Authorization Confirmation (33.05) :: ERROR");
                        break;
                }
                break;

            case M33_06_EMV_TERMINATE:
                iM3Logger.d(TAG, "******************** M33_06_EMV_TERMINATE Callback ********************");
                break;

            case M33_07_EMV_TERMINAL_CAPABILITIES:
                iM3Logger.d(TAG, "******************** M33_07_EMV_TERMINAL_CAPABILITIES_REQ Callback ********************");
                status = RBA_API.GetParam(PARAMETER_ID.P33_07_REQ_STATUS);
                iM3Logger.d(TAG, "EMV Terminal Capabilities (33.07) :: Status = " + status);

                switch (Integer.parseInt(status)) {
                    case 0:
                        iM3Logger.d(TAG, "EMV Terminal Capabilities (33.07) :: Successful");

                        // Each terminal capability tag is only logged, together with its
                        // description from findTAG.
                        while (true) {
                            String tagData = RBA_API.GetParam(PARAMETER_ID.P33_07_REQ_EMV_TAG);
                            if(tagData.length() > 0){
                                String[] tagFields = tagData.split(":");
                                String tagDescription = IngenicoUtils.findTAG(tagFields[0]);
                                iM3Logger.d(TAG, "EMV (33.07) Description = " + tagDescription + " :: TAG Data = " + tagData);
                            } else {
                                break;
                            }
                        }
                }
                // falls through

            default:
                // Message ids without a case of their own are only logged.
                iM3Logger.d(TAG, "RBA Message Not in Handler " + msgID);
                break;
        }
    }

    /**
     * Battery events are ignored.
     */
    @Override
    public void BatteryCallBack(int i,
                                BatteryEventHandlerInterface.BATTERY_STATE batteryState,
                                BatteryEventHandlerInterface.BATTERY_LEVEL_STATE batteryLevelState) {

    }

    /**
     * Connection state is not tracked here; connect results are reported by tryConnect and
     * enableExtraGroupConfig.
     */
    @Override
    public void ConnectedCallBack() {
    }

    /**
     * Disconnects produce no callback here; releaseSwiper logs its own result.
     */
    @Override
    public void DisconnectedCallBack() {
    }

    /**
     * Library log lines routed here by registerHandlers are discarded, even though trace level is
     * enabled.
     */
    @Override
    public void Log(String message) {
    }
}
