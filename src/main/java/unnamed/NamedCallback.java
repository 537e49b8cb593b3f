/*
 * Pairs a title, passed on to TitledItem, with the KeyExtractor it stores.
 */
package unnamed;

public final class NamedCallback extends TitledItem {
    public final KeyExtractor keyExtractor;

    public NamedCallback(String str, KeyExtractor keyExtractorInvoke) {
        super(str);
        this.keyExtractor = keyExtractorInvoke;
    }
}
