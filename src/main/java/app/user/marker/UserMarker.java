package app.user.marker;

/**
 * Told by AppUtils.downloadFile, on its download thread, once the file is saved.
 */
public interface UserMarker {
    void refresh();
}
