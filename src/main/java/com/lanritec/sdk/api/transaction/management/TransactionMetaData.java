/*
 * Holds the details of a transaction after authorization, with each field mapped by Gson to the
 * JSON name in its annotation, and lets the object cross Android component boundaries as a
 * Parcelable. The private parcel constructor reads values in exactly the order writeToParcel
 * writes them: six strings, then the amount, then the state. Changing either order corrupts the
 * other side. The class-type pair and date-time fields are not parcelled, so they come back null
 * after a round trip.
 */
package com.lanritec.sdk.api.transaction.management;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanritec.sdk.api.BaseRequestComponent;
import com.lanritec.sdk.api.transaction.TransactionState;
import com.lanritec.sdk.utils.iM3ParcelHelper;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Represents metadata about a transaction after authorization has been completed.
 */
public class TransactionMetaData extends BaseRequestComponent implements Parcelable {

	@SerializedName("Amount")
	private BigDecimal mAmount;
	@SerializedName("CardType")
	private String mCardType;
	@SerializedName("MaskedPAN")
	private String mMaskedPan;
	@SerializedName("SequenceNumber")
	private String mSequenceNumber;
	@SerializedName("ServiceId")
	private String mServiceId;
	@SerializedName("TransactionId")
	private String mTransactionId;
	@SerializedName("WorkflowId")
	private String mWorkflowId;
	@SerializedName("TransactionState")
	private TransactionState mTransactionState;
	/**
	 * Declared as Object, so its shape depends on whatever is set or deserialized into it; it is
	 * left out of the parcel.
	 */
	@SerializedName("TransactionClassTypePair")
	private Object mTransactionClassTypePair;
	@SerializedName("TransactionDateTime")
	private Date mTransactionDateTime;

	/**
	 * Starts with every field null; values come from the setters or from JSON binding.
	 */
	public TransactionMetaData(){}

	//--------------------- Methods required for Parcelable interface --------------------------//

	private TransactionMetaData(Parcel in) {
		mCardType = in.readString();
		mMaskedPan = in.readString();
		mSequenceNumber = in.readString();
		mServiceId = in.readString();
		mTransactionId = in.readString();
		mWorkflowId = in.readString();
		// The amount always arrives as a string because writeToParcel never writes null here, so
		// this constructor call does not receive null.
		mAmount = new BigDecimal(in.readString());
		// Must stay paired with writeEnum in writeToParcel, which writes the state after the
		// amount.
		mTransactionState = iM3ParcelHelper.readEnum(in, TransactionState.class);
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(mCardType);
		out.writeString(mMaskedPan);
		out.writeString(mSequenceNumber);
		out.writeString(mServiceId);
		out.writeString(mTransactionId);
		out.writeString(mWorkflowId);
		// A null amount is parcelled as "0", so a null amount becomes BigDecimal zero on the
		// receiving side, not null.
		out.writeString(mAmount == null ? BigDecimal.ZERO.toString() : mAmount.toString());
		iM3ParcelHelper.writeEnum(out, mTransactionState);
	}

	@Override
	public int describeContents() {
		// Zero means the parcel carries no file descriptors.
		return 0;
	}

	/**
	 * Android finds this field by the name CREATOR to rebuild instances and arrays from a parcel.
	 */
	@SuppressWarnings("unused")
	public static final Parcelable.Creator<TransactionMetaData> CREATOR = new Parcelable.Creator<TransactionMetaData>() {

		@Override
		public TransactionMetaData createFromParcel(Parcel in) {
			return new TransactionMetaData(in);
		}

		@Override
		public TransactionMetaData[] newArray(int size) {
			return new TransactionMetaData[size];
		}
	};

	//--------------------- Getters and Setters -------------------------------------//

	public BigDecimal getAmount() {
		return mAmount;
	}
	public void setAmount(BigDecimal amount) {
		this.mAmount = amount;
	}

	public String getCardType() {
		return mCardType;
	}
	public void setCardType(String cardType) {
		this.mCardType = cardType;
	}

	public String getMaskedPan() {
		return mMaskedPan;
	}
	public void setMaskedPan(String maskedPan) {
		this.mMaskedPan = maskedPan;
	}
	public String getSequenceNumber() {
		return mSequenceNumber;
	}
	public void setSequenceNumber(String sequenceNumber) {
		this.mSequenceNumber = sequenceNumber;
	}
	public String getServiceId() {
		return mServiceId;
	}
	public void setServiceId(String serviceId) {
		this.mServiceId = serviceId;
	}
	public String getTransactionId() {
		return mTransactionId;
	}
	public void setTransactionId(String transactionId) {
		this.mTransactionId = transactionId;
	}
	public String getWorkflowId() {
		return mWorkflowId;
	}
	public void setWorkflowId(String workflowId) {
		this.mWorkflowId = workflowId;
	}

	public TransactionState getTransactionState(){
		return mTransactionState;
	}

	public void setTransactionState(TransactionState transactionState){
		mTransactionState = transactionState;
	}

	public Object getTransactionClassTypePair() {
		return mTransactionClassTypePair;
	}

	public void setTransactionClassTypePair(Object transactionClassTypePair) {
		mTransactionClassTypePair = transactionClassTypePair;
	}

	public Date getTransactionDateTime() {
		return mTransactionDateTime;
	}

	/**
	 * A value set here is not parcelled; only JSON or direct use keeps it.
	 */
	public void setTransactionDateTime(Date transactionDateTime) {
		mTransactionDateTime = transactionDateTime;
	}
}
