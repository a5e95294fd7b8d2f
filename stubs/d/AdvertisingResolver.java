// Stand-in for AndroidX ads-identifier's id lookup (androidx.ads:ads-identifier, not served): asks Play services' AdvertisingIdClient (served) on a background thread.
package d;

import android.content.Context;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import ads.AdvertisingIdInfo;

public final class AdvertisingResolver implements CallbackToFutureAdapter.Resolver<AdvertisingIdInfo> {
    private final Context context;

    public AdvertisingResolver(Context context) {
        this.context = context;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer<AdvertisingIdInfo> completer) {
        BackgroundExecutors.executor.execute(() -> {
            try {
                AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
                // Provider package fixed to Play services; the AndroidX library gives the package
                // of the provider it bound.
                completer.set(new AdvertisingIdInfo(info.getId(), "com.google.android.gms", info.isLimitAdTrackingEnabled()));
            } catch (Exception e) {
                completer.setException(e);
            }
        });
        return "AdvertisingResolver";
    }
}
