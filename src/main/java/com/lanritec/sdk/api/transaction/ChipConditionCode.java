/*
 * Gson maps each constant to the gateway name above it, so MSE_CHIP_CARD_OVERRIDE travels as
 * "MSRChipCardOverride".
 */
package com.lanritec.sdk.api.transaction;

import com.google.gson.annotations.SerializedName;

/**
 * Why a chip card was read by its stripe, or that the card has no chip.
 */
public enum ChipConditionCode {
    @SerializedName("MSRChipFailure")
    MSR_CHIP_FAILURE,
    @SerializedName("MSRChipCardOverride")
    MSE_CHIP_CARD_OVERRIDE,
    @SerializedName("MSRNotChip")
    MSR_NOT_CHIP
}
