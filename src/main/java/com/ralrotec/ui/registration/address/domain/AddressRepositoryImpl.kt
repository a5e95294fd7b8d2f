/*
 * Connects the address step to AddressApi. fetchAddress pages through saved addresses looking for
 * the primary one. validateForm maps a form model into an Address and sends it as the new primary
 * address.
 */
package com.ralrotec.ui.registration.address.domain

import app.auth.Result2
import io.reactivex.Completable as ApiRequest
import app.network.api.AddressApi
import com.ralrotec.data.network.data.Address
import registration.address.AddressRepository
import address.input.AddressModel
import com.ralrotec.utils.wrapResult

class AddressRepositoryImpl(
    val addressApi: AddressApi
) : AddressRepository {

    /**
     * The result is null when no page contains an address with isPrimary true. wrapResult turns
     * the block's outcome into a Result2.
     */
    override suspend fun fetchAddress(): Result2<Address?> = wrapResult {
        var page = 0
        var primaryAddress: Address? = null
        val maxPages = 5

        // Walks through the address pages until the primary address is found.
        do {
            // Only the first request omits the page argument. Later requests use the page derived
            // from the previous response.
            val response = if (page > 0) addressApi.getAddresses(page) else addressApi.getAddresses()
            primaryAddress = response.data?.firstOrNull { it.isPrimary == true }

            // The next page is the reported page plus one, so a response reporting page 2 leads to
            // a request for page 3. With no reported page, the loop stops.
            response.pagination?.page?.let { page = it + 1 }

        } while (
            primaryAddress == null &&
            response.pagination?.page != null &&
            page <= maxPages
        )

        primaryAddress
    }

    override fun validateForm(address: AddressModel): ApiRequest {
        return addressApi.setPrimaryAddress(
            Address(
                street1 = address.street,
                street2 = address.flat,
                city = address.city,
                state = address.state?.secondaryText ?: "",
                postalCode = address.postalCode,
                countryCode = address.countryCode
            )
        )
    }

}
