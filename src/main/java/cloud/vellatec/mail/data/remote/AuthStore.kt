/*
 * A single DataStore, "vellatec_auth", shared by the whole process, plus the preference key under
 * which the access token is written and read.
 */
package cloud.vellatec.mail.data.remote

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

/**
 * One preferences file per process; it holds the access token that AuthInterceptor sends.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "vellatec_auth")

/**
 * StartApp writes this key, and AuthInterceptor reads it.
 */
val KEY_ACCESS_TOKEN = stringPreferencesKey("access_token")
