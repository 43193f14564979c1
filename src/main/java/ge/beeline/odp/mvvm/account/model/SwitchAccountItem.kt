/*
 * Closed parent type, so one list can hold both AccountItem and NewAccount entries.
 */
package ge.beeline.odp.mvvm.account.model

sealed class SwitchAccountItem
