/*
 * Final class whose only constructor takes an EventBus and an Object token.
 */
package unnamed;

public final class ValueHolder2 {
  public ValueHolder2(final EventBus eventBus, final Object token) {
  }
}
