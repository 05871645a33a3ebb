/*
 * An ImageScaler built from a width, height and scale policy that also carries a name, a text and
 * a payload in final fields.
 */
package unnamed;

public final class TaggedResult
extends ImageScaler {
    public final String name;
    public final String text;
    public final Payload payload;

    public TaggedResult(String name, String text, final ScalePolicy scalePolicy, final int width, final int height, final Payload payload) {
        super(width, height, scalePolicy);
        this.name = name;
        this.text = text;
        this.payload = payload;
    }
}
