/*
 * Base for binder stubs that implement ScannerFactory.
 */
package app.barcode2;

import app.ui.RemoteStub;

public abstract class ScannerBase extends RemoteStub implements ScannerFactory {
  public static final int FLAG_NONE = 0;
}
