/*
 * Renders the profile edit form as a column of titled sections with a submit button and a footer
 * link. Every shown value, error text and the saving flag are read from the passed view model, and
 * each edit is reported through its own string callback. Each field's isValueChanged compares the
 * current text with the last saved profile in profileStateFlow, so when that profile is null any
 * qualifying text counts as changed. The five no-argument actions handle the three picker buttons,
 * the submit button and the footer link. The composable keeps no state of its own.
 */
package app.ui.profile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources2.*
import app.ui.widget.SpacerVertical
import core.ui.button.CoreButton
import com.prirevel.app.core.ui.widget.text_field.TextFieldType
import textfield.AppTextField

/**
 * Every callback defaults to a no-op, so a caller passes only the ones it needs. The callback
 * numbering does not follow screen order: the username field reports to onSecondField, full name
 * to onFirstField, state to onTenthField and city to onNinthField.
 */
@Composable
fun ProfileFormWidget(
    viewModel: ProfileFormViewModel,
    onFirstField: (String) -> Unit = {},
    onSecondField: (String) -> Unit = {},
    onThirdField: (String) -> Unit = {},
    onFourthField: (String) -> Unit = {},
    onFifthField: (String) -> Unit = {},
    onSixthField: (String) -> Unit = {},
    onSeventhField: (String) -> Unit = {},
    onEighthField: (String) -> Unit = {},
    onNinthField: (String) -> Unit = {},
    onTenthField: (String) -> Unit = {},
    onEleventhField: (String) -> Unit = {},
    firstAction: () -> Unit = {},
    secondAction: () -> Unit = {},
    thirdAction: () -> Unit = {},
    fourthAction: () -> Unit = {},
    fifthAction: () -> Unit = {},
) {
    // The saving flag is read once at the top so the whole body sees one value; while it is true
    // the school field below is left out.
    val isLoading = viewModel.saving.value

    // The outer column pads all content by Spacing.XLarge, stacks it from the top and aligns it to
    // the start edge.
    Column(
        modifier = Modifier.padding(Spacing.XLarge),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Text(
            text = stringResource(StringIds.nameSectionTitle),
            color = MaterialTheme.colors.greyDark,
            style = MaterialTheme.typography.heading5
        )

        // Spacing follows one pattern throughout: XLarge around section titles, dividers and the
        // submit button, XSmall between fields of the same section.
        SpacerVertical(height = Spacing.XLarge)

        // Name Textfield
        AppTextField(
            text = viewModel.username,
            onTextChange = onSecondField,
            modifier = Modifier.fillMaxWidth(),
            labelText = stringResource(StringIds.usernameLabel),
            isRequired = true,
            errorText = viewModel.usernameError,
            buttonText = stringResource(StringIds.usernameButtonText),
            isValueChanged = viewModel.username.isNotEmpty() && viewModel.username != viewModel.profileStateFlow.value?.username,
        )

        SpacerVertical(height = Spacing.XSmall)

        // This field shows fullName and checks it against the saved profile's fullname property.
        // An empty field is never marked changed, even when the saved value is non-empty.
        AppTextField(
            text = viewModel.fullName,
            onTextChange = onFirstField,
            modifier = Modifier.fillMaxWidth(),
            labelText = stringResource(StringIds.fullNameLabel),
            isRequired = true,
            errorText = viewModel.firstNameError,
            isValueChanged = viewModel.fullName.isNotEmpty() && viewModel.fullName != viewModel.profileStateFlow.value?.fullname,
            buttonText = stringResource(StringIds.fullNameButtonText),
        )
        SpacerVertical(height = Spacing.XSmall)

        // The changed check compares displayName with the saved profile's name property.
        AppTextField(
            text = viewModel.displayName,
            onTextChange = onThirdField,
            modifier = Modifier.fillMaxWidth(),
            labelText = stringResource(StringIds.displayNameLabel),
            isRequired = true,
            errorText = viewModel.coverUrl,
            isValueChanged =  viewModel.displayName.isNotEmpty() && viewModel.displayName != viewModel.profileStateFlow.value?.name,
            buttonText = stringResource(StringIds.displayNameButtonText),
        )

        SpacerVertical(height = Spacing.XLarge)

        Divider(modifier = Modifier.height(1.dp))

        SpacerVertical(height = Spacing.XLarge)

        Text(
            text = stringResource(StringIds.contactSectionTitle),
            color = MaterialTheme.colors.greyDark,
            style = MaterialTheme.typography.heading5
        )

        SpacerVertical(height = Spacing.XLarge)
        // Email sets neither isRequired nor errorText, so AppTextField's defaults for both apply
        // here. Example: with a saved email and an empty field, isNotEmpty is false, so the field
        // is not marked changed.
        AppTextField(
            text = viewModel.email,
            onTextChange = onFourthField,
            modifier = Modifier.fillMaxWidth(),
            labelText = stringResource(StringIds.emailLabel),
            isValueChanged = viewModel.email.isNotEmpty() && viewModel.email != viewModel.profileStateFlow.value?.email,
            buttonText = stringResource(StringIds.emailButtonText),
        )
        SpacerVertical(height = Spacing.XSmall)

        // Phone uses a length threshold instead of a non-empty check and strips "+" from the saved
        // number before comparing. Example: saved "+441234" and typed "441234" compare equal, so
        // it is not changed. Typed "441" has length 3 and is never changed. If the saved phone is
        // null, any text of four or more characters counts as changed.
        AppTextField(
            text = viewModel.phone,
            onTextChange = onFifthField,
            modifier = Modifier.fillMaxWidth(),
            labelText = stringResource(StringIds.phoneLabel),
            isRequired = true,
            type = TextFieldType.PHONE,
            errorText = viewModel.phoneError,
            isValueChanged = viewModel.phone.length >= 4 && viewModel.phone != viewModel.profileStateFlow.value?.phone?.replace("+",""),
            buttonText = stringResource(StringIds.phoneButtonText),
        )

        SpacerVertical(height = Spacing.XLarge)
        // A 1.dp divider separates the contact section from the details section below.
        Divider(modifier = Modifier.height(1.dp))

            SpacerVertical(height = Spacing.XLarge)

            Text(
                text = stringResource(StringIds.detailsSectionTitle),
                color = MaterialTheme.colors.greyDark,
                style = MaterialTheme.typography.heading5
            )

            SpacerVertical(height = Spacing.XLarge)

            // The date field's leading icon button is enabled only while profileState's dob is
            // null or empty, so after a date is saved the button is disabled. The changed check
            // reads profileStateFlow instead.
            AppTextField(
                text = viewModel.dob,
                onTextChange = onSixthField,
                modifier = Modifier.fillMaxWidth(),
                labelText = stringResource(StringIds.jobTitleLabel),
                isRequired = true,
                type = TextFieldType.DATE,
                errorText = viewModel.dobError,
                isValueChanged =  viewModel.dob.isNotEmpty() && viewModel.dob != viewModel.profileStateFlow.value?.dob,
                buttonText = stringResource(StringIds.jobTitleButtonText),
                enableLeadingIconButton = viewModel.profileState.value?.dob.isNullOrEmpty()
            )

        SpacerVertical(height = Spacing.XSmall)
        // Address uses the MULTILINE type and sets no isRequired or errorText.
        AppTextField(
            text = viewModel.address,
            onTextChange = onSeventhField,
            modifier = Modifier.fillMaxWidth(),
            labelText = stringResource(StringIds.websiteLabel),
            type = TextFieldType.MULTILINE,
            buttonText = stringResource(StringIds.websiteButtonText),
            isValueChanged =  viewModel.address.isNotEmpty() && viewModel.address != viewModel.profileStateFlow.value?.address,
        )

        SpacerVertical(height = Spacing.XSmall)
        // The saved postcode is turned into text with toString before comparing. A null profile or
        // postcode becomes the string "null", so any other non-empty text counts as changed.
        AppTextField(
            text = viewModel.postcode,
            onTextChange = onEighthField,
            modifier = Modifier.fillMaxWidth(),
            labelText = stringResource(StringIds.locationLabel),
            type = TextFieldType.TEXT,
            buttonText = stringResource(StringIds.locationButtonText),
            isValueChanged =  viewModel.postcode.isNotEmpty() && viewModel.postcode != viewModel.profileStateFlow.value?.postcode.toString(),

        )

        SpacerVertical(height = Spacing.XSmall)
        // The state field uses type NONE, and its button runs firstAction. The comparison ignores
        // case, so typed "texas" against saved "Texas" is not marked changed. The city and school
        // fields below depend on this value being non-empty.
        AppTextField(
            text = viewModel.stateName,
            onTextChange = onTenthField,
            modifier = Modifier.fillMaxWidth(),
            labelText = stringResource(StringIds.pronounsLabel),
            type = TextFieldType.NONE,
            buttonText = stringResource(StringIds.pronounsButtonText),
            onButtonClick = {
                firstAction()
            },
            isValueChanged =  viewModel.stateName.isNotEmpty() && !viewModel.stateName.equals(viewModel.profileStateFlow.value?.state?.getName(), ignoreCase = true),
        )

        SpacerVertical(height = Spacing.XSmall)
        // The leading icon button stays disabled until stateName has text, and the school field
        // below waits on cityName in the same way. This keeps the three picks in order. cityName is
        // compared with the city name ignoring case, and its button runs secondAction.
        AppTextField(
            text = viewModel.cityName,
            onTextChange = onNinthField,
            modifier = Modifier.fillMaxWidth(),
            labelText = stringResource(StringIds.companyLabel),
            type = TextFieldType.NONE,
            buttonText = stringResource(StringIds.companyButtonText),
            onButtonClick = {
                secondAction()
            },
            enableLeadingIconButton = viewModel.stateName.isNotEmpty(),
            isValueChanged =  viewModel.cityName.isNotEmpty() && !viewModel.cityName.equals(viewModel.profileStateFlow.value?.city?.getName(), ignoreCase = true),
        )

        // This XLarge spacer stays in place whatever the saving flag, so during a save it sits
        // directly above the submit button.
        SpacerVertical(height = Spacing.XLarge)

        // While saving is true, the school field and its trailing spacer are dropped from
        // composition and the submit button moves up. When saving ends, the field comes back
        // showing viewModel.schoolName.
        if (!isLoading) {
            // Compared with the saved school name ignoring case. The button runs thirdAction, and
            // the leading icon is enabled only after cityName is filled.
            AppTextField(
                text = viewModel.schoolName,
                onTextChange = onEleventhField,
                modifier = Modifier.fillMaxWidth(),
                labelText = stringResource(StringIds.schoolLabel),
                type = TextFieldType.NONE,
                buttonText = stringResource(StringIds.schoolButtonText),
                onButtonClick = {
                    thirdAction()
                },
                enableLeadingIconButton = viewModel.cityName.isNotEmpty(),
                isValueChanged = viewModel.schoolName.isNotEmpty() && !viewModel.schoolName.equals(viewModel.profileStateFlow.value?.school?.name, ignoreCase = true),
            )

            SpacerVertical(height = Spacing.XLarge)

        }

            // The submit button runs fourthAction and is composed whatever the saving flag.
            CoreButton(onClick = fourthAction, modifier = Modifier.fillMaxWidth()) {
                Text(text = stringResource(StringIds.submitButtonText))
            }

        SpacerVertical(height = Spacing.XLarge)

        // The inner column spans the full width and centers the two footer texts horizontally,
        // unlike the start-aligned content above.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A trailing space is appended to the footer text. Because both texts sit in a Column,
            // the action text is drawn on the line below, not after it.
            Text(
                text = "${stringResource(StringIds.footerText)} ",
                color = MaterialTheme.colors.lightDark,
                style = MaterialTheme.typography.bodyMedium
            )

            // Only this text is clickable, running fifthAction. The pinkSecondary colour and
            // heading5 style set it apart from the plain footer text above.
            Text(
                text = stringResource(StringIds.footerActionText),
                modifier = Modifier.clickable(onClick = {
                    fifthAction()
                }),
                color = MaterialTheme.colors.pinkSecondary,
                style = MaterialTheme.typography.heading5
            )

        }

    }


}
