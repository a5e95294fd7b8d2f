/*
 * Component provider that builds a BarcodeScannerImpl.a_2 from three dependencies looked up in a
 * container, and also a flag holder whose get returns a value read through n_2.
 */
package app.barcode2;

import com.google.android.gms.internal.measurement.n_2;
import com.google.android.gms.internal.mlkit_vision_barcode.g2_2;
import com.google.mlkit.vision.barcode.internal.BarcodeScannerImpl;

import common.SharedComponent;
import components.ComponentContainer;
import components.ComponentProvider;
import flags.Cell;
import flags.Defaults;
import flags.Holder;

public final class ScannerComponentRegistrar implements ComponentProvider, Holder {

    /**
     * COMPONENT and INSTANCE are distinct objects, but the class has no fields, so either behaves
     * the same.
     */
    public static final ComponentProvider COMPONENT = new ScannerComponentRegistrar();
    public static final ScannerComponentRegistrar INSTANCE = new ScannerComponentRegistrar();

    @Override
    public Object create(ComponentContainer container) {
        // Each call asks the container for g2_2, ScanSessionFactory and SharedComponent and passes
        // them in that order.
        return new BarcodeScannerImpl.a_2(
                container.get(g2_2.class),
                container.get(ScanSessionFactory.class),
                container.get(SharedComponent.class));
    }

    @Override
    public Object get() {
        Cell<Long> flag = Defaults.LONG_FLAG;
        return n_2.b.zza().zzp();
    }
}
