/*
 * A generic server reply holding a status code, a description and a typed payload.
 */
package com.pelvitix.account.data;

public class CircleBaseResponse<T> {

    public int result;
    public String resultDesc;
    public T data;

    public boolean isSuccessful() {
        // Only 100 counts as success.
        return result == 100;
    }
}
