/*
 * Holds layer settings with defaults of scale 1, full alpha and camera distance 8, with no
 * rotation or shadow.
 */
package app.core;

/**
 * The layer settings a modifier gives its element, copied onto the element's layer.
 */
public class LayerModifierNode extends ModifierNode {
    public float scaleX = 1f;
    public float scaleY = 1f;
    public float alpha = 1f;
    public float shadowElevation;
    public float cameraDistance = 8f;
    public float rotationZ;
    public Object shape;
    public boolean clip;
    public long ambient;
    public long spot;
}
