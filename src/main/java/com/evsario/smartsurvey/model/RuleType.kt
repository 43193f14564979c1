package com.evsario.smartsurvey.model

import serialization.ApiValue

/**
 * No Serializable marker is needed because every Kotlin enum already extends java.lang.Enum. Codes
 * run from 1 to 5 in declaration order.
 */
enum class RuleType {
    @ApiValue("1") INVITE_NUMBER_OF_VISITORS_PER_DAY,         // 1 - INVITE_NUMBER_OF_VISITORS_PER_DAY
    @ApiValue("2") TIME_SPENT_IN_APP,                         // 2 - TIME_SPENT_IN_APP
    @ApiValue("3") TARGET_ONLY_FIRST_VISIT_SPENT_ON_WEBSITE,  // 3 - TARGET_ONLY_FIRST_VISIT_SPENT_ON_WEBSITE
    @ApiValue("4") TIME_IN_SESSION,                           // 4 - TIME_IN_SESSION
    @ApiValue("5") NUMBER_OF_PAGES_VIEWED_IN_VISIT            // 5 - NUMBER_OF_PAGES_VIEWED_IN_VISIT
}
