/*
 * Immutable width-by-height pair that orders sizes by area and fits one size to another while
 * keeping its aspect ratio. scaleInside gives the largest size that fits within a target and
 * scaleCover the smallest that fills it: one side matches the target, and integer division derives
 * the other.
 */
package geometry;

public class ImageSize implements Comparable<ImageSize> {
    public final int width;
    public final int height;

    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Orders by area alone, so 100x200 and 200x100 compare as 0 even though equals returns false.
     * Areas are int products and wrap past Integer.MAX_VALUE.
     */
    @Override
    public int compareTo(ImageSize another) {
        int a = this.height * this.width;
        int b = another.height * another.width;
        if (b < a) {
            return 1;
        } else if (b > a) {
            return -1;
        }
        return 0;
    }

    public ImageSize transpose() {
        return new ImageSize(height, width);
    }

    public ImageSize scaleInside(ImageSize dst) {
        // Cross-multiplying compares aspect ratios without division. Example: 400x300 into 200x200
        // gives 80000 > 60000, so it is width-bound: 200x150. A zero width or height throws
        // ArithmeticException.
        return this.width * dst.height >= dst.width * this.height ?
                new ImageSize(dst.width, dst.width * this.height / this.width) :
                new ImageSize(dst.height * this.width / this.height, dst.height);
    }

    /**
     * Uses the reverse of scaleInside's test. Example: 400x300 into 200x200 gives 80000 > 60000,
     * so the result is height-bound: 80000 / 300 = 266, giving 266x200, which covers the target.
     */
    public ImageSize scaleCover(ImageSize dst) {
        return this.width * dst.height <= dst.width * this.height ?
                new ImageSize(dst.width, dst.width * this.height / this.width) :
                new ImageSize(dst.height * this.width / this.height, dst.height);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && ImageSize.class == o.getClass()) {
            ImageSize imageSize = (ImageSize) o;
            if (this.width != imageSize.width) {
                return false;
            } else {
                return this.height == imageSize.height;
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return this.width * 31 + this.height;
    }

    @Override
    public String toString() {
        return this.width + "x" + this.height;
    }
}
