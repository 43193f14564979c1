/*
 * Holds the outcome of a targeting check for one template: the template id, a numeric result code
 * and an optional reason. All three stay private, so outside code sees only isError and the
 * value-based equals, hashCode and toString built over those fields.
 */
package com.evsario.data.model

/**
 * Результаты проверки таргетинга
 */
class TargetingCheckResult(
    private val templateId: Long,
    /**
     * Результат проверки - 0 - подходит
     * 1 - не подходит почему-то
     */
    private val result: Int,

    /**
     * Сообщение с причиной, почему не подходит.
     */
    private val reason: String?
) {
    /**
     * True only for code 1; 0 and any other code, for example 2, read as not an error.
     */
    val isError: Boolean
        get() = RESULT_ERROR == result

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TargetingCheckResult) return false

        if (templateId != other.templateId) return false
        if (result != other.result) return false
        if (reason != other.reason) return false

        return true
    }

    override fun hashCode(): Int {
        var hash = templateId.hashCode()
        hash = 31 * hash + result
        hash = 31 * hash + (reason?.hashCode() ?: 0)
        return hash
    }

    override fun toString(): String {
        return "TargetingCheckResult(templateId=$templateId, result=$result, reason=$reason)"
    }

    companion object {
        const val RESULT_OK = 0
        const val RESULT_ERROR = 1
    }
}
