package com.lanritec.sdk.api.util;

import com.lanritec.sdk.api.BaseRequestComponent;
import com.lanritec.sdk.api.EvoTypeAdapterFactory;
import com.lanritec.sdk.api.config.ApplicationConfigurationData;
import com.lanritec.sdk.api.transaction.Addendum;
import com.lanritec.sdk.api.transaction.BankCardCapture;
import com.lanritec.sdk.api.transaction.CardData;
import com.lanritec.sdk.api.transaction.CardSecurityData;
import com.lanritec.sdk.api.transaction.ItemizedTax;
import com.lanritec.sdk.api.transaction.Level2Data;
import com.lanritec.sdk.api.transaction.LineItem;
import com.lanritec.sdk.api.transaction.Tax;
import com.lanritec.sdk.api.transaction.TaxExempt;
import com.lanritec.sdk.api.transaction.TenderData;
import com.lanritec.sdk.api.transaction.TransactionData;
import com.lanritec.sdk.api.transaction.auth.BankCardTransaction;
import com.lanritec.sdk.api.transaction.auth.BankCardTransactionRequest;
import com.lanritec.sdk.api.transaction.capture.BankCardCaptureRequest;
import com.lanritec.sdk.api.transaction.management.CancelTransactionRequest;
import com.lanritec.sdk.api.transaction.management.CustomerData;
import com.lanritec.sdk.api.transaction.management.CustomerInfo;
import com.lanritec.sdk.api.transaction.management.DateRange;
import com.lanritec.sdk.api.transaction.management.NameInfo;
import com.lanritec.sdk.api.transaction.management.PagingParameters;
import com.lanritec.sdk.api.transaction.management.QueryTransactionsParameters;
import com.lanritec.sdk.api.transaction.management.ReportingData;
import com.lanritec.sdk.api.transaction.management.ReturnByIdRequest;
import com.lanritec.sdk.api.transaction.management.TransactionDetailsRequest;
import com.lanritec.sdk.api.transaction.management.TransactionsFamilyRequest;
import com.lanritec.sdk.api.user.ChangePasswordRequest;
import com.lanritec.sdk.utils.iM3Logger;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Utility class to provide static helper methods to allow for JSON to be created with fields ordered
 * in alpha-numeric order according to their @SerializedName attributes.
 */
public final class JsonOrderHelper {

    //Define the types of requests in this API that require JSON fields to be in a certain order
    public enum RequestType {
        /**
         * Every value needs a branch in getCustomTypesForSerialization. A value without one gets
         * null there, and getOrderedGsonSerializer cannot take that null.
         */
        TRANSACTION_AUTHORIZATION, TRANSACTION_CAPTURE, TRANSACTION_CANCEL,
        TRANSACTIONS_FAMILY_QUERY, TRANSACTION_DETAILS_QUERY, RETURN_UNLINKED,
        UPDATE_USER_CREDENTIALS
    }

    /**
     * Custom serializer that takes the fields of just the current object being processed and reorders
     * them based on their @SerializedName values (case-insensitive). Strings are added as plain
     * properties, null values as JSON nulls, and any other value is serialized through the context.
     * Fields without a usable @SerializedName value are appended afterwards.
     */
    public static class CustomFieldOrderSerializer implements JsonSerializer<BaseRequestComponent> {

