package atoms

import android.content.Context

/**
 * The tag of a plugin shown in the screen-share area.
 */
class PluginTagView(context: Context) : TagTextView(context)
