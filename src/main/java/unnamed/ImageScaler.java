/*
 * Holds a target width and height and computes one uniform scale that fits an intrinsic size,
 * multiplied by the shared DensityHolder.density, inside that box.
 */
package unnamed;

public abstract class ImageScaler {

    public final int width;

    public final int height;

    public final ScalePolicy policy;

    public ImageScaler(int width, int height, ScalePolicy policy) {
        this.width = width;
        this.height = height;
        this.policy = policy;
    }

    /**
     * The smaller ratio is taken so that both sides fit. With a 200x100 target, a 100x100
     * intrinsic size and density 1, the factors are 2 and 1, so the scale is 1.
     */
    public final ScaleResult computeScale(int intrinsicW, int intrinsicH) {
        float widthFactor = (float) this.width / (intrinsicW * DensityHolder.density);
        float heightFactor = (float) this.height / (intrinsicH * DensityHolder.density);

        float scale = Math.min(widthFactor, heightFactor);

        // A zero scale, as when the target is 0 wide, falls back to 1.
        float result = scale == 0.0f ? 1.0f : scale;

        ScaleResult sr = new ScaleResult();
        sr.scale = result;
        return sr;
    }
}
