/*
 * Three-valued enum naming SOURCE, TRANSFORMED or NONE, with no data.
 */
package unnamed;

public enum DataSource2 {
    SOURCE,
    TRANSFORMED,
    NONE;

    private DataSource2() {
    }
}
