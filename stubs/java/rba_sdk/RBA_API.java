package rba_sdk;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/*
 * Stand-in for the pinpad maker's device SDK, which can't be had here. It has only the members
 * that the library calls, and does the least that lets the library run; see PinpadStandIn.
 */
public class RBA_API {

    public enum LOG_LEVEL {
        LTL_TRACE
    }

    public enum ConnectionStatus {
        CONNECTED,
        DISCONNECTED
    }

    static boolean sAttached = true;
    static boolean sConnected;
    static EventHandlerInterface sMessageCallBack;
    /** What the library set since its last message; cleared when the message is sent. */
    static final Map<PARAMETER_ID, String> sRequest = new EnumMap<>(PARAMETER_ID.class);
    static final List<PinpadStandIn.Tag> sRequestTags = new ArrayList<>();
    /** What the reader answers; EMV tag parameters hold one entry per GetParam call. */
    static final Map<PARAMETER_ID, ArrayDeque<String>> sAnswers = new EnumMap<>(PARAMETER_ID.class);
    static final List<PinpadStandIn.Sent> sSent = new ArrayList<>();
    /** The reader's configuration, keyed by "group.index"; message 61 reads it and 60 writes it. */
    static final Map<String, String> sConfiguration = new HashMap<>();

    static {
        // The extra configuration group (13, 14) starts off, as on a new reader.
        sConfiguration.put("13.14", "0");
    }

    public static synchronized ERROR_ID Initialize() {
        return ERROR_ID.RESULT_SUCCESS;
    }

    public static synchronized ERROR_ID SetCommTimeouts(Comm_Timeout timeouts) {
        return ERROR_ID.RESULT_SUCCESS;
    }

    public static synchronized ERROR_ID Connect(Comm_Settings settings) {
        sConnected = sAttached;
        return sConnected ? ERROR_ID.RESULT_SUCCESS : ERROR_ID.RESULT_ERROR;
    }

    public static synchronized ERROR_ID Disconnect() {
        if (!sConnected) {
            return ERROR_ID.RESULT_ERROR_NOT_CONNECTED;
        }
        sConnected = false;
        return ERROR_ID.RESULT_SUCCESS;
    }

    public static synchronized ConnectionStatus GetConnectionStatus() {
        return sConnected ? ConnectionStatus.CONNECTED : ConnectionStatus.DISCONNECTED;
    }

    public static synchronized void SetDefaultLogLevel(LOG_LEVEL level) {
    }

    public static synchronized void SetLogCallBack(LogTraceInterface callBack) {
    }

    public static synchronized void SetMessageCallBack(EventHandlerInterface callBack) {
        sMessageCallBack = callBack;
    }

    public static synchronized ERROR_ID SetParam(PARAMETER_ID id, String value) {
        sRequest.put(id, value);
        return ERROR_ID.RESULT_SUCCESS;
    }

    public static synchronized ERROR_ID AddTagParam(MESSAGE_ID message, short tag, byte[] value) {
        sRequestTags.add(new PinpadStandIn.Tag(tag, value));
        return ERROR_ID.RESULT_SUCCESS;
    }

    public static synchronized String GetParam(PARAMETER_ID id) {
        ArrayDeque<String> values = sAnswers.get(id);
        if (values == null || values.isEmpty()) {
            return "";
        }
        return id.name().endsWith("_EMV_TAG") ? values.poll() : values.peek();
    }

    public static synchronized ERROR_ID ProcessMessage(MESSAGE_ID message) {
        if (!sConnected) {
            return ERROR_ID.RESULT_ERROR_NOT_CONNECTED;
        }
        sSent.add(new PinpadStandIn.Sent(message, new LinkedHashMap<>(sRequest), new ArrayList<>(sRequestTags)));
        if (message == MESSAGE_ID.M61_CONFIGURATION_READ) {
            String value = sConfiguration.get(sRequest.get(PARAMETER_ID.P61_REQ_GROUP_NUM) + "." + sRequest.get(PARAMETER_ID.P61_REQ_INDEX_NUM));
            PinpadStandIn.answer(PARAMETER_ID.P61_RES_STATUS, value == null ? "0" : "2");
            PinpadStandIn.answer(PARAMETER_ID.P61_RES_DATA_CONFIG_PARAMETER, value == null ? "" : value);
        } else if (message == MESSAGE_ID.M60_CONFIGURATION_WRITE) {
            sConfiguration.put(sRequest.get(PARAMETER_ID.P60_REQ_GROUP_NUM) + "." + sRequest.get(PARAMETER_ID.P60_REQ_INDEX_NUM),
                    sRequest.get(PARAMETER_ID.P60_REQ_DATA_CONFIG_PARAM));
        }
        sRequest.clear();
        sRequestTags.clear();
        return ERROR_ID.RESULT_SUCCESS;
    }
}
