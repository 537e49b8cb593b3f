/*
 * Runnable that loads an app icon for an ImageView, caches it under its key and posts a MultiTask
 * to the loader's main handler with the view, key and bitmap. It stops before loading if the
 * view's tag no longer equals the key, and after loading if the load threw or gave null.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.ImageView;

public final class BitmapLoadTask implements Runnable {
    public final ImageView imageView;
    public final String key;
    public final IconLoader loader;
    public final ItemKey source;
    public final int requestedSize;
    public final AppListLoader options;
    public final Integer placeholder;

    public BitmapLoadTask(ImageView imageView, String key, IconLoader loader,
                          ItemKey source, int requestedSize, AppListLoader options,
                          Integer placeholder) {
        this.imageView = imageView;
        this.key = key;
        this.loader = loader;
        this.source = source;
        this.requestedSize = requestedSize;
        this.options = options;
        this.placeholder = placeholder;
    }

    @Override
    public void run() {
        if (!UtilsKt.areEqual(imageView.getTag(), key)) {
            // The view now shows a different item.
            return;
        }
        Object result;
        try {
            // Any exception is wrapped in FailureResult and then treated like a null bitmap, so a
            // failed load leaves the view untouched and caches nothing.
            result = loader.loadAppIcon(source, requestedSize, options, placeholder);
        } catch (Throwable t) {
            result = new FailureResult(t);
        }
        Bitmap bmp = (Bitmap) (result instanceof FailureResult ? null : result);
        if (bmp == null) {
            return;
        }
        BitmapCache cache = (BitmapCache) loader.cache;
        cache.put(key, bmp);
        Handler handler = (Handler) loader.mainHandler;
        // The view, key and bitmap go to the main thread through mainHandler, since this run may
        // be off it.
        handler.post(new MultiTask(imageView, key, bmp, (byte) 1));
    }

}
