/*
 * Tests NavigationHost through the container with an empty settings file, so the host starts on
 * Start. The back stack follows the model named in the settings. While Document shows, file
 * references posted to UserRepository become view events for images and PDFs, a desktop open for
 * other files, or logged errors. FeatureService is overridden so that it records paths.
 */
package no.callelor.feltadmin.navigation

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import no.callelor.common.model.settings.Settings
import no.callelor.common.model.user.UserRepository
import no.callelor.feature.file.FeatureService
import no.callelor.feature.file.FeatureStore
import no.callelor.feature.file.FileType
import no.callelor.feltadmin.di.settingsFile
import no.callelor.feltadmin.di.testDI
import no.callelor.feltadmin.di.timed
import org.junit.Assert.assertEquals
import org.junit.Test
import org.kodein.di.bindSingleton
import org.kodein.di.direct
import org.kodein.di.instance

class NavigationHostTest {
    private val opened = mutableListOf<String>()
    private val settingsFile = settingsFile("")
    private val di = testDI(settingsFile) {
        // The type argument makes this replace the FeatureService binding; the object only records
        // the paths it is given.
        bindSingleton<FeatureService>(overrides = true) {
            object : FeatureService() {
                override fun open(path: String) {
                    opened += path
                }
            }
        }
    }
    private val host = di.direct.instance<NavigationHost>()
    private val settings = di.direct.instance<Settings>()
    private val users = di.direct.instance<UserRepository>()

    private fun file(name: String) = File.createTempFile("file", name).apply { deleteOnExit() }.path

    /**
     * singleOrNull is null for an empty or a longer stack, and isInstance(null) is false, so this
     * waits for exactly one item of the type.
     */
    private suspend fun showsOnly(type: Class<*>) = host.stackState.first { type.isInstance(it.backStack.singleOrNull()) }

    private fun setModel(line: String) {
        settingsFile.writeText(line)
        // Settings reads the file only on sync, so the write alone changes nothing.
        settings.sync()
    }

    @Test
    fun stackFollowsModelAndLocation() = timed {
        // Right after construction the stack holds only LoadingItem.
        assertEquals(listOf(LoadingItem), host.stackState.value.backStack)
        showsOnly(StartEntry::class.java)
        setModel("model=Site A")
        showsOnly(ModelEntry::class.java)
        setModel("")
        showsOnly(StartEntry::class.java)
    }

    @Test
    fun fileReferencesOnDocumentGoByType() = timed {
        setModel("model=Site A")
        showsOnly(ModelEntry::class.java)
        val image = file(".png")
        val views = users.observe().filterIsInstance<ViewFileEvent>()
        // The host subscribes to the events just after it shows Document; post until it answers.
        val first = async(start = CoroutineStart.UNDISPATCHED) { views.first() }
        while (first.isActive) {
            users.post(FileReference(image))
            delay(20)
        }
        val err = ByteArrayOutputStream()
        val systemErr = System.err
        System.setErr(PrintStream(err, true))
        val pdf = file(".pdf")
        val text = file(".txt")
        val last = file(".gif")
        // The filter drops the image references that the loop above repeated.
        val rest = async(start = CoroutineStart.UNDISPATCHED) { views.filter { it.path != image }.take(2).toList() }
        // Trace: the PDF and the GIF become view events, the blank path logs Missing path, the
        // missing file logs a failure, and the text file goes to FeatureService.open.
        listOf(pdf, " ", "$pdf.missing", text, last).forEach { users.post(FileReference(it)) }
        assertEquals(listOf(ViewFileEvent(pdf), ViewFileEvent(last)), rest.await())
        System.setErr(systemErr)
        assertEquals(listOf(text), opened)
        assertEquals(
            "E/NavigationHost: Failed to open file. Missing path.\nE/NavigationHost: Failed to open file\n",
            err.toString().replace(System.lineSeparator(), "\n"),
        )
    }

    @Test
    fun fileTypeFollowsPathAndExtension() {
        val store = FeatureStore()
        assertEquals(FileType.MissingPath, store.fileType(" "))
        assertEquals(FileType.Failed, store.fileType(file(".png") + ".missing"))
        // A directory is not a file, so it gives Failed just as a missing file does.
        assertEquals(FileType.Failed, store.fileType(File(file("")).parent))
        // GIF in capitals checks that the extension is lowercased first.
        for (extension in listOf("jpg", "jpeg", "png", "GIF")) assertEquals(FileType.Image, store.fileType(file(".$extension")))
        assertEquals(FileType.PDF, store.fileType(file(".pdf")))
        assertEquals(FileType.Other, store.fileType(file(".txt")))
    }
}
