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
            Task.class, KeyExtractor.class, BinaryOperation.class, Function3.class, Function4.class, Function5.class, Function6.class,
            Function7.class, Function8.class, Function9.class, Function10.class, Function11.class, Function12.class, Function13.class,
            Function14.class, Function15.class, Function16.class, Function17.class, Function18.class, Function19.class,
            Function20.class, Function21.class, Function22.class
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
