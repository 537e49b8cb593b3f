/*
 * Builds an identity key from namespace, id and timestamp for a piece of text. It also precomputes
 * a search form of that text: NFD-decomposed, with DIACRITICS matches removed, lower-cased, and
 * with the offsets where words begin. equals and hashCode both use the key and the text together.
 */
package unnamed;

import java.text.Normalizer;
import java.util.ArrayList;

public final class ItemKey {
    public final String namespace;
    public final String id;
    public final long timestamp;
    public final String text;
    public final String key;
    public final MappedText normalized;
    // The app-model names of the same values: package, activity class, user serial, label and
    // search form
    public final String packageName;
    public final String className;
    public final long userSerial;
    public final String label;
    public final MappedText slug;

    public ItemKey(String namespace, String id, long timestamp, String text) {
        text.getClass();
        this.namespace = namespace;
        this.id = id;
        this.timestamp = timestamp;
        this.text = text;
        // The key has the form namespace/id#timestamp; for example apps, 42 and 1000 give
        // apps/42#1000.
        this.key = new StringBuilder(this.namespace).append("/").append(this.id).append("#").append(this.timestamp).toString();
        RegexPattern diacritics = MappedText.DIACRITICS;
        StringBuilder builder = new StringBuilder(text.length());
        ArrayList list = new ArrayList<>(4);
        String normalizedString = Normalizer.normalize(text, Normalizer.Form.NFD);
        normalizedString.getClass();
        normalizedString = MappedText.DIACRITICS.replace(normalizedString, "");
        int len1 = normalizedString.length();

        // Lower-cases the text and records where each word starts
        char prev = ' ';
        for (int index = 0; index < len1; index++) {
            int type;
            char currChar = normalizedString.charAt(index);
            // A word starts at a letter or digit whose previous char is not a letter or digit and
            // has a type other than 6 or 8, or at an upper-case letter that follows a lower-case
            // one. Because prev starts as a space, "myApp go" records 0, 2 and 6.
            if (Character.isLetterOrDigit(currChar) && ((!Character.isLetterOrDigit(prev) && ((type = Character.getType(prev)) != 6) && (type != 8)) || (Character.isLowerCase(prev) && Character.isUpperCase(currChar)))) {
                // builder.length equals the index here, because exactly one char is appended per
                // input char, so the offsets line up with the lower-cased string.
                list.add(Integer.valueOf(builder.length()));
            }

            builder.append(Character.toLowerCase(currChar));

            prev = currChar;
        }

        this.normalized = new MappedText(builder.toString(), ListUtils.toIntArray((list)));
        this.packageName = namespace;
        this.className = id;
        this.userSerial = timestamp;
        this.label = text;
        this.slug = this.normalized;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof ItemKey) {
            ItemKey otherKey = (ItemKey) other;
            return (otherKey.key.equals(this.key)) && (UtilsKt.areEqual(otherKey.text, this.text));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The hash combines the same two fields that equals compares, so equal keys hash equal.
        return this.key.hashCode() * 31 + this.text.hashCode();
    }

    @Override
    public String toString() {
        return this.text + " (" + this.key + ")";
    }
}
