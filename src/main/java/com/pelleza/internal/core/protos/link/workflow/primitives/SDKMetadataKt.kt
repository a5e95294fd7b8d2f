/*
 * Protobuf Kotlin DSL helpers. copy applies the block to a builder made from the receiver and
 * builds a new message, leaving the receiver unchanged; sDKMetadata starts from an empty builder.
 */
package com.pelleza.internal.core.protos.link.workflow.primitives

public inline fun Configuration.SDKMetadata.copy(block: SDKMetadataKt.Dsl.() -> kotlin.Unit): Configuration.SDKMetadata =
  SDKMetadataKt.Dsl._create(this.toBuilder()).apply { block() }._build()
public inline fun sDKMetadata(block: SDKMetadataKt.Dsl.() -> kotlin.Unit): Configuration.SDKMetadata =
  SDKMetadataKt.Dsl._create(Configuration.SDKMetadata.newBuilder()).apply { block() }._build()
/**
 * Same pattern for the nested WrappingSDK message, using its own DSL.
 */
public inline fun Configuration.SDKMetadata.WrappingSDK.copy(block: SDKMetadataKt.WrappingSDKKt.Dsl.() -> kotlin.Unit): Configuration.SDKMetadata.WrappingSDK =
  SDKMetadataKt.WrappingSDKKt.Dsl._create(this.toBuilder()).apply { block() }._build()
