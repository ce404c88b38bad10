/*
 * Turns any request part into its JSON body through one default serializer that subclasses
 * inherit.
 */
package com.lanritec.sdk.api;

import com.google.gson.GsonBuilder;

/**
 * Base of every part of a request body. Requests whose keys must come in order override getBody
 * with the serializer that JsonOrderHelper builds for them.
 */
public abstract class BaseRequestComponent {

    /**
     * @return The JSON form of this component, with dates in UTC.
     */
    public String getBody() {
        // A new Gson is built per call, and toJson(this) reads the runtime class, so subclass
        // fields appear.
        return new GsonBuilder().registerTypeAdapterFactory(new EvoTypeAdapterFactory()).create().toJson(this);
    }
}
