/*
 * An LruCache of bitmaps keyed by strings that measures each entry by its allocated byte count, so
 * the size passed to the constructor is a byte budget.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.LruCache;

public final class BitmapCache extends LruCache {
    @Override
    public final int sizeOf(Object object, Object obj) {
        String string = (String) object;
        Bitmap bitmap = (Bitmap) obj;
        string.getClass();
        bitmap.getClass();
        return bitmap.getAllocationByteCount();
    }

    public BitmapCache(int i) {
        super(i);
    }
}
