package image.task;

import android.os.Handler;

/**
 * Base of the loader's request callbacks: results are delivered on handler, or on the loading
 * thread when it is null.
 */
public abstract class BaseCallback {

 public Handler handler;
}
