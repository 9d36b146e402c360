/*
 * Two states: a session exists, or there is none.
 */
package unnamed;

public enum SessionType {
    Session, None
}
