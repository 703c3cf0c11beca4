/*
 * Builds the menu screen in Compose: a toolbar header, a scrolling list of tappable rows, an
 * optional switch button, policy links and the app version. MenuScreen reads values from
 * MenuViewModel through observeAsState, so a change to any of them recomposes the parts that read
 * it, and it passes the same listener down to every section. Each row and link only forwards its
 * tap to one MenuEventListener method. Several rows and the header's primary actions depend on
 * loggedIn, and the item list draws nothing until currentUser has a value.
 */
package app.ui.menu

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.prirevel.app.R
import app.design.SpacingLarge
import app.design.SpacingMedium
import app.design.SpacingSmall
import app.design.SpacingTiny
import app.design.avatarBorder
import app.design.brandDark
import app.design.brandPrimary
import app.design.textSecondary
import app.design.extendedColors
import app.ui.badge.PremiumBadge
import core.ui.button.CoreButton as AppButton
import app.ui.image.NetworkImage
import text.CoreText as AppText
import app.ui.widget.ToolbarIconAction
import app.ui.widget.ToolbarState
import app.ui.widget.ToolbarStyle
import app.ui.widget.ToolbarWidget
import app.util2.observeAsState

/**
 * Builds the toolbar from a remembered ToolbarState holding the actions, then sets its title and
 * colours on each recomposition before ToolbarWidget draws it.
 */
@Composable
private fun HeaderSection(
    hasNotification: Boolean,
    isLoggedIn: Boolean,
    actions: List<ToolbarIconAction>,
    eventListener: MenuEventListener
) {
    // Actions and the share button are set when the state is created, and again whenever
    // isLoggedIn or actions change
    val toolbarState = remember(isLoggedIn, actions) {
        // Primary actions are added only while isLoggedIn is true.
        val state = ToolbarState()
        if (isLoggedIn) {
            state.actions = actions
        }
        // The tint is passed as a lambda rather than a colour, so extendedColors() is read
        // whenever ToolbarWidget calls it, not once when the state is built.
        state.secondaryActions = listOf(
            ToolbarIconAction(
                icon = R.drawable.ic_share,
                tint = { extendedColors().iconTint },
                onClick = { eventListener.onShareClick() }
            )
        )
        state
    }

    // Title and style are assigned outside remember, so they are rewritten on every recomposition;
    // a change in hasNotification changes the colours without building a new state or resetting
    // the actions.
    toolbarState.title = stringResource(R.string.menu_title)
    // Example: hasNotification true gives a brandDark background and false gives brandPrimary; the
    // text colour is iconTint in both cases.
    if (hasNotification) {
        toolbarState.style = ToolbarStyle(
            backgroundColor = { MaterialTheme.colors.brandDark },
            textColor = { extendedColors().iconTint },
        )
    } else {
        toolbarState.style = ToolbarStyle(
            backgroundColor = { MaterialTheme.colors.brandPrimary },
            textColor = { extendedColors().iconTint },
        )
    }
    ToolbarWidget(state = toolbarState)
}

/**
 * Draws one tappable row of icon, title and trailing slot between fixed spacers, with a 1dp
 * divider under it; the whole column, divider included, takes the click. With the default empty
 * icon the title still sits SpacingMedium plus SpacingSmall from the start edge, because the
 * spacers around the empty slot keep their width.
 */
@Composable
private fun MenuItem(
    modifier: Modifier = Modifier,
    icon: @Composable (() -> Unit) = {},
    title: String,
    trailIcon: @Composable (() -> Unit) = {},
    onClick: () -> Unit = {},
) {
    Column(
        modifier = modifier
            .clickable(onClick = { onClick() })
    ) {
        Spacer(Modifier.height(SpacingMedium))
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(Modifier.width(SpacingMedium))
            icon()
            Spacer(Modifier.width(SpacingSmall))
            AppText(text = title)
            Spacer(Modifier.width(SpacingSmall))
            trailIcon()
            Spacer(Modifier.width(SpacingMedium))
        }
        Spacer(Modifier.height(SpacingMedium))
        Divider(
            modifier = Modifier.height(1.dp),
            color = extendedColors().divider
        )
    }
}

/**
 * Draws a drawable resource as a fixed 24dp square, the same size as the avatar in the profile
 * row; every icon gets the same contentDescription.
 */
