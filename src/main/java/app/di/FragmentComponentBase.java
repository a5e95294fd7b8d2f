package app.di;

import lifecycle.FragmentEntryPoints;
import hilt.GeneratedComponent;

/**
 * Beyond the marker interface, this exposes only the fragment factory entry point.
 */
public abstract class FragmentComponentBase
        implements FragmentEntryPoints.FragmentFactoryEntryPoint, GeneratedComponent {}
