/*
 * Declares resolving a symbol, creating a builder, and reporting a result.
 */
package unnamed;

public interface Lookup {
    Object resolve(Object symbol);

    LookupBuilder createBuilder();

    LookupResult getResult();

    interface LookupResult {
    }
}
