/*
 * Draws a flash-card deck from a FlashCardSession and records right or wrong answers given on each
 * card's back. rememberFlashCardContainer creates the session once and copies its parameters into
 * it through keyed effects. FlashCardContainerCompose reads the session and passes its values and
 * callbacks to FlashCardContainerImpl, which shows the current card, the next card's front and a
 * thumbs row. A thumbs tap marks the card id correct or incorrect and turns the card to its front,
 * finishing a card moves the index on by one with a haptic pulse, and face changes are written
 * back to the session. FlashCardContentWidget lays out one face's image and text.
 */
package app.flashcard

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility
import app.ui.widget2.CardSide
import app.ui.widget2.FlashCard
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Size
import app.resources2.AppColors
import designsystem.AppPaddings
import designsystem.DesignDrawables
import designsystem.contentMargin
import designsystem.edgeSpacing
import designsystem.imageTextGap
import app.resources2.DrawableIds
import widgets.AutoSizeText

/**
 * The session is built on first composition only, so only the first borderStroke and textColor
 * reach its constructor. Later argument values reach it through the keyed effects below, which run
 * after the composition in which the argument changed.
 */
@Composable
fun rememberFlashCardContainer(
    index: Int,
    data: List<FlashCardData>,
    swipeEnabled: Boolean = true,
    answerable: Boolean = true,
    borderStroke: BorderStroke? = BorderStroke(2.dp, AppColors.primary),
    textColor: Color = AppColors.primary,
    onIndexChange: (Int) -> Unit = ::ignoreIndex,
    onDirection: (CardSide) -> Unit = ::ignoreDirection,
): FlashCardSession {
    val state = remember { FlashCardSession(borderStroke, textColor) }
    LaunchedEffect(index) {
        state.currentIndex = index
    }
    LaunchedEffect(swipeEnabled) {
        state.swipeEnabled = swipeEnabled
    }
    // LaunchedEffect compares keys with equals, so a rebuilt but equal list does not call setCards
    // again.
    LaunchedEffect(data) {
        state.setCards(data)
    }
    // Every card change is reported and the new card starts on its front side.
    LaunchedEffect(state.currentIndex) {
        onIndexChange(state.currentIndex)
        state.showFace(CardSide.Front)
    }
    // This also runs on first composition with the session's starting face, so the caller gets one
    // report before any flip.
    LaunchedEffect(state.face) {
        onDirection(state.face)
    }
    // The text colour is stored in the field named elapsedTime and the stroke in owner, and
    // FlashCardContainerCompose reads both back from those fields.
    LaunchedEffect(textColor, borderStroke) {
        state.owner = borderStroke
        state.elapsedTime = textColor
    }
    LaunchedEffect(answerable) {
        state.answerable = answerable
    }
    return state
}

/**
 * Draws nothing when index is outside data, for example index 5 with five cards (0 to 4). Answers
 * are looked up by card id, and the thumbs callbacks receive ids rather than positions.
 */
