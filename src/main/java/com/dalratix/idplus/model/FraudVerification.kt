/*
 * Pairs reason code strings with a list of Scores; either may be null.
 */
package com.dalratix.idplus.model

import java.io.Serializable

data class FraudVerification(

    var reasonCodes:List<String>?,
    var scores: List<Scores>?

): Serializable
