/*
 * Types for the navigation back stack and for file events. LoadingItem and StartEntry are plain
 * items, NavigationEntry adds disposables, and StackEntry adds a pin flag that PersistentEntry
 * fixes to true. ModelEntry carries disposables but has no pin. FileReference and ViewFileEvent
 * travel through UserRepository's events, as the tests show.
 */
package no.callelor.feltadmin.navigation

import kotlinx.coroutines.DisposableHandle
import no.callelor.feltadmin.core.screen.start.StartViewModel
import no.callelor.feltadmin.ui.pages.document.model.DocumentModel

interface StackItem

object LoadingItem : StackItem

data class StartEntry(val viewModel: StartViewModel) : StackItem

/**
 * An entry of the back stack; its disposables are disposed when it leaves the stack.
 */
interface NavigationEntry : StackItem {
    val disposables: List<DisposableHandle>
}

interface StackEntry : NavigationEntry {
    val isPinned: Boolean
}

interface PersistentEntry : StackEntry {
    override val isPinned: Boolean get() = true
}

data class ModelEntry(val model: DocumentModel, override val disposables: List<DisposableHandle> = listOf()) : NavigationEntry

data class FileReference(val path: String)

data class ViewFileEvent(val path: String)
