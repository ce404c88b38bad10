/*
 * Builds each Parcelable model class by reflection, with its own value in every field a Parcel
 * carries, writes it to a Parcel, reads it back through the class's CREATOR and compares Gson
 * renderings of the original and the copy. filled walks a class and its superclasses and asks
 * valueFor for each field's value. valueFor draws numbers from the shared mCounter so that no two
 * fields hold the same value, and recurses into nested Parcelables and lists. newInstance supplies
 * the starting object for both. roundTrip also checks that reading consumed exactly the bytes that
 * writing produced, and a second test checks that absent dates come back absent.
 */
package com.lanritec.sdk.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.lanritec.sdk.api.config.ApplicationConfigurationData;
import com.lanritec.sdk.api.merchant.BankCardMerchantData;
import com.lanritec.sdk.api.merchant.BankcardTransactionDataDefaults;
import com.lanritec.sdk.api.merchant.ElectronicCheckingData;
import com.lanritec.sdk.api.merchant.ExtensionData;
import com.lanritec.sdk.api.merchant.MerchantData;
import com.lanritec.sdk.api.merchant.MerchantProfile;
import com.lanritec.sdk.api.merchant.MerchantTransactionData;
import com.lanritec.sdk.api.merchant.StoredValueMerchantData;
import com.lanritec.sdk.api.serviceinfo.AvsData;
import com.lanritec.sdk.api.serviceinfo.BankCardService;
import com.lanritec.sdk.api.serviceinfo.Operations;
import com.lanritec.sdk.api.serviceinfo.ServiceInformation;
import com.lanritec.sdk.api.serviceinfo.Tenders;
import com.lanritec.sdk.api.serviceinfo.Workflow;
import com.lanritec.sdk.api.serviceinfo.WorkflowService;
import com.lanritec.sdk.api.transaction.Addendum;
import com.lanritec.sdk.api.transaction.AvsResult;
import com.lanritec.sdk.api.transaction.BankCardCapture;
import com.lanritec.sdk.api.transaction.CardData;
import com.lanritec.sdk.api.transaction.CardSecurityData;
import com.lanritec.sdk.api.transaction.EmvDataResponse;
import com.lanritec.sdk.api.transaction.ItemizedTax;
import com.lanritec.sdk.api.transaction.Level2Data;
import com.lanritec.sdk.api.transaction.LineItem;
import com.lanritec.sdk.api.transaction.ServiceTransactionDateTime;
import com.lanritec.sdk.api.transaction.Tax;
import com.lanritec.sdk.api.transaction.TaxExempt;
import com.lanritec.sdk.api.transaction.TenderData;
import com.lanritec.sdk.api.transaction.TransactionData;
import com.lanritec.sdk.api.transaction.TransactionReturnTotal;
import com.lanritec.sdk.api.transaction.Unmanaged;
import com.lanritec.sdk.api.transaction.auth.BankCardTransaction;
import com.lanritec.sdk.api.transaction.capture.TransactionSummaryData;
import com.lanritec.sdk.api.transaction.management.DateRange;
import com.lanritec.sdk.api.transaction.management.QueryTransactionsParameters;
import com.lanritec.sdk.api.transaction.management.ReportingData;
import com.lanritec.sdk.api.transaction.management.StoredValueData;
import com.lanritec.sdk.api.transaction.management.Transaction;
import com.lanritec.sdk.api.transaction.management.TransactionClassTypePair;
import com.lanritec.sdk.api.transaction.management.TransactionDetail;
import com.lanritec.sdk.api.transaction.management.TransactionFamilyDetail;
import com.lanritec.sdk.api.transaction.management.TransactionFamilyInformation;
import com.lanritec.sdk.api.transaction.management.TransactionInformation;
import com.lanritec.sdk.api.transaction.management.TransactionMetaData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Every Parcelable model class, with a distinct value in each field, comes back from a Parcel
 * holding the same values.
 */
@RunWith(RobolectricTestRunner.class)
public class ParcelRoundTripTest {

