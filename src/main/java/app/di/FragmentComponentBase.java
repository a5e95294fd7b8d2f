/*
 * Abstract type joining Hilt's ViewModelFactoriesEntryPoint with the GeneratedComponent marker; it
 * declares nothing itself.
 */
package app.di;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

public abstract class FragmentComponentBase
        implements HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {}
