/*
 * Holds the filter criteria for a transaction query: date ranges, amounts, identifier lists,
 * enum-valued state lists and a query type. Gson maps each field under its SerializedName key, and
 * the same object can pass between Android components as a Parcelable. writeToParcel and the
 * private Parcel constructor must walk the fields in the same sequence. Enum lists travel as
 * ordinal arrays through the two static helpers, and amounts travel as decimal strings. The
 * setters keep the caller's list references, so later changes to those lists show through the
 * getters and in any serialization.
 */
package com.lanritec.sdk.api.transaction.management;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanritec.sdk.api.BaseRequestComponent;
import com.lanritec.sdk.api.transaction.CaptureState;
import com.lanritec.sdk.api.transaction.CardType;
import com.lanritec.sdk.api.transaction.TransactionState;
import com.lanritec.sdk.utils.iM3ParcelHelper;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Parameters to retrieve Transaction IDs from Reporting data
 */
public class QueryTransactionsParameters extends BaseRequestComponent implements Parcelable {

    /**
     * Fields left unset stay null. After a round trip through a Parcel every list field is
     * non-null, because the reader always builds fresh lists.
     */
    @SerializedName("CaptureDateRange")
    private DateRange mCaptureDateRange;
    @SerializedName("TransactionDateRange")
    private DateRange mTransactionDateRange;
    @SerializedName("Amounts")
    private List<BigDecimal> mAmounts;
    @SerializedName("TransactionIds")
    private List<String> mTransactionIds;
    @SerializedName("ApprovalCodes")
    private List<String> mApprovalCodes;
    @SerializedName("BatchIds")
    private List<String> mBatchIds;
    @SerializedName("MerchantProfileIds")
    private List<String> mMerchantProfileIds;
    @SerializedName("OrderNumbers")
    private List<String> mOrderNumbers;
    /**
     * Declared as a list of any Enum, but unparceling rebuilds it from CaptureState constants by
     * ordinal. The same holds for card types with CardType and for transaction states with
     * TransactionState, whatever enum type the list held before writing.
     */
    @SerializedName("CaptureStates")
    private List<? extends Enum> mCaptureStates;
    @SerializedName("CardTypes")
    private List<? extends Enum> mCardTypes;
    @SerializedName("ServiceIds")
    private List<String> mServiceIds;
    @SerializedName("ServiceKeys")
    private List<String> mServiceKeys;
    @SerializedName("queryType")
    private QueryType mQueryType;
    @SerializedName("TransactionStates")
    private List<? extends Enum> mTransactionStates;