    /**
     * The classes the round trip covers; a Parcelable model that is left off this list is never
     * exercised.
     */
    private static final Class<?>[] PARCELABLES = {
            ApiConfiguration.class, ApiError.class, ValidationError.class, ApplicationConfigurationData.class,
            BankCardMerchantData.class, BankcardTransactionDataDefaults.class, ElectronicCheckingData.class,
            ExtensionData.class, MerchantData.class, MerchantProfile.class, MerchantTransactionData.class,
            StoredValueMerchantData.class, AvsData.class, BankCardService.class, Operations.class,
            ServiceInformation.class, Tenders.class, Workflow.class, WorkflowService.class, Addendum.class,
            AvsResult.class, BankCardCapture.class, CardData.class, CardSecurityData.class, EmvDataResponse.class,
            ItemizedTax.class, Level2Data.class, LineItem.class, ServiceTransactionDateTime.class, Tax.class,
            TaxExempt.class, TenderData.class, TransactionData.class, TransactionReturnTotal.class, Unmanaged.class,
            BankCardTransaction.class, TransactionSummaryData.class, DateRange.class,
            QueryTransactionsParameters.class, ReportingData.class, StoredValueData.class, Transaction.class,
            TransactionClassTypePair.class, TransactionDetail.class, TransactionFamilyDetail.class,
            TransactionFamilyInformation.class, TransactionInformation.class, TransactionMetaData.class};

    /**
     * Fields that the classes leave out of their Parcel, as their comments say.
     */
    private static final List<String> NOT_PARCELED = Arrays.asList(
            "BankCardService.mEncryptionKey", "TransactionMetaData.mTransactionDateTime");

    /**
     * Nulls are written out so the two renderings list the same keys. Enums are written by name()
     * through a hierarchy adapter, which also covers constants that have their own bodies, so they
     * compare by constant whatever serialized names they declare.
     */
    private final Gson mGson = new GsonBuilder().serializeNulls()
            .registerTypeHierarchyAdapter(Enum.class, new JsonSerializer<Enum<?>>() {
                @Override
                public JsonElement serialize(Enum<?> src, Type typeOfSrc, JsonSerializationContext context) {
                    return new JsonPrimitive(src.name());
                }
            }).create();
    /**
     * Raised once for every field valueFor is asked about, including fields that get no value.
     * JUnit makes a new instance for each test, so the count restarts at zero.
     */
    private int mCounter;

    @Test
    public void everyParcelableModelSurvivesARoundTrip() throws Exception {
        for (Class<?> type : PARCELABLES) {
            Parcelable original = (Parcelable) filled(type, 0);
            // The class's simple name is the failure message, so a mismatch points at the class
            // whose write and read disagree.
            assertEquals(type.getSimpleName(), mGson.toJson(original), mGson.toJson(roundTrip(original)));
        }
    }

    @Test
    public void aDateTheGatewayLeftOutStaysOut() throws Exception {
        // Each object keeps its constructor's null date, so this passes only if the reading side
        // leaves such a date null and does not put a value of its own in its place.
        assertNull(roundTrip(new TransactionInformation()).getCaptureDateTime());
        assertNull(roundTrip(new TransactionFamilyDetail()).getCaptureDateTime());
        // Built through newInstance rather than new, which picks whichever constructor does not
        // take a Parcel.
        assertNull(roundTrip((BankCardService) newInstance(BankCardService.class)).getCutoffTime());
        assertNull(roundTrip(new MerchantProfile()).getLastUpdatedTime());
    }

    @SuppressWarnings("unchecked")
    private static <T extends Parcelable> T roundTrip(T original) throws Exception {
        Parcel parcel = Parcel.obtain();
        original.writeToParcel(parcel, 0);
        // Writing leaves the position at the end, so it is rewound before createFromParcel reads.
        parcel.setDataPosition(0);
        // CREATOR is looked up with getField, which finds only public fields, so each listed class
        // must expose it publicly.
        Parcelable.Creator<?> creator = (Parcelable.Creator<?>) original.getClass().getField("CREATOR").get(null);
        T copy = (T) creator.createFromParcel(parcel);
        // Position equal to size means the read stopped exactly where the write ended. A reader
        // that skips trailing values, or reads past them, fails here even when every compared
        // field still matches.
        assertEquals(original.getClass().getSimpleName() + " read all it wrote", parcel.dataSize(), parcel.dataPosition());
        parcel.recycle();
        return copy;
    }

