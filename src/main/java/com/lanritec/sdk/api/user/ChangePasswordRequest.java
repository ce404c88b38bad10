/*
 * Carries a password change as a JSON body whose keys are ordered for UPDATE_USER_CREDENTIALS; the
 * constructor fixes all three values, and only the user name and old password can be read back.
 */
package com.lanritec.sdk.api.user;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.lanritec.sdk.api.BaseRequestComponent;
import com.lanritec.sdk.api.util.JsonOrderHelper;

/**
 * Changes a user's password. The user name and old password also authenticate the request.
 */
public class ChangePasswordRequest extends BaseRequestComponent {

    @SerializedName("UserName")
    private String mUsername;

    /**
     * The old password goes out under the "Password" key, beside "NewPassword".
     */
    @SerializedName("Password")
    private String mOldPassword;

    @SerializedName("NewPassword")
    private String mNewPassword;

    public ChangePasswordRequest(String username, String oldPassword, String newPassword) {
        mUsername = username;
        mOldPassword = oldPassword;
        mNewPassword = newPassword;
    }

    public String getUsername() {
        return mUsername;
    }

    public String getOldPassword() {
        return mOldPassword;
    }

    /**
     * @return The body with its keys ordered for RequestType.UPDATE_USER_CREDENTIALS.
     */
    @Override
    public String getBody() {
        // A fresh ordered serializer is built on every call, replacing the inherited default.
        Gson gson = JsonOrderHelper.getOrderedGsonSerializer(JsonOrderHelper.getCustomTypesForSerialization(
                JsonOrderHelper.RequestType.UPDATE_USER_CREDENTIALS));
        return gson.toJson(this);
    }
}
