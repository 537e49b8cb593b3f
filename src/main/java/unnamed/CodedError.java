/*
 * Adds a numeric code, narrowed to its low 16 bits, to a titled item.
 */
package unnamed;

public final class CodedError extends TitledItem {
    public final short code;

    public CodedError(String title, int code) {
        super(title);
        this.code = (short) code;
    }
}
