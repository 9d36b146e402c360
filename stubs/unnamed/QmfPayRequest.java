// Stand-in for the chinaums QMF unified-pay SDK's payment request (the SDK is not served).
package unnamed;

public class QmfPayRequest {
    public String payChannel;
    public String payData;
}
