package ui.profile

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.prirevel.app.core.architecture.BaseViewModel

class UserProfileViewModel : BaseViewModel() {
    var name by mutableStateOf("")
    /**
     * The three errors start null, the other text fields start empty, and userType starts as
     * "student". email holds the username the form asks for.
     */
    var nameError by mutableStateOf<String?>(null)
    var email by mutableStateOf("")
    var emailError by mutableStateOf<String?>(null)
    var password by mutableStateOf("")
    var passwordError by mutableStateOf<String?>(null)
    var userType by mutableStateOf("student")
    var interests by mutableStateOf<List<String>>(emptyList())
}
