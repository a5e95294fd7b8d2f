/*
 * Same fields as Scores, but a plain class, so equality is identity.
 */
package com.dalratix.idplus.model

import java.io.Serializable

class ScoresSandbox (var name: String?, var version: String?, var score: Double?): Serializable {
}
