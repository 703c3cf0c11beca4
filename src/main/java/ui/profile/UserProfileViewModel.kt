package ui.profile

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.prirevel.app.core.architecture.BaseViewModel

class UserProfileViewModel : BaseViewModel() {
    var name by mutableStateOf("")
    /**
     * email, grade and country start null, the other text fields start empty, and userType starts
     * as "student".
     */
    var email by mutableStateOf<String?>(null)
    var school by mutableStateOf("")
    var grade by mutableStateOf<String?>(null)
    var city by mutableStateOf("")
    var country by mutableStateOf<String?>(null)
    var userType by mutableStateOf("student")
    var interests by mutableStateOf<List<String>>(emptyList())
}
