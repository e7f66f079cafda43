/*
 * Carries a failure: a numeric code, an error type string, a message and an optional BaseModel
 * tied to the failure.
 */
package com.tornedex.getxapi.models;

public class GxError {
    /**
     * The negative codes -2 and -1 label no-network and unknown failures.
     */
    public static int CODE_NO_NETWORK = -2;
    public static int CODE_UNKNOWN = -1;

    public int code;
    public String errorType;
    public BaseModel gxModel;
    public String message;

    @Override
    public String toString() {
        return "Error{" +
                "code=" + code +
                ", errorType='" + errorType + '\'' +
                ", gxModel=" + gxModel +
                ", message='" + message + '\'' +
                '}';
    }
}
