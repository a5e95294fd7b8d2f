/*
 * Entry points for the SDKMetadataWrapper DSL. copy edits a builder made from an existing message,
 * and sDKMetadataWrapper starts from an empty builder.
 */
package com.pelleza.internal.core.protos.link.workflow.primitives

public inline fun Configuration.SDKMetadataWrapper.copy(block: SDKMetadataWrapperKt.Dsl.() -> kotlin.Unit): Configuration.SDKMetadataWrapper =
  SDKMetadataWrapperKt.Dsl._create(this.toBuilder()).apply { block() }._build()
public inline fun sDKMetadataWrapper(block: SDKMetadataWrapperKt.Dsl.() -> kotlin.Unit): Configuration.SDKMetadataWrapper =
  SDKMetadataWrapperKt.Dsl._create(Configuration.SDKMetadataWrapper.newBuilder()).apply { block() }._build()
