/*
 * Runs one of three jobs chosen by kind, casting target, extra and data to what that job needs, so
 * the caller must pair each kind with matching argument types or run fails with a
 * ClassCastException. Kind 0 refreshes an app list loader after packages change for one user. Kind
 * 1 puts a loaded bitmap on an image view. Any other kind writes a string through a settings
 * activity's content resolver.
 */
package unnamed;

import android.content.pm.LauncherActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.UserHandle;
import android.util.Log;
import android.widget.ImageView;

import app.still.launcher.ui.SettingsActivity;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class MultiTask implements Runnable {
    public final byte kind;
    public final Object target;
    public final Object extra;
    public final Object data;

    public MultiTask(Object target, Object extra, Object data, byte kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
        this.data = data;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        Object data = this.data;
        Object extra = this.extra;
        Object target = this.target;
        switch (kind) {
            case 0: {
                // Rebuilds the entries of the changed packages for this user
                final AppListLoader loader = (AppListLoader) target;
                UserHandle user = (UserHandle) extra;
                String[] names = (String[]) data;
                try {
                    long serial = loader.userManager.getSerialNumberForUser(user);
                    Set changed = new HashSet(MapHelpers.hashCapacity(names.length));
                    for (String name : names) {
                        changed.add(name);
                    }
                    ArrayList updated = new ArrayList();
                    // An entry is dropped only when its user serial matches and its package also
                    // changed, so entries of other users with the same package name survive.
                    for (Object element : loader.filteredApps) {
                        ItemKey item = (ItemKey) element;
                        if (item.userSerial != serial || !changed.contains(item.packageName)) {
                            updated.add(item);
                        }
                    }
                    Iterator it = changed.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        String pkg = (String) it.next();
                        // Each changed package is queried again and its current activities are
                        // appended; with entries A and B for this user and names [B], A is kept
                        // and the old entries of B are replaced by what B has now.
                        List<LauncherActivityInfo> list = loader.launcherApps.getActivityList(pkg, user);
                        for (LauncherActivityInfo info : list) {
                            ItemKey item2 = loader.toAppInfo(info, user);
                            if (item2 != null) {
                                updated.add(item2);
                            }
                        }
                    }
                    loader.processLoadedApps(updated);
                } catch (RuntimeException e) {
                    Log.e("Still", "Could not refresh packages", e);
                }
                return;
            }
            case 1: {
                // Sets the icon only if the view still belongs to the same item
                final ImageView imageView = (ImageView) target;
                String uniqueId = (String) extra;
                final Bitmap icon = (Bitmap) data;
                // When the view's tag no longer equals uniqueId, the bitmap is discarded and the
                // view is left as it is.
                if (UtilsKt.areEqual(imageView.getTag(), uniqueId)) {
                    imageView.setImageBitmap(icon);
                    return;
                }
                return;
            }
            default: {
                // Writes the text to the chosen document and reports the outcome on the UI thread
                SettingsActivity settingsActivity = (SettingsActivity) target;
                Uri uri = (Uri) extra;
                String json = (String) data;
                Object objInvoke;
                try {
                    // Mode "wt" truncates the document, so a shorter text leaves no old bytes at
                    // its end.
                    OutputStream out = settingsActivity.getContentResolver().openOutputStream(uri, "wt");
                    try {
                        byte[] bytes = json.getBytes(java.nio.charset.StandardCharsets.UTF_8);
                        out.write(bytes);
                    } catch (Throwable th2) {
                        CommonUtils.closeSuppressed(out, th2);
                        throw th2;
                    }
                    out.close();
                    objInvoke = ActionFunction.UNIT;
                } catch (Throwable th6) {
                    objInvoke = new FailureResult(th6);
                }
                // success is false exactly when a throwable from opening, writing or closing was
                // caught.
                boolean success = !(objInvoke instanceof FailureResult);
                settingsActivity.runOnUiThread(new ActivityTask(settingsActivity, success, (byte) 1));
                return;
            }
        }
    }
}
