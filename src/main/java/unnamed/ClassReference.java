/*
 * Wraps a Java Class so it can be compared, hashed and printed, with equality and hashing both
 * going through CommonUtils.boxedClass of each reference rather than the raw type field. The
 * static block runs once, when the class is loaded.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ClassReference implements KClassBridge {
    public final Class<?> type;

    public ClassReference(Class<?> jClass) {
        this.type = jClass;
    }

    static {
        // Pairs each task class with its index; the resulting map is not kept
        Iterable<Class<?>> it = ArrayUtils.asList(new Class<?>[]{
            Task.class, KeyExtractor.class, BinaryOperation.class, Task3.class, Task4.class, Task5.class, Task6.class,
            Task7.class, Task8.class, Task9.class, Task10.class, Task11.class, Task12.class, Task13.class,
            Task14.class, Task15.class, Task16.class, Task17.class, Task18.class, Task19.class,
            Task20.class, Task21.class, Task22.class
        });
        List<Pair> pairs = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(it, 10));
        int index = 0;
        for (Class<?> cls : it) {
            // index counts up from zero, and the check stops it if it wraps past Integer.MAX_VALUE
            // into negatives.
            if (index < 0) {
                throw new ArithmeticException("Index overflow has happened.");
            }
            pairs.add(new Pair(cls, index));
            index++;
        }
        MapHelpers.toMap(pairs);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ClassReference
            && CommonUtils.boxedClass(this).equals(
            CommonUtils.boxedClass((ClassReference) other));
    }

    @Override
    public int hashCode() {
        return CommonUtils.boxedClass(this).hashCode();
    }

    @Override
    public String toString() {
        // For String.class this prints "class java.lang.String (Kotlin reflection is not
        // available)".
        return type + " (Kotlin reflection is not available)";
    }
}
