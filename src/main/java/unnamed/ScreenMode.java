/*
 * The two pages of the home screen: the home page with clock and apps, and the focus session page.
 * Its name is saved as the tab across recreation.
 */
package unnamed;

public enum ScreenMode {
    HOME,
    SESSION;

    public static final EnumEntries ENTRIES = new EnumEntries(values());
}
