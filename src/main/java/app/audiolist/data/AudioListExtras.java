/*
 * Empty public class in the data package, with no fields or methods.
 */
package app.audiolist.data;

public class AudioListExtras {
}
