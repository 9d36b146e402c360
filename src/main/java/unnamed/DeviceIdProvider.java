package unnamed;

/** The embedded analytics' device id: the AppLog client id ({@link DeviceIdUtil#getCdid}); null before init. */
public class DeviceIdProvider {

    public static String getDeviceId() {
        return KeyValueStore.context == null ? null : DeviceIdUtil.getCdid(KeyValueStore.context);
    }
}