@Composable
fun MenuItemIcon(icon: Int) {
    Image(
        painter = painterResource(icon),
        contentDescription = "icon",
        modifier = Modifier.size(24.dp),
    )
}


/**
 * Lists the menu rows in a fixed order, hides some of them while isLoggedIn is true, and routes
 * each tap to one listener method. It returns before emitting anything while currentUser is null,
 * so the section stays empty until a user value arrives.
 */
@Composable
private fun MenuItemsSection(
    viewModel: MenuViewModel,
    eventListener: MenuEventListener
) {
    val currentUser = viewModel.currentUser.observeAsState().value ?: return
    val helpFeedback = viewModel.helpFeedback.observeAsState().value
    val isLoggedIn = viewModel.loggedIn.observeAsState().value

    Column {

        // Profile row with the user's image, shown only while isLoggedIn is false.
        if (!isLoggedIn) {
            // Size, then clip, then border keeps the avatar a 24dp circle with a 1dp ring; the
            // same placeholder drawable is given for placeholder, error and fallback, so every
            // case without a loaded image looks the same.
            MenuItem(
                icon = {
                    NetworkImage(
                        url = currentUser.image,
                        modifier = Modifier
                            .size(24.dp)
                            .clip(CircleShape)
                            .border(1.dp, MaterialTheme.colors.avatarBorder, CircleShape),
                        placeholder = painterResource(R.drawable.ic_avatar_placeholder),
                        error = painterResource(R.drawable.ic_avatar_placeholder),
                        fallback = R.drawable.ic_avatar_placeholder,
                    )
                },
                title = stringResource(R.string.menu_my_profile),
                onClick = { eventListener.onContactClick() },

                )
        }
        MenuItem(
            icon = {
                MenuItemIcon(R.drawable.ic_menu_update_profile)
            },
            title = stringResource(R.string.menu_update_profile),
            onClick = { eventListener.onFeedbackClick() },
            )
        // Both conditions must hold: with isLoggedIn false but showAccountSwitcher false, this row
        // is skipped.
        if (!isLoggedIn && viewModel.showAccountSwitcher.observeAsState().value) {
            MenuItem(
                icon = {
                    MenuItemIcon(R.drawable.ic_menu_subscription)
                },
                title = if (viewModel.premium.observeAsState().value) {
                    // premium true selects the premium subscription title; the badge beside it
                    // gets currentUser's subscriptionType, with null replaced before it is passed
                    // on.
                    stringResource(R.string.menu_subscription_premium)
                } else {
                    stringResource(R.string.menu_subscription)
                },
                trailIcon = {
                    PremiumBadge(currentUser.subscriptionType ?: "")
                },
                onClick = { eventListener.onPaymentHistoryClick() },
                )
        }

        MenuItem(
            icon = {
                MenuItemIcon(R.drawable.ic_menu_language)
            },
            title = stringResource(R.string.menu_language_preference),
            onClick = { eventListener.onHelpClick() },

            )


        // The grade and subject preference rows share one condition, so they are shown together or
        // not at all.
        if (!isLoggedIn) {
            MenuItem(
                icon = {
                    MenuItemIcon(R.drawable.ic_menu_grade)
                },
                title = stringResource(R.string.menu_grade_preference),
                onClick = { eventListener.onPrivacyClick() },

                )

            MenuItem(
                icon = {
                    MenuItemIcon(R.drawable.ic_menu_subject)
                },
                title = stringResource(R.string.menu_subject_preference),
                onClick = { eventListener.onAccountSwitchClick() },

                )
        }

        MenuItem(
            icon = {
                MenuItemIcon(R.drawable.ic_menu_change_password)
            },
            title = stringResource(R.string.change_password),
            onClick = { eventListener.onJoinClick() },

            )

        // The share-progress row appears only while isLoggedIn is false.
        if (!isLoggedIn) {
            MenuItem(
                icon = {
                    MenuItemIcon(R.drawable.ic_menu_share_progress)
                },
                title = stringResource(R.string.share_my_progress),
                onClick = { eventListener.onTermsClick() },

                )
        }
        MenuItem(
            icon = {
                MenuItemIcon(R.drawable.ic_menu_app_preference)
            },
            title = stringResource(R.string.app_preference),
            onClick = { eventListener.onProfileClick() },

            )

        // Always shown; only the title resource changes, chosen from isLoggedIn on each
        // recomposition.
        MenuItem(
            icon = {
                MenuItemIcon(R.drawable.ic_menu_learn_and_earn)
            },
            title = stringResource(
                if (!isLoggedIn) {
                    R.string.menu_learn_and_earn
                } else {
                    R.string.menu_learn_and_earn_secondary
                }
            ),
            onClick = { eventListener.onRefresh() },

            )
        MenuItem(
            icon = {
                MenuItemIcon(R.drawable.ic_menu_help)
            },
            title = stringResource(R.string.menu_help_and_feedback),
            onClick = { eventListener.onAboutClick() },

            )

        MenuItem(
            icon = {
                MenuItemIcon(R.drawable.ic_menu_logout)
            },
            title = stringResource(R.string.menu_logout),
            onClick = { eventListener.onAffiliateClick() },

        )
    }
}

