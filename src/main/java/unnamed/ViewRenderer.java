/*
 * Builds parts of launcher screens and handles one callback, choosing the behaviour by the kind
 * byte given at construction. The state and payload are cast to whatever that kind expects. Kinds
 * 0 and 1 fill a container with a card of toggle buttons for a list of apps, marking each button
 * from a set that every button's ToggleTask also receives. Kind 2 lays out an edit field with a
 * Save button for one app's text, and kind 3 builds a searchable list of allow toggles. Any other
 * kind forwards an item's key to another extractor and rebuilds the settings page. Every kind
 * returns ActionFunction.UNIT.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.still.launcher.ui.HomeActivity;
import app.still.launcher.ui.SettingsActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class ViewRenderer implements KeyExtractor {
    public final byte kind;
    public final Object payload;
    public final Object state;

    public ViewRenderer(Object state, Object payload, byte kind) {
        this.kind = kind;
        this.state = state;
        this.payload = payload;
    }

    @Override
    public final Object extract(final Object input) {
        Set selected;
        switch (this.kind) {
            case 0: {
                BlockAppsPanel panel = (BlockAppsPanel) this.state;
                ArrayList apps = (ArrayList) this.payload;
                LinearLayout container = (LinearLayout) input;
                // getClass() only forces a NullPointerException when no container was passed.
                container.getClass();
                BaseActivity activity = panel.activity;
                ViewStyler styler = panel.styler;
                List catalog = panel.activity.appLoader().getMusicApps();
                // This set holds the namespaces of the apps that stay open for music and
                // decides which buttons start marked. The same instance goes to each ToggleTask,
                // so all buttons share one selection.
                selected = new LinkedHashSet();
                Iterator catalogIterator = catalog.iterator();

                while (catalogIterator.hasNext()) {
                    Object element = catalogIterator.next();
                    selected.add(((ItemKey) element).namespace);
                }

                LinearLayout layout = panel.styler.createLayout();
                styler.applyCardBackground(layout, 8);
                Iterator appIterator = apps.iterator();

                while (appIterator.hasNext()) {
                    Object element = appIterator.next();
                    ItemKey app = (ItemKey) element;
                    // The ToggleTask is built as an argument to createButton, before the button
                    // exists, so the holder is filled right after and lets the task reach its own
                    // view.
                    RegexPattern holder = new RegexPattern((byte) 0);
                    String namespace = app.namespace;

                    CharSequence text = app.text;
                    // An app whose namespace is in the catalog set gets bullet text and the
                    // selected state, and any other app stays plain.
                    if (selected.contains(namespace))
                        text = styler.createBulletText(app.text);

                    TextView button = styler.createButton(text, 23.0F, panel.palette.text, new ToggleTask(selected, app, panel, holder, (byte) 0));
                    holder.pattern = button;
                    button.setSelected(selected.contains(app.namespace));
                    Object buttonRef = holder.pattern;
                    if (buttonRef == null) {
                        UtilsKt.throwUninitialized("button");
                        throw null;
                    }

                    // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                    layout.addView((TextView) buttonRef, -1, -2);
                }

                // With no apps, the empty card is never attached, so the section does not appear.
                if (!apps.isEmpty())
                    container.addView(layout, -1, -2);

                return ActionFunction.UNIT;
            }

            case 1: {
                BlockAppsPanel panel2 = (BlockAppsPanel) this.state;
                List offline = (List) this.payload;
                LinearLayout container2 = (LinearLayout) input;
                container2.getClass();
                SettingsStore settings = panel2.getSettings();
                // Here the set is built from the apps stored in the settings' offline list, and
                // the marking below is the reverse of kind 0.
                selected = ListUtils.toSet(settings.bankingOffLines.getValue(settings, SettingsStore.settingDescriptors[49]));

                LinearLayout layout2 = panel2.styler.createLayout();
                ViewStyler styler2 = panel2.styler;
                styler2.applyCardBackground(layout2, 8);
                Iterator offlineIterator = offline.iterator();

                while (offlineIterator.hasNext()) {
                    Object element = offlineIterator.next();
                    ItemKey app = (ItemKey) element;
                    RegexPattern holder = new RegexPattern((byte) 0);
                    String namespace = app.namespace;

                    CharSequence text = app.text;
                    // An app absent from the offline set is shown with a bullet and selected,
                    // while an app listed there stays plain and unselected.
                    if (!selected.contains(namespace))
                        text = styler2.createBulletText(app.text);

                    TextView button = styler2.createButton(text, 23.0F, panel2.palette.text, new ToggleTask(selected, app, panel2, holder, (byte) 1));
                    holder.pattern = button;
                    button.setSelected(!selected.contains(app.namespace));
                    Object ref = holder.pattern;
                    if (ref == null) {
                        UtilsKt.throwUninitialized("button");
                        throw null;
                    }

                    layout2.addView((TextView) ref, -1, -2);
                }

                if (!offline.isEmpty())
                    container2.addView(layout2, -1, -2);

                return ActionFunction.UNIT;
            }

            case 2: {
                HomeActivity activity = (HomeActivity) this.state;
                ItemKey app = (ItemKey) this.payload;
                LinearLayout container = (LinearLayout) input;
                container.getClass();

                // The field starts with the app's current text on a single line and fully
                // selected.
                EditText editText = new EditText(activity);
                ViewStyler styler = activity.getStyler();

                styler.styleText(editText, 23.0F, activity.getStyler().palette.text);
                editText.setText(app.text);
                editText.setSingleLine(true);
                editText.setBackground(
                        ViewStyler.createBorderedDrawable(activity.getStyler(), activity.getStyler().palette.stroke));

                // Horizontal padding follows the styler's medium spacing, while top and bottom are
                // fixed at 16 dp.
                editText.setPadding(
                        activity.getStyler().mediumSpacing(),
                        UtilsKt.dpToPx(activity, 16),
                        activity.getStyler().mediumSpacing(),
                        UtilsKt.dpToPx(activity, 16)
                );
                editText.selectAll();
                container.addView(editText, -1, -2);

                // Save gets a LaunchAction holding the activity, the app and this field, so the
                // action can reach the typed text when the button is pressed.
                TextView save = activity.getStyler().createActionButton("Save", true, new LaunchAction(activity, app, editText, (byte) 0));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
                params.topMargin = UtilsKt.dpToPx(activity, 10);
                container.addView(save, params);

                editText.requestFocus();
                // Posting defers the DispatchRunnable to the field's message queue, so it runs
                // after this method has returned and the field has been added to the container.
                editText.post(new DispatchRunnable(activity, editText, (byte) 1));
                return ActionFunction.UNIT;
            }

            case 3: {
                final SettingsActivity activity3 = (SettingsActivity) this.state;
                final List apps3 = (List) this.payload;
                final LinearLayout container3 = (LinearLayout) input;
                container3.getClass();

                final LinearLayout container4 = activity3.getStyler().createLayout();
                activity3.getStyler().applyCardBackground(container4, 8);

                // The SearchFilter and the search field are created before this list is filled.
                // They keep the same instance, so they see every row the loop adds as a (view,
                // full text) pair.
                final ArrayList buttons = new ArrayList();
                PopupManager builder = activity3.getPopups();
                SearchFilter search = new SearchFilter(buttons, (byte)1);
                EditText searchEdit = UtilsKt.createHintEditText(builder.uiBuilder, "Search apps", search);

                LinearLayout.LayoutParams searchParams = new LinearLayout.LayoutParams(-1, -2);
                // The search field sits above the card with a 10 dp gap.
                searchParams.bottomMargin = UtilsKt.dpToPx(activity3, 10);
                container3.addView(searchEdit, searchParams);

                for (ItemKey item : (List<ItemKey>) apps3) {
                    ViewStyler appStyler = activity3.getStyler();

                    String label = item.text;
                    String fullText = item.text;
                    TextView appView = appStyler.createButton(
                            label,
                            23.0f,
                            activity3.getStyler().palette.text,
                            new SwitchProvider((byte) 4)
                    );

                    // setOnClickListener replaces any listener that createButton installed with an
                    // AppToggleListener bound to this same view, so a click flips the key and
                    // redraws this row.
                    appView.setOnClickListener(new AppToggleListener(activity3, item, appView));

                    // The initial text and selection follow the rule AppToggleListener applies
                    // after a click: bullet text and selected when the key is allowed.
                    boolean allowed = activity3.getSettings().isAllowed(item.key);
                    appView.setText(allowed
                            ? activity3.getStyler().createBulletText(fullText)
                            : fullText);

                    appView.setSelected(allowed);
                    buttons.add(new Pair(appView, fullText));
                    container4.addView(appView, -1, -2);
                }

                container3.addView(container4, -1, -2);
                return ActionFunction.UNIT;
            }

            default: {
                // The state here is another extractor, the payload is the activity, and the input
                // is the clicked item.
                KeyExtractor next = (KeyExtractor) this.state;
                SettingsActivity activity4 = (SettingsActivity) this.payload;
                ItemKey item = (ItemKey) input;
                item.getClass();

                // The key is prefixed with "app:", so an item keyed "notes" is passed on as
                // "app:notes" before the page is rebuilt.
                next.extract("app:".concat(item.key));
                activity4.rebuildPage();
                return ActionFunction.UNIT;
            }
        }
    }
}
