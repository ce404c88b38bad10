package rba_sdk;

/*
 * Stand-in for the pinpad maker's device SDK, which can't be had here. It has only the members
 * that the library calls, and does the least that lets the library run; see PinpadStandIn.
 */
public interface ConnectedHandlerInterface {
    void ConnectedCallBack();
}
