/*
 * Holds an overscroll glow color and the padding used when drawing it, with equality, hashing and
 * text output that pass the color through dedicated color helpers.
 */
package app.core

import androidx.compose.foundation.layout.PaddingValues

class OverscrollConfiguration {

    @JvmField
    val glowColor: Long = SharedFunctions.color(4284900966L)

    @JvmField
    val drawPadding: PaddingValues = PaddingValues()

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other == null || javaClass != other.javaClass)
            return false
        other as OverscrollConfiguration
        // Color comparison goes through ColorValues.areEqual, matching the ColorValues.hash used
        // in hashCode, so equal objects hash alike.
        return ColorValues.areEqual(this.glowColor, other.glowColor) && (drawPadding == other.drawPadding)
    }

    override fun hashCode(): Int {
        return ColorValues.hash(this.glowColor) * 31 + this.drawPadding.hashCode()
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("OverscrollConfiguration(glowColor=")
        TextFunctions.appendColor(this.glowColor, ", drawPadding=", sb)
        sb.append(this.drawPadding)
        sb.append(')')
        return sb.toString()
    }
}
