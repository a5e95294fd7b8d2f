/*
 * A process-wide singleton that keeps acknowledged asset symbols in a static map and forgets all
 * of them on logout.
 */
package miravio;

import app.session2.LogoutListener;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class MiraVioStore implements MiraVioRepository, LogoutListener {

    public static final MiraVioStore INSTANCE = new MiraVioStore();

    // Asset symbols whose warning has been shown; cleared on logout.
    public static final HashMap<String, Boolean> acknowledgedAssets = new HashMap<>();

    @Override
    public void markAcknowledged(String assetSymbol) {
        Intrinsics.checkNotNullParameter(assetSymbol, "assetSymbol");
        // Marking a symbol again overwrites its TRUE entry, so the map holds each symbol at most
        // once.
        acknowledgedAssets.put(assetSymbol, Boolean.TRUE);
    }

    @Override
    public void onLogout() {
        // Clearing on logout keeps one account's acknowledgements from carrying over to the next
        // session.
        acknowledgedAssets.clear();
    }
}
