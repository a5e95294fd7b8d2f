/*
 * Singleton data exception with a fixed message for a missing msg_type.
 */
package com.ralrotec.model.exception

object AbsentMessageTypeException : DataException("Absent msg_type")
