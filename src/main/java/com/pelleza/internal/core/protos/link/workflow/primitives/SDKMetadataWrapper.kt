/*
 * Builder-backed DSL for SDKMetadataWrapper. Property and function calls inside a block go
 * straight to the wrapped builder, and _build produces the message once the block finishes.
 */
package com.pelleza.internal.core.protos.link.workflow.primitives

import com.google.protobuf.kotlin.ProtoDslMarker

public object SDKMetadataWrapperKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: Configuration.SDKMetadataWrapper.Builder
  ) {
    public companion object {
      /**
       * Published so the public inline copy and sDKMetadataWrapper functions can call it despite
       * being internal.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: Configuration.SDKMetadataWrapper.Builder): Dsl =
          Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): Configuration.SDKMetadataWrapper = _builder.build()

    /**
     * When the field is unset, the getter returns the default SDKMetadata, not null; use
     * hasSdkMetadata to tell the two apart.
     */
    public var sdkMetadata: Configuration.SDKMetadata
      @JvmName("getSdkMetadata")
      get() = _builder.getSdkMetadata()
      @JvmName("setSdkMetadata")
      set(value) {
        _builder.setSdkMetadata(value)
      }
    /**
     * After clearing, hasSdkMetadata is false and the getter falls back to the default instance.
     */
    public fun clearSdkMetadata() {
      _builder.clearSdkMetadata()
    }
    /**
     * @return Whether the sdkMetadata field is set.
     */
    public fun hasSdkMetadata(): Boolean {
      return _builder.hasSdkMetadata()
    }
  }
}
