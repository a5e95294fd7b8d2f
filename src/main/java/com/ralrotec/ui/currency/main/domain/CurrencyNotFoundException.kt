/*
 * Declares an ApplicationException subtype with no fields of its own.
 */
package com.ralrotec.ui.currency.main.domain

import com.ralrotec.model.exception.ApplicationException

class CurrencyNotFoundException: ApplicationException()
