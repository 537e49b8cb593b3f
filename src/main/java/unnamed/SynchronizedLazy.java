/*
 * Computes a value on its first request and then keeps it. Double-checked locking on a volatile
 * field means only one thread runs the initializer, and ActionFunction.UNSET marks a value not yet
 * computed.
 */
package unnamed;

import java.io.Serializable;

public final class SynchronizedLazy implements Serializable {
    public Task initializer;
    public volatile Object value;
    public final Object lock;

    public SynchronizedLazy(Task initializer) {
        this.initializer = initializer;
        this.value = ActionFunction.UNSET;
        this.lock = SynchronizedLazy.this;
    }

    // Runs the initializer once under the lock and caches its result
    public final Object getValue() {
        Object current = this.value;
        ActionFunction unset = ActionFunction.UNSET;
        // Once the value is set, this path returns it without taking the lock.
        if (current != unset) {
            return current;
        } else {
            synchronized (this.lock) {
                // The value is read again under the lock, since another thread may have finished
                // initializing while this one waited.
                current = this.value;
                if (current == unset) {
                    Task initializeTask = this.initializer;
                    initializeTask.getClass();
                    current = initializeTask.execute();
                    this.value = current;
                    // The initializer is dropped after use. If it throws, value stays UNSET and a
                    // later call runs it again.
                    this.initializer = null;
                }
                return current;
            }
        }
    }

    @Override
    public final String toString() {
        // toString never triggers initialization.
        return this.value != ActionFunction.UNSET ? String.valueOf(this.getValue()) : "Lazy value not initialized yet.";
    }
}
