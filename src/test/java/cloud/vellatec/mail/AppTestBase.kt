package cloud.vellatec.mail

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
        private val port = ServerSocket(0).use { it.localPort }

        @JvmStatic
        @BeforeClass
        fun pointAppAtStub() {
            System.setProperty("vellatec.api.url", "http://127.0.0.1:$port/api/v1/")
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    lateinit var stub: BackendStub

    val app: VellatecMailApp
        get() = ApplicationProvider.getApplicationContext()

    @Before
    fun startStub() {
        stub = BackendStub(File("stubs/seed.json").readText())
        stub.start(port)
        // The token store outlives the test's application under Robolectric: start signed out.
        runBlocking { app.dataStore.edit { it.clear() } }
    }

    @After
    fun stopStub() {
        stub.shutdown()
        // Robolectric keeps WorkManager's process-wide instance too: drop it, so that the next
        // test's application starts its own, as a new process would.
        // WorkManager.getInstance returns sDelegatedInstance, which initialize sets too.
        listOf("sDefaultInstance", "sDelegatedInstance").forEach {
            WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
        }
    }

    /** Signs in at the stand-in and keeps the token where the app's start looks for it. */
    fun signIn(email: String = "anna@example.com", password: String = "anna-pass") {
        val body = """{"email":"$email","password":"$password"}""".toRequestBody("application/json".toMediaType())
        val reply = OkHttpClient().newCall(Request.Builder().url(stub.url + "auth/login").post(body).build()).execute()
        val token = JsonParser.parseString(reply.body!!.string()).asJsonObject["access_token"].asString
        runBlocking { app.dataStore.edit { it[KEY_ACCESS_TOKEN] = token } }
    }

    fun launch(): ActivityScenario<MainActivity> = ActivityScenario.launch(MainActivity::class.java)

    fun waitForText(text: String, substring: Boolean = false) = compose.waitUntil(10_000) {
        compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty()
    }
}
