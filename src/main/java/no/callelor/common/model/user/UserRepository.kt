/*
 * Holds the current user in a state flow and relays events through a shared flow that keeps no
 * replay.
 */
package no.callelor.common.model.user

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds the current user and carries the app's events to whoever observes them.
 */
class UserRepository {
    private val user = MutableStateFlow<User?>(null)

    // Unbounded, so a collector may post while it handles an event.
    private val events = MutableSharedFlow<Any>(extraBufferCapacity = Int.MAX_VALUE)

    fun observeUser(): Flow<User?> = user

    suspend fun setUser(user: User) {
        // Setting a User equal to the current one emits nothing.
        this.user.value = user
    }

    fun observe(): Flow<Any> = events

    /**
     * With no replay, an event posted before any collector subscribes is lost.
     */
    suspend fun post(event: Any) = events.emit(event)
}
