/*
 * One visited screen of an app: the flattened component it belongs to ("package/class") and the
 * title it showed. LabelFormatter names the app from the package before the '/'.
 */
package unnamed;

public final class Visit {
    public final String component;
    public final String title;

    public Visit(String component, String title) {
        this.component = component;
        this.title = title;
    }
}
