/*
 * Turns AuthRepository's sign-in state into a StateFlow that starts collecting as soon as the view
 * model exists and is null until the first value arrives. While it runs, each switch to signed in
 * sends the push token kept in the "vellatec_prefs" preferences to the server through
 * authRepo.saveFcmToken.
 */
package cloud.vellatec.mail

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cloud.vellatec.mail.domain.repository.AuthRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class AuthViewModel @Inject constructor(
    private val authRepo: AuthRepository,
    @ApplicationContext private val context: Context,
) : ViewModel() {

    /** Null until the token store has been read. */
    val isLoggedIn: StateFlow<Boolean?> =
        authRepo.isLoggedIn().stateIn(viewModelScope, SharingStarted.Eagerly, null)

    init {
        // Once signed in, the push token that VellatecFirebaseService.onNewToken kept goes to the
        // server.
        viewModelScope.launch {
            // A StateFlow only emits when its value changes, so the token goes out once per
            // sign-in. A session that stays signed in sends it once, and signing out and in again
            // sends it again. With no "fcm_token" stored, nothing is sent.
            isLoggedIn.filter { it == true }.collect {
                context.getSharedPreferences("vellatec_prefs", Context.MODE_PRIVATE)
                    .getString("fcm_token", null)?.let { authRepo.saveFcmToken(it) }
            }
        }
    }
}
