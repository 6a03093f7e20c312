/*
 * Decodes an SVG stream into a Glide resource. The document is parsed, given a view box if it
 * lacks one, resized to the requested target size, and set to letterbox scaling. The picture then
 * fills one dimension and is centred in the other.
 */
package app.core;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.request.target.Target;
import com.caverock.androidsvg.PreserveAspectRatio;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Glide decoder that parses an SVG document from a stream with AndroidSVG. A requested size
 * becomes the document's size, and the picture keeps its aspect ratio inside it.
 */
public final class StreamSvgDecoder implements ResourceDecoder<InputStream, SVG> {
    /** The tag that the Glide module registers this decoder with. */
    public final int kind;

    public StreamSvgDecoder(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean handles(InputStream source, Options options) {
        // Glide only asks this decoder for an SVG result, and tells a failed parse apart itself.
        return true;
    }

    @Override
    public Resource<SVG> decode(InputStream source, int width, int height, Options options)
            throws IOException {
        try {
            SVG svg = SVG.getFromInputStream(source);
            // Both document dimensions must be positive, because a view box built from a missing
            // or zero size would be empty.
            if (svg.getDocumentViewBox() == null && svg.getDocumentWidth() > 0
                    && svg.getDocumentHeight() > 0) {
                // Without a view box the document would not scale to the requested size.
                svg.setDocumentViewBox(0, 0, svg.getDocumentWidth(), svg.getDocumentHeight());
            }
            // SIZE_ORIGINAL keeps the document's own size on that axis; any other value replaces
            // it.
            if (width != Target.SIZE_ORIGINAL) {
                svg.setDocumentWidth(width);
            }
            if (height != Target.SIZE_ORIGINAL) {
                svg.setDocumentHeight(height);
            }
            // Example: a 100 by 50 document with no view box, requested at 200 by 200, gets the
            // view box 0 0 100 50 and draws 200 by 100, centred vertically.
            svg.setDocumentPreserveAspectRatio(PreserveAspectRatio.LETTERBOX);
            return new SimpleResource<>(svg);
        } catch (SVGParseException e) {
            // The parse failure is rethrown as the IOException that decode declares.
            throw new IOException("Cannot load SVG from stream", e);
        }
    }
}
