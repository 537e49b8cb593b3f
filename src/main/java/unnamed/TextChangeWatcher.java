/*
 * Reacts to text edits in one of three ways, chosen by kind. Kind 0 refilters an app search view
 * and may open a single match; kind 1 runs a launch action; higher kinds pass the trimmed text to
 * a listener. Only afterTextChanged does any work, and the other text callbacks are empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import app.still.launcher.ui.HomeActivity;

import java.util.List;

public final class TextChangeWatcher implements TextWatcher {
   public final byte kind;
   public final Object target;

   public TextChangeWatcher(Object target, byte kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void afterTextChanged(Editable editable) {
      switch(this.kind) {
      case 0:
         AppSearchView searchView = (AppSearchView)this.target;
         HomeActivity activity = searchView.activity;
         KeyExtractor callback = searchView.callback;
         // The list is updated first, so visibleApps reflects the new query.
         searchView.updateList();
         List visibleApps = searchView.visibleApps;
         visibleApps.getClass();

         ItemKey onlyMatch;
         // Any count other than one, zero included, leaves onlyMatch null.
         if (visibleApps.size() == 1) {
            onlyMatch = (ItemKey)visibleApps.get(0);
         } else {
            onlyMatch = null;
         }

         // Auto-open also needs no callback, the auto-open setting on, a non-blank query and an
         // initialized app manager. For example, typing that narrows the list to one app opens it
         // at once.
         SettingsStore settings = searchView.settings;
         // open the app directly when the query leaves exactly one match
         if (callback == null && settings.autoOpenSingle.readValue(settings, SettingsStore.settingDescriptors[15]) && !StringUtils.isBlank(AppSearchView.queryOf(searchView)) && onlyMatch != null && activity.appManager().initialized) {
            searchView.hideKeyboard();
            if (callback != null) {
               callback.extract(onlyMatch);
               return;
            }

            activity.openApp(onlyMatch, null);
            return;
         }
         break;
      case 1:
         ((LaunchAction)this.target).execute();
         return;
      default:
         KeyExtractor listener = (KeyExtractor)this.target;
         // A null editable is treated as empty text, so the listener receives a trimmed string
         // even then.
         String text = null;
         if (editable != null) {
            text = editable.toString();
         }

         listener.extract(StringUtils.trim(text == null ? "" : text).toString());
      }

   }

   private final void ignoreTextEventA(CharSequence text, int start, int count, int after) {
      switch(this.kind) {
      default:
      }
   }

   private final void ignoreTextEventB(CharSequence text, int start, int count, int after) {
      switch(this.kind) {
      default:
      }
   }

   private final void ignoreTextEventC(CharSequence text, int start, int count, int after) {
      switch(this.kind) {
      default:
      }
   }

   private final void ignoreTextEventD(CharSequence text, int start, int count, int after) {
      switch(this.kind) {
      default:
      }
   }

   private final void ignoreTextEventE(CharSequence text, int start, int count, int after) {
      switch(this.kind) {
      default:
      }
   }

   private final void ignoreTextEventF(CharSequence text, int start, int count, int after) {
      switch(this.kind) {
      default:
      }
   }

   @Override
   public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
      switch(this.kind) {
      default:
      }
   }

   @Override
   public final void onTextChanged(CharSequence text, int start, int before, int count) {
      switch(this.kind) {
      default:
      }
   }
}
