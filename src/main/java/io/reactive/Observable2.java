/*
 * Push-based source that hands its values to a subscribed Observer2.
 */
package io.reactive;

public interface Observable2<T> {

    void subscribe(Observer2<? super T> observer2);

}
