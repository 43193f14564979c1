/*
 * One condition: a rule type tested with a sign against an integer value.
 */
package com.evsario.smartsurvey.model

import java.io.Serializable

data class Rule(val ruleType: RuleType,
                val conditionSign: String,
                val conditionValue: Int): Serializable
