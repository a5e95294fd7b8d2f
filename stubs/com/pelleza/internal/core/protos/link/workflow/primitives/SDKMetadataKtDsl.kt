// Stands in for the bank-link SDK's generated Kotlin DSL object SDKMetadataKt (not served under this name; the top-level copy() and sDKMetadata() functions in SDKMetadataKt.kt build through it): builder scopes for SDKMetadata and WrappingSDK
package com.pelleza.internal.core.protos.link.workflow.primitives

import com.google.protobuf.kotlin.ProtoDslMarker

object SDKMetadataKt {
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    @ProtoDslMarker
    class Dsl private constructor(
        private val _builder: Configuration.SDKMetadata.Builder
    ) {
        companion object {
            @kotlin.jvm.JvmSynthetic
            @kotlin.PublishedApi
            internal fun _create(builder: Configuration.SDKMetadata.Builder): Dsl = Dsl(builder)
        }

        @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _build(): Configuration.SDKMetadata = _builder.build()
    }

    object WrappingSDKKt {
        @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
        @ProtoDslMarker
        class Dsl private constructor(
            private val _builder: Configuration.SDKMetadata.WrappingSDK.Builder
        ) {
            companion object {
                @kotlin.jvm.JvmSynthetic
                @kotlin.PublishedApi
                internal fun _create(builder: Configuration.SDKMetadata.WrappingSDK.Builder): Dsl = Dsl(builder)
            }

            @kotlin.jvm.JvmSynthetic
            @kotlin.PublishedApi
            internal fun _build(): Configuration.SDKMetadata.WrappingSDK = _builder.build()
        }
    }
}
