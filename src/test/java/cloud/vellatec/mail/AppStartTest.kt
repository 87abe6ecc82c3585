/*
 * Checks the app's cold start. Signed out, it shows the login screen and has already enqueued the
 * unique sync work. Signed in, it opens on the inbox. The sync worker, built through the app's
 * worker factory, stores the inbox so that it still shows after the server stops.
 */
package cloud.vellatec.mail

import androidx.compose.ui.test.onNodeWithText
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import cloud.vellatec.mail.sync.MailSyncWorker
import org.junit.Assert.assertEquals
import org.junit.Test

class AppStartTest : AppTestBase() {

    @Test
    fun signedOutStartShowsLoginAndSchedulesSync() {
        launch()
        waitForText("Anmelden")
        // get() blocks on the future, so the list is complete; exactly one entry means the launch
        // enqueued the work under WORK_NAME once.
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork(MailSyncWorker.WORK_NAME).get()
        assertEquals(1, work.size)
    }

    @Test
    fun signedInStartShowsInbox() {
        signIn()
        launch()
        // The expected subject is the newest inbox mail, read from the server, because mails()
        // sorts newest first.
        waitForText(stub.mails("anna@example.com").first { it.folder == "inbox" }.subject)
        compose.onNodeWithText("Anmelden").assertDoesNotExist()
    }

    @Test
    fun syncWorkerRunsThroughHiltWorkerFactoryAndFillsTheInbox() {
        signIn()
        val request = OneTimeWorkRequestBuilder<MailSyncWorker>().build()
        val workManager = WorkManager.getInstance(app)
        workManager.enqueue(request).result.get()
        // Enqueuing only confirms queuing, and the worker runs apart from the test, so the state
        // is polled until it is terminal before asserting success.
        waitFor { workManager.getWorkInfoById(request.id).get()!!.state.isFinished }
        assertEquals(WorkInfo.State.SUCCEEDED, workManager.getWorkInfoById(request.id).get()!!.state)
        // With the server gone, the inbox shows what the worker stored.
        stub.shutdown()
        launch()
        waitForText(stub.mails("anna@example.com").first { it.folder == "inbox" }.subject)
    }
}
