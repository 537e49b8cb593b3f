/*
 * Deferred work with a single execute method; HiddenAppsChange and ToggleTask return
 * ActionFunction.UNIT from it.
 */
package unnamed;

public interface Task {
    Object execute();
}
