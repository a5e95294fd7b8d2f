/*
 * One provider class serving two bindings: the constructor chosen fixes variant, and get() builds
 * an h_2 for variant 0 or a LoyaltyRewardsGridManager for variant 1. Both constructors store their
 * inputs into the same eight fields but in different orders, so get() must read each slot with the
 * mapping of the constructor that filled it. Most inputs are fetched with get() at build time,
 * while some are passed on as inject.Lazy values from CachingProvider.lazy.
 */
package app.shared;

import android.content.Context;

import com.google.android.play.core.assetpacks.g;
import com.google.android.play.core.assetpacks.h_2;
import com.google.android.play.core.assetpacks.i_2;
import com.google.android.play.core.assetpacks.j_2;
import com.google.android.play.core.assetpacks.k;
import com.google.android.play.core.assetpacks.l_2;
import com.google.android.play.core.assetpacks.m_2;
import com.google.android.play.core.assetpacks.p_2;

import java.util.concurrent.Executor;

public final class ProviderFactory implements inject.Provider {

  // 0 builds an h_2, 1 builds a LoyaltyRewardsGridManager
  public final int variant;

  // fields
  public final inject.Provider firstProvider;
  /**
   * What each slot holds depends on the constructor; for variant 1, slot one is the Context, two
   * the PackStateHolder, three and four the executors, five the ProgressTracker, six the
   * SliceProvider, seven the i_2 and eight the h_2.
   */
  public final inject.Provider secondProvider;
  public final inject.Provider thirdProvider;
  public final inject.Provider fourthProvider;
  public final inject.Provider fifthProvider;
  public final inject.Provider sixthProvider;
  public final inject.Provider seventhProvider;
  public final inject.Provider eighthProvider;

  public ProviderFactory(
      inject.Provider<i_2> provider0,
      inject.Provider<PackStateHolder> provider1,
      inject.Provider<g> provider2,
      inject.Provider<p_2> provider3,
      inject.Provider<k> provider4,
      inject.Provider<l_2> provider5,
      inject.Provider<m_2> provider6,
      inject.Provider<j_2> provider7) {
    variant = 0;
    this.firstProvider = provider0;
    this.secondProvider = provider1;
    this.thirdProvider = provider2;
    this.fourthProvider = provider3;
    this.fifthProvider = provider4;
    this.sixthProvider = provider5;
    this.seventhProvider = provider6;
    this.eighthProvider = provider7;
  }

  public ProviderFactory(
      inject.Provider<Context> provider0,
      inject.Provider<i_2> provider1,
      inject.Provider<h_2> provider2,
      inject.Provider<PackStateHolder> provider3,
      inject.Provider<ProgressTracker> provider4,
      inject.Provider<SliceProvider> provider5,
      inject.Provider<Executor> provider6,
      inject.Provider<Executor> provider7,
      byte[] unused) {
    // The byte[] parameter is not read; it gives this constructor nine parameters so that callers
    // can choose it over the eight-parameter one.
    variant = 1;
    this.firstProvider = provider0;
    this.seventhProvider = provider1;
    this.eighthProvider = provider2;
    this.secondProvider = provider3;
    this.fifthProvider = provider4;
    this.sixthProvider = provider5;
    this.thirdProvider = provider6;
    this.fourthProvider = provider7;
  }

  @Override
  public Object get() {
    switch (variant) {
      // The default branch covers variant 0 and any value other than 1.
      default: {
        i_2 provider0 = (i_2) firstProvider.get();
        // The PackStateHolder is handed to h_2 as an inject.Lazy rather than fetched here.
        inject.Lazy lazy1 = inject.CachingProvider.lazy(secondProvider);
        g provider2 = (g) thirdProvider.get();
        p_2 provider3 = (p_2) fourthProvider.get();
        k provider4 = (k) fifthProvider.get();
        l_2 provider5 = (l_2) sixthProvider.get();
        m_2 provider6 = (m_2) seventhProvider.get();
        j_2 provider7 = (j_2) eighthProvider.get();
        return new h_2(
            (i_2) provider0,
            lazy1,
            provider2,
            provider3,
            provider4,
            provider5,
            provider6,
            provider7);
      }
      case 1: {
        // Cast straight to ContextModule, so this variant requires the Context provider to be a
        // ContextModule itself; a wrapped provider would throw ClassCastException.
        Context context = ((ContextModule) firstProvider).get();
        i_2 provider1 = (i_2) seventhProvider.get();
        h_2 provider2 = (h_2) eighthProvider.get();
        inject.Lazy lazy1 = inject.CachingProvider.lazy(secondProvider);
        ProgressTracker progressTracker = (ProgressTracker) fifthProvider.get();
        SliceProvider provider5 = (SliceProvider) sixthProvider.get();
        // Both executors, like the PackStateHolder, reach LoyaltyRewardsGridManager as Lazy
        // values, while the i_2, h_2, ProgressTracker and SliceProvider are fetched now.
        inject.Lazy lazy2 = inject.CachingProvider.lazy(thirdProvider);
        inject.Lazy lazy3 = inject.CachingProvider.lazy(fourthProvider);
        LoyaltyRewardsGridManager dependencies = new LoyaltyRewardsGridManager(
            context,
            (i_2) provider1,
            (h_2) provider2,
            lazy1,
            progressTracker,
            provider5,
            lazy2,
            lazy3);
        return dependencies;
      }
    }
  }
}