        /**
         * Typed to BaseRequestComponent, so every class registered with this serializer must
         * extend that type. Otherwise the cast to BaseRequestComponent fails when Gson serializes
         * the value.
         */
        @Override
        public JsonElement serialize(BaseRequestComponent src, Type typeOfSrc, JsonSerializationContext context) {

            // Case-insensitive keys give, for example, Amount, cardType, Zip in that order. Two
            // fields whose names differ only by case share one entry: the later field replaces the
            // earlier one, under the first spelling.
            Map<String, Field> map = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            List<Field> listWithNoMapping = new ArrayList<>();

            // Only fields declared on the runtime class are seen, so fields inherited from a
            // superclass are not written. Static fields are included too.
            Field[] fields = src.getClass().getDeclaredFields();
            for (Field f : fields) {

                // Needed because the mapped fields are private.
                f.setAccessible(true);
                SerializedName annotation = f.getAnnotation(SerializedName.class);
                // An empty annotation value is treated like no annotation, so such a field never
                // gets a sorted key.
                if (annotation == null || annotation.value().isEmpty()) {
                    listWithNoMapping.add(f);
                } else {
                    map.put(annotation.value(), f);
                }
            }

            JsonObject jsonObject = new JsonObject();
            for (Map.Entry<String, Field> entry : map.entrySet()) {
                String keyName = entry.getKey();
                try {
                    // Strings go in as plain properties and nulls as JSON nulls. Anything else is
                    // handed back to Gson.
                    Object val = entry.getValue().get(src);
                    if (val instanceof String && val == null){
                        //Do nothing by default. We don't want to serialize nulls on Strings
                    } else if (val instanceof String) {
                        //Cast object to a string if we know it is one
                        jsonObject.addProperty(keyName, (String) val);
                    } else if (val == null) {
                        jsonObject.add(keyName, null);
                    } else { //Otherwise let GSON try to parse or reflect
                        // Serializing by runtime class means an Object-typed field uses its actual
                        // type. A nested value whose exact class is registered is ordered by this
                        // same serializer. Subclasses do not match a registered class.
                        jsonObject.add(keyName, context.serialize(val, val.getClass()));
                    }
                } catch (IllegalAccessException e) {
                    // A field that cannot be read is logged and left out, and the rest of the
                    // object is still written.
                    iM3Logger.e(e);
                } catch (IllegalArgumentException e) {
                    iM3Logger.e(e);
                }

            }

            // Runs after the sorted keys, so these fields always come last. Fields with no
            // annotation at all are skipped here and never appear in the output.
            for (Field field : listWithNoMapping) {
                SerializedName annotation = field.getAnnotation(SerializedName.class);
                if (annotation != null) {
                    try {
                        String value = (String) field.get(src);
                        jsonObject.addProperty(annotation.value(), value);
                    } catch (IllegalAccessException e) {
                        iM3Logger.e(e);
                    } catch (IllegalArgumentException e) {
                        iM3Logger.e(e);
                    }
                }
            }
            return jsonObject;
        }
    }

    /**
     *
     * Gets a Gson serializer for a request type that will output JSON with fields ordered correctly.
     *
     * @param typesList a list of classes that form the object tree, provided by getCustomTypesForSerialization()
     * @return the custom GSON serializer for the fields of this class
     */
    public static Gson getOrderedGsonSerializer(List<Class<?>> typesList) {

        //Registers an EvoTypeAdapterFactory and the ordering serializer for each given type
        EvoTypeAdapterFactory typeAdapterFactory = new EvoTypeAdapterFactory();
        // Gson consults later registrations first, so the ordering serializers registered below
        // take precedence over this factory for the listed classes.
        GsonBuilder builder = new GsonBuilder()
                .registerTypeAdapterFactory(typeAdapterFactory);

        // typesList must not be null, yet getCustomTypesForSerialization returns null for an
        // unhandled type.
        for (Class<?> objClass : typesList){
            // Serializer only, so deserialization of these classes is unaffected. Registration
            // matches the exact class, not its subclasses.
            builder.registerTypeAdapter(objClass, new CustomFieldOrderSerializer());
        }
        return builder.create();
    }

    /**
     * Returns the classes to get ordered serialization for the request component.
     *
     * @param type of request as defined by the RequestType enum
     * @return a list of types that can be passed to the GsonBuilder to register a serialization
     * adapter for these objects; otherwise null if this is not a request type with an ordered
     * serialization implementation.
     */
    public static List<Class<?>> getCustomTypesForSerialization(RequestType type){
        // Every current RequestType has a branch, so null comes back only for a null type or a
        // newly added value.
        if (type == RequestType.TRANSACTION_AUTHORIZATION){
            return getCustomTransactionAuthRequestTypes();
        } else if (type == RequestType.TRANSACTION_CAPTURE){
            return getCustomTransactionCaptureRequestTypes();
        } else if (type == RequestType.TRANSACTIONS_FAMILY_QUERY){
            return getCustomTransactionHistoryRequestTypes();
        } else if (type == RequestType.TRANSACTION_DETAILS_QUERY) {
            return getCustomTransactionDetailsRequestTypes();
        } else if (type == RequestType.TRANSACTION_CANCEL){
            return getCustomTransactionCancellationRequestTypes();
        } else if (type == RequestType.UPDATE_USER_CREDENTIALS){
            return getCustomUpdateUserInfoRequestTypes();
        } else if (type == RequestType.RETURN_UNLINKED){
            return getCustomTransactionReturnRequestTypes();
        }
        return null;
    }

