/*
 * Two values that say whether a service should start or stop.
 */
package unnamed;

public enum ServiceAction {
    START,
    STOP
}
