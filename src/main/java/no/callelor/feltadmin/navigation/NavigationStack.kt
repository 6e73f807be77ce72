/*
 * Immutable snapshot of the stack items, plus an optional popped entry.
 */
package no.callelor.feltadmin.navigation

data class NavigationStack(
    val backStack: List<StackItem>,
    val popped: StackEntry? = null
)
