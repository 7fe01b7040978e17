/*
 * Empty public class that KeyStoreUtil extends; it adds no members.
 */
package app.base;

public class Base {
}
