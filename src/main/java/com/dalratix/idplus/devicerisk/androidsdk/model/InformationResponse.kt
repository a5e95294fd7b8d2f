/*
 * Holds a nested, read-only response tree: InformationResponse carries a reference id and a
 * DeviceRisk, which holds reason codes and VelocityMetrics, whose HistoricalCount groups four
 * pairs of counts. Every field is nullable, so any level may be absent. Every type implements
 * Serializable so the whole tree can go through Java serialization, which requires each nested
 * type to stay Serializable. Each class overrides toString to print its fields in braces and calls
 * its children's toString through string templates, so printing the root renders the whole tree,
 * with absent parts shown as null.
 */
package com.dalratix.idplus.devicerisk.androidsdk.model

import java.io.Serializable

/**
 * A plain class rather than a data class, so equals and hashCode compare by identity and there is
 * no copy or componentN, unlike all the nested types.
 */
class InformationResponse(
    val deviceRisk: DeviceRisk?,
    val referenceId: String?
) : Serializable {
    override fun toString(): String = "{ referenceId = $referenceId, deviceRisk = $deviceRisk }"

    /**
     * As a data class, equals, hashCode and copy come from its two constructor fields, while
     * toString is replaced by the brace form below.
     */
    data class DeviceRisk(
        val reasonCodes: List<String>?,
        val velocityMetrics: VelocityMetrics?
    ) : Serializable {
        override fun toString(): String =
            "{ reasonCodes = $reasonCodes, velocityMetrics = $velocityMetrics }"

        /**
         * firstSeen and lastSeen are kept as raw strings; nothing here parses or checks their
         * format.
         */
        data class VelocityMetrics(
            val firstSeen: String?,
            val historicalCount: HistoricalCount?,
            val lastSeen: String?
        ) : Serializable {
            override fun toString(): String =
                "{ firstSeen = $firstSeen, historicalCount = $historicalCount, lastSeen = $lastSeen }"

            data class HistoricalCount(
                val email: Email?,
                val firstName: FirstName?,
                val mobileNumber: MobileNumber?,
                val surName: SurName?
            ) : Serializable {
                override fun toString(): String =
                    "{ email = $email, firstName = $firstName, mobileNumber = $mobileNumber, surName = $surName }"

                /**
                 * Email, FirstName, MobileNumber and SurName have the same two nullable Int fields
                 * but are separate types, so a value of one cannot be passed where another is
                 * expected, and editing one leaves the others unchanged.
                 */
                data class Email(
                    val uniqueCount: Int?,
                    val uniqueSharePercent: Int?
                ) : Serializable {
                    /**
                     * Email(3, null) prints as { uniqueCount = 3, uniqueSharePercent = null }.
                     */
                    override fun toString(): String =
                        "{ uniqueCount = $uniqueCount, uniqueSharePercent = $uniqueSharePercent }"
                }

                data class FirstName(
                    val uniqueCount: Int?,
                    val uniqueSharePercent: Int?
                ) : Serializable {
                    override fun toString(): String =
                        "{ uniqueCount = $uniqueCount, uniqueSharePercent = $uniqueSharePercent }"
                }

                data class MobileNumber(
                    val uniqueCount: Int?,
                    val uniqueSharePercent: Int?
                ) : Serializable {
                    override fun toString(): String =
                        "{ uniqueCount = $uniqueCount, uniqueSharePercent = $uniqueSharePercent }"
                }

                data class SurName(
                    val uniqueCount: Int?,
                    val uniqueSharePercent: Int?
                ) : Serializable {
                    override fun toString(): String =
                        "{ uniqueCount = $uniqueCount, uniqueSharePercent = $uniqueSharePercent }"
                }
            }
        }
    }
}
