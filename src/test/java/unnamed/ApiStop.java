package unnamed;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.function.ThrowingRunnable;

/**
 * Every API call stops in AppManager.generateRandomKey (its alphabet is a hidden, empty string)
 * before anything is sent. What a test can still see is which API method the action reached.
 */
public final class ApiStop {
    private ApiStop() {
    }

    public static void assertReaches(ThrowingRunnable action, Class<?> api, String method) {
        Throwable root = assertThrows(Throwable.class, action);
        while (root.getCause() != null) {
            root = root.getCause();
        }
        assertTrue(String.valueOf(root), root instanceof IllegalArgumentException
                && calls(root, AppManager.class, "generateRandomKey") && calls(root, api, method));
    }

    private static boolean calls(Throwable t, Class<?> type, String method) {
        for (StackTraceElement e : t.getStackTrace()) {
            if (e.getClassName().equals(type.getName()) && e.getMethodName().equals(method)) {
                return true;
            }
        }
        return false;
    }
}
