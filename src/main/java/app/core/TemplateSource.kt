package app.core

import android.net.Uri

/**
 * Where a template comes from: its id and name when known, the file that shows it, that file's
 * format, and the template's size in pixels.
 */
data class TemplateSource(
    val uuid: java.util.UUID?,
    val name: String?,
    val templateData: Uri?,
    val previewFormat: PreviewFormat,
    val templateWidth: Int,
    val templateHeight: Int
)