    public QueryTransactionsParameters() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: two date ranges, the query
     * type, three ordinal lists, seven string lists, then amounts. Adding, removing or reordering a
     * field on one side only shifts every later read.
     */
    private QueryTransactionsParameters(Parcel in) {
        // Each date range is read with DateRange's class loader so readParcelable can resolve its
        // CREATOR; a range written as null reads back as null.
        mCaptureDateRange = in.readParcelable(DateRange.class.getClassLoader());
        mTransactionDateRange = in.readParcelable(DateRange.class.getClassLoader());
        mQueryType = iM3ParcelHelper.readEnum(in, QueryType.class);

        // The count written ahead of each ordinal array sizes the buffer that readIntArray fills,
        // so it must equal the length of the array writeToParcel stored right after it.
        int captureStatesSize = in.readInt();
        int[] captureStatesOrdinalArray = new int[captureStatesSize];
        in.readIntArray(captureStatesOrdinalArray);
        mCaptureStates = getEnumListFromIntegerArray(CaptureState.values(), captureStatesOrdinalArray);

        int cardTypesSize = in.readInt();
        int[] cardTypesOrdinalArray = new int[cardTypesSize];
        in.readIntArray(cardTypesOrdinalArray);
        mCardTypes = getEnumListFromIntegerArray(CardType.values(), cardTypesOrdinalArray);

        int transactionStatesSize = in.readInt();
        int[] transactionStatesOrdinalArray = new int[transactionStatesSize];
        in.readIntArray(transactionStatesOrdinalArray);
        mTransactionStates = getEnumListFromIntegerArray(TransactionState.values(),
                transactionStatesOrdinalArray);

        // These fresh lists are filled in place by readStringList and never reassigned, so each
        // string list is non-null after unparceling.
        mApprovalCodes = new ArrayList<>();
        mBatchIds = new ArrayList<>();
        mMerchantProfileIds = new ArrayList<>();
        mOrderNumbers = new ArrayList<>();

        mServiceIds = new ArrayList<>();
        mServiceKeys = new ArrayList<>();
        mTransactionIds = new ArrayList<>();

        in.readStringList(mApprovalCodes);
        in.readStringList(mBatchIds);
        in.readStringList(mMerchantProfileIds);
        in.readStringList(mOrderNumbers);
        in.readStringList(mServiceIds);
        in.readStringList(mServiceKeys);
        in.readStringList(mTransactionIds);

        // Amounts arrive as strings and are rebuilt with BigDecimal(String), which keeps both
        // value and scale: "12.50" becomes 12.50 with scale 2, not 12.5.
        List<String> amounts = new ArrayList<>();
        in.readStringList(amounts);
        mAmounts = new ArrayList<>();
        for (String amount : amounts) {
            mAmounts.add(new BigDecimal(amount));
        }
    }

    /**
     * Writes variables to Parcelable
     * 
     * @param out parcel to write variables to.
     * @param flags flags.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(mCaptureDateRange, 0);
        out.writeParcelable(mTransactionDateRange, 0);
        iM3ParcelHelper.writeEnum(out, mQueryType);

        // write enum lists
        out.writeInt(mCaptureStates == null ? 0 : mCaptureStates.size());
        // A null enum list writes a count of 0 and a zero-length array, so it reads back as an
        // empty list rather than null.
        out.writeIntArray(getIntegerArrayFromEnumList(mCaptureStates));
        out.writeInt(mCardTypes == null ? 0 : mCardTypes.size());
        out.writeIntArray(getIntegerArrayFromEnumList(mCardTypes));
        out.writeInt(mTransactionStates == null ? 0 : mTransactionStates.size());
        out.writeIntArray(getIntegerArrayFromEnumList(mTransactionStates));

        // write the string lists
        out.writeStringList(mApprovalCodes);
        out.writeStringList(mBatchIds);
        out.writeStringList(mMerchantProfileIds);
        out.writeStringList(mOrderNumbers);
        out.writeStringList(mServiceIds);
        out.writeStringList(mServiceKeys);
        out.writeStringList(mTransactionIds);

        // write amounts
        List<String> amountsList = new ArrayList<>();
        // A null amount list is written as an empty string list and reads back empty. Each element
        // is converted with toString, so no element may be null.
        if (mAmounts != null) {
            for (BigDecimal amount : mAmounts) {
                amountsList.add(amount.toString());
            }
        }
        out.writeStringList(amountsList);
    }

    /**
     * Maps each enum to its ordinal in list order, and null gives a zero-length array. For
     * example, constants with ordinals 2 and 0 give {2, 0}. The numbers depend on declaration
     * order, so reordering or inserting constants changes which constant an ordinal decodes to.
     */
    public static int[] getIntegerArrayFromEnumList(List<? extends Enum> enumList) {
        int[] enumOrdinals = new int[enumList == null ? 0 : enumList.size()];
        if (enumList != null && enumList.size() > 0) {
            // enumValueOrdinal is the output index and advances in step with i, so the two are
            // always equal.
            for (int enumValueOrdinal = 0, i = 0; i < enumList.size(); ++i) {
                enumOrdinals[enumValueOrdinal] = enumList.get(i).ordinal();
                ++enumValueOrdinal;
            }
        }
        return enumOrdinals;
    }

