package app.di;

import auth.AuthActivity_GeneratedInjector;
import main.MainActivity_GeneratedInjector;
import lock.LockScreen_GeneratedInjector;
import registration.RegistrationProcess_GeneratedInjector;
import qrcodescanner.QrCodeScannerActivity_GeneratedInjector;
import scan.ScanQrCodeActivity_GeneratedInjector;
import settings.SettingsActivity_GeneratedInjector;
import lifecycle.HiltViewModelFactory;
import hilt.GeneratedComponent;

/**
 * Application-level component base: one injector interface per activity listed, plus the view
 * model factory entry point. An activity is injected through this component only if its injector
 * is added here.
 */
public abstract class AppComponentBase
        implements AuthActivity_GeneratedInjector,
                MainActivity_GeneratedInjector,
                LockScreen_GeneratedInjector,
                RegistrationProcess_GeneratedInjector,
                QrCodeScannerActivity_GeneratedInjector,
                ScanQrCodeActivity_GeneratedInjector,
                SettingsActivity_GeneratedInjector,
                HiltViewModelFactory.ActivityCreatorEntryPoint,
                dagger.hilt.android.internal.managers.f_2.a_2,
                GeneratedComponent {}
