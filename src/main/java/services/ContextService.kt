package services

/**
 * Looks up what the phone knows about a number: the name of the matching contact.
 */
interface ContextService {
    /** The contact's display name, or null when no contact has this number. */
    fun resolveName(number: String): String?
}
