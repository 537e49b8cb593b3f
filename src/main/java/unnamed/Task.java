/*
 * Deferred work with a single execute method; ActivityTask2 and ToggleTask return
 * ActionFunction.UNIT from it.
 */
package unnamed;

public interface Task {
    Object execute();
}
