/*
 * Data exception with a fixed message for an unknown msg_type.
 */
package com.ralrotec.model.exception

class UnknownMessageTypeException : DataException("Unknown msg_type")
