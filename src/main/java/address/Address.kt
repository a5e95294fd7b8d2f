package address

/** The address search's entry (id, title, description): app.address.Address under the name the screens import. */
typealias Address = app.address.Address

/** The entry's id (its addressId field). */
val app.address.Address.id: String get() = addressId
