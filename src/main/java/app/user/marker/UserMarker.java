package app.user.marker;

/**
 * Told when a downloaded image has been saved.
 */
public interface UserMarker {

    void onImageSaved();
}
