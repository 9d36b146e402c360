/*
 * Appends each part to the caller's builder, after any earlier text, and returns all of it.
 */
package unnamed;

public class StringConcat {
    public static String concat(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
