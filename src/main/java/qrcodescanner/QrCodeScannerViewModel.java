/*
 * Contract for the QR scanner's view model plus the value types it uses: ScanResult2 for incoming
 * scan events, ScanOutput for effects, and SetupState for camera setup. Variants without data
 * share one static instance each and keep identity equality. Variants with data compare and hash
 * by their single field, and their toString prints a short label with that field's value.
 */
package qrcodescanner;

import androidx.camera.core.ImageAnalysis;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * getStateFlow exposes the camera setup state, getEffectFlow emits scan outputs, and handleAction
 * consumes one scan result.
 */
public interface QrCodeScannerViewModel {
    StateFlow<SetupState> getStateFlow();
    Flow<ScanOutput> getEffectFlow();
    /**
     * Shaped as a compiled Kotlin suspend function: the caller supplies the Continuation, and the
     * returned Object is either the result or the coroutine suspension marker.
     */
    Object handleAction(ScanResult2 scanResult2, Continuation<? super Unit> continuation);

    /**
     * The marker argument is ignored, and every subclass passes null.
     */
    public static abstract class ScanResult2 {
        public ScanResult2(DefaultConstructorMarker defaultConstructorMarker) {
        }

        public static final class ScanResultSkipped extends ScanResult2 {
            /**
             * The public constructor can still create other instances, and without an equals
             * override they are not equal to this one, so test for the variant with instanceof
             * rather than ==.
             */
            public static final ScanResultSkipped instance = new ScanResultSkipped();
            public ScanResultSkipped() {
                super(null);
            }
        }

        public static final class ScanResultEmpty extends ScanResult2 {
            public static final ScanResultEmpty instance = new ScanResultEmpty();
            public ScanResultEmpty() {
                super(null);
            }
        }

        public static final class ScanResultRetry extends ScanResult2 {
            public static final ScanResultRetry instance = new ScanResultRetry();
            public ScanResultRetry() {
                super(null);
            }
        }

        public static final class ScanResultError extends ScanResult2 {
            public final Exception exception;

            public ScanResultError(Exception exception) {
                super(null);
                this.exception = exception;
            }

            /**
             * Equality uses Intrinsics.areEqual, which treats two null exceptions as equal and
             * otherwise calls equals.
             */
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof ScanResultError)) {
                    return false;
                }
                ScanResultError error = (ScanResultError) obj;
                if (!Intrinsics.areEqual(exception, error.exception)) {
                    return false;
                }
                return true;
            }

            public int hashCode() {
                // Hashes by the exception alone, consistent with equals.
                return exception.hashCode();
            }

            public String toString() {
                // For example, an IOException with message x prints as
                // ErrorScanning(exception=java.io.IOException: x).
                StringBuilder sb = new StringBuilder("ErrorScanning(exception=");
                sb.append(exception);
                sb.append(')');
                return sb.toString();
            }
        }
    }

    /**
     * The marker constructor only delegates to the no-argument one.
     */
    public static abstract class ScanOutput {
        public ScanOutput() {}
        public ScanOutput(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public static final class ScanOutputCancelled extends ScanOutput {
            public static final ScanOutputCancelled instance = new ScanOutputCancelled();
            public ScanOutputCancelled() {
                super(null);
            }
        }

        /**
         * Carries the text of a scanned QR code, and two instances are equal when their texts are
         * equal.
         */
        public static final class ScanOutputSend extends ScanOutput {
            public final String qrcodeText;

            public ScanOutputSend(String qrcodeText) {
                super(null);
                this.qrcodeText = qrcodeText;
            }

            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof ScanOutputSend)) {
                    return false;
                }
                ScanOutputSend send = (ScanOutputSend) obj;
                if (!Intrinsics.areEqual(qrcodeText, send.qrcodeText)) {
                    return false;
                }
                return true;
            }

            public int hashCode() {
                return qrcodeText.hashCode();
            }

            public String toString() {
                // For example, text abc prints as SendResult(qrcodeText=abc).
                StringBuilder sb = new StringBuilder("SendResult(qrcodeText=");
                sb.append(qrcodeText);
                sb.append(')');
                return sb.toString();
            }
        }

        public static final class ScanOutputEmpty extends ScanOutput {
            public static final ScanOutputEmpty instance = new ScanOutputEmpty();
            public ScanOutputEmpty() {
                super(null);
            }
        }
    }

    /**
     * Setup is pending until an ImageAnalysis exists, and then it is ready and carries that
     * ImageAnalysis.
     */
    public static abstract class SetupState {
        public SetupState() {}
        public SetupState(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public static final class SetupPending extends SetupState {
            public static final SetupPending instance = new SetupPending();
            public SetupPending() {
                super(null);
            }
        }

        /**
         * Two ready states are equal when their ImageAnalysis objects are equal by areEqual.
         */
        public static final class SetupReady extends SetupState {
            public final ImageAnalysis imageAnalysis;

            public SetupReady(ImageAnalysis imageAnalysis) {
                super(null);
                this.imageAnalysis = imageAnalysis;
            }

            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof SetupReady)) {
                    return false;
                }
                SetupReady ready = (SetupReady) obj;
                if (!Intrinsics.areEqual(imageAnalysis, ready.imageAnalysis)) {
                    return false;
                }
                return true;
            }

            public int hashCode() {
                return imageAnalysis.hashCode();
            }

            public String toString() {
                // The label printed here is Setup rather than SetupReady.
                StringBuilder sb = new StringBuilder("Setup(imageAnalysis=");
                sb.append(imageAnalysis);
                sb.append(')');
                return sb.toString();
            }
        }
    }
}
