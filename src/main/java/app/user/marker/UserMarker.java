package app.user.marker;

/**
 * Marker interface.
 */
public interface UserMarker {
}
