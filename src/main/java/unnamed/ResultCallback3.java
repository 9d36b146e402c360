/*
 * Callback receiving an int nextStep and a token string together.
 */
package unnamed;

public interface ResultCallback3 {
    void onResult(int nextStep, String token);
}
