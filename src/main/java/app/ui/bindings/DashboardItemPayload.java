/*
 * Marker types for partial updates of a dashboard row: label changed, value changed, or both. Each
 * subclass keeps one shared instance, and the constructor argument is ignored and always passed
 * null.
 */
package app.ui.bindings;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class DashboardItemPayload {

    public DashboardItemPayload(DefaultConstructorMarker marker) {
    }

    public static final class ValueChangedPayload extends DashboardItemPayload {

        public static final ValueChangedPayload instance = new ValueChangedPayload();

        public ValueChangedPayload() {
            super(null);
        }

    }

    public static final class LabelChangedPayload extends DashboardItemPayload {

        public static final LabelChangedPayload instance = new LabelChangedPayload();

        public LabelChangedPayload() {
            super(null);
        }

    }

    /**
     * Sent when both the asset and the cells changed, and the adapter then rebinds the label and
     * afterwards the columns.
     */
    public static final class LabelAndValueChangedPayload extends DashboardItemPayload {

        public static final LabelAndValueChangedPayload instance = new LabelAndValueChangedPayload();

        public LabelAndValueChangedPayload() {
            super(null);
        }

    }

}
