/*
 * Runs one of five small jobs chosen by kind; first and second hold the job's two inputs, and
 * their types differ per kind. Kind 0 stores a new calendar event list and refreshes its
 * repository. Kind 1 and the default kind show the soft keyboard for an edit field. Kind 2 reads a
 * chosen backup file into text, and kind 3 applies that text. Kind 2 hands its result to kind 3 by
 * posting a new DispatchRunnable through runOnUiThread.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.still.launcher.ui.HomeActivity;
import app.still.launcher.ui.SettingsActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.List;

public final class DispatchRunnable implements Runnable {
   public final byte kind;
   public final Object first;
   public final Object second;

   /**
    * The argument order (first, second, kind) must match the casts in run for that kind.
    */
   public DispatchRunnable(Object first, Object second, byte kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   @Override
   public final void run() {
      byte kind = this.kind;
      Object second = this.second;
      Object first = this.first;
      switch (kind) {
         case 0: {
            List events = (List) first;
            CalendarEventsLoader loader = (CalendarEventsLoader) second;
            // Skips the refresh when the new list equals the stored one, so an unchanged load
            // causes no repository work.
            if (!events.equals(loader.events)) {
               loader.events = events;
               loader.repository.execute();
            }
            return;
         }
         case 1: {
            Context context = (HomeActivity) first;
            EditText editText = (EditText) second;
            context.getSystemService(InputMethodManager.class).showSoftInput(editText, 0);
            return;
         }
         case 2: {
            SettingsActivity activity = (SettingsActivity) first;
            Uri uri = (Uri) second;
            Object result;
            // Labeled blocks do the resource handling. A failure in opening, reading or closing
            // breaks out of failed with error set. Only a clean close breaks out of done, with
            // result holding the text.
            done: {
               Throwable error;
               failed: {
                  InputStream stream;
                  try {
                     stream = activity.getContentResolver().openInputStream(uri);
                  } catch (Throwable e) {
                     error = e;
                     break failed;
                  }
                  try {
                     ByteArrayOutputStream out = new ByteArrayOutputStream();
                     byte[] buffer = new byte[8192];
                     // Copies in 8 KiB chunks until read returns -1.
                     while (true) {
                        int read = stream.read(buffer);
                        if (read < 0) {
                           break;
                        }
                        out.write(buffer, 0, read);
                        // Backups larger than 256 KiB are rejected
                        if (out.size() > 262144) {
                           // The check runs after every chunk, so a 262144-byte file is accepted
                           // and a 262145-byte file throws; that exception becomes the failure
                           // result.
                           throw new IllegalStateException("Check failed.");
                        }
                     }
                     result = out.toString("UTF-8");
                  } catch (Throwable e) {
                     try {
                        throw e;
                     } catch (Throwable rethrown) {
                        try {
                           // On a read failure the stream is closed with the first error kept, and
                           // the error is then recorded like an open failure.
                           CommonUtils.closeSuppressed(stream, e);
                           throw rethrown;
                        } catch (Throwable closeError) {
                           error = closeError;
                           break failed;
                        }
                     }
                  }
                  try {
                     stream.close();
                     break done;
                  } catch (Throwable e) {
                     error = e;
                  }
               }
               // Every failure is wrapped in FailureResult, which the next step turns into null
               // content.
               result = new FailureResult(error);
            }
            String content = (String) (result instanceof FailureResult ? null : result);
            // Applies the result on the UI thread as kind 3, passing the text first and the
            // activity second.
            activity.runOnUiThread(new DispatchRunnable(content, activity, (byte) 3));
            return;
         }
         case 3: {
            String content = (String) first;
            SettingsActivity activity = (SettingsActivity) second;
            // Null means the file could not be opened, read or closed, or it exceeded the size
            // limit.
            if (content == null) {
               activity.showToast("Could not read that file");
            } else if (SettingsStore.currentFocus(activity.getSettings()) != null) {
               activity.showToast("End the block before restoring");
            } else {
               try {
                  // After a successful import the app list is refreshed and the activity
                  // recreated, so its screens rebuild from the restored settings.
                  activity.getSettings().importBackup(content);
                  activity.getAppManager().reloadApps();
                  activity.showToast("Settings restored");
                  activity.recreate();
               } catch (InvalidBackupException e) {
                  String message = e.getMessage();
                  // Shows the exception's own message when it has one.
                  activity.showToast(message == null ? "Invalid backup" : message);
               }
            }
            return;
         }
         default: {
            PopupManager popups = (PopupManager) first;
            RegexPattern holder = (RegexPattern) second;
            // Works like kind 1, but the target view comes from the holder and the input service
            // from the popup builder's context.
            popups.uiBuilder.context.getSystemService(InputMethodManager.class).showSoftInput((View) holder.pattern, 0);
            return;
         }
      }
   }
}
