/*
 * Lists 21 icon constants, HOME through SAVE, and their ordinals follow this declaration order.
 */
package unnamed;

public enum IconKind {
        HOME,
        TIMER,
        BAG,
        ROUTINE,
        STATS,
        SEARCH,
        PARACHUTE,
        SETTINGS,
        TOMATO,
        PLAY,
        BACK,
        UP,
        DOWN,
        PAUSE,
        SKIP,
        RESTART,
        CLOSE,
        SHIELD,
        INFO,
        SUN,
        SAVE;
}
