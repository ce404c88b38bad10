package rba_sdk;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/*
 * The device side of the rba_sdk stand-in: whoever plays the cardholder (the example, a test)
 * attaches or detaches the reader, loads the reader's answer parameters, delivers the reader's
 * messages to the registered message callback, and reads back what the library sent.
 */
public final class PinpadStandIn {

    /** A message that the library sent, with the parameters and tags set for it. */
    public static final class Sent {
        public final MESSAGE_ID message;
        public final Map<PARAMETER_ID, String> params;
        public final List<Tag> tags;

        Sent(MESSAGE_ID message, Map<PARAMETER_ID, String> params, List<Tag> tags) {
            this.message = message;
            this.params = params;
            this.tags = tags;
        }
    }

    /** An EMV tag added to an outgoing message. */
    public static final class Tag {
        public final short tag;
        public final byte[] value;

        Tag(short tag, byte[] value) {
            this.tag = tag;
            this.value = value;
        }
    }

    private PinpadStandIn() {
    }

    /** Forgets all state: a reader is attached but not connected, its configuration group off. */
    public static void reset() {
        synchronized (RBA_API.class) {
            RBA_API.sAttached = true;
            RBA_API.sConnected = false;
            RBA_API.sRequest.clear();
            RBA_API.sRequestTags.clear();
            RBA_API.sAnswers.clear();
            RBA_API.sSent.clear();
            RBA_API.sConfiguration.clear();
            RBA_API.sConfiguration.put("13.14", "0");
        }
    }

    public static void setAttached(boolean attached) {
        synchronized (RBA_API.class) {
            RBA_API.sAttached = attached;
            if (!attached) {
                RBA_API.sConnected = false;
            }
        }
    }

    /** Loads what the reader answers for a parameter; EMV tag parameters take several entries. */
    public static void answer(PARAMETER_ID id, String... values) {
        synchronized (RBA_API.class) {
            RBA_API.sAnswers.put(id, new ArrayDeque<>(Arrays.asList(values)));
        }
    }

    /** Delivers a reader message to the registered callback, on the calling thread. */
    public static void deliver(MESSAGE_ID message) {
        EventHandlerInterface callBack;
        synchronized (RBA_API.class) {
            callBack = RBA_API.sMessageCallBack;
        }
        callBack.PinPadMessageCallBack(message);
    }

    public static List<Sent> sent() {
        synchronized (RBA_API.class) {
            return new ArrayList<>(RBA_API.sSent);
        }
    }

    /** @return The last time the library sent this message, or null. */
    public static Sent lastSent(MESSAGE_ID message) {
        List<Sent> sent = sent();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (sent.get(i).message == message) {
                return sent.get(i);
            }
        }
        return null;
    }

    public static String configuration(String groupAndIndex) {
        synchronized (RBA_API.class) {
            return RBA_API.sConfiguration.get(groupAndIndex);
        }
    }
}
