package app.cache;

import java.io.File;

import app.io.FileUtils;

/**
 * A cached file, read as text.
 */
public class CacheFile {

    public final String path;

    public CacheFile(String path) {
        this.path = path;
    }

    /** The whole file as UTF-8 text; "" when it cannot be read. */
    public String read() {
        String text = FileUtils.readFile(new File(path));
        return text == null ? "" : text;
    }
}
