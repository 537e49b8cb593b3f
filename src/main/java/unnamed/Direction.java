/*
 * Names the four swipe directions that SettingsFunction kind 0 maps to home-screen actions.
 */
package unnamed;

public enum Direction {

    UP,
    DOWN,
    LEFT,
    RIGHT
}
