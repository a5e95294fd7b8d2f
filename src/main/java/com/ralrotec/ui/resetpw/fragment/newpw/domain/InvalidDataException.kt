/*
 * Declares a member-less subclass of ApplicationException, used as its own error type.
 */
package com.ralrotec.ui.resetpw.fragment.newpw.domain

import com.ralrotec.model.exception.ApplicationException

class InvalidDataException : ApplicationException()
