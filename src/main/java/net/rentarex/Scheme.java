/*
 * Declares an enum with no constants, so a Scheme reference can only be null.
 */
package net.rentarex;

public enum Scheme {
}
