/*
 * Keeps the typed e-mail, password, visibility flag and code in saveable state on the screen and
 * hands them to LoginViewModel only through the click handlers. The view model's LoginState picks
 * what shows: the code form while MfaRequired, the e-mail form otherwise, a spinner for Loading
 * and the message for Error. Every field and button callback is built by a factory from the auth
 * package, given the state holder, view model or focus manager it works on.
 */
package cloud.vellatec.mail.presentation.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cloud.vellatec.mail.presentation.auth.CodeChanged
import cloud.vellatec.mail.presentation.auth.EmailChanged
import cloud.vellatec.mail.presentation.auth.LoginClick
import cloud.vellatec.mail.presentation.auth.LoginState
import cloud.vellatec.mail.presentation.auth.LoginViewModel
import cloud.vellatec.mail.presentation.auth.MoveFocusDown
import cloud.vellatec.mail.presentation.auth.PasswordChanged
import cloud.vellatec.mail.presentation.auth.PasswordVisibilityIcon
import cloud.vellatec.mail.presentation.auth.TogglePasswordVisibility
import cloud.vellatec.mail.presentation.auth.VerifyTotpClick
import cloud.vellatec.mail.presentation.theme.VellatecBlue

/**
 * Sign-in with e-mail and password; when the server asks for it, with a one-time code after.
 */
@Composable
fun LoginScreen(
    onSignInSuccess: () -> Unit,
    viewModel: LoginViewModel = hiltViewModel(),
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Saveable state survives rotation, so typed text isn't lost, and these values are not part of
    // LoginViewModel's state.
    val email = rememberSaveable { mutableStateOf("") }
    val password = rememberSaveable { mutableStateOf("") }
    val showPass = rememberSaveable { mutableStateOf(false) }
    val code = rememberSaveable { mutableStateOf("") }
    val focusManager = LocalFocusManager.current

    // Keyed on the whole state, so it runs on every state change and calls onSignInSuccess only
    // for Success.
    LaunchedEffect(state) {
        if (state == LoginState.Success) onSignInSuccess()
    }

    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text("Vellatec Mail", style = MaterialTheme.typography.headlineMedium, color = VellatecBlue)
        // Any state other than MfaRequired, Loading included, shows the e-mail form.
        if (state is LoginState.MfaRequired) {
            Text("Bitte geben Sie den Code aus Ihrer Authenticator-App ein.")
            // CodeChanged(code) yields the onValueChange function bound to the code holder, and
            // the keyboard is a numeric password one.
            OutlinedTextField(
                value = code.value,
                onValueChange = CodeChanged(code),
                label = { Text("Bestätigungscode") },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword, imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { VerifyTotpClick(viewModel, code)() }),
                modifier = Modifier.fillMaxWidth(),
            )
            // VerifyTotpClick(viewModel, code) builds the same action the Done key invokes, so
            // both paths submit the same way.
            Button(
                onClick = VerifyTotpClick(viewModel, code),
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = VellatecBlue),
            ) { Text("Bestätigen") }
        } else {
            // The Next key moves focus down to the password field through
            // MoveFocusDown(focusManager).
            OutlinedTextField(
                value = email.value,
                onValueChange = EmailChanged(email),
                label = { Text("E-Mail") },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(onNext = { MoveFocusDown(focusManager)() }),
                modifier = Modifier.fillMaxWidth(),
            )
            // Visibility hangs on showPass: TogglePasswordVisibility is bound to the holder and
            // PasswordVisibilityIcon draws the icon for its current value. While the value is
            // false the text is masked by PasswordVisualTransformation.
            OutlinedTextField(
                value = password.value,
                onValueChange = PasswordChanged(password),
                label = { Text("Passwort") },
                singleLine = true,
                visualTransformation = if (showPass.value) VisualTransformation.None else PasswordVisualTransformation(),
                trailingIcon = {
                    IconButton(onClick = TogglePasswordVisibility(showPass), content = PasswordVisibilityIcon(showPass.value))
                },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { LoginClick(viewModel, email, password)() }),
                modifier = Modifier.fillMaxWidth(),
            )
            // Disabled only while Loading, so a second tap can't start another sign-in, and Done
            // on the password keyboard calls the same LoginClick.
            Button(
                onClick = LoginClick(viewModel, email, password),
                enabled = state != LoginState.Loading,
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = VellatecBlue),
            ) { Text("Anmelden") }
        }
        // Binding state to s lets the smart cast reach Error's message, and Success and
        // MfaRequired draw nothing here.
        when (val s = state) {
            LoginState.Loading -> CircularProgressIndicator(color = VellatecBlue)
            is LoginState.Error -> Text(s.message, color = MaterialTheme.colorScheme.error)
            else -> Unit
        }
    }
}
