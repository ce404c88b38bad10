/*
 * A fixed set of three type strings. Each constant stores a type name and a schema address joined
 * by one comma, and getTypeString returns it unchanged.
 */
package com.lanritec.sdk.api.transaction;

public enum BankCardCaptureType {
    CAPTURE("BankcardCapture,http://schemas.lanritec.com/CWS/v2.0/Transactions/Bankcard"),
    RETURN("BankcardReturn,http://schemas.lanritec.com/CWS/v2.0/Transactions/Bankcard"),
    UNDO("BankcardUndo,http://schemas.lanritec.com/CWS/v2.0/Transactions/Bankcard");

    private final String mTypeString;

    BankCardCaptureType(String typeString) {
        mTypeString = typeString;
    }

    public String getTypeString() {
        return mTypeString;
    }
}
