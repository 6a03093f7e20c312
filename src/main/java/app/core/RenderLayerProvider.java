/*
 * Creates and releases render layers for a host view, serialising both through one lock. On
 * Android Q and later it returns a NativeRenderLayer; earlier releases try a HardwareRenderLayer
 * and, after its first failure, switch every provider to a SoftwareRenderLayer drawn inside a
 * lazily added LayerView child.
 */
package app.core;

import android.content.Context;
import android.os.Build;
import android.view.View;

import com.brarolor.audiostatusmaker.R;

public final class RenderLayerProvider implements RenderLayerFactory {
    /**
     * Static, so one failed hardware layer disables the hardware path for all instances for the
     * rest of the process.
     */
    public static boolean legacyLayersAllowed = true;
    public final HostView hostView;
    public LayerView layerView;
    public final Object lock;

    public RenderLayerProvider(HostView hostView) {
        this.hostView = hostView;
        lock = new Object();
    }

    /**
     * In this file it is called only under lock from createLayer; it adds the child view once, at
     * the end of the host's children, and reuses it afterwards.
     */
    public final RenderLayer ensureLayerView(HostView view) {
        LayerView existing = layerView;
        if (existing == null) {
            Context hostContext = view.getContext();
            LayerView layerView = new LayerView(hostContext);
            layerView.setClipChildren(false);
            layerView.setClipToPadding(false);
            layerView.setTag(R.id.hide_graphics_layer_in_inspector_tag, Boolean.TRUE);
            view.addView(layerView, -1);
            this.layerView = layerView;
            return layerView;
        } else {
            return existing;
        }
    }

    @Override
    public final void releaseLayer(RenderLayerHandle layerHandle) {
        synchronized (lock) {
            // The released flag makes a second release call a no-op.
            if (!layerHandle.released) {
                layerHandle.released = true;
                layerHandle.release();
            }
        }
    }

    @Override
    public final RenderLayerHandle createLayer() {
        synchronized (lock) {
            RenderLayerBase layer;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                View view = hostView;
                view.getUniqueDrawingId();
                layer = new NativeRenderLayer();
            } else {
                if (!legacyLayersAllowed) {
                    layer = new SoftwareRenderLayer(ensureLayerView(hostView));
                } else {
                    try {
                        layer = new HardwareRenderLayer(hostView, new RenderBuffer(), new RenderBufferFactory());
                    } catch (Throwable throwable) {
                        legacyLayersAllowed = false;
                        layer = new SoftwareRenderLayer(ensureLayerView(hostView));
                    }
                }
            }
            return new RenderLayerHandle(layer);
        }
    }
}
