/*
 * Condition kinds a Rule can test, matched by Gson to string codes "1" through "5".
 */
package com.evsario.smartsurvey.model

import com.google.gson.annotations.SerializedName

/**
 * Ordinals start at 0 while codes start at "1", so INVITE_NUMBER_OF_VISITORS_PER_DAY has ordinal 0
 * but code "1"; ordinal must not stand in for the code.
 */
enum class RuleType {
    @SerializedName("1") INVITE_NUMBER_OF_VISITORS_PER_DAY,         // 1 - INVITE_NUMBER_OF_VISITORS_PER_DAY
    @SerializedName("2") TIME_SPENT_IN_APP,                         // 2 - TIME_SPENT_IN_APP
    @SerializedName("3") TARGET_ONLY_FIRST_VISIT_SPENT_ON_WEBSITE,  // 3 - TARGET_ONLY_FIRST_VISIT_SPENT_ON_WEBSITE
    @SerializedName("4") TIME_IN_SESSION,                           // 4 - TIME_IN_SESSION
    @SerializedName("5") NUMBER_OF_PAGES_VIEWED_IN_VISIT            // 5 - NUMBER_OF_PAGES_VIEWED_IN_VISIT
}
