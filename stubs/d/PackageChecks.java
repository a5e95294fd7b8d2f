// Stand-in for AndroidX ads-identifier's provider lookup (androidx.ads:ads-identifier, not served): the packages whose services answer the advertising-id action.
package d;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

public final class PackageChecks {
    public static final String GET_AD_ID_ACTION = "androidx.ads.identifier.provider.GET_AD_ID";

    private PackageChecks() {
    }

    public static List<String> findAdvertisingServices(PackageManager packageManager) {
        List<String> packages = new ArrayList<>();
        List<ResolveInfo> services = packageManager.queryIntentServices(new Intent(GET_AD_ID_ACTION), 0);
        if (services != null) {
            for (ResolveInfo info : services) {
                if (info.serviceInfo != null) {
                    packages.add(info.serviceInfo.packageName);
                }
            }
        }
        return packages;
    }
}
