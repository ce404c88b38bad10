package com.lanritec.sdk.api.serviceinfo;

import com.lanritec.sdk.api.ApiResponse;
import com.lanritec.sdk.api.ConnectionResponse;
import com.lanritec.sdk.api.EvoTypeAdapterFactory;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Service information response data model class
 */
public class ServiceInformationResponse extends ApiResponse {

    private ServiceInformation mServiceInformation;

    /**
     * @return the de-serialized service information, or null if none was received
     */
    public ServiceInformation getServiceInformation() {
        return mServiceInformation;
    }

    /**
     * Method to create a service information response object
     * @param httpResponse an http response object
     * @return a new deserialized and populated ServiceInformationResponse object
     */
    public static ServiceInformationResponse create(ConnectionResponse httpResponse) {
        // ApiResponse.create fills the status fields. The service information is decoded
        // separately below and stays null when the request failed or the body is null.
        ServiceInformationResponse response = ApiResponse.create(httpResponse, ServiceInformationResponse.class);
        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(new EvoTypeAdapterFactory())
                .create();
        // Malformed JSON makes Gson throw JsonSyntaxException, which propagates out of create.
        if(response.isSuccessful() && httpResponse.getBody() != null) {
            response.mServiceInformation = gson.fromJson(httpResponse.getBody(), ServiceInformation.class);
        }
        return response;
    }
}