@Composable
private fun FlashCardContainerImpl(
    modifier: Modifier = Modifier,
    data: List<FlashCardData>,
    index: Int,
    side: CardSide = CardSide.Front,
    answers: Map<Int, FlashCardData.AnswerResult>,
    onFinished: () -> Unit = ::ignoreNoop,
    onIndexChange: (Int) -> Unit = ::ignoreIndex,
    onIndexClick: (Int) -> Unit = ::ignoreIndexChange,
    onDirection: (CardSide) -> Unit = ::ignoreDirection,
    swipeEnabled: Boolean = true,
    borderStroke: BorderStroke? = BorderStroke(2.dp, AppColors.primary),
    elapsedTime: Color = AppColors.primary,
    answerable: Boolean = true
) {
    val card = data.getOrNull(index) ?: return

    Box(modifier = modifier) {
        // On the last card nextCard is null, so no content for a following card is passed to
        // FlashCard.
        val nextCard = data.getOrNull(index + 1)
        val nextContent: (@Composable () -> Unit)? = if (nextCard == null) {
            null
        } else {
            {
                FlashCardContentWidget(
                    modifier = Modifier.padding(AppPaddings.cardContent),
                    item = nextCard.front
                )
            }
        }

        // Keyed by the card so its state starts fresh for every card.
        key(card) {
            FlashCard(
                Modifier
                    .fillMaxSize()
                    .padding(horizontal = 32.dp),
                { onFinished() },
                nextContent,
                {
                    // The back face puts the answer content above the thumbs row. When answerable
                    // is false the row is Gone and takes no space.
                    ConstraintLayout {
                        val (contentRef, thumbsRef) = createRefs()
                        FlashCardContentWidget(
                            modifier = Modifier
                                .constrainAs(contentRef) {
                                    top.linkTo(parent.top, contentMargin)
                                    bottom.linkTo(thumbsRef.top)
                                    centerHorizontallyTo(parent)
                                    width = Dimension.fillToConstraints
                                    height = Dimension.fillToConstraints
                                }
                                .padding(AppPaddings.cardContent),
                            item = card.back,
                            textColor = elapsedTime
                        )
                        // A card with no entry in answers leaves both thumbs at reduced size.
                        val answer = answers[card.id]
                        ThumbsAction(
                            modifier = Modifier.constrainAs(thumbsRef) {
                                bottom.linkTo(parent.bottom, contentMargin)
                                centerHorizontallyTo(parent)
                                visibility = if (answerable) Visibility.Visible else Visibility.Gone
                            },
                            onUp = { onIndexClick(card.id) },
                            onDown = { onIndexChange(card.id) },
                            upEnabled = answer == FlashCardData.AnswerResult.OK,
                            downEnabled = answer == FlashCardData.AnswerResult.KO
                        )
                    }
                },
                { onDirection(it) },
                side,
                swipeEnabled,
                // No stroke given: the card is drawn without a border.
                borderStroke ?: BorderStroke(0.dp, Color.Transparent)
            ) {
                FlashCardContentWidget(
                    modifier = Modifier.padding(AppPaddings.cardContent),
                    item = card.front
                )
            }
        }
    }
}

/**
 * Each recomposition reads every session field it uses and passes them down, so what is drawn
 * comes from the session and not from local state. The callbacks change the session, and the next
 * recomposition shows the result.
 */
@Composable
fun FlashCardContainerCompose(
    modifier: Modifier = Modifier,
    state: FlashCardSession,
) {
    val hapticFeedback = LocalHapticFeedback.current
    val data = state.cards
    val index = state.currentIndex
    val side = state.face
    val answers = state.answers
    val swipeEnabled = state.swipeEnabled
    val elapsedTime = state.elapsedTime
    val answerable = state.answerable
    val borderStroke = state.owner
    val onContinue = {
        dispatchAndAdvance(state, hapticFeedback)
    }
    // Receives the card id from the thumbs-down button, not a list position.
    val onIncorrect = { index: Int ->
        selectIndex(state, index)
    }
    val onCorrect = { index: Int ->
        selectIndexFlip(state, index)
    }
    val onDirection = { side: CardSide ->
        setDirection(state, side)
    }

    FlashCardContainerImpl(
        modifier = modifier,
        data = data,
        index = index,
        side = side,
        answers = answers,
        onFinished = onContinue,
        onIndexChange = onIncorrect,
        onIndexClick = onCorrect,
        onDirection = onDirection,
        swipeEnabled = swipeEnabled,
        borderStroke = borderStroke,
        elapsedTime = elapsedTime,
        answerable = answerable
    )
}

/**
 * These no-op defaults let callers leave out any callback.
 */
private fun ignoreNoop() = Unit

private fun ignoreIndex(ignored: Int) = Unit

private fun ignoreIndexChange(ignored: Int) = Unit

private fun ignoreDirection(ignored: CardSide) = Unit

private fun setDirection(context: FlashCardSession, side: CardSide) {
    context.showFace(side)
}

/**
 * Records the card id as correct, then turns the card back to its front.
 */
private fun selectIndexFlip(context: FlashCardSession, index: Int) {
    context.markCorrect(index)
    context.showFace(CardSide.Front)
}

/**
 * Records the card id as incorrect, then turns the card back to its front.
 */
private fun selectIndex(context: FlashCardSession, index: Int) {
    context.markIncorrect(index)
    context.showFace(CardSide.Front)
}

/**
 * The haptic pulse comes before the move. moveTo gets currentIndex + 1 with no bound check here,
 * for example 4 becomes 5 on a five-card deck, which FlashCardContainerImpl then draws as nothing.
 */
private fun dispatchAndAdvance(state: FlashCardSession, hapticFeedback: HapticFeedback) {
    hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
    state.moveTo(state.currentIndex + 1)
}

/**
 * The row holds an edge spacer, thumbs-down, thumbs-up and another edge spacer, spread with
 * SpaceBetween. upEnabled and downEnabled only set each icon's animated scale, 1.0 when set and
 * 0.8 otherwise, so both buttons stay clickable in every case.
 */
