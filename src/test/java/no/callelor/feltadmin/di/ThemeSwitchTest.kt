/*
 * Tests animateSwitch's timing on the coroutine test scheduler, and that both show switches
 * display only the content that matches the state.
 */
package no.callelor.feltadmin.di

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test

/**
 * A switch whose animationTime the caller fixes, so both variants fit checkSwitch.
 */
private typealias Switch = @Composable (
    MutableState<Boolean>,
    @Composable AnimatedVisibilityScope.() -> Unit,
    @Composable AnimatedVisibilityScope.() -> Unit,
) -> Unit

class ThemeSwitchTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun animateSwitchSetsDoneOnlyAfterAnimationTime() = runTest {
        val animate = mutableStateOf(false)
        val done = mutableStateOf(false)
        launch { animateSwitch(animate, 300, done) }
        runCurrent()
        // animateSwitch sets animate to true right away, before any delay.
        assertTrue(animate.value)
        // Virtual time: at 299 ms done is still false, and one more millisecond sets it.
        advanceTimeBy(299)
        runCurrent()
        assertFalse(done.value)
        advanceTimeBy(1)
        runCurrent()
        assertTrue(done.value)
    }

    // Off content shows while animate is false and on content while it is true, both ways.
    private fun checkSwitch(switch: Switch) {
        val animate = mutableStateOf(false)
        rule.setContent { switch(animate, { BasicText("off") }, { BasicText("on") }) }
        // The sequence false, true, false checks both directions of the switch.
        for (on in listOf(false, true, false)) {
            animate.value = on
            // Exiting content stays composed until its animation ends, so the absence check relies
            // on waitForIdle letting the animation finish.
            rule.waitForIdle()
            rule.onNodeWithText(if (on) "on" else "off").assertExists()
            rule.onNodeWithText(if (on) "off" else "on").assertDoesNotExist()
        }
    }

    @Test
    fun showSwitchShowsContentOfTheState() = checkSwitch { animate, off, on -> showSwitch(animate, 100, off, on) }

    @Test
    fun showSwitchReversedShowsContentOfTheState() =
        checkSwitch { animate, off, on -> showSwitchReversed(animate, 100, off, on) }
}