    /**
     * Returns a list of required types for a transaction auth request.
     */
    private static List<Class<?>> getCustomTransactionAuthRequestTypes(){
        // Every class nested in the request whose fields must be ordered has to be listed. An
        // unlisted nested class is serialized without this reordering.
        List<Class<?>> list = new ArrayList<>();
        list.add(BankCardTransactionRequest.class);
        list.add(BankCardTransaction.class);
        list.add(TenderData.class);
        list.add(TransactionData.class);
        list.add(CardData.class);
        list.add(Level2Data.class);
        list.add(TaxExempt.class);
        list.add(Tax.class);
        list.add(ItemizedTax.class);
        list.add(LineItem.class);
        list.add(ApplicationConfigurationData.class);
        list.add(CardSecurityData.class);
        list.add(CustomerData.class);
        list.add(CustomerInfo.class);
        list.add(NameInfo.class);
        list.add(ReportingData.class);
        return list;
    }

    //Specific list of objects for an unlinked return request
    private static List<Class<?>> getCustomTransactionReturnRequestTypes(){
        // Same classes as the auth list except BankCardTransactionRequest, which this set does not
        // reorder.
        List<Class<?>> list = new ArrayList<>();
        list.add(BankCardTransaction.class);
        list.add(TenderData.class);
        list.add(TransactionData.class);
        list.add(CardData.class);
        list.add(Level2Data.class);
        list.add(TaxExempt.class);
        list.add(Tax.class);
        list.add(ItemizedTax.class);
        list.add(LineItem.class);
        list.add(ApplicationConfigurationData.class);
        list.add(CardSecurityData.class);
        list.add(CustomerData.class);
        list.add(CustomerInfo.class);
        list.add(NameInfo.class);
        list.add(ReportingData.class);
        return list;
    }

    private static List<Class<?>> getCustomTransactionCaptureRequestTypes(){
        List<Class<?>> list = new ArrayList<>();
        list.add(BankCardCaptureRequest.class);
        list.add(BankCardCapture.class);
        list.add(Addendum.class);
        return list;
    }

    /**
     * Shares PagingParameters, QueryTransactionsParameters and DateRange with the details list.
     * Only the top-level request class differs.
     */
    private static List<Class<?>> getCustomTransactionHistoryRequestTypes(){
        List<Class<?>> list = new ArrayList<>();
        list.add(TransactionsFamilyRequest.class);
        list.add(PagingParameters.class);
        list.add(QueryTransactionsParameters.class);
        list.add(DateRange.class);
        return list;
    }

    private static List<Class<?>> getCustomTransactionDetailsRequestTypes(){
        List<Class<?>> list = new ArrayList<>();
        list.add(TransactionDetailsRequest.class);
        list.add(PagingParameters.class);
        list.add(QueryTransactionsParameters.class);
        list.add(DateRange.class);
        return list;
    }

    private static List<Class<?>> getCustomTransactionCancellationRequestTypes(){
        List<Class<?>> list = new ArrayList<>();
        // Both CancelTransactionRequest and ReturnByIdRequest are ordered under this type, along
        // with BankCardCapture and Addendum.
        list.add(CancelTransactionRequest.class);
        list.add(ReturnByIdRequest.class);
        list.add(BankCardCapture.class);
        list.add(Addendum.class);
        return list;
    }

    private static List<Class<?>> getCustomUpdateUserInfoRequestTypes(){
        List<Class<?>> list = new ArrayList<>();
        // Only this top-level class is ordered. Nested objects of other classes are not reordered.
        list.add(ChangePasswordRequest.class);
        return list;
    }
}
