// Stand-in for androidx.biometric.BiometricManager under its shortened name: new p_2(new p_2.c_2(context)) is a real
// BiometricManager built on an injector (c_2) that reads the device's system services, as the library's own does.
package androidx.biometric;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

public class p_2 extends BiometricManager {
    public p_2(c_2 injector) {
        super(injector);
    }

    /** BiometricManager's injector: the system services of the given context. */
    public static class c_2 implements BiometricManager.Injector {
        private final Context context;

        public c_2(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        @Override
        public android.hardware.biometrics.BiometricManager getBiometricManager() {
            return Build.VERSION.SDK_INT >= 29
                    ? context.getSystemService(android.hardware.biometrics.BiometricManager.class) : null;
        }

        @Override
        @SuppressWarnings("deprecation")
        public FingerprintManagerCompat getFingerprintManager() {
            return FingerprintManagerCompat.from(context);
        }

        @Override
        public boolean isDeviceSecurable() {
            return context.getSystemService(Context.KEYGUARD_SERVICE) != null;
        }

        @Override
        public boolean isDeviceSecuredWithCredential() {
            KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            return keyguard != null && keyguard.isDeviceSecure();
        }

        @Override
        public boolean isFingerprintHardwarePresent() {
            return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_FINGERPRINT);
        }

        @Override
        public boolean isStrongBiometricGuaranteed() {
            return false;
        }
    }
}
