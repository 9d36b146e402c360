package unnamed;

/** A payment request: the order it pays. */
public class PayRequest extends OrderInfo {
}
