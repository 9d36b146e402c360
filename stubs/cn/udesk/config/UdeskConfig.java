// Stand-in for the Udesk SDK's UdeskConfig: the chat settings the code builds.
package cn.udesk.config;

import java.util.Map;

public class UdeskConfig {
    public Map<String, String> defaultUserInfo;
    public boolean useVoice;
    public boolean useCamera;

    public static class Builder {
        private final UdeskConfig config = new UdeskConfig();

        public Builder setDefaultUserInfo(Map<String, String> info) {
            config.defaultUserInfo = info;
            return this;
        }

        public Builder setUseVoice(boolean useVoice) {
            config.useVoice = useVoice;
            return this;
        }

        public Builder setUsecamera(boolean useCamera) {
            config.useCamera = useCamera;
            return this;
        }

        public UdeskConfig build() {
            return config;
        }
    }
}
