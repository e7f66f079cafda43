/*
 * Calls refresh on user info response data when present and returns the same response. Unlike
 * LoginCallback, it checks no success flag and never touches the credential.
 */
package com.tornedex.getxapi;

import com.tornedex.getxapi.models.response.UserInfoResponse;
import com.tornedex.getxapi.network.ResponseHandler;

class UserInfoCallback implements ResponseHandler.Converter<UserInfoResponse, UserInfoResponse> {

    final GetxClient owner;

    UserInfoCallback(GetxClient owner) {
        this.owner = owner;
    }

    @Override
    public UserInfoResponse convert(UserInfoResponse r) {
                if (r.data != null) {
                    r.data.refresh();
                }
        return r;
    }
}
