/*
 * A single-method contract for any object that can start a load.
 */
package app.search.contract;

public interface Loader {
    void load();
}
