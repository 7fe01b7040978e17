/*
 * Empty class. put only checks that a writer's encoder is non-null.
 */
package app.image.load.disk;

public class Placeholder {
}
