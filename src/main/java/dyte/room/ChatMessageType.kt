/*
 * Kinds of chat message content: plain text, image or file.
 */
package dyte.room

enum class ChatMessageType { TEXT, IMAGE, FILE }
