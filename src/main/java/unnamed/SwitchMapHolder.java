/*
 * Builds switch lookup tables in a static initializer; the published table has one slot per
 * SwitchedOption constant, with slot 1 holding 1 and all others 0.
 */
package unnamed;

public abstract class SwitchMapHolder {
    public static final int[] $SwitchMap$unnamed$ba;

    static {
        int[] stateMapping = new int[SwitchedState.values().length];
        try {
            stateMapping[3] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            stateMapping[4] = 2;
        } catch (NoSuchFieldError e) {}
        int[] optionMapping = new int[SwitchedOption.values().length];
        try {
            optionMapping[1] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ba = optionMapping;
    }
}
