/*
 * Application exception with a fixed message about an absent required argument.
 */
package com.ralrotec.model.exception

class RequiredArgumentAbsentException : ApplicationException("Required argument is absent")
