package rba_sdk;

/*
 * Stand-in for the pinpad maker's device SDK, which can't be had here. It has only the members
 * that the library calls, and does the least that lets the library run; see PinpadStandIn.
 */
public interface BatteryEventHandlerInterface {
    enum BATTERY_STATE {
    }

    enum BATTERY_LEVEL_STATE {
    }

    void BatteryCallBack(int level, BATTERY_STATE state, BATTERY_LEVEL_STATE levelState);
}
