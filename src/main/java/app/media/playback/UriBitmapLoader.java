package app.media.playback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import k.a.c0;

/**
 * Builds the bitmap for a content URI off the caller's thread; null means the descriptor could not
 * be opened, decoding failed or an exception was thrown.
 */
@s.o.j.a.e_2(c = "com.example.android.uamp.media.UampNotificationManager$DescriptionAdapter$resolveUriAsBitmap$2", f = "UampNotificationManager.kt", l = {}, m = "invokeSuspend")
public final class UriBitmapLoader extends s.o.j.a.h implements s.q.a.p_2<c0, s.o.d<? super Bitmap>, Object> {
    public final UampNotificationManager.DescriptionAdapter owner;
    public final Uri uri;

    public UriBitmapLoader(UampNotificationManager.DescriptionAdapter descriptionAdapter, Uri uri, s.o.d dVar) {
        super(2, dVar);
        owner = descriptionAdapter;
        this.uri = uri;
    }

    public c0 scope;

    @Override
    public final s.o.d<s.l_2> create(Object obj, s.o.d<?> completion) {
        s.q.b.i.e(completion, "completion");
        // Each start gets a fresh instance carrying the same owner and uri, so one loader can be
        // launched repeatedly.
        UriBitmapLoader uriBitmapLoader = new UriBitmapLoader(owner, uri, completion);
        uriBitmapLoader.scope = (c0) obj;
        return (s.o.d<s.l_2>) (s.o.d) uriBitmapLoader;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((UriBitmapLoader) (Object) create(p1, (s.o.d) p2)).invokeSuspend(s.l_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        e.p.g.h.d.s0(obj);
        try {
            ParcelFileDescriptor openFileDescriptor = owner.this$0.context.getContentResolver().openFileDescriptor(uri, "r");
            if (openFileDescriptor != null) {
                Bitmap decodeFileDescriptor = BitmapFactory.decodeFileDescriptor(openFileDescriptor.getFileDescriptor());
                // Closed only after decoding, because the bitmap is read straight from this
                // descriptor.
                openFileDescriptor.close();
                return decodeFileDescriptor;
            }
            return null;
        } catch (Exception e) {
            // Any failure is logged and reported as a null bitmap rather than thrown to the
            // coroutine.
            e.printStackTrace();
            return null;
        }
    }
}