    /**
     * Looks up each ordinal in enumValues, keeping the input order; null or empty input gives an
     * empty mutable list. For example, with a four-constant enum, {3, 0} gives the fourth constant
     * and then the first. An ordinal outside 0 to length-1 throws ArrayIndexOutOfBoundsException.
     */
    public static List<Enum> getEnumListFromIntegerArray(Enum[] enumValues, int[] ordinalValues) {
        List<Enum> enumList = new ArrayList<>();
        if (ordinalValues != null && ordinalValues.length > 0) {
            for (int j = 0; j < ordinalValues.length; j++) {
                enumList.add(enumValues[ordinalValues[j]]);
            }
        }
        return enumList;
    }

    /**
     * Reports no special contents, since nothing written here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by name when unparceling; createFromParcel delegates to the
     * private constructor, which reads the parcel in write order.
     */
    public static final Creator<QueryTransactionsParameters> CREATOR =
            new Creator<QueryTransactionsParameters>() {

                @Override
                public QueryTransactionsParameters createFromParcel(Parcel source) {
                    return new QueryTransactionsParameters(source);

                }

                @Override
                public QueryTransactionsParameters[] newArray(int size) {
                    return new QueryTransactionsParameters[size];
                }
            };

    public List<BigDecimal> getAmounts() {
        return mAmounts;
    }

    public void setAmounts(List<BigDecimal> amounts) {
        mAmounts = amounts;
    }

    public List<String> getApprovalCodes() {
        return mApprovalCodes;
    }

    public void setApprovalCodes(List<String> approvalCodes) {
        mApprovalCodes = approvalCodes;
    }

    public List<String> getBatchIds() {
        return mBatchIds;
    }

    public void setBatchIds(List<String> batchIds) {
        mBatchIds = batchIds;
    }

    public List<String> getMerchantProfileIds() {
        return mMerchantProfileIds;
    }

    public void setMerchantProfileIds(List<String> merchantProfileIds) {
        mMerchantProfileIds = merchantProfileIds;
    }

    public List<String> getOrderNumbers() {
        return mOrderNumbers;
    }

    public void setOrderNumbers(List<String> orderNumbers) {
        mOrderNumbers = orderNumbers;
    }

    public List<? extends Enum> getCaptureStates() {
        return mCaptureStates;
    }

    public void setCaptureStates(List<? extends Enum> captureStates) {
        mCaptureStates = captureStates;
    }

    public List<? extends Enum> getCardTypes() {
        return mCardTypes;
    }

    public void setCardTypes(List<? extends Enum> cardTypes) {
        mCardTypes = cardTypes;
    }

    public List<String> getServiceIds() {
        return mServiceIds;
    }

    public void setServiceIds(List<String> serviceIds) {
        mServiceIds = serviceIds;
    }

    public List<String> getServiceKeys() {
        return mServiceKeys;
    }

    public void setServiceKeys(List<String> serviceKeys) {
        mServiceKeys = serviceKeys;
    }

    public QueryType getQueryType() {
        return mQueryType;
    }

    public void setQueryType(QueryType queryType) {
        mQueryType = queryType;
    }

    public DateRange getCaptureDateRange() {
        return mCaptureDateRange;
    }

    public void setCaptureDateRange(DateRange captureDateRange) {
        mCaptureDateRange = captureDateRange;
    }

    public DateRange getTransactionDateRange() {
        return mTransactionDateRange;
    }

    public void setTransactionDateRange(DateRange transactionDateRange) {
        mTransactionDateRange = transactionDateRange;
    }

    public List<? extends Enum> getTransactionStates() {
        return mTransactionStates;
    }

    public void setTransactionStates(List<? extends Enum> transactionStates) {
        mTransactionStates = transactionStates;
    }

    public List<String> getTransactionIds() {
        return mTransactionIds;
    }

    public void setTransactionIds(List<String> transactionIds) {
        mTransactionIds = transactionIds;
    }

}
