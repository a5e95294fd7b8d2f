@file:JvmName("PlaceUtils")

package placeutils

import com.google.android.libraries.places.api.model.AddressComponent

/** The first part of a place's address with the given type ("route", "street_number", "city", ...), or null. */
fun List<AddressComponent>.findByType(type: String): AddressComponent? = firstOrNull { type in it.types }
