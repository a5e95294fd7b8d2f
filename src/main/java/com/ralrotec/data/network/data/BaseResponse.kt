/*
 * Empty open class that serves as a common supertype for response models such as
 * BootstrapResponse.
 */
package com.ralrotec.data.network.data

open class BaseResponse
