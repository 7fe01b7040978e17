/*
 * Decodes a byte array into a Bitmap on whatever thread runs it, then reports the result to the
 * listener of the download request behind the callback. The report is posted to the callback's
 * Handler, or runs inline when there is none.
 */
package image.task;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import com.transsion.push.utils.PushLogUtils;

import app.image.load.util.BufferFileWriter;
import sdk.push.message.download.DownloadListener;
import sdk.push.message.download.DownloadRequest;
import sdk.push.message.download.DownloadTask;

import java.nio.ByteBuffer;

public class DecodeTask implements Runnable {

 public final ImageCallbackBase callback;

 public final byte[] data;
 public final int requestId;

 public DecodeTask(ImageCallbackBase callback, byte[] data, int requestId) {
  this.callback = callback;
  this.data = data;
  this.requestId = requestId;
 }

 @Override
 public void run() {
  // BitmapFactory.decodeStream returns null when the bytes are not a decodable image, so the
  // listener can get a null bitmap on this path too.
  final Bitmap bitmap = BitmapFactory.decodeStream(BufferFileWriter.toInputStream(ByteBuffer.wrap(data)));
  Runnable notifyTask = new Runnable() {
   @Override
   public void run() {
    // The callback must be a DownloadRequest and its listener a DownloadTask, or these casts throw
    // ClassCastException on the delivering thread.
    DownloadRequest request = (DownloadRequest) callback;
    PushLogUtils.LOG.info("image download complete, url:" + request.url);
    DownloadListener listener = request.listener;
    if (listener != null) {
     ((DownloadTask) listener).onResult(request.url, bitmap);
    }
   }
  };
  // Deliver on the callback's handler when it has one
  Handler handler = callback.handler;
  if (handler == null) {
   notifyTask.run();
  } else {
   handler.post(notifyTask);
  }
 }
}