@Composable
private fun ThumbsAction(
    modifier: Modifier = Modifier,
    onUp: () -> Unit = ::ignoreThumbsUp,
    onDown: () -> Unit = ::ignoreThumbsDown,
    upEnabled: Boolean = false,
    downEnabled: Boolean = false
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = Modifier.width(edgeSpacing))
        // The chosen answer is shown at full size, the other one slightly smaller.
        val downScale by animateFloatAsState(if (downEnabled) 1.0f else 0.8f)
        IconButton(
            onClick = onDown,
            modifier = Modifier.size(60.dp)
        ) {
            // Color.Unspecified leaves the drawable's own colours untinted.
            Icon(
                painter = painterResource(DrawableIds.thumbsDown),
                contentDescription = "Ko Button",
                modifier = Modifier.scale(downScale),
                tint = Color.Unspecified
            )
        }
        val upScale by animateFloatAsState(if (upEnabled) 1.0f else 0.8f)
        IconButton(
            onClick = onUp,
            modifier = Modifier.size(60.dp)
        ) {
            Icon(
                painter = painterResource(DrawableIds.thumbsUp),
                contentDescription = "Ok Button",
                modifier = Modifier.scale(upScale),
                tint = Color.Unspecified
            )
        }
        Spacer(modifier = Modifier.width(edgeSpacing))
    }
}

private fun ignoreThumbsUp() {}
private fun ignoreThumbsDown() {}

/**
 * Lays out one face as an optional image above optional text. An image URL or text that is null or
 * empty counts as absent, and a face with neither draws an empty layout. Whether an image is
 * present decides the image's bottom anchor, the text's height mode and the text's largest font
 * size.
 */
@Composable
fun FlashCardContentWidget(
    modifier: Modifier = Modifier,
    item: FlashCardData.FaceData,
    textColor: Color = Color.Unspecified,
    textAlign: TextAlign = TextAlign.Center,
    singleLine: Boolean = true
) {
    ConstraintLayout(modifier = modifier) {
        val (imageRef, textRef) = createRefs()
        val noImage = item.contentImageUrl.isNullOrEmpty()
        val hasImage = !noImage
        val noText = item.contentText.isNullOrEmpty()

        if (!noImage) {
            // Previews cannot load remote images, so a bundled placeholder is shown instead.
            val painter = if (LocalInspectionMode.current) {
                painterResource(DesignDrawables.imagePlaceholder)
            } else {
                rememberAsyncImagePainter(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(item.contentImageUrl)
                        .size(Size.ORIGINAL)
                        .build(),
                    contentScale = ContentScale.Fit
                )
            }
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(imageRef) {
                        top.linkTo(parent.top)
                        // With no text the image spans the full height. With text it ends
                        // imageTextGap above the text's top.
                        if (noText) {
                            bottom.linkTo(parent.bottom)
                        } else {
                            bottom.linkTo(textRef.top, imageTextGap)
                        }
                        centerHorizontallyTo(parent)
                    }
                    .fillMaxWidth()
                    .sizeIn(minWidth = 24.dp, minHeight = 24.dp),
                contentScale = ContentScale.Fit
            )
        }

        if (!noText) {
            // Short text without an image may grow larger.
            val large = (item.contentText ?: "").length < 30 && noImage
            AutoSizeText(
                text = item.contentText ?: "",
                modifier = Modifier.constrainAs(textRef) {
                    width = Dimension.fillToConstraints
                    centerHorizontallyTo(parent)
                    // There are three cases. With an image, the text wraps its content and sits
                    // contentMargin above the bottom. With no image and several lines, it wraps
                    // and sits at the bottom. With no image and a single line, it fills the whole
                    // height between top and bottom.
                    if (hasImage) {
                        height = Dimension.preferredWrapContent
                        bottom.linkTo(parent.bottom, contentMargin)
                    } else if (!singleLine) {
                        height = Dimension.preferredWrapContent
                        bottom.linkTo(parent.bottom)
                    } else {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        height = Dimension.fillToConstraints
                    }
                },
                color = textColor,
                textAlign = textAlign,
                fontWeight = FontWeight.Bold,
                maxLines = if (singleLine) 1 else null,
                minFontSize = 14.sp,
                maxFontSize = if (large) 32.sp else 24.sp,
                steps = 16,
                fontSize = 14.sp
            )
        }
    }
}
