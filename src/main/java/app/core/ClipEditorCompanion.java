package app.core;

/**
 * The shared part of {@link ClipEditor}.
 */
public final class ClipEditorCompanion {
}
