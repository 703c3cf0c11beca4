/*
 * A LinearLayout-based form field that inflates its own layout and wraps an EditText with a title,
 * required marker, subtitle, secondary hint or error line, start and end icons, an end text action
 * and a country code picker. Construction inflates the layout, configures the picker, reads XML
 * attributes and then wires click listeners. Setting inputType swaps the keyboard type and the
 * NumberFormatter; the text property reads and writes through that formatter, keeping a full
 * number while the EditText shows a national one. Date fields open a DatePickerDialog bounded by
 * day offsets from today, and password fields toggle masking through the end icon. Error, isValid
 * and showValidIndicator together pick the EditText background.
 */
package com.prirevel.app.core.ui.widget.text_field

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.databinding.InverseBindingListener

import com.hbb20.CountryCodePicker
import com.prirevel.app.R

import phonenumber.CountryCodePickerFormatter
import phonenumber.NumberFormatter
import phonenumber.PassThroughFormatter

import units.dpToPx

import app.misc.applyText

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Child views are looked up lazily by id, so they exist only after init has inflated
 * component_widget_textfield into this layout.
 */
class TextFieldWidget constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    /**
     * Invoked by the end text action view; null means the click does nothing.
     */
    var onTextActionClicked: (() -> Unit)? = null
    /**
     * Invoked by the end icon. For PASSWORD fields applyHidePlainText replaces whatever handler
     * was set here with the masking toggle.
     */
    var onIconActionClicked: (() -> Unit)? = null
    var onSubtitleClicked: (() -> Unit)? = null
    /**
     * Formatter used by text and formattedText; resetInputType sets a PassThroughFormatter for
     * every type, and only PHONE replaces it with a CountryCodePickerFormatter bound to the
     * picker.
     */
    private var formatter: NumberFormatter = PassThroughFormatter()

    val editText: EditText by lazy { findViewById<EditText>(R.id.editText) }
    val tvTextEndAction: TextView by lazy { findViewById<TextView>(R.id.tvTextEndAction) }
    private val textTitle by lazy { findViewById<TextView>(R.id.textTitle) }
    private val textSubTitle by lazy { findViewById<TextView>(R.id.textSubTitle) }
    private val titleContainer by lazy { findViewById<View>(R.id.titleContainer) }
    private val imgActionIcon by lazy { findViewById<ImageView>(R.id.imgActionIcon) }
    private val countryCodePicker by lazy { findViewById<CountryCodePicker>(R.id.countryCodePicker) }

    private val requiredIndicatorView by lazy { findViewById<TextView>(R.id.requiredIndicatorView) }
    private val secondaryHintView by lazy { findViewById<TextView>(R.id.secondaryHintView) }

    /**
     * The listeners read the nullable callbacks at click time, so callbacks assigned after
     * construction still take effect.
     */
    private fun initClickListeners() {

        tvTextEndAction.setOnClickListener {
            onTextActionClicked?.invoke()
        }

        imgActionIcon.setOnClickListener {
            onIconActionClicked?.invoke()
        }

        textSubTitle.setOnClickListener {
            onSubtitleClicked?.invoke()
        }
    }

    /**
     * Order matters: the layout must be inflated before any lazy view is touched, and the picker
     * is configured before applyAttributes so a PHONE input type registers a picker that is
     * already styled.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        inflate(context, R.layout.component_widget_textfield, this)
        setupCountryPicker()

        attrs?.let {
            applyAttributes(it)
        }
        initClickListeners()
    }

    private fun setupCountryPicker() {
        val typeface = ResourcesCompat.getFont(context, R.font.inter_regular)

        countryCodePicker.run {
            setTypeFace(typeface)
            setDialogTypeFace(typeface)
            setCountryPreference("MY,ID,US")

            // Setting the default country is skipped in the layout editor preview.
            if (!isInEditMode) setDefaultCountryUsingNameCode("MY")
            setContentColor(ContextCompat.getColor(context, R.color.colorDark))
            setDialogTextColor(ContextCompat.getColor(context, R.color.colorDark))
            setDialogCornerRaius(resources.getDimensionPixelSize(R.dimen.dp_24).toFloat())
            setDialogBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite))
            // The dialog title comes from the app's own string, while the search hint and
            // no-result text use the picker library's string resources, whatever language is
            // requested.
            setCustomDialogTextProvider(object : CountryCodePicker.CustomDialogTextProvider {
                override fun getCCPDialogTitle(
                    language: CountryCodePicker.Language,
                    defaultTitle: String
                ): String = resources.getString(R.string.country_picker_title)

                override fun getCCPDialogSearchHintText(
                    language: CountryCodePicker.Language,
                    defaultSearchHintText: String
                ): String = resources.getString(com.hbb20.R.string.search_hint_text)

                override fun getCCPDialogNoResultACK(
                    language: CountryCodePicker.Language,
                    defaultNoResultACK: String
                ): String = resources.getString(com.hbb20.R.string.no_result_found)
            })
        }
    }

    /***
     Variables
     @START
     */

    fun addOnTextChangedListener(listener: InverseBindingListener) {
        // Each call adds a new watcher, so calling this twice notifies the binding twice per edit.
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable) {
                // The watcher removes itself before writing text back, because the text setter may
                // call setText, which would otherwise re-enter afterTextChanged; it is re-added
                // once the binding has been notified.
                editText.removeTextChangedListener(this)
                val text = formatter.toFullNumber(editable.toString())
                // Round-trips the typed text: the getter-side conversion to a full number, then
                // the setter reformats the display only if its national form differs from what is
                // already shown.
                this@TextFieldWidget.text = text
                listener.onChange()
                editText.addTextChangedListener(this)
            }
        })
    }

    var iconStart: Drawable? = null
        set(value) {
            field = value
            updateIconStartDrawable()
        }

    /**
     * National form of the current full number, e.g. what the EditText would show after the text
     * setter runs.
     */
    val formattedText: String
        get() = formatter.toNationalNumber(text.orEmpty())

    var text: String?
        get() = formatter.toFullNumber(editText.text.toString())
        set(value) {
            // Keep the country code picker formatter's full number in sync with the new value
            val pickerFormatter = formatter as? CountryCodePickerFormatter
            // Only the phone formatter holds its own full number; it is updated first so the
            // national conversion below works from the new value. Null is stored as an empty
            // string.
            if (pickerFormatter != null && pickerFormatter.getFullNumber() != value) pickerFormatter.setFullNumber(
                value ?: "")

            val formattedText = formatter.toNationalNumber(value ?: "")

            // Skipping an unchanged value avoids an extra text change event and keeps the cursor
            // where the user left it; when text is replaced the cursor goes to the end.
            if (formattedText != editText.text.toString()) {
                editText.setText(formattedText)
                editText.setSelection(editText.text.length)
            }
        }

    var title: String
        get() = textTitle.text.toString()
        set(value) {
            // An empty title hides the title view, and the container is re-evaluated since the
            // required marker may still keep it visible.
            textTitle.applyText(value)
            textTitle.isVisible = value.isNotEmpty()
            updateTitleContainerVisibility()
        }

    var subtitle: String
        get() = textSubTitle.text.toString()
        set(value) {
            // An empty subtitle hides the view but the text is still applied.
            textSubTitle.isVisible = value.isNotEmpty()
            textSubTitle.applyText(value)
        }

    var iconEnd: Drawable? = null
        set(value) {
            field = value
            updateIconEndPadding()
        }

    /**
     * Showing the marker keeps the title container visible even with an empty title.
     */
    var requiredIndicator = false
        set(value) {
            field = value
            requiredIndicatorView.visibility = if (value) View.VISIBLE else View.GONE
            updateTitleContainerVisibility()
        }

    /**
     * Changing the error updates both the hint line text and colour and the background, since a
     * non-null error selects the invalid background when isValid is false.
     */
    var error: String? = null
        set(value) {
            field = value
            updateSecondaryHintView()
            updateEditTextBackground()
        }

    /**
     * The text is set here, but updateSecondaryHintView overwrites it with the error whenever an
     * error is non-empty.
     */
    var secondaryHint: String? = null
        set(value) {
            field = value
            secondaryHintView.text = value
            updateSecondaryHintView()
        }

    var textEndAction: String? = null
        set(value) {
            field = value
            // Null or empty hides the action view entirely.
            tvTextEndAction.visibility =
                if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
            tvTextEndAction.text = value
        }

    var hint: String? = null
        set(value) {
            field = value
            updateHint()
        }

    /**
     * The three date settings are stored as strings and parsed as integers only when the picker
     * opens; a value that is not an integer is treated as absent.
     */
    var maxSelectableDay: String? = null
        set(value) {
            field = value
            configureDateInput()
        }

    var minSelectableDay: String? = null
        set(value) {
            field = value
            configureDateInput()
        }

    var initialYear: String? = null
        set(value) {
            field = value
            configureDateInput()
        }

    /**
     * applyHidePlainText receives the new value directly, so it does not depend on field being
     * updated first.
     */
    var isHidePlainText: Boolean = false
        set(value) {
            applyHidePlainText(value)
            field = value
        }

    /**
     * Every change resets the keyboard type, formatter and picker before applying the new type, so
     * switching types does not accumulate phone or formatter state.
     */
    var inputType: TextFieldType = TextFieldType.TEXT
        set(value) {
            field = value

            applyInputType()
        }

    var showValidIndicator: Boolean = true
        set(value) {
            field = value
            updateEditTextBackground()
        }

    /**
     * isValid false shows the invalid background only when error is also non-null; otherwise the
     * regular background is used.
     */
    var isValid: Boolean = true
        set(value) {
            field = value
            updateEditTextBackground()
        }

    /**
     * With no end icon the image view is hidden and the smaller end padding applies; with one, the
     * wider padding keeps typed text from running under the icon.
     */
    private fun updateIconEndPadding() {
        val iconSize: Int
        if (iconEnd == null) {
            imgActionIcon.visibility = View.GONE;
            iconSize = resources.getDimensionPixelSize(R.dimen.text_field_padding_end)
        } else {
            imgActionIcon.setImageDrawable(iconEnd)
            imgActionIcon.visibility = View.VISIBLE;
            iconSize = resources.getDimensionPixelSize(R.dimen.text_field_padding_end_with_icon)
        }

        editText.setPadding(
            editText.paddingStart,
            editText.paddingTop,
            iconSize,
            editText.paddingBottom
        )
    }

    private fun updateIconStartDrawable() {
        val iconSize = resources.getDimensionPixelSize(R.dimen.text_field_icon_start_size)
        // setCompoundDrawables uses the drawable's existing bounds, so the bounds are set to a
        // square of text_field_icon_start_size first; a null icon clears the start drawable.
        iconStart?.setBounds(0, 0, iconSize, iconSize)
        editText.setCompoundDrawables(iconStart, null, null, null)
    }

    /***
     DateField
     @START
     */

    var dateFormat = "dd-MM-yyyy"

    /**
     * Called whenever a date limit or the initial year changes; it only acts when inputType is
     * DATE, making the field non-editable and opening the picker on click.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun configureDateInput() {
        when (inputType) {
            TextFieldType.DATE -> {
                editText.run {
                    isFocusable = false
                    isFocusableInTouchMode = false
                    inputType = InputType.TYPE_NULL
                    setOnClickListener { onDateFieldClicked() }
                }
            }

            else -> {}
        }
    }

    private fun onDateFieldClicked() {
        val minDate = minSelectableDay?.let { it.toIntOrNull() }
        val maxDate = maxSelectableDay?.let { it.toIntOrNull() }
        val year = initialYear?.let { it.toIntOrNull() }
        showDatePicker(minDate, maxDate, year)
    }

    /**
     * The field is locked against keyboard input again before the dialog opens, so the only way to
     * change a date is through the picker.
     */
    private fun showDatePicker(
        minSelectableDay: Int?, maxSelectableDay: Int?, initialYear: Int?
    ) {
        editText.run {
            inputType = InputType.TYPE_NULL
            isFocusable = false
            isFocusableInTouchMode = false
            isCursorVisible = false
        }

        val calendar = Calendar.getInstance()
        val savedDate = editText.text

        // Saved text is parsed with dateFormat only when an initial year is also set;
        // SimpleDateFormat.parse throws ParseException if the text does not match that pattern.
        if (initialYear != null && savedDate.isNotEmpty()) {

            calendar.time = SimpleDateFormat(
                dateFormat,
                Locale.getDefault()
            ).parse(savedDate.toString())
        } else {
            initialYear?.let {
                // default to January 1 of the initial year
                calendar.set(it, 0, 1)
            }
        }
        // Without an initial year the dialog opens on today's date, since calendar was never
        // changed from Calendar.getInstance().
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        val day = calendar[Calendar.DAY_OF_MONTH]

        val datePickerDialog =
            DatePickerDialog(context, { _, year, monthOfYear, dayOfMonth ->
                val theMonth = monthOfYear + 1
                val month = theMonth.toString()
                val day = dayOfMonth.toString()
                val monthFinal = when (theMonth < 10) {
                    true -> "0$month"
                    false -> month
                }
                val dayFinal = when (dayOfMonth < 10) {
                    true -> "0$dayOfMonth"
                    else -> day
                }

                val dateString = year.toString() + "-" + monthFinal + "-" + dayFinal
                val dateIn = SimpleDateFormat(
                    "yyyy-MM-dd",
                    Locale.getDefault()
                ).parse(dateString)

                val dateOutFormat = SimpleDateFormat(
                    dateFormat,
                    Locale.getDefault()
                )

                editText.setText(dateOutFormat.format(dateIn))
            }, year, month, day)

        // Limits are offsets in days from now: maxSelectableDay 0 caps at today, -1 at yesterday,
        // 30 at thirty days ahead. A null limit leaves the picker unbounded on that side.
        val today = Calendar.getInstance()
        maxSelectableDay?.let {
            today.add(Calendar.DATE, it)
            datePickerDialog.datePicker.maxDate = today.timeInMillis
        }

        val minDate = Calendar.getInstance()
        minSelectableDay?.let {
            minDate.add(Calendar.DATE, it)
            datePickerDialog.datePicker.minDate = minDate.timeInMillis
        }
        datePickerDialog.show()
    }

    /***
     Backgrounds
     @START
     */

    private fun updateTitleContainerVisibility() {
        // The container stays visible while there is either a title or the required marker.
        titleContainer.isVisible = (title.isNotEmpty() || requiredIndicator)
    }

    private fun updateSecondaryHintView() {
        // A non-empty error takes the line over in the error colour; otherwise the secondary hint
        // shows in grey.
        if (error.isNullOrEmpty()) {
            secondaryHintView.text = secondaryHint
            secondaryHintView.setTextColor(resources.getColor(R.color.colorDarkGreySecondary))
        } else {
            secondaryHintView.text = error
            secondaryHintView.setTextColor(resources.getColor(R.color.colorErrorPrimary))
        }
        // The line is hidden only when both are null; an empty string still leaves it visible.
        secondaryHintView.isVisible = !(error == null && secondaryHint == null)
    }

    private fun updateEditTextBackground() {
        // Valid fields use the valid background only when showValidIndicator is on; invalid fields
        // use the invalid background only when error is non-null, and fall back to the regular one
        // otherwise.
        when (isValid) {
            true -> {
                if (showValidIndicator) {
                    editText.setBackgroundResource(R.drawable.edittext_background_valid)
                } else {
                    editText.setBackgroundResource(R.drawable.edittext_background_regular)
                }
            }

            else -> {
                if (error != null) {
                    editText.setBackgroundResource(R.drawable.edittext_background_invalid)
                } else {
                    editText.setBackgroundResource(R.drawable.edittext_background_regular)
                }
            }
        }
    }

    /**
     * Replaces the background directly; any later change to error, isValid or showValidIndicator
     * sets it back to one of the drawable resources.
     */
    fun setEditTextBackground(background: Drawable?) {
        editText.background = background
    }

    /***
     Inputs type
     @START
     */


    @SuppressLint("ClickableViewAccessibility")
    private fun applyInputType() {
        resetInputType()
        when (inputType) {
            TextFieldType.PASSWORD -> {
                editText.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                // Sets the masked state together with the end icon and its toggle handler.
                isHidePlainText = true
            }

            TextFieldType.NUMBER -> editText.inputType =
                InputType.TYPE_CLASS_NUMBER

            TextFieldType.NUMBER_WITH_NEGATIVE_AND_DECIMAL -> editText.inputType =
                InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_NUMBER_FLAG_DECIMAL

            TextFieldType.EMAIL -> editText.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS

            TextFieldType.MULTILINE -> {
                // Fixes the EditText height at 100 dp and limits it to four visible lines.
                val mMultiLineHeight = dpToPx(100)
                editText.layoutParams.height = mMultiLineHeight
                editText.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                editText.maxLines = 4
            }

            // Already set by resetInputType; the assignment is repeated explicitly here.
            TextFieldType.TEXT -> formatter = PassThroughFormatter()

            TextFieldType.PHONE -> {
                // The picker is linked to the EditText here, and resetInputType unlinks it on the
                // next type change.
                countryCodePicker.registerCarrierNumberEditText(editText)
                countryCodePicker.isVisible = true
                editText.inputType = InputType.TYPE_CLASS_PHONE
                formatter = CountryCodePickerFormatter(countryCodePicker)
            }

            // Date fields take no keyboard input; a click opens the date picker instead.
            TextFieldType.DATE -> {
                editText.run {
                    isFocusable = false
                    isFocusableInTouchMode = false
                    inputType = InputType.TYPE_NULL
                    setOnClickListener { onDateFieldTapped() }
                }
            }

            // NONE makes the field non-focusable with no keyboard and adds no click behaviour.
            TextFieldType.NONE -> {
                editText.run {
                    isFocusable = false
                    isFocusableInTouchMode = false
                    inputType = InputType.TYPE_NULL
                }
            }
        }
    }

    /**
     * Brings the field back to plain text with a PassThroughFormatter and a hidden, unlinked
     * picker before each type is applied.
     */
    private fun resetInputType() {
        editText.inputType = InputType.TYPE_CLASS_TEXT
        formatter = PassThroughFormatter()
        countryCodePicker.isVisible = false
        countryCodePicker.deregisterCarrierNumberEditText()
    }

    private fun onDateFieldTapped() {
        val minDate = minSelectableDay?.let { it.toIntOrNull() }
        val maxDate = maxSelectableDay?.let { it.toIntOrNull() }
        val year = initialYear?.let { it.toIntOrNull() }
        showDatePicker(minDate, maxDate, year)
    }

    private fun updateHint() {
        editText.hint = hint
    }

    /**
     * While masked the end icon offers showing the text, and while visible it offers hiding it;
     * each assignment of iconEnd also updates the end padding.
     */
    private fun applyHidePlainText(isHidePlainText: Boolean) {

        if (isHidePlainText) {
            editText.transformationMethod = PasswordTransformationMethod.getInstance()
            iconEnd = ContextCompat.getDrawable(context, iconShowPlainTextResource)
        } else {
            editText.transformationMethod = HideReturnsTransformationMethod.getInstance()
            iconEnd = ContextCompat.getDrawable(context, iconHidePlainTextResource)
        }

        // The handler captures the state applied in this call, so every click flips to the
        // opposite state and installs a new handler.
        onIconActionClicked = {
            this@TextFieldWidget.isHidePlainText = isHidePlainText.not()
        }
    }

    /********************************************************************************************************************
     * Style configuration
     ********************************************************************************************************************/

    var iconShowPlainTextResource = R.drawable.ic_show_plain_text;
    /**
     * Both icon ids are declared above the init block, so they are already set when a PASSWORD
     * input type from XML calls applyHidePlainText during construction.
     */
    var iconHidePlainTextResource = R.drawable.ic_hide_plain_text;

    // Runs after all property initializers so that attribute values are not overwritten
    init {
        init(context, attrs)
    }


    /**
     * Each index matches a position in styleAttributeSet, so reordering that array requires
     * changing these indices.
     */
    private fun applyAttributes(attrs: AttributeSet) {
        context.obtainStyledAttributes(attrs, styleAttributeSet).run {
            // The input type is applied first so the matching formatter is in place before text is
            // set.
            inputType = TextFieldType.fromValue(getInt(0, 0))

            val textValue = getText(1)
            // Only a plain String passes this cast; a styled value yields null and leaves the
            // field empty.
            text = textValue as? String
            hint = getText(2)?.toString()

            title = getText(3)?.toString().orEmpty()
            subtitle = getText(4)?.toString().orEmpty()
            val iconEndDrawable = getDrawable(5)

            // For password fields the show or hide icon set by applyHidePlainText is kept instead
            // of the XML end icon.
            if (inputType != TextFieldType.PASSWORD) {
                iconEnd = iconEndDrawable
            }
            editText.isEnabled = getBoolean(6, true)
            iconStart = getDrawable(7)

            // Each assignment runs configureDateInput, which only acts for DATE fields.
            initialYear = getString(8)
            maxSelectableDay = getString(9)
            minSelectableDay = getString(10)

            textTitle.setTextColor(
                getColor(
                    11,
                    ContextCompat.getColor(context, R.color.colorDark)
                )
            )
            editText.setTextColor(
                getColor(
                    12,
                    ContextCompat.getColor(context, R.color.colorDark)
                )
            )
            editText.setHintTextColor(
                getColor(
                    13,
                    ContextCompat.getColor(context, R.color.colorDarkGrey)
                )
            )


            // The TypedArray is recycled after all values are read; reading from it afterwards is
            // not allowed.
            recycle()
        }
    }

    /**
     * A getter, so a new array is built on each read; its order defines the indices used in
     * applyAttributes.
     */
    private val styleAttributeSet
        get() = intArrayOf(
            R.attr.textFieldInputType,
            android.R.attr.text,
            android.R.attr.hint,
            android.R.attr.title,
            android.R.attr.subtitle,
            R.attr.iconEnd,
            android.R.attr.enabled,
            R.attr.iconStart,
            R.attr.initialYear,
            R.attr.maxSelectableDay,
            R.attr.minSelectableDay,
            R.attr.titleTextColor,
            R.attr.inputTextColor,
            android.R.attr.textColorHint
        )

    /**
     * Enabled state lives only on the inner EditText, so this layout's own enabled flag is never
     * changed.
     */
    override fun isEnabled(): Boolean {
        return editText.isEnabled
    }

    override fun setEnabled(enabled: Boolean) {
        editText.isEnabled = enabled
    }


}
