/*
 * Adapter of the search view's result list: one row per entry of displayedApps, with the app's
 * icon when search icons are on and its label. Apps that share a label also show their package, so
 * the rows can be told apart.
 */
package unnamed;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds the result rows of an AppSearchView from its displayedApps, which is read on every call,
 * so the count, items and rows follow the list's current contents and an item's id is simply its
 * position. Each call builds a new horizontal row without reusing convertView, holding an optional
 * 32dp icon and a label that takes the rest of the width.
 */
public final class SearchAdapter extends BaseAdapter {
    public final AppSearchView owner;

    public SearchAdapter(AppSearchView owner) {
        this.owner = owner;
    }

    @Override
    public final int getCount() {
        return owner.displayedApps.size();
    }

    @Override
    public final Object getItem(int position) {
        return owner.displayedApps.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        AppSearchView view = owner;
        ItemKey app = (ItemKey) getItem(position);
        ViewStyler styler = view.uiFactory;
        LinearLayout row = new LinearLayout(view.getContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(styler.largeSpacing(), UtilsKt.dpToPx(view.getContext(), 10), styler.largeSpacing(), UtilsKt.dpToPx(view.getContext(), 10));
        // The icon is added only when hasPinnedApps is set; its 14dp end margin keeps it apart
        // from the label.
        if (view.hasPinnedApps) {
            int size = UtilsKt.dpToPx(view.getContext(), 32);
            ImageView icon = new ImageView(view.getContext());
            icon.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            view.activity.loadIcon(icon, app, size, null);
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(size, size);
            iconParams.setMarginEnd(UtilsKt.dpToPx(view.getContext(), 14));
            row.addView(icon, iconParams);
        }
        // When hiddenPackages contains the label text, the namespace follows a spaced middle dot,
        // so label A with namespace b shows as "A  ·  b".
        String label = view.hiddenPackages.contains(app.text) ? app.text + "  \u00b7  " + app.namespace : app.text;
        TextView text = styler.createTextView(label, 26.45F, view.palette.text);
        text.setSingleLine(true);
        text.setEllipsize(TextUtils.TruncateAt.END);
        // Zero width with weight 1 makes the label fill whatever the icon leaves, and the
        // single-line end ellipsis shortens a long label.
        row.addView(text, new LinearLayout.LayoutParams(0, -2, 1.0F));
        return row;
    }
}
