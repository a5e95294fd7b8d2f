package com.ralrotec.data.network.data.repository

/** A holder for the fiat currency abbreviation (such as USD, EUR etc.). */
@JvmInline
value class FiatCurrency(val abbreviation: String)
