/*
 * Mutable pair of a String key and String value with getters and setters; both start null.
 */
package unnamed;

public class KeyValuePair {
    public String key;
    public String value;

    public String getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
