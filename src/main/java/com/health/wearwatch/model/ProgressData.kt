/*
 * Pairs proportions with hex colors; the generated equals compares the arrays by reference.
 */
package com.health.wearwatch.model

data class ProgressData(val proportions: FloatArray, val hexColors: Array<String>)
