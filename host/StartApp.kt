// The host's part of starting the app: Robolectric (this project's Android) starts the manifest's
// application and launcher activity, as a device would, then saves a PNG of the screen it shows.
// Run by the README's start command; -Dvellatec.api.url points the app at the backend, and
// -Dstart.signIn=EMAIL:PASSWORD signs in at it first, so that the start finds a signed-in store.
package cloud.vellatec.mail.host

import android.app.Activity
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import cloud.vellatec.mail.data.remote.KEY_ACCESS_TOKEN
import cloud.vellatec.mail.data.remote.dataStore
import com.google.gson.JsonParser
import java.io.File
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        System.getProperty("start.signIn")?.let { credentials ->
            val (email, password) = credentials.split(":", limit = 2)
            val body = """{"email":"$email","password":"$password"}""".toRequestBody("application/json".toMediaType())
            val url = System.getProperty("vellatec.api.url") + "auth/login"
            val reply = OkHttpClient().newCall(Request.Builder().url(url).post(body).build()).execute()
            val token = JsonParser.parseString(reply.body!!.string()).asJsonObject["access_token"].asString
            runBlocking { app.dataStore.edit { it[KEY_ACCESS_TOKEN] = token } }
        }
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        ActivityScenario.launch<Activity>(launcher).onActivity { activity ->
            // Let the first screen load (the store, the server) and draw.
            repeat(60) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
                Thread.sleep(50)
            }
            val view = activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            PixelCopy.request(activity.window, bitmap, {}, Handler(Looper.getMainLooper()))
            shadowOf(Looper.getMainLooper()).idle()
            val png = File(System.getProperty("start.png", "target/start.png")).absoluteFile
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("${activity.javaClass.simpleName} started; screen saved to $png")
        }
    }
}
