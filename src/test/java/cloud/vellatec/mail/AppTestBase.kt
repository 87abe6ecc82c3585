/*
 * Shared harness for the app tests. A free port is picked once and published as the API URL before
 * any application is built. Before each test, a new BackendStub is seeded from stubs/seed.json and
 * bound to that same port, and the preference store is emptied so the test starts signed out.
 * After each test, the activity, the server and WorkManager's static instances are dropped.
 * Helpers sign in by calling the login endpoint and storing the token, launch MainActivity, and
 * wait for Compose text while the looper runs.
 */
package cloud.vellatec.mail

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.work.impl.WorkManagerImpl
import cloud.vellatec.mail.data.remote.KEY_ACCESS_TOKEN
import cloud.vellatec.mail.data.remote.dataStore
import cloud.vellatec.mail.stub.BackendStub
import com.google.gson.JsonParser
import java.io.File
import java.net.ServerSocket
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.runner.RunWith

/**
 * Each test starts the app as Android would, against a fresh backend stand-in (stubs/) seeded
 * from stubs/seed.json. The app finds it through the vellatec.api.url setting, set before
 * Robolectric creates the application.
 */
@RunWith(AndroidJUnit4::class)
abstract class AppTestBase {
    companion object {
        /**
         * ServerSocket(0) lets the OS pick a free port and is closed at once, so the port is known
         * before any server exists; every test class in the JVM reuses it.
         */
        private val port = ServerSocket(0).use { it.localPort }

        @JvmStatic
        @BeforeClass
        fun pointAppAtStub() {
            // The trailing slash keeps paths such as auth/login under /api/v1/ when they are
            // appended to the base.
            System.setProperty("vellatec.api.url", "http://127.0.0.1:$port/api/v1/")
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    lateinit var stub: BackendStub

    private var scenario: ActivityScenario<MainActivity>? = null

    val app: VellatecMailApp
        get() = ApplicationProvider.getApplicationContext()

    @Before
    fun startStub() {
        // The seed path is relative, so tests must run with the project root as the working
        // directory; a new stub per test keeps moved mails and issued tokens from leaking between
        // tests.
        stub = BackendStub(File("stubs/seed.json").readText())
        // This binds the port that pointAppAtStub already put into the URL the app uses.
        stub.start(port)
        // The token store outlives the test's application under Robolectric: start signed out.
        runBlocking { app.dataStore.edit { it.clear() } }
    }

    @After
    fun stopStub() {
        // scenario is null when the test never called launch.
        scenario?.close()
        stub.shutdown()
        // Robolectric keeps WorkManager's process-wide instance too: drop it, so that the next
        // test's application starts its own, as a new process would.
        listOf("sDefaultInstance", "sDelegatedInstance").forEach {
            // Both static fields are set to null by reflection; getDeclaredField throws if the
            // WorkManager on the classpath has no field of that name.
            WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
        }
    }

    /** Calls the stand-in as another client would; returns the reply's body. */
    fun api(path: String, json: String, token: String? = null): String {
        // A bare OkHttpClient, not the app's, so only the token passed here is sent; path is
        // relative to stub.url, which ends in /api/v1/.
        val request = Request.Builder().url(stub.url + path).post(json.toRequestBody("application/json".toMediaType()))
        token?.let { request.header("Authorization", "Bearer $it") }
        // execute() is synchronous and returns the body whatever the status, so an error reply
        // yields the stub's body or an empty one rather than an exception.
        return OkHttpClient().newCall(request.build()).execute().body!!.string()
    }

    fun token(email: String, password: String): String =
        JsonParser.parseString(api("auth/login", """{"email":"$email","password":"$password"}""")).asJsonObject["access_token"].asString

    /** Signs in at the stand-in and keeps the token where the app's start looks for it. */
    fun signIn(email: String = "anna@example.com", password: String = "anna-pass") {
        val token = token(email, password)
        // The token goes straight into the DataStore, so a later launch starts signed in; call
        // this before launch.
        runBlocking { app.dataStore.edit { it[KEY_ACCESS_TOKEN] = token } }
    }

    fun launch(intent: Intent = Intent(app, MainActivity::class.java)): ActivityScenario<MainActivity> =
        ActivityScenario.launch<MainActivity>(intent).also { scenario = it }

    /** Waits with the main looper running (Robolectric's compose rule doesn't run it while waiting). */
    fun waitFor(condition: () -> Boolean) = compose.waitUntil(10_000) {
        // waitForIdle inside the predicate advances the looper on every poll; waitUntil fails
        // after 10 seconds.
        compose.waitForIdle()
        condition()
    }

    fun waitForText(text: String, substring: Boolean = false) =
        waitFor { compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }
}
