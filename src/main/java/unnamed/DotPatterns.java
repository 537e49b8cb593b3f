/*
 * Glyph data of the clock's GlyphView: the block font draws each digit as five rows of three cells
 * ('#' filled) and the colon as one column; the dot matrix draws each digit as seven rows of five
 * bits (highest bit leftmost) and the colon as seven one-bit rows.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class DotPatterns {
    public static final List<List<String>> BLOCK_GLYPHS = Arrays.asList(
        Arrays.asList("###", "#.#", "#.#", "#.#", "###"),
        Arrays.asList(".#.", "##.", ".#.", ".#.", "###"),
        Arrays.asList("###", "..#", "###", "#..", "###"),
        Arrays.asList("###", "..#", ".##", "..#", "###"),
        Arrays.asList("#.#", "#.#", "###", "..#", "..#"),
        Arrays.asList("###", "#..", "###", "..#", "###"),
        Arrays.asList("###", "#..", "###", "#.#", "###"),
        Arrays.asList("###", "..#", ".#.", ".#.", ".#."),
        Arrays.asList("###", "#.#", "###", "#.#", "###"),
        Arrays.asList("###", "#.#", "###", "..#", "###"));

    public static final List<String> COLON_GLYPH = Arrays.asList(".", "#", ".", "#", ".");

    public static final List<int[]> DOT_BITMAPS = Arrays.asList(
        new int[]{0b01110, 0b10001, 0b10011, 0b10101, 0b11001, 0b10001, 0b01110},
        new int[]{0b00100, 0b01100, 0b00100, 0b00100, 0b00100, 0b00100, 0b01110},
        new int[]{0b01110, 0b10001, 0b00001, 0b00010, 0b00100, 0b01000, 0b11111},
        new int[]{0b11111, 0b00010, 0b00100, 0b00010, 0b00001, 0b10001, 0b01110},
        new int[]{0b00010, 0b00110, 0b01010, 0b10010, 0b11111, 0b00010, 0b00010},
        new int[]{0b11111, 0b10000, 0b11110, 0b00001, 0b00001, 0b10001, 0b01110},
        new int[]{0b00110, 0b01000, 0b10000, 0b11110, 0b10001, 0b10001, 0b01110},
        new int[]{0b11111, 0b00001, 0b00010, 0b00100, 0b01000, 0b01000, 0b01000},
        new int[]{0b01110, 0b10001, 0b10001, 0b01110, 0b10001, 0b10001, 0b01110},
        new int[]{0b01110, 0b10001, 0b10001, 0b01111, 0b00001, 0b00010, 0b01100});

    public static final int[] COLON_BITMAP = {0, 0, 1, 0, 1, 0, 0};
}
