/*
 * Lets callers subscribe to live price updates for one symbol.
 */
@file:JvmName("PriceRepositoryKt")

package com.ralrotec.data.network.data.repository

/**
 * Wraps the symbol in a one-item list for the Iterable overload.
 */
fun PriceRepository.subscribeToPriceUpdates(item: String) =
    subscribeToPriceUpdates(listOf(item))
