/*
 * Runs on a login response before the caller's callback. When the response reports success, it
 * copies identity fields into the client's shared credential and persists them. unionId and
 * unionName are the values given to login; the brief supplies userId and username.
 */
package com.tornedex.getxapi;

import android.text.TextUtils;

import com.tornedex.getxapi.models.GxUserBrief;
import com.tornedex.getxapi.models.response.LoginResponse;
import com.tornedex.getxapi.network.ResponseHandler;

class LoginCallback implements ResponseHandler.Converter<LoginResponse, LoginResponse> {
    final GetxClient owner;
    final String unionId;
    final GxUserBrief brief;
    final String unionName;

    LoginCallback(GetxClient owner, String unionId, GxUserBrief brief, String unionName) {
        this.owner = owner;
        this.unionId = unionId;
        this.brief = brief;
        this.unionName = unionName;
    }

    @Override
    public LoginResponse convert(LoginResponse r) {
        if (r.isSuccess()) {
            // With no unionId given, the user's own id and name become the union id and name, so
            // brief.userId "42" with an empty unionId stores unionId "42".
            if (TextUtils.isEmpty(unionId)) {
                // 第一次登陆，将userId作为unionId
                owner.credential.unionId = brief.userId;
                owner.credential.unionName = brief.username;
            } else {
                owner.credential.unionId = unionId;
                owner.credential.unionName = unionName;
            }
            // refresh runs on the response data before the credential is saved. A failed response
            // leaves the credential untouched and is returned unchanged.
            if (r.data != null) {
                r.data.refresh();
            }
            owner.credential.userId = brief.userId;
            owner.credential.username = brief.username;
            owner.saveCredential();
        }
        return r;
    }
}
