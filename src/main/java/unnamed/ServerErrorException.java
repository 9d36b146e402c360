package unnamed;

/** The payment server answered with an error code. */
public class ServerErrorException extends Exception {
    private final String code;

    public ServerErrorException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
