package rba_sdk;

/*
 * Stand-in for the pinpad maker's device SDK, which can't be had here. It has only the members
 * that the library calls, and does the least that lets the library run; see PinpadStandIn.
 */
public enum MESSAGE_ID {
    M00_OFFLINE,
    M04_SET_PAYMENT_TYPE,
    M13_AMOUNT,
    M14_SET_TXN_TYPE,
    M21_NUMERIC_INPUT,
    M23_CARD_READ,
    M31_PIN_ENTRY,
    M33_00_EMV_TRANSACTION_INITIATION,
    M33_01_EMV_STATUS,
    M33_02_EMV_TRANSACTION_PREPARATION_RESPONSE,
    M33_03_EMV_AUTHORIZATION_REQUEST,
    M33_04_EMV_AUTHORIZATION_RESPONSE,
    M33_05_EMV_AUTHORIZATION_CONFIRMATION,
    M33_06_EMV_TERMINATE,
    M33_07_EMV_TERMINAL_CAPABILITIES,
    M33_09_EMV_SET_DATA,
    M60_CONFIGURATION_WRITE,
    M61_CONFIGURATION_READ
}
