package com.tornedex.getxapi;

import android.text.TextUtils;

import com.tornedex.getxapi.models.GxUserBrief;
import com.tornedex.getxapi.models.response.LoginResponse;
import com.tornedex.getxapi.network.ResponseHandler;

class LoginCallback implements ResponseHandler.Converter<LoginResponse, LoginResponse> {
    final GetxClient owner;
    final String userId;
    final GxUserBrief brief;
    final String username;

    LoginCallback(GetxClient owner, String userId, GxUserBrief brief, String username) {
        this.owner = owner;
        this.userId = userId;
        this.brief = brief;
        this.username = username;
    }

    @Override
    public LoginResponse convert(LoginResponse r) {
        if (r.isSuccess()) {
            if (TextUtils.isEmpty(userId)) {
                // 第一次登陆，将userId作为unionId
                owner.credential.unionId = brief.userId;
                owner.credential.unionName = brief.username;
            } else {
                owner.credential.unionId = userId;
                owner.credential.unionName = username;
            }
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
