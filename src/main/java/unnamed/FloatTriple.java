/*
 * Immutable record pairing an int type code with two float values, all fixed at construction.
 */
package unnamed;

public class FloatTriple {
    public final int type;
    public final float first;
    public final float second;

    public FloatTriple(int type, float firstHalf, float secondHalf) {
        this.type = type;
        this.first = firstHalf;
        this.second = secondHalf;
    }
}
