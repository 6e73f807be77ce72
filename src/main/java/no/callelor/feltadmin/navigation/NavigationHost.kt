/*
 * Publishes the app's navigation stack based on readiness. Until both the model info and the
 * location are available, it shows a start screen. Once both are present, it rebuilds the stack
 * with a document entry and then reacts to file references posted to the user repository. Both
 * branches share one mutable deque, and each clears it (disposing entries) when it starts. Every
 * emitted stack is a copy, and pushEntry keeps unpinned entries below pinned ones.
 */
package no.callelor.feltadmin.navigation

import kotlin.reflect.KClass
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import no.callelor.common.Logger
import no.callelor.common.model.info.ModelInfo
import no.callelor.common.model.user.UserRepository
import no.callelor.feature.file.FeatureService
import no.callelor.feature.file.FeatureStore
import no.callelor.feature.file.FileType
import no.callelor.feltadmin.core.screen.start.StartViewModel
import no.callelor.feltadmin.datasources.data.DataSource
import no.callelor.feltadmin.datasources.location.source.LocationSource
import no.callelor.feltadmin.ui.pages.document.model.DocumentModel
import org.kodein.di.DI
import org.kodein.di.instance

internal class NavigationHost(
    userRepository: UserRepository,
    modelInfo: ModelInfo,
    locationSource: LocationSource,
    dataSource: DataSource,
    featureStore: FeatureStore,
    featureService: FeatureService,
    private val di: DI
) {
    private val tag = "NavigationHost"

    private fun disposeEntry(navigationEntry: NavigationEntry) {
        navigationEntry.disposables.forEach { it.dispose() }
    }

    /**
     * Deque read and edited by every helper; mainFlow and startFlow both clear it when they begin.
     */
    private val backStack = ArrayDeque<NavigationEntry>(listOf())

    /**
     * Ready only while both sources hold non-null values, e.g. model present but location null
     * runs startFlow. Each readiness change cancels the running branch and starts the other.
     * Sharing starts on the first subscriber, and LoadingItem shows until a branch emits.
     */
    val stackState: StateFlow<NavigationStack> =
        combine(modelInfo.observe(), locationSource.observe()) { model, location ->
            model != null && location != null
        }
            .transformLatest { ready ->
                if (ready) emitAll(mainFlow()) else emitAll(startFlow())
            }
            .stateIn(
                scope = GlobalScope,
                started = SharingStarted.Lazily,
                initialValue = NavigationStack(listOf(LoadingItem))
            )

    /**
     * Each FileReference seen on the repository is opened and the stack re-emitted; all other
     * event types are dropped.
     */
    private val navigationEvents: Flow<NavigationStack> = userRepository.observe()
        .filterIsInstance<FileReference>()
        .map { fileReference ->
            openFile(featureStore, featureService, fileReference, userRepository)
            // openFile never touches the deque, so this snapshot usually equals the current state,
            // and StateFlow skips equal values.
            NavigationStack(backStack.toList())
        }

    /**
     * Compares exact classes, so a subclass instance does not match its parent type.
     */
    private fun hasEntryOfType(kc : KClass<out StackEntry>) : Boolean {
        return backStack.any { it::class == kc }
    }

    /**
     * With includeDisabled the top entry goes whether pinned or not; otherwise the topmost
     * unpinned StackEntry is removed. Each path throws if nothing qualifies.
     */
    private fun popEntry(includeDisabled: Boolean) : StackEntry? {
        val popped = if (includeDisabled)
            backStack.removeLast()
        else
            backStack.filterIsInstance<StackEntry>().last {
                !it.isPinned
            }.also { backStack.remove(it) }
        disposeEntry(popped)
        // An entry that is not a StackEntry is still disposed but reported as null.
        if (popped is StackEntry?) return popped else return null
    }

    private suspend fun openFile(
        store: FeatureStore, service: FeatureService, fileReference: FileReference, userRepository: UserRepository
    ) {
        // Images and PDFs go back through the repository as view events; missing or failed lookups
        // are only logged; other types go to the feature service.
        when (store.fileType(fileReference.path)) {
            FileType.Image -> userRepository.post(ViewFileEvent(fileReference.path))
            FileType.PDF -> userRepository.post(ViewFileEvent(fileReference.path))
            FileType.MissingPath ->
                Logger.e(tag, "Failed to open file. Missing path.")
            FileType.Failed ->
                Logger.e(tag, "Failed to open file")
            else -> service.open(fileReference.path)
        }
    }

    private fun popToRoot() {
        // Keeps only the bottom entry: [A, B, C] becomes [A], with B and C disposed, pinned or
        // not.
        while (backStack.size > 1) {
            popEntry(true)
        }
    }

    private fun removeDismissed(preservePersistent: Boolean) {
        // Selects pinned entries; with preservePersistent, pinned PersistentEntry items stay, e.g.
        // [A, B pinned, P pinned persistent] becomes [A, P].
        val dismissed = backStack.filterIsInstance<StackEntry>().filter { it.isPinned }
        for (entry in dismissed) {
            if (entry is PersistentEntry && preservePersistent) continue
            disposeEntry(entry)
            backStack.remove(entry)
        }
    }

    private fun pushEntry(navComponent: StackEntry) {
        // Entries that are not pinned go below the first pinned entry
        val dismissIndex = backStack.indexOfFirst {
            (it is StackEntry && it.isPinned)
        }
        // For [A, B pinned, C pinned], pushing unpinned D gives [A, D, B, C]; if no pinned entry
        // exists, D goes on top.
        if (!navComponent.isPinned && dismissIndex >= 0 )
            backStack.add(dismissIndex, navComponent)
        else
            backStack.add(navComponent)
    }

    // Removes the entries above the topmost entry of the given type
    private fun removeTypeIfPresent(cls: KClass<out StackEntry>): Boolean {
        if (hasEntryOfType(cls)) {
            var top = true
            // For [A, B, C] with B's class: from the top, C is collected, then B clears the flag
            // before it is tested, so only C goes and B stays. Returns true whenever a match
            // exists.
            val toRemove = backStack.asReversed().filter {
                if (it::class == cls) top = false
                top
            }
            toRemove.asReversed().forEach { backStack.remove(it) }
            return !top
        }
        return false
    }

    // Removes the topmost entry of the given type and the entries above it
    private fun popTypeIfPresent(cls: KClass<out StackEntry>): Boolean {
        if (hasEntryOfType(cls)) {
            var isTopType = true
            // The flag is read before a match clears it, so for [A, B, C] with B's class both C
            // and B are removed, leaving [A].
            val toRemove = backStack.asReversed().filter {
                val above = isTopType
                if (it::class == cls) isTopType = false
                above
            }
            toRemove.asReversed().forEach { backStack.remove(it) }
            return !isTopType
        }
        return false
    }

    /**
     * Disposes every entry before emptying the deque, so no entry's disposables outlive its
     * removal.
     */
    private fun clearStack() {
        backStack.forEach {
            disposeEntry(it)
        }
        backStack.clear()
    }

    private fun pushDocumentEntry() {
        // The entry is appended directly, bypassing pushEntry's ordering of unpinned entries below
        // pinned ones.
        val vm: DocumentModel by di.instance()
        backStack.addLast(
            ModelEntry(vm)
        )
    }

    private fun mainFlow(): Flow<NavigationStack> = flow {
        clearStack()
        pushDocumentEntry()
        // toList copies, so later edits to the deque don't change this emitted stack; file events
        // follow until readiness changes.
        emit(NavigationStack(backStack.toList()))
        emitAll(navigationEvents)
    }

    private fun startFlow(): Flow<NavigationStack> = flow {
        clearStack()

        // The start entry is emitted but never added to backStack, which stays empty in this
        // branch.
        val vm: StartViewModel by di.instance()

        emit(
            NavigationStack(
                listOf(StartEntry(vm))
            )
        )
    }
}
