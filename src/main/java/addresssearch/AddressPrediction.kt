package addresssearch

/** One address search suggestion: the same entry as app.address.Address. */
typealias AddressPrediction = app.address.Address
