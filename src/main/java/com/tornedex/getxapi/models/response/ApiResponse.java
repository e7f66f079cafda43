/*
 * Generic envelope whose data type each subclass fixes, and whose result holds an optional tips
 * text. Fixing T in a subclass lets a deserializer see the concrete data type.
 */
package com.tornedex.getxapi.models.response;

/**
 * The GetX success envelope: {"data": ..., "result": {"tips": "..."}}.
 */
public class ApiResponse<T> {
    public T data;
    public Result result;

    public static class Result {
        public String tips;
    }
}
