/*
 * An element type that adds nothing to BaseElement.
 */
package unnamed;

public class DefaultElement extends BaseElement {}
