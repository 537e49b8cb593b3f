/*
 * Label functions picked by a tag byte. Tag 4 gives an app's shown label, as in the block-apps
 * panel's summary of its music or banking apps.
 */
package unnamed;

public final class TaggedFunction implements Mapper, Marker {
    public final byte tag;

    public TaggedFunction(byte tag) {
        this.tag = tag;
    }

    @Override
    public final Object invoke(Object value) {
        if (this.tag == 4) {
            return ((ItemKey) value).text;
        }
        throw new LauncherException("Unknown label tag " + this.tag);
    }
}
