/*
 * Receives a Subscription, values, an error and a completion signal from an Observable2.
 */
package io.reactive;

import org.reactivestreams.Subscription;

public interface Observer2<T> {

    void onSubscribe(Subscription s);

    void onNext(T value);

    void onError(Throwable e);

    void onComplete();

}
