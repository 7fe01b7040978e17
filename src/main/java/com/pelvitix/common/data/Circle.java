/*
 * Data holder carrying a single integer result and nothing else.
 */
package com.pelvitix.common.data;

public class Circle{
    public int result;
}