    /** Builds an instance whose every field that a Parcel can carry holds a value of its own. */
    private Object filled(Class<?> type, int depth) throws Exception {
        Object instance = newInstance(type);
        // The loop climbs until Object, so fields inherited from superclasses in the SDK are
        // filled as well.
        for (Class<?> c = type; c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                // Static fields (such as CREATOR), transient and final fields are skipped, and so
                // are the NOT_PARCELED ones, whose values a round trip would not bring back.
                if (Modifier.isStatic(field.getModifiers()) || Modifier.isTransient(field.getModifiers())
                        || Modifier.isFinal(field.getModifiers())
                        || NOT_PARCELED.contains(c.getSimpleName() + "." + field.getName())) {
                    continue;
                }
                field.setAccessible(true);
                Object value = valueFor(field.getType(), field.getGenericType(), field.getName(), depth);
                // A null from valueFor means the type has no generated value, so the field keeps
                // whatever the constructor gave it.
                if (value != null) {
                    field.set(instance, value);
                }
            }
        }
        return instance;
    }

    private Object valueFor(Class<?> type, Type generic, String name, int depth) throws Exception {
        // Every branch uses n, so fields get different values. For example, the seventh field
        // asked about gets "v7" if it is a String, 7 if it is an int and true if it is a boolean.
        int n = ++mCounter;
        if (type == String.class) {
            return "v" + n;
        } else if (type == String[].class) {
            return new String[]{"v" + n};
        } else if (type == boolean.class || type == Boolean.class) {
            return n % 2 == 0;
        } else if (type == int.class || type == Integer.class) {
            return n;
        } else if (type == long.class || type == Long.class) {
            return (long) n;
        } else if (type == BigDecimal.class) {
            // Built from a string so the scale is 2, for example 3.25 when n is 3. The scale shows
            // in the JSON, so a reader that lost it would fail the comparison.
            return new BigDecimal(n + ".25");
        } else if (type == Date.class) {
            // A fixed base plus n whole seconds, so each date field differs from the others.
            return new Date(1_600_000_000_000L + n * 1000L);
        } else if (type == Calendar.class) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(1_600_000_000_000L + n * 1000L);
            return calendar;
        } else if (type.isEnum()) {
            Object[] constants = type.getEnumConstants();
            // Cycles through the constants: with three constants and n = 5 it picks index 2. An
            // enum with no constants yields null.
            return constants.length == 0 ? null : constants[n % constants.length];
        } else if (Parcelable.class.isAssignableFrom(type) && depth < 3) {
            return filled(type, depth + 1);
        } else if (type == List.class && generic instanceof ParameterizedType) {
            Type element = ((ParameterizedType) generic).getActualTypeArguments()[0];
            // When the type argument is not a plain class, the element class is taken from the
            // field name: the first and last characters are dropped and the rest is looked up in
            // the transaction package, so mLineItems gives transaction.LineItem.
            Class<?> elementType = element instanceof Class ? (Class<?>) element
                    : Class.forName("com.lanritec.sdk.api.transaction." + name.substring(1, name.length() - 1));
            Object item = valueFor(elementType, elementType, name, depth);
            // The list holds one generated element and is an ArrayList, so it can be changed. A
            // list whose element gets no value is left at its constructor value.
            return item == null ? null : new ArrayList<>(Collections.singletonList(item));
        }
        return null;
    }

    private Object newInstance(Class<?> type) throws Exception {
        for (Constructor<?> constructor : type.getDeclaredConstructors()) {
            Class<?>[] parameters = constructor.getParameterTypes();
            // Any constructor is used except one whose first parameter is a Parcel, since that is
            // the reading path under test.
            if (parameters.length == 0 || parameters[0] != Parcel.class) {
                Object[] arguments = new Object[parameters.length];
                for (int i = 0; i < parameters.length; i++) {
                    // A primitive boolean cannot take null, so it gets false; every other argument
                    // is null.
                    arguments[i] = parameters[i] == boolean.class ? Boolean.FALSE : null;
                }
                constructor.setAccessible(true);
                return constructor.newInstance(arguments);
            }
        }
        // Reached only when every constructor takes a Parcel. Gson then builds the object without
        // calling a constructor.
        return new Gson().fromJson("{}", type);
    }
}
