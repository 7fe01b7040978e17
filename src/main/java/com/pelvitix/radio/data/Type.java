/*
 * Contract for objects that report an integer type code through getType.
 */
package com.pelvitix.radio.data;

public interface Type {
    int getType();
}
