/*
 * Serves as an RxJava mapper for loadInitial: it unwraps a BaseResponse to its data field, cast to
 * List. A single static instance is reused for each request.
 */
package com.pelvitix.radio.repository.inMemory.byPage;

import com.pelvitix.common.data.BaseResponse;

import io.reactivex.functions.Function;

import java.util.List;

public final class InitialResponseMapper<T, R> implements Function {
    public static final InitialResponseMapper instance = new InitialResponseMapper();

    @Override
    public final Object apply(Object obj) {
        BaseResponse baseResponse = (BaseResponse) obj;
        return (List) baseResponse.data;
    }
}
