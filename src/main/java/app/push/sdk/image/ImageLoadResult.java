package app.push.sdk.image;

import android.graphics.Bitmap;

import java.util.HashMap;

/**
 * The images loaded for a push notification, by URL.
 */
public class ImageLoadResult {

    public final HashMap<String, Bitmap> bitmaps = new HashMap<>();
}
