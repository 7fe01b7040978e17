/*
 * Loads a bitmap from a content URI as a coroutine body, using the content resolver of the
 * notification DescriptionAdapter's context. create copies the adapter and URI into a new instance
 * bound to the caller's completion, and invoke creates one and runs it at once. The result is the
 * decoded bitmap, or null when the resolver returns no descriptor, decoding fails, or any
 * exception is thrown.
 */
package app.media.playback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.example.android.uamp.media.UampNotificationManager$DescriptionAdapter$resolveUriAsBitmap$2", f = "UampNotificationManager.kt", l = {}, m = "invokeSuspend")
public final class UriBitmapLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<CoroutineScope, kotlin.coroutines.Continuation<? super Bitmap>, Object> {
    public final NowPlayingNotificationManager.DescriptionAdapter owner;
    public final Uri uri;

    public UriBitmapLoader(NowPlayingNotificationManager.DescriptionAdapter descriptionAdapter, Uri uri, kotlin.coroutines.Continuation dVar) {
        super(2, dVar);
        owner = descriptionAdapter;
        this.uri = uri;
    }

    public CoroutineScope scope;

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> completion) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
        UriBitmapLoader uriBitmapLoader = new UriBitmapLoader(owner, uri, completion);
        uriBitmapLoader.scope = (CoroutineScope) obj;
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) uriBitmapLoader;
    }

    @Override
    public final Object invoke(CoroutineScope p1, kotlin.coroutines.Continuation<? super Bitmap> p2) {
        return ((UriBitmapLoader) (Object) create(p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure instead of a value.
        ResultKt.throwOnFailure(obj);
        try {
            // Opens the URI read-only. A URI the resolver cannot open throws, and the catch below
            // turns that into null.
            ParcelFileDescriptor openFileDescriptor = owner.getContext().getContentResolver().openFileDescriptor(uri, "r");
            if (openFileDescriptor != null) {
                Bitmap decodeFileDescriptor = BitmapFactory.decodeFileDescriptor(openFileDescriptor.getFileDescriptor());
                // The descriptor is closed once decoding has read it, then the bitmap is returned.
                openFileDescriptor.close();
                return decodeFileDescriptor;
            }
            return null;
        } catch (Exception e) {
            // Every exception is printed and mapped to null, so callers only see a bitmap or null.
            e.printStackTrace();
            return null;
        }
    }
}
