/*
 * Sets animate, waits animationTime milliseconds, then sets animateDone, so 300 leaves a 300 ms
 * gap.
 */
package no.callelor.feltadmin.di

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun animateSwitch(animate: MutableState<Boolean>, animationTime: Int, animateDone: MutableState<Boolean>) {
    animate.value = true
    delay(animationTime.toLong())
    animateDone.value = true
}
