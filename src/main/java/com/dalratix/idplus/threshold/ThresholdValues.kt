package com.dalratix.idplus.threshold

/**
 * Created when a document scanner is built; it holds no values of its own yet.
 */
class ThresholdValues
