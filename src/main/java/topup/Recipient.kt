/*
 * Target of a top-up: either no separate recipient, or another phone number.
 */
package topup

sealed class Recipient {
    object NoRecipient : Recipient()
    data class Other(val phoneNumber: String) : Recipient()
}
