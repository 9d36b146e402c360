/*
 * Declares an empty marker type that Lookup.createBuilder returns.
 */
package unnamed;

public interface LookupBuilder {
}
