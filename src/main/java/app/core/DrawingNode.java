package app.core;

/**
 * A node that draws, deciding when the content it wraps is drawn.
 */
public interface DrawingNode {

    void drawContent(ContentDrawContext scope);
}
