package com.lanritec.sdk.utils;

import android.os.Parcel;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

/**
 * Helper class for reading/writing objects from/to a parcel.
 */
public final class iM3ParcelHelper {

    /**
     * Private constructor
     */
    private iM3ParcelHelper(){

    }

    /**
     * Writes the boolean value into the supplied parcel (as a byte)
     * @param parcel Parcel
     * @param value Value to be written (no null checks)
     */
    public static void writeBoolean(@NonNull Parcel parcel, boolean value){
        parcel.writeByte((byte) (value ? 1 : 0));
    }

    /**
     * Reads a boolean value from the supplied parcel (stored as a byte).
     * @param parcel Parcel
     * @return boolean value
     */
    public static boolean readBoolean(@NonNull Parcel parcel){
        return parcel.readByte() != 0;
    }

    /**
     * Writes the Integer value into the supplied parcel (presence flag followed by the int)
     * @param parcel Parcel
     * @param value Value to be written (null allowed)
     */
    public static void writeIntegerObject(@NonNull Parcel parcel, @Nullable Integer value){
        if(value == null){
            writeBoolean(parcel, false);
        } else {
            writeBoolean(parcel, true);
            parcel.writeInt(value);
        }
    }

    /**
     * Reads an Integer value from the supplied parcel (presence flag followed by the int).
     * @param parcel Parcel
     * @return Integer value (null allowed)
     */
    @Nullable
    public static Integer readIntegerObject(@NonNull Parcel parcel){
        if(!readBoolean(parcel)){
            return null;
        }
        return parcel.readInt();
    }

    /**
     * Writes the BigDecimal value into the supplied parcel (as a String)
     * @param parcel Parcel
     * @param value Value to be written (null allowed)
     */
    public static void writeBigDecimal(@NonNull Parcel parcel, @Nullable BigDecimal value){
        parcel.writeString(value == null ? null : value.toString());
    }

    /**
     * Reads a BigDecimal value from the supplied parcel (stored as a String).
     * @param parcel Parcel
     * @return BigDecimal value (null allowed)
     */
    @Nullable
    public static BigDecimal readBigDecimal(@NonNull Parcel parcel){
        String val = parcel.readString();
        if(val == null){return null;}
        return new BigDecimal(val);
    }

    /**
     * Writes the Date value into the supplied parcel (as a long, -1 for null)
     * @param parcel Parcel
     * @param value Value to be written (null allowed)
     */
    public static void writeDate(@NonNull Parcel parcel, @Nullable Date value){
        parcel.writeLong(value == null ? -1 : value.getTime());
    }

    /**
     * Reads a Date value from the supplied parcel (stored as a long, -1 for null).
     * @param parcel Parcel
     * @return Date value (null allowed)
     */
    @Nullable
    public static Date readDate(@NonNull Parcel parcel){
        long milliseconds = parcel.readLong();
        if(milliseconds == -1){
            return null;
        }
        return new Date(milliseconds);
    }

    /**
     * Writes the Calendar value into the supplied parcel (as a long, -1 for null)
     * @param parcel Parcel
     * @param value Value to be written (null allowed)
     */
    public static void writeCalendar(@NonNull Parcel parcel, @Nullable Calendar value){
        parcel.writeLong(value == null ? -1 : value.getTimeInMillis());
    }

    /**
     * Reads a Calendar value from the supplied parcel (stored as a long, -1 for null).
     * @param parcel Parcel
     * @return Calendar value (null allowed)
     */
    @Nullable
    public static Calendar readCalendar(@NonNull Parcel parcel){
        long milliseconds = parcel.readLong();
        if(milliseconds == -1){
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliseconds);
        return calendar;
    }

    /**
     * Serializes the supplied enumeration value to the parcel (ordinal, -1 for null).
     * @param parcel Parcel
     * @param value enumeration value (null allowed)
     */
    public static void writeEnum(@NonNull Parcel parcel, @Nullable Enum value){
        parcel.writeInt(value == null ? -1 : value.ordinal());
    }

    /**
     * Reads a generic enumeration value from a parcel
     * @param parcel Parcel to read from
     * @param enumClass enumeration class type
     * @param <T> Enum type
     * @return Enum value (null allowed)
     */
    @Nullable
    public static <T extends Enum<T>> T readEnum(@NonNull Parcel parcel, Class<T> enumClass){
        int val = parcel.readInt();
        if(val == -1){
            return null;
        } else {
            return enumClass.getEnumConstants()[val];
        }
    }

}
