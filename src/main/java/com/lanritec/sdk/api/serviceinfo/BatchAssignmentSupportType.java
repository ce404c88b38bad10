package com.lanritec.sdk.api.serviceinfo;

/**
 * A tender feature that the service supports.
 */
public enum BatchAssignmentSupportType {
}
