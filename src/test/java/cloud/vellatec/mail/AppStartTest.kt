package cloud.vellatec.mail

import android.os.Looper
import androidx.compose.ui.test.onNodeWithText
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import cloud.vellatec.mail.sync.MailSyncWorker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class AppStartTest : AppTestBase() {

    @Test
    fun signedOutStartShowsLoginAndSchedulesSync() {
        launch()
        waitForText("Anmelden")
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork(MailSyncWorker.WORK_NAME).get()
        assertEquals(1, work.size)
    }

    @Test
    fun signedInStartShowsInbox() {
        signIn()
        launch()
        waitForText(stub.mails("anna@example.com").first { it.folder == "inbox" }.subject)
        compose.onNodeWithText("Anmelden").assertDoesNotExist()
    }

    @Test
    fun syncWorkerRunsThroughHiltWorkerFactoryAndFillsTheInbox() {
        signIn()
        val request = OneTimeWorkRequestBuilder<MailSyncWorker>().build()
        val workManager = WorkManager.getInstance(app)
        workManager.enqueue(request).result.get()
        // No screen is shown yet, so the main looper is idled here rather than by the compose rule.
        repeat(200) {
            if (!workManager.getWorkInfoById(request.id).get()!!.state.isFinished) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
        }
        assertEquals(WorkInfo.State.SUCCEEDED, workManager.getWorkInfoById(request.id).get()!!.state)
        // With the server gone, the inbox shows what the worker stored.
        stub.shutdown()
        launch()
        waitForText(stub.mails("anna@example.com").first { it.folder == "inbox" }.subject)
    }
}
