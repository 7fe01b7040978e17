/*
 * Generic response envelope holding a numeric bizCode, a message and a data payload.
 */
package com.pelvitix.common.data;

public class BaseResponse<T> {
    public int bizCode;
    public String message;
    public T data;
}
