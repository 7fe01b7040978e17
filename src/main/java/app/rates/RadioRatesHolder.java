/*
 * Declares an empty class with no fields or methods.
 */
package app.rates;

public class RadioRatesHolder {
}
