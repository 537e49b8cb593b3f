/*
 * Holds a title, a description and a list of items. Only the description is null-checked.
 */
package unnamed;

import java.util.ArrayList;

public final class LabeledItems {
    public final ArrayList items;
    public final String title;
    public final String description;

    public LabeledItems(String str, String str2, ArrayList arrayList) {
        str2.getClass();

        this.title = str;
        this.description = str2;
        this.items = arrayList;
    }
}
