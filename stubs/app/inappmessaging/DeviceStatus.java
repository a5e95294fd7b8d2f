// Stand-in for Firebase In-App Messaging's TestDeviceHelper as the campaign stream reads it (FIAM is not served):
// a fresh install or a test device fetches from the service instead of the cache.
package app.inappmessaging;

public class DeviceStatus {
    public final boolean freshInstall;
    public final boolean testDevice;

    public DeviceStatus(boolean freshInstall, boolean testDevice) {
        this.freshInstall = freshInstall;
        this.testDevice = testDevice;
    }
}
