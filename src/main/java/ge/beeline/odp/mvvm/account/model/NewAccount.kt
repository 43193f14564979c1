/*
 * Single stateless list entry that stands apart from every AccountItem.
 */
package ge.beeline.odp.mvvm.account.model

object NewAccount : SwitchAccountItem()
