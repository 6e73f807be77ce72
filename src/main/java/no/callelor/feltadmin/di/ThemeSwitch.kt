/*
 * Switches between two pieces of content on a boolean. Each public switch makes two
 * AnimatedVisibility calls, one fading and one sliding horizontally, with opposite visibility, so
 * when the flag flips one content leaves while the other enters over animationTime milliseconds.
 * Reading animate.value here makes a change of the state recompose the switch.
 */
package no.callelor.feltadmin.di

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

/**
 * offContent fades and is visible while animate is false; onContent is visible while it is true
 * and uses the slide transitions. Both stay composed, so they animate across each other.
 */
@Composable
fun showSwitch(
    animate: MutableState<Boolean>,
    animationTime: Int,
    offContent: @Composable AnimatedVisibilityScope.() -> Unit,
    onContent: @Composable AnimatedVisibilityScope.() -> Unit,
) {
    // Trace with animate false: shown is false, so this fade call shows offContent and the slide
    // call below hides onContent.
    renderToggle(animate.value, animationTime, false, false, offContent)
    renderToggle(animate.value, animationTime, false, true, onContent)
}

/**
 * Same visibility mapping as showSwitch, but the transitions swap: onContent fades and offContent
 * uses the slide transitions.
 */
@Composable
fun showSwitchReversed(
    animate: MutableState<Boolean>,
    animationTime: Int,
    offContent: @Composable AnimatedVisibilityScope.() -> Unit,
    onContent: @Composable AnimatedVisibilityScope.() -> Unit,
) {
    // With animate true, reversed makes shown false, so this fade call shows onContent and the
    // slide call below hides offContent.
    renderToggle(animate.value, animationTime, true, false, onContent)
    renderToggle(animate.value, animationTime, true, true, offContent)
}

// Fades the content out when not sliding, slides it in otherwise; reversed inverts the toggle state.
@Composable
private fun renderToggle(
    toggled: Boolean,
    animationTime: Int,
    reversed: Boolean,
    slide: Boolean,
    content: @Composable AnimatedVisibilityScope.() -> Unit,
) {
    val shown = if (reversed) !toggled else toggled
    // The fade branch is visible when shown is false and the other branch when it is true, so at
    // rest only one of the paired calls shows.
    if (!slide) {
        // Both branches share the width modifier and the duration, so a paired exit and entry
        // start and end together.
        AnimatedVisibility(
            !shown,
            Modifier.fillMaxWidth(),
            fadeIn(tween(animationTime)),
            fadeOut(tween(animationTime)),
            content = content,
        )
    } else {
        // The offset lambdas return the full width, so content enters from the right edge and
        // leaves toward it too.
        AnimatedVisibility(
            shown,
            Modifier.fillMaxWidth(),
            slideInHorizontally(tween(animationTime, easing = FastOutSlowInEasing)) { it },
            slideOutHorizontally(tween(animationTime, easing = FastOutSlowInEasing)) { it },
            content = content,
        )
    }
}
