/*
 * How a foldable is held, as PostureListener reads it from the hinge angle: open flat, half folded
 * like a book (hinge upright), or half folded like a laptop on a table (hinge level).
 */
package unnamed;

public enum FoldPosture {
    FLAT,
    BOOK,
    TABLETOP
}
