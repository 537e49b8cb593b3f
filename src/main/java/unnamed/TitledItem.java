/*
 * Abstract base that stores a title string fixed once at construction.
 */
package unnamed;

public abstract class TitledItem {
    public final String title;

    public TitledItem(String title) {
        this.title = title;
    }
}
