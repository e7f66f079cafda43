/*
 * Login envelope of a GxUser that counts as successful whenever data is non-null.
 */
package com.tornedex.getxapi.models.response;

import com.tornedex.getxapi.models.GxUser;

public class LoginResponse extends ApiResponse<GxUser> {

    public boolean isSuccess() {
        return data != null;
    }
}
