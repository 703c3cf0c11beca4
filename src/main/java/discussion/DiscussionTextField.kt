/*
 * Draws a row for writing a post: a circular avatar loaded from profileUrl, then a text field that
 * fills the remaining width, with a "post" label placed over the field's bottom-end corner. The
 * field is controlled. It shows text and reports edits through onTextChanged, so the caller must
 * pass the new value back for typed characters to appear. The enabled flag disables the field and
 * also gates the label. The label calls onClick only while enabled and is drawn in a secondary
 * colour otherwise.
 */
package discussion

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.image.NetworkImage
import app.resources2.DrawableIds
import app.resources2.StringIds
import app.resources2.darkSecondary
import app.resources2.getAvatarSpacing
import app.resources2.getChipSpacingXSmall
import app.resources2.getHintTextSize
import app.resources2.getScreenEdgeSpacing
import app.resources2.getTextFieldEndPadding
import app.resources2.primaryDark
import textfield.CoreTextField

@Composable
fun DiscussionWritePost(
    modifier: Modifier = Modifier,
    profileUrl: String,
    onTextChanged: (String) -> Unit,
    text: String,
    hint: String ? = null,
    onClick: () -> Unit ={},
    enabled: Boolean = true
) {
    Row(
        modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Together with the matching spacer at the end, this insets the whole row by the screen
        // edge spacing on both sides.
        Spacer(modifier = Modifier.width(getScreenEdgeSpacing()))
        // The avatar is fixed at 44dp and clipped to a circle. The same placeholder drawable is
        // passed for placeholder, error and fallback, so none of these cases shows a different
        // image.
        NetworkImage(
            url = profileUrl,
            modifier = Modifier
                .size(44.dp)
                .clip(CircleShape),
            placeholder = painterResource(DrawableIds.avatarPlaceholder),
            error = painterResource(DrawableIds.avatarPlaceholder),
            fallback = DrawableIds.avatarPlaceholder
        )
        Spacer(modifier = Modifier.width(getAvatarSpacing()))
        // weight(1f) gives this Box all width left after the avatar and the spacers. The field and
        // the post label are stacked inside it, so the label overlaps the field.
        Box (
            modifier = Modifier.weight(1f)
        ) {
            CoreTextField(
                value = text,
                onValueChange = onTextChanged,
                modifier = Modifier.fillMaxWidth(),
                enabled = enabled,
                placeholder = {
                    hint?.let {
                        Text(
                            text = it,
                            modifier = Modifier.alpha(0.5f),
                            fontSize = getHintTextSize()
                        )
                    }
                },
                contentPadding = PaddingValues(
                    start = getScreenEdgeSpacing(),
                    top = getChipSpacingXSmall(),
                    end = getTextFieldEndPadding(),
                    bottom = getChipSpacingXSmall()
                )
            )
            val sentiment = stringResource(StringIds.post)
            // The label stays clickable when disabled; the handler checks enabled and ignores the
            // tap, while the colour shows the disabled state.
            Text(
                text = sentiment,
                modifier = Modifier
                    .padding(end = getChipSpacingXSmall(), bottom = getChipSpacingXSmall())
                    .align(Alignment.BottomEnd).clickable {kotlin.run { if(enabled) onClick.invoke() }},
                color = if(enabled) MaterialTheme.colors.primaryDark else MaterialTheme.colors.darkSecondary,
                fontWeight = FontWeight.SemiBold
            )
        }
        // Closing edge spacer that matches the one before the avatar.
        Spacer(modifier = Modifier.width(getScreenEdgeSpacing()))
    }
}