/**
 * Lays out the whole menu: a fixed header above a scrolling column of rows, the switch button,
 * policy links and the version label. The default listener is an empty object, which compiles only
 * because every MenuEventListener method has a default body, so a caller that passes no listener
 * gets those defaults for each tap.
 */
@Composable
fun MenuScreen(
    viewModel: MenuViewModel,
    eventListener: MenuEventListener = object : MenuEventListener {},
    hasNotification: Boolean = false,
    menuActions: List<ToolbarIconAction> = emptyList(),
) {

    // A null canSwitchAccount counts as false, so the switch button stays hidden until a value is
    // known.
    val showSwitchAsButton = viewModel.canSwitchAccount.observeAsState().value ?: false
    Column {
        val isLoggedIn = viewModel.loggedIn.observeAsState().value
        // The header sits outside the scrolling column, so it stays in place while the rows
        // scroll.
        HeaderSection(isLoggedIn, hasNotification, menuActions, eventListener)
        // rememberScrollState keeps the scroll offset across recompositions of this screen.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .fillMaxSize()
        ) {
            // Even when this emits nothing because currentUser is null, the button, links and
            // version below are still drawn.
            MenuItemsSection(viewModel, eventListener)
            Spacer(Modifier.height(SpacingLarge))
            // The button brings its own trailing spacer, so hiding it removes both and leaves a
            // single SpacingLarge gap before the links.
            if (showSwitchAsButton) {
                AppButton(
                    onClick = { eventListener.onSettingsClick() },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = SpacingMedium),
                    content = {
                        AppText(text = stringResource(R.string.menu_switch_as))
                    },
                )
                Spacer(Modifier.height(SpacingLarge))
            }
            PrivacyPolicySection(eventListener = eventListener)
            Spacer(Modifier.height(SpacingLarge))
            // align(Alignment.End) is the Column scope modifier; it pushes the version label to
            // the end edge, inset by SpacingMedium.
            Text(
                text = viewModel.appVersion.observeAsState().value,
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(end = SpacingMedium),
                color = MaterialTheme.colors.textSecondary,
            )
            Spacer(Modifier.height(SpacingMedium))
        }
    }
}
/**
 * Renders one row of intro text followed by two underlined brandPrimary links joined by a
 * separator string, and each link forwards its tap to a different listener method. The leading
 * inset is a fixed 10dp rather than a spacing token, and SpacingTiny gaps separate each piece.
 */
@Composable
private fun PrivacyPolicySection(
    eventListener: MenuEventListener
) {
    Row {
        Spacer(Modifier.width(10.dp))
        AppText(text = stringResource(R.string.privacy_policy_intro))
        Spacer(Modifier.width(SpacingTiny))
        AppText(
            text = stringResource(R.string.terms_and_conditions),
            color = MaterialTheme.colors.brandPrimary,
            onClick = { eventListener.onVersionClick() },
            textDecoration = TextDecoration.Underline,
        )
        Spacer(Modifier.width(SpacingTiny))
        AppText(text = stringResource(R.string.privacy_policy_separator))
        Spacer(Modifier.width(SpacingTiny))
        AppText(
            text = stringResource(R.string.privacy_policy),
            color = MaterialTheme.colors.brandPrimary,
            onClick = { eventListener.onLogoutClick() },
            textDecoration = TextDecoration.Underline,
        )
    }
}
