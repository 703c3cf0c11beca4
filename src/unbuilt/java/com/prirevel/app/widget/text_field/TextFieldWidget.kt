/*
 * A form-field view that inflates a layout holding a title, a subtitle, an EditText and an end
 * action icon, and configures them from XML attributes or property setters. Each configuring
 * setter takes effect on the inner views as soon as it is assigned. Text goes through the current
 * TextFormatter: writes are formatted and reads are unformatted. In date mode a click on the field
 * opens a DatePickerDialog, and the picked date is written back as zero-padded year-month-day
 * text. In password mode the end icon toggles masking, and bindTextChanges supports two-way data
 * binding by reformatting each edit.
 */
package com.prirevel.app.widget.text_field

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.View
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.InverseBindingListener
import com.prirevel.app.R
import formatter.PhoneTextFormatter
import formatter.PlainTextFormatter
import formatter.TextFormatter
import input.InputType
import views.showText
import java.util.Calendar

/**
 * The init block runs in declaration order with the property initializers. Fields declared above
 * it, such as textFormatter and the eye icon resources, are therefore already set when
 * applyAttributes triggers the setters; moving them below the init block would leave them unset
 * during that call.
 */
class TextFieldWidget(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Assigned by findEditText right after inflation and before any attribute is applied; reading
     * it earlier throws.
     */
    lateinit var editText: EditText
    /**
     * Lazy lookups only work after inflate has run, which init guarantees before its first use of
     * these views.
     */
    private val textTitle: TextView by lazy { findViewById(R.id.text_title) }
    private val textSubTitle: TextView by lazy { findViewById(R.id.text_sub_title) }
    private val imgActionIcon: ImageView by lazy { findViewById(R.id.img_action_icon) }

    var hint: String? = null
        set(value) {
            field = value
            updateHint()
        }

    /**
     * Each date setting re-runs configureDateMode, which only acts in DATE mode. The strings are
     * parsed to Int only when the field is clicked, and a non-numeric value becomes null and is
     * ignored.
     */
    var maxSelectableDay: String? = null
        set(value) {
            field = value
            configureDateMode()
        }
    var minSelectableDay: String? = null
        set(value) {
            field = value
            configureDateMode()
        }
    var initialYear: String? = null
        set(value) {
            field = value
            configureDateMode()
        }

    /**
     * Also set by applyPasswordTransformation to show the eye icon; a null value hides the action
     * icon.
     */
    var iconEnd: Drawable? = null
        set(value) {
            field = value
            updateIconEndPadding()
        }

    var iconStart: Drawable? = null
        set(value) {
            field = value
            updateIconStartDrawable()
        }

    var inputType: InputType = InputType.TEXT
        set(value) {
            field = value
            applyInputType()
        }

    private var textFormatter: TextFormatter = PlainTextFormatter()

    // Custom password toggle icons and handling
    var iconShowPlainTextResource: Int = R.drawable.eye_on
    var iconHidePlainTextResource: Int = R.drawable.eye_off

    // Icon action click listener
    var onIconActionClicked: (() -> Unit)? = null

    // Subtitle click listener
    var onSubtitleClicked: (() -> Unit)? = null

    init {
        init(context, attrs)
    }

    /**
     * Passing true masks the text; false shows it plainly.
     */
    fun setHidePlainText(value: Boolean) {
        applyPasswordTransformation(value)
    }

    /**
     * An empty value only hides the view. It does not clear the text, so the getter still returns
     * the previous text.
     */
    var title: String
        get() = textTitle.text.toString()
        set(value) {
            if (value.isEmpty()) {
                textTitle.visibility = View.GONE
            } else {
                textTitle.showText(value)
            }
        }
    var subtitle: String
        get() = textSubTitle.text.toString()
        set(value) {
            if (value.isEmpty()) {
                textSubTitle.visibility = View.GONE

            } else {
                textSubTitle.showText(value)
            }

        }

    /**
     * obtainStyledAttributes needs the attribute ids in ascending order, so the ids are sorted and
     * at() maps a position in styleAttributeSet to its index in the sorted array. inputType is
     * applied first so the formatter is chosen before text is set. The date bounds come after it
     * so configureDateMode sees DATE mode. In password mode the XML iconEnd is skipped so the eye
     * toggle icon is kept.
     */
    private fun applyAttributes(attrs: AttributeSet) {
        val attrIds = styleAttributeSet
        val sortedIds = attrIds.sortedArray()
        context.obtainStyledAttributes(attrs, sortedIds).apply {
            fun at(index: Int) = sortedIds.indexOf(attrIds[index])
            inputType = InputType.fromValue(getInt(at(0), 0))
            // Only a plain String value is kept; any other value makes this null, which the setter
            // turns into empty text.
            text = getText(at(1)) as? String
            hint = getText(at(2))?.toString()
            title = getText(at(3))?.toString() ?: ""
            subtitle = getText(at(4))?.toString() ?: ""
            val iconEnd = getDrawable(at(5))
            if (inputType != InputType.PASSWORD) {
                this@TextFieldWidget.iconEnd = iconEnd
            }
            // The field defaults to enabled when the attribute is absent.
            editText.isEnabled = getBoolean(at(6), true)
            iconStart = getDrawable(at(7))
            initialYear = getString(at(8))
            maxSelectableDay = getString(at(9))
            minSelectableDay = getString(at(10))
        }.recycle()
    }

    /**
     * The setter only calls setText when the formatted text differs from what is shown. This keeps
     * the cursor and skips redundant watcher callbacks, and the cursor is moved to the end after
     * each real change.
     */
    var text: String?
        get() = textFormatter.unformat(editText.text?.toString())
        set(value) {
            val text = value ?: ""
            val formattedText = textFormatter.format(text)
            if (formattedText != editText.text?.toString()) {
                editText.setText(formattedText)
                editText.setSelection(editText.text?.length ?: 0)
            }
        }

    private fun setupClickListeners() {
        // Handle icon action click
        imgActionIcon.setOnClickListener(::onIconActionClick)

        // Handle subtitle click
        textSubTitle.setOnClickListener(::onSubtitleClick)
    }

    private fun onIconActionClick(view: View) {
        onIconActionClicked?.invoke()
    }

    private fun onSubtitleClick(view: View) {
        onSubtitleClicked?.invoke()
    }

    /**
     * Order matters: inflate, then bind editText, then apply attributes, whose setters touch the
     * views, then attach listeners.
     */
    private fun init(context: Context?, attrs: AttributeSet?) {
        inflate(context, R.layout.text_field_widget, this)
        findEditText()

        attrs?.let(::applyAttributes)
        setupClickListeners()
    }

    private fun findEditText() {
        editText = findViewById(R.id.edit_text)
    }

    /**
     * The end padding stops typed text from running under the icon: it is wide when an icon is
     * shown and narrow when hidden.
     */
    private fun updateIconEndPadding() {
        val paddingEnd: Int
        if (iconEnd == null) {
            imgActionIcon.visibility = View.GONE
            paddingEnd = resources.getDimensionPixelSize(R.dimen.spacing_s)
        } else {
            imgActionIcon.setImageDrawable(iconEnd)
            imgActionIcon.visibility = View.VISIBLE
            paddingEnd = resources.getDimensionPixelSize(R.dimen.spacing_xl)
        }
        editText.setPadding(editText.paddingStart, editText.paddingTop, paddingEnd, editText.paddingBottom)
    }

    /**
     * setCompoundDrawables uses the drawable's own bounds, so they are fixed to a 16dp square
     * first; a null iconStart removes the start drawable.
     */
    private fun updateIconStartDrawable() {
        val size = resources.getDimensionPixelSize(R.dimen.common_16_dp)
        iconStart?.setBounds(0, 0, size, size)
        editText.setCompoundDrawables(iconStart, null, null, null)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun configureDateMode() {
        when (inputType) {
            InputType.DATE -> {
                // Disable keyboard input
                editText.inputType = android.text.InputType.TYPE_NULL

                editText.setOnClickListener {
                    val minDay = minSelectableDay?.toIntOrNull()
                    val maxDay = maxSelectableDay?.toIntOrNull()
                    val startYear = initialYear?.toIntOrNull()
                    showDatePicker(minDay, maxDay, startYear)
                }
            }

            else -> {

            }
        }

    }

    @SuppressLint("ClickableViewAccessibility")
    private fun applyInputType() {
        resetToTextInput()

        when (inputType) {
            InputType.DATE -> {
                // Disable keyboard input
                editText.inputType = android.text.InputType.TYPE_NULL

                editText.setOnClickListener {
                    val minDay = minSelectableDay?.toIntOrNull()
                    val maxDay = maxSelectableDay?.toIntOrNull()
                    val startYear = initialYear?.toIntOrNull()
                    showDatePicker(minDay, maxDay, startYear)
                }
            }

            InputType.TEXT -> {
                textFormatter = PlainTextFormatter()
            }

            InputType.PHONE -> {
                textFormatter = PhoneTextFormatter()
            }

            InputType.PASSWORD -> {
                editText.inputType =
                    android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD
                applyPasswordTransformation(true)
            }

            InputType.NONE -> {
                editText.inputType = android.text.InputType.TYPE_NULL
            }

            InputType.MULTILINE -> {
                editText.inputType =
                    android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_FLAG_MULTI_LINE
                editText.maxLines = 4
            }


        }
    }

    /**
     * Focus and the cursor are turned off so tapping opens only the dialog and never the keyboard.
     */
    private fun showDatePicker(
        minSelectableDay: Int?, maxSelectableDay: Int?, initialYear: Int?
    ) {
        editText.inputType = android.text.InputType.TYPE_NULL
        editText.isFocusable = false
        editText.isFocusableInTouchMode = false
        editText.isCursorVisible = false

        val c = Calendar.getInstance()
        // Without initialYear the dialog opens on today. With it, existing text is parsed as
        // year-month-day, and the month is reduced by one because Calendar months start at 0.
        // Empty text opens on January 1 of initialYear.
        if (initialYear != null) {
            if (editText.text.isNotEmpty()) {
                val date = editText.text.toString().split("-")
                c.set(date[0].toInt(), date[1].toInt() - 1, date[2].toInt())
            } else {
                c.set(initialYear, 0, 1)
            }
        }
        val mYear = c[Calendar.YEAR]
        val mMonth = c[Calendar.MONTH]
        val mDay = c[Calendar.DAY_OF_MONTH]


        val datePickerDialog = DatePickerDialog(
            context,
            onDateSetListener,
            mYear,
            mMonth,
            mDay
        )

        // Bounds are day offsets from now: maxSelectableDay 30 caps the picker 30 days ahead, and
        // minSelectableDay -7 allows dates from a week ago.
        val maxDate = Calendar.getInstance()
        maxSelectableDay?.let {
            maxDate.add(Calendar.DAY_OF_MONTH, it)
            datePickerDialog.datePicker.maxDate = maxDate.timeInMillis

        }

        val minDate = Calendar.getInstance()
        minSelectableDay?.let {
            minDate.add(Calendar.DAY_OF_MONTH, it)
            datePickerDialog.datePicker.minDate = minDate.timeInMillis
        }


        datePickerDialog.show()
    }

    /**
     * The picker reports months from 0, so one is added before padding. A month index of 2 and a
     * day of 5 become "03" and "05". The text is written directly to editText, bypassing
     * textFormatter.
     */
    private val onDateSetListener =
        DatePickerDialog.OnDateSetListener { view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int ->
            // set day of month , month and year value in the edit text
            var monthOfYear = monthOfYear
            var dayOfMonth = dayOfMonth
            monthOfYear += 1
            var month = monthOfYear.toString()
            var day = dayOfMonth.toString()

            // add 0 to single digit or smaller month
            if (monthOfYear < 10) {
                month = "0$monthOfYear"
            }


            // add 0 to single digit day
            if (dayOfMonth < 10) {
                day = "0$dayOfMonth"
            }


            editText.setText(
                String.format(
                    "%s-%s-%s", year, month, day
                )
            )
        }

    private fun updateHint() {
        editText.hint = hint
    }

    private fun resetToTextInput() {
        editText.inputType = android.text.InputType.TYPE_CLASS_TEXT
        textFormatter = PlainTextFormatter()
    }

    private fun applyPasswordTransformation(hidePlainText: Boolean) {
        if (hidePlainText) {
            editText.transformationMethod = PasswordTransformationMethod.getInstance()
            iconEnd = ContextCompat.getDrawable(context, iconShowPlainTextResource)
        } else {
            editText.transformationMethod = HideReturnsTransformationMethod.getInstance()
            iconEnd = ContextCompat.getDrawable(context, iconHidePlainTextResource)
        }
        // Each toggle installs a handler that flips to the opposite state, which alternates the
        // masking on every click.
        onIconActionClicked = { setHidePlainText(!hidePlainText) }
    }


    /**
     * The watcher removes itself before writing text back, because setText would fire it again and
     * recurse. It notifies the binding after the formatted value is in place, then re-attaches.
     */
    fun bindTextChanges(listener: InverseBindingListener) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable) {
                editText.removeTextChangedListener(this)
                text = editable.toString()
                listener.onChange()
                editText.addTextChangedListener(this)
            }
        })
    }

    /**
     * Enabled state lives only on the inner EditText; the layout's own enabled flag is not
     * changed.
     */
    override fun isEnabled(): Boolean {
        return editText.isEnabled
    }

    override fun setEnabled(value: Boolean) {
        editText.isEnabled = value
    }

    /**
     * The array is rebuilt on every access. applyAttributes reads entries by position, so the
     * order here must match its at() indices.
     */
    private val styleAttributeSet
        get() = intArrayOf(
            R.attr.inputType,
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
        )

}
