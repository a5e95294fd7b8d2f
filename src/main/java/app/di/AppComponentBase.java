/*
 * Joins four app interfaces (auth activity, main activity, QR code scanner and QR scan) with
 * Hilt's activity view-model-factory and fragment-component-builder entry points and the
 * GeneratedComponent marker, so a concrete component must implement every method they declare.
 */
package app.di;

import ui.AuthActivityInjector;
import app.mainactivity.MainActivityAttacher;
import qrcodescanner.QrCodeScannerInjector;
import scan.ScanQrCodeInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

public abstract class AppComponentBase
        implements AuthActivityInjector,
                MainActivityAttacher,
                QrCodeScannerInjector,
                ScanQrCodeInjector,
                DefaultViewModelFactories.ActivityEntryPoint,
                dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
                GeneratedComponent {}
