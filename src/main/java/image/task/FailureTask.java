/*
 * Reports a failed image download by logging the request URL and passing a null bitmap to the
 * request listener's onResult, the same call DecodeTask makes on success.
 */
package image.task;

import com.transsion.push.utils.PushLogUtils;

import sdk.push.message.download.DownloadListener;
import sdk.push.message.download.DownloadRequest;
import sdk.push.message.download.DownloadTask;

public class FailureTask implements Runnable {

 public final ImageCallbackBase callback;

 public final int errorCode;
 public final Throwable error;

 public FailureTask(ImageCallbackBase callback, int errorCode, Throwable error) {
  this.callback = callback;
  this.errorCode = errorCode;
  this.error = error;
 }

 @Override
 public void run() {
  // Runs on the calling thread; unlike DecodeTask it does not use the callback's handler.
  DownloadRequest request = (DownloadRequest) callback;
  PushLogUtils.LOG.error("image download fail, url:" + request.url);
  DownloadListener listener = request.listener;
  if (listener != null) {
   ((DownloadTask) listener).onResult(request.url, null);
  }
 }
}
