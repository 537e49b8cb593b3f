/*
 * The owner of a reference: a class (ClassReference) or a top-level container (ClassKey).
 */
package unnamed;

public interface KClassBridge {
}
