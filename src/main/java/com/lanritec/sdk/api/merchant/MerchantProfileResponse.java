/*
 * Turns a connection response into a response object that carries an array of merchant profiles
 * parsed from the JSON body. The base fields come from the inherited create call. The profile
 * array is filled afterwards, and only for a successful response with a non-null body.
 */
package com.lanritec.sdk.api.merchant;

import com.lanritec.sdk.api.ApiResponse;
import com.lanritec.sdk.api.ConnectionResponse;
import com.lanritec.sdk.api.EvoTypeAdapterFactory;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

public class MerchantProfileResponse extends ApiResponse
{
    /**
     * Stays null when the response failed or had no body, so callers of getList must check for
     * null before reading it.
     */
    private MerchantProfile[] mMerchantProfileList;

    public MerchantProfileResponse()
    {
    }

    public MerchantProfile[] getList()
    {
        return mMerchantProfileList;
    }

    public static MerchantProfileResponse create(ConnectionResponse response)
    {
        MerchantProfileResponse merchantProfileResponse = create(response, MerchantProfileResponse.class);

        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(new EvoTypeAdapterFactory()).create();

        if (merchantProfileResponse.isSuccessful() && response.getBody() != null)
        {
            //The body is either an array of profiles or a single profile object
            if (response.getBody().trim().startsWith("["))
                merchantProfileResponse.mMerchantProfileList = gson.fromJson(response.getBody(), new TypeToken<MerchantProfile[]>()
                {
                }.getType());
            else
            {
                // A single-object body such as {"ProfileId":"p1"} becomes a one-element array, so
                // callers read both body shapes as an array.
                merchantProfileResponse.mMerchantProfileList = new MerchantProfile[1];
                merchantProfileResponse.mMerchantProfileList[0] = gson.fromJson(response.getBody(), MerchantProfile.class);
            }
        }

        return merchantProfileResponse;
    }
}
