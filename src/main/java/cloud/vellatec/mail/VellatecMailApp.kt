/*
 * The application class. It gives WorkManager a configuration whose workers are built by Hilt's
 * factory, creates the notification channels and schedules the periodic mail sync. Because Hilt
 * injects workerFactory in the base onCreate, anything that reads workManagerConfiguration must do
 * so after super.onCreate.
 */
package cloud.vellatec.mail

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import cloud.vellatec.mail.sync.MailSyncWorker
import dagger.hilt.android.HiltAndroidApp
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@HiltAndroidApp(Application::class)
class VellatecMailApp : Hilt_VellatecMailApp(), Configuration.Provider {

    /**
     * Set by injection in Hilt_VellatecMailApp.onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var workerFactory: HiltWorkerFactory

    // WorkManager starts on demand from this configuration, so workers are built by Hilt.
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workerFactory).build()

    override fun onCreate() {
        // Must stay first: WorkManager.getInstance below reads workManagerConfiguration, which
        // needs the injected workerFactory.
        super.onCreate()
        // The channels VellatecFirebaseService posts on.
        getSystemService(NotificationManager::class.java).createNotificationChannels(listOf(
            NotificationChannel("new_mail", "Neue E-Mails", NotificationManager.IMPORTANCE_HIGH),
            NotificationChannel("security", "Sicherheit", NotificationManager.IMPORTANCE_HIGH),
            NotificationChannel("general", "Allgemein", NotificationManager.IMPORTANCE_DEFAULT),
        ))
        // With KEEP, a job already scheduled under this name is left as it is, so each app start
        // does not reset its timer. Fifteen minutes is WorkManager's minimum periodic interval.
        // Runs happen only while a network is connected.
        WorkManager.getInstance(this).enqueueUniquePeriodicWork(
            MailSyncWorker.WORK_NAME,
            ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequestBuilder<MailSyncWorker>(15, TimeUnit.MINUTES)
                .setConstraints(Constraints(requiredNetworkType = NetworkType.CONNECTED))
                .build(),
        )
    }
}
