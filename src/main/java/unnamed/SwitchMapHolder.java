/*
 * Builds switch lookup tables in a static initializer; the published table has one slot per
 * Sound constant, with slot 1 (BROWN) holding 1 and all others 0. The unpublished table is
 * sized by Theme, whose AUTO and SYSTEM get 1 and 2.
 */
package unnamed;

public abstract class SwitchMapHolder {
    public static final int[] $SwitchMap$unnamed$ba;

    static {
        int[] stateMapping = new int[Theme.values().length];
        try {
            stateMapping[3] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            stateMapping[4] = 2;
        } catch (NoSuchFieldError e) {}
        int[] optionMapping = new int[Sound.values().length];
        try {
            optionMapping[1] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ba = optionMapping;
    }
}
