// Stands in for the bank-link SDK's Configuration proto messages (not served under this name): the SDK metadata a Link session would report, as plain immutable messages with builders
package com.pelleza.internal.core.protos.link.workflow.primitives;

public final class Configuration {
    private Configuration() {
    }

    public static final class SDKMetadata {
        private static final SDKMetadata DEFAULT_INSTANCE = new SDKMetadata();

        private SDKMetadata() {
        }

        public static SDKMetadata getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * Starts an empty builder instead of one copied from this message, as protobuf's toBuilder
         * would; this stub holds no fields, so nothing is dropped.
         */
        public Builder toBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private Builder() {
            }

            /**
             * Returns the one shared default instance whatever was done to this builder, unlike
             * protobuf's generated builders, which build a new message from the fields set on
             * them.
             */
            public SDKMetadata build() {
                return DEFAULT_INSTANCE;
            }
        }

        public static final class WrappingSDK {
            private static final WrappingSDK DEFAULT_INSTANCE = new WrappingSDK();

            private WrappingSDK() {
            }

            public Builder toBuilder() {
                return new Builder();
            }

            public static final class Builder {
                private Builder() {
                }

                public WrappingSDK build() {
                    return DEFAULT_INSTANCE;
                }
            }
        }
    }

    public static final class SDKMetadataWrapper {
        /** Null when unset; getSdkMetadata then answers the default instance. */
        private final SDKMetadata sdkMetadata;

        private SDKMetadataWrapper(SDKMetadata sdkMetadata) {
            this.sdkMetadata = sdkMetadata;
        }

        public static Builder newBuilder() {
            return new Builder(null);
        }

        public Builder toBuilder() {
            return new Builder(sdkMetadata);
        }

        public boolean hasSdkMetadata() {
            return sdkMetadata != null;
        }

        public SDKMetadata getSdkMetadata() {
            return sdkMetadata != null ? sdkMetadata : SDKMetadata.getDefaultInstance();
        }

        public static final class Builder {
            private SDKMetadata sdkMetadata;

            private Builder(SDKMetadata sdkMetadata) {
                this.sdkMetadata = sdkMetadata;
            }

            public boolean hasSdkMetadata() {
                return sdkMetadata != null;
            }

            public SDKMetadata getSdkMetadata() {
                return sdkMetadata != null ? sdkMetadata : SDKMetadata.getDefaultInstance();
            }

            public Builder setSdkMetadata(SDKMetadata value) {
                if (value == null) {
                    throw new NullPointerException("sdkMetadata");
                }
                this.sdkMetadata = value;
                return this;
            }

            public Builder clearSdkMetadata() {
                this.sdkMetadata = null;
                return this;
            }

            public SDKMetadataWrapper build() {
                return new SDKMetadataWrapper(sdkMetadata);
            }
        }
    }
}
