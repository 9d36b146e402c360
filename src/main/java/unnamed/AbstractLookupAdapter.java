/*
 * Declares an abstract lookup that resolves symbols through get(), registers itself when asked for
 * a builder, and forwards getResult() to its delegate.
 */
package unnamed;

public abstract class AbstractLookupAdapter extends AbstractLookupBase implements Lookup {

    @Override
    public Object resolve(Object sym) {
        return this.get(sym);
    }

    @Override
    public LookupBuilder createBuilder() {
        LookupUtil.register(this);

        return this;
    }

    @Override
    public Lookup.LookupResult getResult() {
        return ((Lookup) getDelegate()).getResult();
    }
}
