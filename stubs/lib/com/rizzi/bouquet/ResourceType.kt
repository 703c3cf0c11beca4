// Stand-in for com.rizzi.bouquet (JitPack "bouquet" PDF reader for Compose), not served here:
// only the resource kind the app uses (a remote URL).
package com.rizzi.bouquet

sealed class ResourceType {
    data class Remote(val url: String) : ResourceType()
}
