/*
 * Binds every class of the app into one Kodein module as singletons, so each is built once, on
 * first request, and then shared. Bindings made with new(::X) take their constructor arguments
 * from the container by parameter type. The module holds fifteen bindings, a count that the
 * container test checks, so adding or removing one means changing that test.
 */
package no.callelor.feltadmin.di

import java.io.File
import no.callelor.common.model.info.ModelInfo
import no.callelor.common.model.report.ReportModel
import no.callelor.common.model.settings.Settings
import no.callelor.common.model.user.UserRepository
import no.callelor.feature.file.FeatureService
import no.callelor.feature.file.FeatureStore
import no.callelor.feltadmin.core.screen.start.StartViewModel
import no.callelor.feltadmin.datasources.auth.AuthStore
import no.callelor.feltadmin.datasources.data.DataSource
import no.callelor.feltadmin.datasources.location.source.LocationSource
import no.callelor.feltadmin.datasources.session.SessionStore
import no.callelor.feltadmin.navigation.NavigationHost
import no.callelor.feltadmin.ui.pages.document.model.DocumentModel
import org.kodein.di.DI
import org.kodein.di.bindSingleton
import org.kodein.di.instance
import org.kodein.di.new

/**
 * Every binding of the app, each a singleton; the settings file lies in the working directory.
 */
internal val feltAdminModule = DI.Module("feltadmin") {
    bindSingleton { Settings(File("settings.properties")) }
    bindSingleton { SessionStore() }
    // AuthStore gets its SessionStore from the binding above, so both share one session object.
    bindSingleton { new(::AuthStore) }
    bindSingleton { LocationSource() }
    bindSingleton { UserRepository() }
    bindSingleton { new(::ModelInfo) }
    bindSingleton { new(::AdminAppRepository) }
    bindSingleton { DataSource() }
    bindSingleton { FeatureStore() }
    bindSingleton { FeatureService() }
    bindSingleton { ReportModel() }
    bindSingleton { ScreenModel() }
    bindSingleton { StartViewModel() }
    bindSingleton { DocumentModel() }
    // Each bare instance() takes its type from the matching NavigationHost parameter; the last
    // argument passes the container itself.
    bindSingleton { NavigationHost(instance(), instance(), instance(), instance(), instance(), instance(), di) }
}
