/*
 * Scans Throwable's public methods once, when the class is initialized, and keeps the overload
 * named addSuppressed whose only parameter type is exactly Throwable, or null if none matches.
 */
package unnamed;

import java.lang.reflect.Method;

// Looks up Throwable.addSuppressed(Throwable) reflectively; null when it is not available.
public abstract class ThrowableSuppression {
    public static final Method addSuppressedMethod;

    static {
        Method[] methods = Throwable.class.getMethods();
        int length = methods.length;
        int i = 0;
        int index = 0;
        Method method;
        while (true) {
            // Reset on every pass so that running off the end of the array leaves null, not the
            // last method checked.
            method = null;
            Object parameterType = null;
            if (index >= length) {
                break;
            }
            method = methods[index];
            if (UtilsKt.areEqual(method.getName(), "addSuppressed")) {
                Class[] parameterTypes = method.getParameterTypes();
                if (parameterTypes.length == 1) {
                    parameterType = parameterTypes[0];
                }
                // parameterType stays null unless there is exactly one parameter, so overloads
                // with other parameter counts never match.
                if (UtilsKt.areEqual(parameterType, Throwable.class)) {
                    break;
                }
            }
            index++;
        }
        addSuppressedMethod = method;
        int length1 = methods.length;
        for (; i < length1 && !UtilsKt.areEqual(methods[i].getName(), "getSuppressed"); i++) {}
    }
}
