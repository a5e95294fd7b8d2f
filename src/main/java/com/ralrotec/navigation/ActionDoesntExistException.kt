/*
 * An unchecked exception type: an IllegalStateException with no message or cause.
 */
package com.ralrotec.navigation

class ActionDoesntExistException : IllegalStateException()
