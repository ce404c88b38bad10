/*
 * Stateless static helpers for card reader data. They turn colon-separated EMV tag records (a type
 * letter plus tag, a length, and a value with a type prefix) into either one concatenated hex
 * string or a one-entry key/value map. They also hex-encode text, take a serial number from a KSN,
 * mask a PAN, describe tag keys and decode Base64. formattedTagForData relies on stringToHex for
 * 'a'-typed values. findEmvStatus reads live flag values from RBA_API.GetParam at call time,
 * except for the current-EMV-step flag, which it takes from the caller; nothing here keeps state
 * between calls, so no call order is required.
 */
package com.lanritec.sdk.swiper;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rba_sdk.PARAMETER_ID;
import rba_sdk.RBA_API;

/**
 * Class contains utility functionality for the Ingenico swiper
 */
 class IngenicoUtils {
     /**
      * Evaluates to "IngenicoUtils".
      */
     public static final String TAG = IngenicoUtils.class.getSimpleName();

    /**
     * Private so the class cannot be instantiated; every member is static.
     */
    private IngenicoUtils() {
        super();
    }

    /**
     * This method formats the encoded EMV tag data into a single hex string
     *
     * @param tagData The encoded tag data
     * @return A formatted string, or an empty string if the tag is skipped or invalid
     *
     */

    public static String formattedTagForData(String tagData) {

        // The record is expected as three colon-separated fields: a type letter plus tag (for
        // example T9F02), a length, and a value whose first character is 'h' for hex or 'a' for
        // text.
        StringBuilder formattedTag = new StringBuilder();

        // String.split drops trailing empty fields, so a record ending in a colon, such as
        // "T50:04:", yields two fields and is rejected below.
        String[] tagComponents = tagData.split(":");

        // Exactly three fields are required; a value that itself contains ':' splits into more and
        // the record returns an empty string, unlike hashmapForTagData, which rejoins such values.
        if (tagComponents.length != 3)
            return "";

        // Records whose type letter is 'D' are not emitted; the check is case-sensitive, so a
        // lowercase 'd' passes. The first field must be non-empty here and at least three
        // characters long for the prefix check below.
        if (tagComponents[0].charAt(0) == 'D')
            return "";

        // Drops the type letter, so "T9F02" contributes "9F02".
        formattedTag.append(tagComponents[0].substring(1));

        // Tags starting with FF or 57, in either letter case, are skipped; for example "T57" and
        // "Tff01" both return an empty string.
        if (formattedTag.substring(0, 2).equalsIgnoreCase("FF")
                || formattedTag.substring(0, 2).equalsIgnoreCase("57")) {

            return "";
        }

        // The length field is copied unchanged, with no check that it matches the value.
        formattedTag.append(tagComponents[1]);

        // The third field is never empty here, because split removed trailing empty fields, so
        // charAt(0) always has a character to read.
        char valueType = tagComponents[2].charAt(0);

        switch (valueType) {
            // Hex values are copied after the prefix: "T9F02:06:h000000001000" becomes
            // "9F0206000000001000".
            case 'h':
                formattedTag.append(tagComponents[2].substring(1));
                break;

            // Text values are hex-encoded one byte per character: "T50:04:aVISA" becomes "5004"
            // plus "56495341", giving "500456495341".
            case 'a':
                formattedTag.append(stringToHex(tagComponents[2].substring(1)));
                break;
            // Any other prefix letter, including an uppercase 'H' or 'A', discards the whole
            // record.
            default:
                return "";
        }
        // Tag, length and value are joined with no separators.
        return formattedTag.toString();
    }

    /**
     * Splits the encoded tag data into a single key/value pair. Values that
     * contain ':' are joined back together.
     *
     * @param tagData The encoded tag data
     * @return Map holding the tag key and its value
     */
    public static HashMap<String, String> hashmapForTagData(String tagData) {

        // A new map on each call, always returned holding exactly one entry.
        HashMap<String,String> hashMap = new HashMap<>();

        String [] tagComponents = tagData.split(":");

        // With fewer than three fields the map holds an empty key mapped to an empty value rather
        // than being empty. Because split removes trailing empty fields, "T50:00:" lands here.
        if (tagComponents.length < 3) {
            hashMap.put("", "");
            return hashMap;
        }

        // replaceAll removes every 'T', not only the leading type letter: "T9F02" gives "9F02",
        // while a 'D' key such as "D1005" keeps its letter. The length field is not stored
        // anywhere.
        String key = tagComponents[0].replaceAll("T", "");
        String value = "";

        // More than three fields means the value contained colons that split broke apart.
        if (tagComponents.length > 3) {

            List<String> valueComps = new ArrayList<>();
            // Copies into an ArrayList because the array returned by split cannot shrink.
            Collections.addAll(valueComps, tagComponents);

            // The two removals drop the key field and then the length field, since after the first
            // removal the length sits at index 0.
            valueComps.remove(0);
            valueComps.remove(0);

            // Strips the type letter from the first value piece only; later pieces are kept whole.
            valueComps.set(0, valueComps.get(0).substring(1));

            // Rejoins the pieces with ':' between them, so "T50:05:aAB:CD" gives key "50" and
            // value "AB:CD". A trailing colon is lost, because "T50:03:aAB:" splits into three
            // fields and takes the else branch with value "AB".
            for (int i = 0; i < valueComps.size(); i++) {

                value += valueComps.get(i);
                if (i < (valueComps.size() - 1)) {
                    value += ":";
                }
            }
        }
        else {
            // With exactly three fields the value is the third field minus its type letter, so
            // "T9F02:06:h000000001000" gives "000000001000". Values stay in their encoded form;
            // 'a' values are not hex-converted here.
            value = tagComponents[2].substring(1);
        }

        hashMap.put(key, value);

        return hashMap;
    }

    /**
     * Converts a string into hex
     *
     * @param string String to be reformatted
     *
     * @return New hex string
     */
    public static String stringToHex(String string) {
        StringBuilder output = new StringBuilder();
        // One byte per character (ISO-8859-1), so the hex matches the tag's length field.
        byte[] byteArray = string.getBytes(StandardCharsets.ISO_8859_1);
        for (byte aByteArray : byteArray) {
            // Two digits per byte. For example, "VISA" gives "56495341", a tab (0x09) gives "09"
            // and 'É' (0xC9) gives "c9".
            output.append(String.format("%02x", aByteArray & 0xFF));
        }
        // An empty input skips the loop and returns ""; otherwise the result is always twice as
        // many lowercase hex characters as the input has characters.
        return output.toString();
    }

    /**
     * Provides the serial number from the first 14 characters of the KSN.
     *
     * @param ksn KSN from device
     * @return null if the KSN is invalid. Device serial number
     */
    public static String extractDeviceSerialNumber(String ksn) {
        // A null key or one shorter than 14 characters returns null; for a 20-character KSN the
        // result is its characters 0 through 13 and the rest is discarded.
        if ((ksn != null) && (ksn.length() >= 14)) {
            return ksn.substring(0, 14);
        }
        return null;
    }

    /**
     * This method masks the PAN, keeping only the first 6 and the last 4 characters.
     *
     * @param pan Card's PAN
     * @return Masked PAN
     */
    public static String maskedPan(String pan) {
        StringBuilder sb = new StringBuilder();
        // substring(0, 6) throws StringIndexOutOfBoundsException when the PAN has fewer than six
        // characters.
        String firstPart = pan.substring(0, 6);
        sb.append(firstPart);
        String lastPart = pan.substring(pan.length() - 4);

        char filledChars = 'X';
        // For a 16-digit PAN such as 4111111111111111 this is 16 - (6 + 4) = 6, giving
        // 411111XXXXXX1111.
        int filledCharsLength = pan.length() - (firstPart.length() + lastPart.length());
        // With 10 or fewer characters the count is zero or negative and no X is added.
        if (filledCharsLength > 0) {
            for(int i=0; i<filledCharsLength; i++) {
                sb.append(filledChars);
            }
        }

        sb.append(lastPart);
        return sb.toString();
    }


     /**
      * This method can be used to query the specified EMV parameter's status.
      * The status is read from the device at the moment of the call and
      * returned together with an information string.
      *
      * @param parameterId PARAMETER_ID
      * @param paramData   status code, only used for the current EMV step
      * @return status with information string
      */
    public static String findEmvStatus(PARAMETER_ID parameterId, String paramData) {

        // Every case except the current-EMV-step case overwrites paramData with the live device
        // value before decoding it, so the caller's argument matters only for that one case.
        String retValue;

        // An enum switch on a null parameterId throws NullPointerException; an identifier without
        // a case falls out of the switch to the fallback message at the end.
        switch (parameterId) {

            // Each flag case follows the same pattern: read the one-character value, default to
            // "ERROR" when no branch matches, and return a fixed label padded with spaces so the
            // '=' signs line up.
            case P33_01_RES_F1_CHIP_CARD:
                paramData = RBA_API.GetParam(PARAMETER_ID.P33_01_RES_F1_CHIP_CARD);

                // "ERROR" is kept when GetParam returns any value not listed, such as an empty
                // string.
                retValue = "ERROR";

                if (paramData.equals("-"))
                    retValue = "- | Chip Card is Not Inserted";

                else if (paramData.equals("I"))
                    retValue = "I | Chip Card is Inserted ***";

                else if (paramData.equals("R"))
                    retValue = "R | Chip Card Removed ***";

                // For example, a reading of "R" returns the padded label followed by "= R | Chip
                // Card Removed ***".
                return "EMV Current Packet Number         = " + retValue;

            case P33_01_RES_F2_EMV_STARTED:
                paramData = RBA_API.GetParam(PARAMETER_ID.P33_01_RES_F2_EMV_STARTED);

                retValue = "ERROR";

                // Outcomes other than the initial "-" state carry a trailing "***" here and in the
                // cases below.
                if (paramData.equals("-"))
                    retValue = "- | EMV Process Has Not Started";

                else if (paramData.equals("S"))
                    retValue = "S | EMV Process Has Started ***";

                return "EMV Started                       = " + retValue;

            // Five outcomes are decoded here; a reading of "A" returns "EMV Completed", the
            // padding and "= A | Completed with approval (e.g., case of purchase or refund) ***".
            case P33_01_RES_F3_EMV_COMPLETED:
                paramData = RBA_API.GetParam(PARAMETER_ID.P33_01_RES_F3_EMV_COMPLETED);

                retValue = "ERROR";

                if (paramData.equals("-"))
                    retValue = "- | Not Completed";

                else if (paramData.equals("C"))
                    retValue = "C | Completed (e.g., case of refund) ***";

                else if (paramData.equals("A"))
                    retValue = "A | Completed with approval (e.g., case of purchase or refund) ***";

                else if (paramData.equals("D"))
                    retValue = "D | Completed with decline (e.g., case of purchase/refund) ***";

                else if (paramData.equals("E"))
                    retValue = "E | Error or incompletion reason ***";

                return "EMV Completed                     = " + retValue;

            case P33_01_RES_F4_LANGUAGE_SELECTED:
                paramData = RBA_API.GetParam(PARAMETER_ID.P33_01_RES_F4_LANGUAGE_SELECTED);

                retValue = "ERROR";

                if (paramData.equals("-"))
                    retValue = "- | Not selected";

                else if (paramData.equals("M"))
                    retValue = "M | Manually Selected ***";

                else if (paramData.equals("A"))
                    retValue = "A | Automatically Selected ***";

                return "Language Selection                = " + retValue;

            case P33_01_RES_F5_APP_SELECTED:
                paramData = RBA_API.GetParam(PARAMETER_ID.P33_01_RES_F5_APP_SELECTED);

                retValue = "ERROR";

                if (paramData.equals("-"))
                    retValue = "- | Not selected";

                else if (paramData.equals("M"))
                    retValue = "M | Manually selected ***";

                else if (paramData.equals("A"))
                    retValue = "A | Automatically selected ***";

                return "Application Selection             = " + retValue;

            case P33_01_RES_F6_APP_CONFIRMED:
                paramData = RBA_API.GetParam(PARAMETER_ID.P33_01_RES_F6_APP_CONFIRMED);

                retValue = "ERROR";

                if (paramData.equals("-"))
                    retValue = "- | Not confirmed";

                else if (paramData.equals("A"))
                    retValue = "A | Confirmation accepted ***";

                else if (paramData.equals("R"))
                    retValue = "R | Confirmation rejected ***";

                return "Application Confirmed             = " + retValue;

            case P33_01_RES_F7_REWARD_REQ_RECEIVED:
                paramData = RBA_API.GetParam(PARAMETER_ID.P33_01_RES_F7_REWARD_REQ_RECEIVED);

                retValue = "ERROR";

                if (paramData.equals("-"))
                    retValue = "- | Rewards request is not received";

                else if (paramData.equals("R"))
                    retValue = "R | Rewards request is received ***";

                else if (paramData.equals("S"))
                    retValue = "S | Rewards response sent ***";

                return "Reward Request Received           = " + retValue;

            case P33_01_RES_F8_PAYMENT_TYPE_RECEIVED:
                paramData = RBA_API.GetParam(PARAMETER_ID.P33_01_RES_F8_PAYMENT_TYPE_RECEIVED);

                retValue = "ERROR";

                if (paramData.equals("-"))
                    retValue = "- | Payment type request is not received";

                else if (paramData.equals("R"))
                    retValue = "R | Payment type request is received ***";

                else if (paramData.equals("S"))
                    retValue = "S | Payment type response sent ***";

                return "Payment Type Received             = " + retValue;

            case P33_01_RES_F9_AMOUNT_CONFIRMED:
                paramData = RBA_API.GetParam(PARAMETER_ID.P33_01_RES_F9_AMOUNT_CONFIRMED);

                retValue = "ERROR";

                if (paramData.equals("-"))
                    retValue = "- | Amount not confirmed.";

                else if (paramData.equals("A"))
                    retValue = "A | Amount confirmation accepted ***";

                else if (paramData.equals("R"))
                    retValue = "R | Amount confirmation rejected ***";

                return "Amount Confirmed                  = " + retValue;

            // Two-state flag: "L" marks the last PIN attempt and "-" anything else, so a reading
            // of "L" yields "Last Pin Try", the padding and "= L | This is the last PIN try ***".
            case P33_01_RES_F10_LAST_PIN_TRY:
                paramData = RBA_API.GetParam(PARAMETER_ID.P33_01_RES_F10_LAST_PIN_TRY);

                retValue = "ERROR";

                if (paramData.equals("-"))
                    retValue = "- | This is not the last PIN try";

                else if (paramData.equals("L"))
                    retValue = "L | This is the last PIN try ***";

                return "Last Pin Try                      = " + retValue;

            case P33_01_RES_F11_OFFLINE_PIN_ENTERED:
                paramData = RBA_API.GetParam(PARAMETER_ID.P33_01_RES_F11_OFFLINE_PIN_ENTERED);

                retValue = "ERROR";

                if (paramData.equals("-"))
                    retValue = "- | Offline PIN is not entered";

                else if (paramData.equals("P"))
                    retValue = "P | Offline PIN is entered ***";

                return "Offline PIN Entered               = " + retValue;

            case P33_01_RES_F12_ACCOUNT_TYPE_SELECTED:
                paramData = RBA_API.GetParam(PARAMETER_ID.P33_01_RES_F12_ACCOUNT_TYPE_SELECTED);

                retValue = "ERROR";

                if (paramData.equals("-"))
                    retValue = "- | Account type is not selected";

                else if (paramData.equals("C"))
                    retValue = "C | Checking account type is selected ***";

                else if (paramData.equals("S"))
                    retValue = "S | Savings account type is selected ***";

                return "Account Type Selected             = " + retValue;

            case P33_01_RES_F13_AUTH_REQ_SENT:
                paramData = RBA_API.GetParam(PARAMETER_ID.P33_01_RES_F13_AUTH_REQ_SENT);

                retValue = "ERROR";

                if (paramData.equals("-"))
                    retValue = "- | Authorization request is not sent";

                else if (paramData.equals("S"))
                    retValue = "S | Authorization request is sent ***";

                else if (paramData.equals("F"))
                    retValue = "F | Authorization request failed to send ***";

                return "Authorization Request Sent        = " + retValue;

            // Besides a received response ("R"), this flag separates a PIN pad timeout ("T") from
            // the register reporting no host ("H").
            case P33_01_RES_F14_AUTH_RES_RECEIVED:
                paramData = RBA_API.GetParam(PARAMETER_ID.P33_01_RES_F14_AUTH_RES_RECEIVED);

                retValue = "ERROR";

                if (paramData.equals("-"))
                    retValue = "- | Authorization response is not received";

                else if (paramData.equals("R"))
                    retValue = "R | Authorization response is received ***";

                else if (paramData.equals("T"))
                    retValue = "T | Internal PIN pad timeout on authorization response ***";

                else if (paramData.equals("H"))
                    retValue = "H | Register indication of no Host available; down or timeout ***";

                return "Authorization Response Received   = " + retValue;

            case P33_01_RES_F15_CONFIRMATION_RES_SENT:
                paramData = RBA_API.GetParam(PARAMETER_ID.P33_01_RES_F15_CONFIRMATION_RES_SENT);

                retValue = "ERROR";

                if (paramData.equals("-"))
                    retValue = "- | Confirmation response is not sent";

                else if (paramData.equals("S"))
                    retValue = "S | Confirmation response is sent ***";

                else if (paramData.equals("F"))
                    retValue = "F | Confirmation response failed to send ***";

                return "Confirmation Response Sent        = " + retValue;

            case P33_01_RES_F16_TRANSACTION_CANCELLED:
                paramData = RBA_API.GetParam(PARAMETER_ID.P33_01_RES_F16_TRANSACTION_CANCELLED);

                retValue = "ERROR";

                if (paramData.equals("-"))
                    retValue = "- | Transaction is not cancelled";

                else if (paramData.equals("C"))
                    retValue = "C | Transaction is cancelled ***";

                return "Transaction Cancelled             = " + retValue;

            // "I" allows fallback while "N" does not, so the two invalid-card readings produce
            // different text.
            case P33_01_RES_F17_CARD_CANNOT_READ:
                paramData = RBA_API.GetParam(PARAMETER_ID.P33_01_RES_F17_CARD_CANNOT_READ);

                retValue = "ERROR";

                if (paramData.equals("-"))
                    retValue = "- | Card data is not invalid or is not detected";

                else if (paramData.equals("I"))
                    retValue = "I | Card data is invalid but fallback is allowed ***";

                else if (paramData.equals("N"))
                    retValue = "N | Card data invalid, fallback data not allowed due to being an Interac debit transaction ***";

                return "Cannot Read Card                  = " + retValue;

            case P33_01_RES_F18_CARD_OR_APP_BLOCKED:
                paramData = RBA_API.GetParam(PARAMETER_ID.P33_01_RES_F18_CARD_OR_APP_BLOCKED);

                retValue = "ERROR";

                if (paramData.equals("-"))
                    retValue = "- | Card or application block is not detected";

                else if (paramData.equals("B"))
                    retValue = "B | Card or application block is detected ***";

                return "Card or Application Blocked       = " + retValue;

            // Fatal error ("F"), track 2 consistency failure ("K") and user interface timeout
            // ("O") share this flag, so only the letter tells them apart.
            case P33_01_RES_F19_ERROR_DETECTED:
                paramData = RBA_API.GetParam(PARAMETER_ID.P33_01_RES_F19_ERROR_DETECTED);

                retValue = "ERROR";

                if (paramData.equals("-"))
                    retValue = "- | No fatal error is detected";

                else if (paramData.equals("F"))
                    retValue = "F | Fatal error is detected ***";

                else if (paramData.equals("K"))
                    retValue = "K | Track 2 data consistency failed ***";

                else if (paramData.equals("O"))
                    retValue = "O | User interface timeout ***";

                return "Error Detected                    = " + retValue;

            case P33_01_RES_F20_PREMATURE_CARD_REMOVAL:
                paramData = RBA_API.GetParam(PARAMETER_ID.P33_01_RES_F20_PREMATURE_CARD_REMOVAL);

                retValue = "ERROR";

                if (paramData.equals("-"))
                    retValue = "- | No premature card removal was detected";

                else if (paramData.equals("R"))
                    retValue = "R | Premature card removal was detected ***";

                return "Premature Card Removal            = " + retValue;

            case P33_01_RES_F21_CARD_NOT_SUPPORTED:
                paramData = RBA_API.GetParam(PARAMETER_ID.P33_01_RES_F21_CARD_NOT_SUPPORTED);

                retValue = "ERROR";

                if (paramData.equals("-"))
                    retValue = "- | No status is available";

                else if (paramData.equals("N"))
                    retValue = "N | Card is not supported (e.g., Application ID is not found) ***";

                return "Card Not Supported                = " + retValue;

            case P33_01_RES_F22_MAC_VERIFICATION:
                paramData = RBA_API.GetParam(PARAMETER_ID.P33_01_RES_F22_MAC_VERIFICATION);

                retValue = "ERROR";

                if (paramData.equals("-"))
                    retValue = "- | No MAC verification performed in transaction";

                else if (paramData.equals("P"))
                    retValue = "P | MAC verification passed ***";

                else if (paramData.equals("F"))
                    retValue = "F | MAC verification failed ***";

                return "MAC Verification                  = " + retValue;

            case P33_01_RES_F23_POST_CONFIRM_START_TO_WAIT:
                paramData = RBA_API.GetParam(PARAMETER_ID.P33_01_RES_F23_POST_CONFIRM_START_TO_WAIT);

                retValue = "ERROR";

                if (paramData.equals("-"))
                    retValue = "- | Post confirmation wait has not been started";

                else if (paramData.equals("S"))
                    retValue = "S | Post confirmation wait has started ***";

                return "Post Confirm Start to Wait        = " + retValue;

            // "S" and "E" mark the start and the completion of the signature request respectively.
            case P33_01_RES_F24_SIGNATURE_REQUEST:
                paramData = RBA_API.GetParam(PARAMETER_ID.P33_01_RES_F24_SIGNATURE_REQUEST);

                retValue = "ERROR";

                if (paramData.equals("-"))
                    retValue = "- | No signature request has been detected and started";

                else if (paramData.equals("S"))
                    retValue = "S | Signature request has been detected and started ***";

                else if (paramData.equals("E"))
                    retValue = "E | Signature request has completed ***";

                return "Signature Requested               = " + retValue;

            case P33_01_RES_F25_TRANSACTION_PREPARATION_SENT:
                paramData = RBA_API.GetParam(PARAMETER_ID.P33_01_RES_F25_TRANSACTION_PREPARATION_SENT);

                retValue = "ERROR";

                if (paramData.equals("-"))
                    retValue = "- | Transaction preparation response not sent";

                else if (paramData.equals("S"))
                    retValue = "S | Transaction preparation response sent ***";

                else if (paramData.equals("F"))
                    retValue = "F | Transaction preparation response failed to send ***";

                return "Transaction Preparation Sent      = " + retValue;

            // Digits rather than letters: "1" means suspended and "0" resumed, compared as
            // strings.
            case P33_01_RES_F26_EMV_FLOW_SUSPENDED:
                paramData = RBA_API.GetParam(PARAMETER_ID.P33_01_RES_F26_EMV_FLOW_SUSPENDED);

                retValue = "ERROR";

                if (paramData.equals("-"))
                    retValue = "- | Suspend operation did not occur";

                else if (paramData.equals("1"))
                    retValue = "1 | EMV flow is suspended ***";

                else if (paramData.equals("0"))
                    retValue = "0 | EMV flow is resumed ***";

                return "EMV Flow Suspended                = " + retValue;

            // Four states are decoded, with "C" for a cancelled entry and "A" for an accepted PIN
            // block.
            case P33_01_RES_F27_ONLINE_PIN_REQUESTED:
                paramData = RBA_API.GetParam(PARAMETER_ID.P33_01_RES_F27_ONLINE_PIN_REQUESTED);

                retValue = "ERROR";

                if (paramData.equals("-"))
                    retValue = "- | Initialized state at start of the transaction";

                else if (paramData.equals("R"))
                    retValue = "R | PIN entry request ***";

                else if (paramData.equals("C"))
                    retValue = "C | PIN entry cancelled (failed due to invalid PIN) ***";

                else if (paramData.equals("A"))
                    retValue = "A | PIN block is Accepted and valid ***";

                return "Online PIN Requested              = " + retValue;

            // This has different return flags and uses the passed-in status code
            case P33_01_RES_F28_CURRENT_EMV_STEP:
                // The table is local and rebuilt on every call, so editing it affects no other
                // case; its keys are the single letters A through T.
                Map<String, String> emvSteps = new HashMap<>();
                emvSteps.put("A", "A | EMV start");
                emvSteps.put("B", "B | Select language service");
                emvSteps.put("C", "C | Select AID service");
                emvSteps.put("D", "D | Cardholder AID confirmation");
                emvSteps.put("E", "E | Application final selection");
                emvSteps.put("F", "F | Get amount at application selection");
                emvSteps.put("G", "G | Get cash back amount");
                emvSteps.put("H", "H | Set proprietary tags at application selection");
                emvSteps.put("I", "I | Read application data PAN ready (to stop for non-full EMV)");
                emvSteps.put("J", "J | Set payment type");
                emvSteps.put("K", "K | Read application data change amount");
                emvSteps.put("L", "L | Amount confirmation");
                emvSteps.put("M", "M | Account selection");
                emvSteps.put("N", "N | Offline PIN entry");
                emvSteps.put("O", "O | Online PIN entry");
                emvSteps.put("P", "P | Last transaction data request");
                emvSteps.put("Q", "Q | Terminal action analysis (to stop for non-full EMV)");
                emvSteps.put("R", "R | Set proprietary tags before online authorization");
                emvSteps.put("S", "S | Online authorization in progress");
                emvSteps.put("T", "T | EMV stop");

                // No device read happens in this case; the caller's paramData is looked up
                // directly. A code not in the table, or a null paramData, makes get return null,
                // which the concatenation renders as the text "null" rather than "ERROR".
                retValue = emvSteps.get(paramData);

                // For example, paramData "S" returns "Current EMV Step", the padding and "= S |
                // Online authorization in progress".
                return "Current EMV Step                  = " + retValue;

            // "0" and "1" are compared as strings, "0" for stopped and "1" for started.
            case P33_01_RES_F29_CLESS_TRANSACTION_STARTED:
                paramData = RBA_API.GetParam(PARAMETER_ID.P33_01_RES_F29_CLESS_TRANSACTION_STARTED);

                retValue = "ERROR";

                if (paramData.equals("-"))
                    retValue = "- | Initialized state at start of transaction";

                else if (paramData.equals("0"))
                    retValue = "0 | Contactless transaction stopped ***";

                else if (paramData.equals("1"))
                    retValue = "1 | Contactless transaction started ***";

                return "Contactless Transaction Started   = " + retValue;

            // "C" reports a collision and "R" asks for a re-tap; both differ from the initial "-"
            // state.
            case P33_01_RES_F30_CLESS_ERROR_FLAG:
                paramData = RBA_API.GetParam(PARAMETER_ID.P33_01_RES_F30_CLESS_ERROR_FLAG);

                retValue = "ERROR";

                if (paramData.equals("-"))
                    retValue = "- | Initialized state at start of transaction";

                else if (paramData.equals("C"))
                    retValue = "C | Collision was detected ***";

                else if (paramData.equals("R"))
                    retValue = "R | Re-tap required ***";

                return "Contactless Error Flag            = " + retValue;
        }

        // Reached only for PARAMETER_ID values without a case above, since every case returns.
        return "Cannot Find EMV Status Param";
    }

     /**
     * The purpose of this method is to define the various EMV Tags.
     *
     * Key of an EMV Tag is composed by 1 character for TAG type (T for EMV, D for Device specific)
     * followed by the TAG. Keys of 2 to 7 characters are looked up.
     *
     * <p/>
     * If tag is found: its description is returned as String
     * If tag is not found: message is printed on STD out and an empty string is returned.
     *
     * @param tag - String, eg. "T84"
     * @return tag description, or null if the key length is out of range
     */
    public static String findTAG(String tag) {
        // Keys shorter than 2 or longer than 7 characters return null without a lookup, so "T"
        // gives null while "TFOO" reaches the switch and falls to the default. A null tag throws
        // NullPointerException on length().
        if (tag.length() < 2 || tag.length() > 7) {
            return null;
        }
        else
            switch (tag) {
                // Matching is exact and case-sensitive: "T4F" matches, but "t4f" or "4F" falls to
                // the default.
                case "T4F":
                    return "Application Identifier (AID)";

                case "T50":
                    return "Application Label";

                case "T57":
                    return "Track 2 Equivalent Data";

                case "T82":
                    return "Application Interchange Profile";

                case "T84":
                    return "Dedicated File (DF) Name";

                case "T8A":
                    return "Authorization Response Code";

                case "T8E":
                    return "Cardholder Verification Method (CVM) List ";

                case "T95":
                    return "Terminal Verification Results";

                case "T9A":
                    return "Transaction Date";

                case "T9B":
                    return "Transaction Status Information ";

                case "T9C":
                    return "Transaction Type";

                // Two-byte tags such as 5F2A give five-character keys once the type letter is
                // added.
                case "T5F2A":
                    return "Transaction Currency Code";

                case "T5F34":
                    return "Application Primary Account Number (PAN) Sequence Number";

                case "T9F02":
                    return "Amount, Authorised (Numeric)";

                case "T9F03":
                    return "Amount, Other (Numeric)";

                case "T9F06":
                    return "Application Identifier (AID) terminal";

                case "T9F07":
                    return "Application Usage Control";

                case "T9F08":
                    return "Application Version Number";

                case "T9F09":
                    return "Application Version Number";

                case "T9F0D":
                    return "Issuer Action Code Default";

                case "T9F0E":
                    return "Issuer Action Code  Denial";

                case "T9F0F":
                    return "Issuer Action Code  Online";

                case "T9F10":
                    return "Issuer Application Data";

                case "T9F1A":
                    return "Terminal Country Code";

                case "T9F1E":
                    return "Interface Device (IFD) Serial Number";

                case "T9F21":
                    return "Transaction Time ";

                case "T9F26":
                    return "Application Cryptogram";

                case "T9F27":
                    return "Cryptogram Information Data";

                case "T9F33":
                    return "Terminal Capabilities ";

                case "T9F34":
                    return "Cardholder Verification Method (CVM) Results ";

                case "T9F35":
                    return "Terminal Type";

                case "T9F36":
                    return "Application Transaction Counter (ATC)";

                case "T9F37":
                    return "Unpredictable Number";

                case "T9F41":
                    return "Transaction Sequence Counter";

                case "T9F53":
                    return "Transaction Category Code";

                case "T5A":
                    return "Application Primary Account Number (PAN)";

                case "T5F20":
                    return "Cardholder Name";

                case "T5F24":
                    return "Application Expiration Date";

                case "T5F28":
                    return "Issuer Country Code";

                case "T5F2D":
                    return "Language Preference";

                case "T5F30":
                    return "Service Code";

                // Device TAGs
                case "D100E":
                    return "User Language ";

                // "D1005" and "T9C" return the same description, one under the device prefix and
                // one under the EMV prefix.
                case "D1005":
                    return "Transaction Type";

                case "D1003":
                    return "Confirmation Response Code";

                case "D9000":
                    return "Card Payment Type";

                case "D9001":
                    return "Card Entry Mode";

                default:
                    // Unknown keys of valid length are printed to standard output and return an
                    // empty string, distinct from the null returned for out-of-range lengths, so
                    // callers can tell the two cases apart.
                    System.out.println("*** EMV TAG LookUp Unknown TAG = " + tag + " ***");
                    return "";
            }
    }

     public static String decodeBase64(String encodedBase64String) {
         // Malformed Base64 input makes Base64.decode throw IllegalArgumentException.
         byte[] data = Base64.decode(encodedBase64String, Base64.DEFAULT);
         // new String(byte[]) uses the platform default charset, which on Android is UTF-8, so the
         // decoded bytes must be text in that encoding to come back unchanged.
         return new String(data);
     }
}
