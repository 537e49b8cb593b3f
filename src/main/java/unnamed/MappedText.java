/*
 * Builds text from selected characters of source, with text's i-th char taken from source at
 * indices[i], so indices maps each text position back to the source. DIACRITICS matches one
 * combining diacritical mark, U+0300 to U+036F.
 */
package unnamed;

public final class MappedText {
    public static final RegexPattern DIACRITICS = new RegexPattern("[\\u0300-\\u036F]");
    public final String source;
    public final int[] indices;
    public final String text;

    public MappedText(String source, int[] indices) {
        this.source = source;
        this.indices = indices;

        char[] chars = new char[indices.length];
        for (int i = 0; i < chars.length; i++) {
            // An index outside source makes charAt throw StringIndexOutOfBoundsException.
            chars[i] = this.source.charAt(this.indices[i]);
        }
        this.text = new String(chars);
    }
}
