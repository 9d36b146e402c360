/*
 * Adds each value to total and increments count, so total divided by count gives their average.
 */
package unnamed;

public class Accumulator {
    public float total;
    public int count;

    public void add(float count) {
        total += count;
        this.count++;
        // 计数即将溢出时把总和与计数同时减半
        if (this.count == Integer.MAX_VALUE) {
            total /= 2;
            this.count /= 2;
        }
    }
}
