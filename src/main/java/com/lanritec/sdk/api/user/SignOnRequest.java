/*
 * Holds a user name and password fixed at construction; the fields are final and have only
 * getters, so the request cannot change after it is built.
 */
package com.lanritec.sdk.api.user;

/**
 * The credentials of a merchant user signing on. Sign on sends them as Basic authentication, so
 * the request has no body.
 */
public class SignOnRequest {

    private final String mUsername;
    private final String mPassword;

    public SignOnRequest(String username, String password) {
        mUsername = username;
        mPassword = password;
    }

    public String getUsername() {
        return mUsername;
    }

    public String getPassword() {
        return mPassword;
    }
}
