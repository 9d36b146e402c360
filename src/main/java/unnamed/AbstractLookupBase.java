package unnamed;

/** A lookup by key that hands on to a delegate. */
public abstract class AbstractLookupBase implements LookupBuilder {
    public abstract Object get(Object key);

    public abstract Object getDelegate();
}
