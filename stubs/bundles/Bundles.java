// Stand-in for androidx.core's bundleOf (core-ktx BundleKt) under a renamed name, handing on to it.
package bundles;

import android.os.Bundle;

import kotlin.Pair;

public final class Bundles {
    private Bundles() {
    }

    public static Bundle bundleOf(Pair<String, ?>[] pairs) {
        return androidx.core.os.BundleKt.bundleOf(pairs);
    }
}
