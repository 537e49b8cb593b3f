/*
 * Tag that SettingsActivity puts on section captions and rows. A caption carries its section
 * title and an empty description; a row carries no title and the text that a settings search
 * matches against.
 */
package unnamed;

public final class RowTag {
    public final String title;
    public final String description;

    public RowTag(String title, String description) {
        this.title = title;
        this.description = description;
    }
}
