package unnamed;

/** The payment SDK's risk-control identifiers. */
public class RiskInfo {
    public String deviceId;
    public String clientId;
    public String sessionId;
}
