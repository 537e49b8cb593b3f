/*
 * Draws launcher icons as bitmaps and also acts as a property delegate that keeps an enum in
 * shared preferences. loadAppIcon resolves an item to a launcher activity for the user with the
 * item's serial number. Without a tint it returns the badged icon. With a tint it builds a
 * one-colour icon, trying a ringed clock glyph first, then a cropped monochrome or foreground
 * layer, then a dimmed grayscale copy. loadEnumPref and setValue read and write the enum's name under
 * a preference key. The four fields are typed Object and hold different things depending on the
 * constructor, and the methods cast them back.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.LauncherActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.UserHandle;

import app.still.launcher.StillApp;

import java.util.Iterator;

public final class IconLoader {
   public final Object app;
   public final Object fallback;
   public final Object values;
   public final Object settings;
   // The same bitmap cache, main-thread handler and lazy executor under the names callers use
   public Object cache;
   public Object mainHandler;
   public Object executor;

   /**
    * Fills the fields with the application, a bitmap cache, a handler on the main looper and a
    * lazily initialised holder. These roles differ from the ones the four-argument constructor
    * sets.
    */
   public IconLoader(StillApp app) {
      this.app = app;
      // 3 MiB bitmap cache
      fallback = cache = new BitmapCache(3145728);
      values = mainHandler = new Handler(Looper.getMainLooper());
      SwitchProvider initializer = new SwitchProvider((byte) 0);
      settings = executor = new SynchronizedLazy(initializer);
   }

   /**
    * Renders at size x size in ARGB_8888, and the drawable's bounds are left set to that square
    * afterwards.
    */
   public static Bitmap drawableToBitmap(Drawable drawable, int size) {
      Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
      drawable.setBounds(0, 0, size, size);
      drawable.draw(new Canvas(bitmap));
      return bitmap;
   }

   // Reads the enum stored under the preference key, or the default when unset or unknown
   public final Enum loadEnumPref(SettingsStore thisRef, ExtendedMarker property) {
      SharedPreferences prefs = ((SettingsStore) settings).prefs;
      String key = (String) this.app;
      Object found = null;
      String string = prefs.getString(key, null);
      // Linear scan: the first entry whose name equals the stored string wins.
      Iterator iterator = ((EnumEntries) this.values).iterator();
      while (true) {
         IndexedIterator entries = (IndexedIterator) iterator;
         if (!entries.hasNext()) {
            break;
         }
         Object entry = entries.next();
         if (UtilsKt.areEqual(((Enum) entry).name(), string)) {
            found = entry;
            break;
         }
      }
      Enum value = (Enum) found;
      if (value == null) {
         return (Enum) fallback;
      }
      return value;
   }

   // The same read under the name the settings screen uses
   public final Enum readValue(SettingsStore thisRef, ExtendedMarker property) {
      return loadEnumPref(thisRef, property);
   }

   /**
    * Returns null when no user has the item's serial number, when the component cannot be
    * resolved, or when the needed icon drawable is missing. Every bitmap it returns is size x
    * size.
    */
   public final Bitmap loadAppIcon(ItemKey item, int size, AppListLoader loader, Integer tint) {
      String packageName = item.namespace;
      long serial = item.timestamp;
      // The item's timestamp field is used as the user serial number.
      UserHandle user = loader.userManager.getUserForSerialNumber(serial);
      LauncherActivityInfo info;
      if (user == null) {
         info = null;
      } else {
         Intent intent = new Intent().setComponent(new ComponentName(packageName, item.id));
         info = loader.launcherApps.resolveActivity(intent, user);
      }
      if (info != null) {
         int densityDpi = ((StillApp) this.app).getResources().getDisplayMetrics().densityDpi;
         if (tint != null) {
            Drawable icon = info.getIcon(densityDpi);
            if (icon != null) {
               float luminance = Color.luminance(tint.intValue());
               int index = 0;
               // Tints with luminance below 0.4 make the grayscale fallback use 60% brightness.
               boolean dark = luminance < 0.4F;
               Bitmap bitmap;
               if (packageName.equals("com.google.android.deskclock")) {
                  // Clock: monochrome layer drawn inside a ring
                  int color = tint;
                  Drawable monochrome;
                  Drawable drawable;
                  // getMonochrome needs API 33. Otherwise bitmap stays null and the generic path
                  // runs.
                  if (Build.VERSION.SDK_INT >= 33 && icon instanceof AdaptiveIconDrawable
                        && (monochrome = ((AdaptiveIconDrawable) icon).getMonochrome()) != null
                        && (drawable = monochrome.mutate()) != null) {
                     // The layer is rendered at double size and then drawn scaled down into the
                     // output, with the paint's anti-alias and bitmap-filter flags set.
                     Bitmap source = drawableToBitmap(drawable, size << 1);
                     bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                     Canvas canvas = new Canvas(bitmap);
                     Paint paint = new Paint(3);
                     paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
                     float side = size;
                     // The glyph is drawn 10% larger than the bitmap, 5% past each edge, so its
                     // edges are clipped. Example: size 100 gives inset -5, so the target rect
                     // runs from -5 to 105.
                     float inset = -0.100000024F * side / 2.0F;
                     float end;
                     canvas.drawBitmap(source, null, new RectF(inset, inset, end = side - inset, end), paint);
                     paint.setColorFilter(null);
                     paint.setColor(color);
                     paint.setStyle(Paint.Style.STROKE);
                     paint.setStrokeWidth(0.08F * side);
                     float center = side / 2.0F;
                     // The ring's stroke is 8% of size and its outer edge spans 76% of size. For
                     // size 100 the radius is (76 - 8) / 2 = 34, so the ring covers radii 30 to 38
                     // around (50, 50).
                     canvas.drawCircle(center, center, (side * 0.76F - paint.getStrokeWidth()) / 2.0F, paint);
                  } else {
                     bitmap = null;
                  }
               } else {
                  bitmap = null;
               }
               if (bitmap == null) {
                  int color = tint;
                  Bitmap result;
                  if (icon instanceof AdaptiveIconDrawable) {
                     Drawable monochrome;
                     if (Build.VERSION.SDK_INT >= 33) {
                        monochrome = ((AdaptiveIconDrawable) icon).getMonochrome();
                     } else {
                        monochrome = null;
                     }
                     // Uses the monochrome layer on API 33 and later, otherwise the foreground
                     // layer. Non-adaptive icons go straight to the grayscale fallback.
                     if (monochrome == null
                           && (monochrome = ((AdaptiveIconDrawable) icon).getForeground()) == null) {
                        result = null;
                     } else {
                        Drawable drawable = monochrome.mutate();
                        Bitmap source = drawableToBitmap(drawable, size << 1);
                        int width = source.getWidth();
                        int pixelCount = source.getHeight() * width;
                        int[] pixels = new int[pixelCount];
                        source.getPixels(pixels, 0, width, 0, 0, width, source.getHeight());
                        // Bounding box of the sufficiently opaque pixels
                        Rect bounds = new Rect(width, source.getHeight(), 0, 0);
                        for (; index < pixelCount; index++) {
                           // Pixels with alpha of at least 48 out of 255 count toward the box. The
                           // box starts inverted, so the first hit sets all four edges.
                           if (pixels[index] >>> 24 >= 48) {
                              int x = index % width;
                              int y = index / width;
                              bounds.left = Math.min(bounds.left, x);
                              bounds.top = Math.min(bounds.top, y);
                              bounds.right = Math.max(bounds.right, x + 1);
                              bounds.bottom = Math.max(bounds.bottom, y + 1);
                           }
                        }
                        // A box that never grew means no pixel was opaque enough, so there is no
                        // glyph.
                        if (bounds.left >= bounds.right) {
                           bounds = null;
                        }
                        // The layer is rejected only when the box exceeds 90% of the source in
                        // both width and height, so a layer filled edge to edge falls through to
                        // the grayscale fallback.
                        if (bounds != null && (!(bounds.width() > source.getWidth() * 0.9F)
                              || !(bounds.height() > source.getHeight() * 0.9F))) {
                           result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                           float side = size;
                           // The box's longer side is scaled to 76% of size and the result
                           // centred. Example: size 48 gives a 96-pixel source. A 40 x 60 box
                           // scales by 36.48 / 60 = 0.608 to about 24.3 x 36.5 and lands at
                           // (11.84, 5.76) to (36.16, 42.24).
                           float scale = side * 0.76F / Math.max(bounds.width(), bounds.height());
                           float scaledWidth = bounds.width() * scale;
                           float scaledHeight = bounds.height() * scale;
                           RectF target = new RectF((side - scaledWidth) / 2.0F, (side - scaledHeight) / 2.0F, (scaledWidth + side) / 2.0F,
                                 (side + scaledHeight) / 2.0F);
                           Paint paint = new Paint(3);
                           // SRC_IN keeps only the glyph's alpha and fills it with the tint
                           // colour.
                           paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
                           new Canvas(result).drawBitmap(source, bounds, target, paint);
                        } else {
                           result = null;
                        }
                     }
                  } else {
                     result = null;
                  }
                  if (result == null) {
                     // Fall back to a grayscale version of the full icon
                     float brightness;
                     if (dark) {
                        brightness = 0.6F;
                     } else {
                        brightness = 1.0F;
                     }
                     result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                     // The inset is 12% per side, so the icon fills the central 76%; size 100
                     // gives bounds 12 to 88.
                     int inset = (int) (size * 0.24000001F / 2.0F);
                     ColorMatrix matrix = new ColorMatrix();
                     // Saturation 0 gives grayscale, and then each RGB channel is scaled by
                     // brightness while alpha is left unchanged.
                     matrix.setSaturation(0.0F);
                     ColorMatrix scaleMatrix = new ColorMatrix();
                     scaleMatrix.setScale(brightness, brightness, brightness, 1.0F);
                     matrix.postConcat(scaleMatrix);
                     icon.setColorFilter(new ColorMatrixColorFilter(matrix));
                     int end = size - inset;
                     icon.setBounds(inset, inset, end, end);
                     icon.draw(new Canvas(result));
                     // The filter is cleared so the drawable is not left grayscale after this
                     // call.
                     icon.setColorFilter(null);
                  }
                  return result;
               }
               return bitmap;
            }
         } else {
            // Without a tint the badged icon is returned in its own colours.
            Drawable badgedIcon = info.getBadgedIcon(densityDpi);
            if (badgedIcon != null) {
               return drawableToBitmap(badgedIcon, size);
            }
         }
      }
      return null;
   }

   // Stores the enum's name under the preference key
   public final void setValue(SettingsStore thisRef, ExtendedMarker property, Enum value) {
      ((SettingsStore) settings).prefs.edit().putString((String) app, value.name()).apply();
   }

   /**
    * Delegate constructor: takes the settings store, preference key, default value and candidate
    * enum entries that loadEnumPref and setValue use.
    */
   public IconLoader(SettingsStore settings, String key, Enum fallback, EnumEntries values) {
      this.settings = settings;
      this.app = key;
      this.fallback = fallback;
      this.values = values;
   }
}
