/*
 * Robolectric tests of how saved environment values are read back. Each test starts from
 * StartDriver.newProcess() and an emptied PropertyKey.SP_NAME preferences file. Each test writes
 * through EnvConfigHelper's save methods and reads the result through Constants.getEnvConfig or
 * the helper's getters.
 */
package com.belnolio.comon

import android.app.Application
import com.belnolio.comon.ext.EnvConfigHelper
import com.belnolio.comon.ext.PropertyKey
import com.belnolio.webApplication.start.StartDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Properties

/** The environment setting that decides which server app A talks to. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EnvConfigTest {

    /**
     * Set in setUp before every test; both tests pass it as the context for saving and reading.
     */
    private lateinit var app: Application

    /**
     * Runs before each test; the preferences are cleared with commit(), which writes
     * synchronously, so no value saved by one test reaches the next test's reads.
     */
    @Before
    fun setUp() {
        StartDriver.newProcess()
        app = RuntimeEnvironment.getApplication()
        // No environment saved yet: the built-in one.
        app.getSharedPreferences(PropertyKey.SP_NAME, 0).edit().clear().commit()
    }

    /**
     * builtIn is read while nothing is saved. The saved Properties hold only API_BASE_URL, so
     * SPM_BASE_URL is the key the last assertion uses to show that the built-in values remain.
     */
    @Test
    fun aSavedEnvironmentWinsOverTheBuiltInServer() {
        val builtIn = Constants.getEnvConfig(PropertyKey.API_BASE_URL)
        EnvConfigHelper.saveEnvConfig(app, Properties().apply {
            setProperty(PropertyKey.API_BASE_URL, "https://api.test.example/")
        })
        assertEquals("https://api.test.example/", Constants.getEnvConfig(PropertyKey.API_BASE_URL))
        assertNotEquals(builtIn, Constants.getEnvConfig(PropertyKey.API_BASE_URL))
        // A key the saved config leaves empty keeps its built-in value.
        assertNotEquals("", Constants.getEnvConfig(PropertyKey.SPM_BASE_URL))
    }

    /**
     * The first save passes "pro" and reads it back unchanged; the second passes "staging" and
     * reads back "pre". The host passed to saveLocalEndpoint is returned as given.
     */
    @Test
    fun anyLocalApiSourceOtherThanProReadsBackAsPre() {
        EnvConfigHelper.saveLocalEndpoint(app, "10.0.2.2", "5173", "pro")
        assertEquals("pro", EnvConfigHelper.getSavedLocalApiSource(app))
        EnvConfigHelper.saveLocalEndpoint(app, "10.0.2.2", "5173", "staging")
        assertEquals("pre", EnvConfigHelper.getSavedLocalApiSource(app))
        assertEquals("10.0.2.2", EnvConfigHelper.getSavedLocalHost(app))
    }
}
