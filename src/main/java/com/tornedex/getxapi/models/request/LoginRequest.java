/*
 * Login body that adds the account summary to the shared request fields.
 */
package com.tornedex.getxapi.models.request;

import com.tornedex.getxapi.models.GxUserBrief;

public class LoginRequest extends BaseRequest {
    public GxUserBrief user;
}
