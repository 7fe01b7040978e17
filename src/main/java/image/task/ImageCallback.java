/*
 * Declares an empty marker interface for image callbacks, with no methods.
 */
package image.task;

public interface ImageCallback {
}
