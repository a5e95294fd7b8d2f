package injection

/** Same as app.di.ActivityInjector (QrCodeScannerActivity imports it under this package). */
typealias ActivityInjector = app.di.ActivityInjector
