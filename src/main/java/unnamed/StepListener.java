/*
 * Receives whole steps from a RulerView drag or accessibility scroll: a positive count for moves
 * to the left or scroll forward, a negative count for the other way. Zero is never sent.
 */
package unnamed;

public interface StepListener {
    void onStep(int steps);
}
