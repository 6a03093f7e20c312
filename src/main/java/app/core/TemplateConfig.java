/*
 * Read-only holder of a template's audio clip and background; both getters can return null, which
 * TemplateRepository.templateOf checks for.
 */
package app.core;

/**
 * What a template sets up in the editor: its audio clip (with the URLs of the audio and of its
 * edit, and, once downloaded, their local paths) and its background.
 */
public class TemplateConfig {
    private AudioClip audio;
    private TemplateBackground background;

    public AudioClip getAudio() {
        return audio;
    }

    public TemplateBackground getBackground() {
        return background;
    }
}
