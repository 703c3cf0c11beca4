package com.prirevel.app.core.ui.widget.text_field

/**
 * Enum class representing the different types of text fields available.
 */
enum class TextFieldType(val value: Int) {
    TEXT(0),
    PHONE(1),
    PASSWORD(2),
    NONE(3),
    MULTILINE(4),
    DATE(5),
    NUMBER(6),
    NUMBER_WITH_NEGATIVE_AND_DECIMAL(7),
    EMAIL(8);

    companion object {
        /**
         * Unknown values fall back to TEXT instead of throwing. For example, fromValue(9) returns
         * TEXT.
         */
        fun fromValue(value: Int): TextFieldType {
            return values().find { it.value == value } ?: TEXT
        }
    }
}
