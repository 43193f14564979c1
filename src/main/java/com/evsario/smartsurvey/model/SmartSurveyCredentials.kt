/*
 * Login and password pair; unlike the other models it is not Serializable.
 */
package com.evsario.smartsurvey.model

data class SmartSurveyCredentials(val login: String, val password: String)
