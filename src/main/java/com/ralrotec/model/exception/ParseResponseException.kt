/*
 * Data exception with an empty message and no cause.
 */
package com.ralrotec.model.exception

class ParseResponseException protected constructor() : DataException()
