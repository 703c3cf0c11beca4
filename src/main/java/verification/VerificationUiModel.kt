package verification

/**
 * Texts of the verification success dialog.
 */
class VerificationUiModel(
    val title: String,
    val message: String,
    val note: String,
    val buttonText: String,
)
