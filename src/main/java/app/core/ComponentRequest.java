/*
 * Immutable record of one acknowledged write batch.
 */
package app.core;

import java.util.ArrayList;

/**
 * The server's acknowledgement of a write batch: the batch, its commit version, the result of each
 * write, the acknowledged version of each document and the token of the write stream.
 */
public final class ComponentRequest {
    /**
     * The constructor takes typed values but the fields are declared Object, so readers must cast
     * back to MutationBatch, DocVersion, ArrayList, VersionMap and ByteString.
     */
    public final Object batch;
    public final Object commitVersion;
    public final Object results;
    public final Object docVersions;
    public final Object streamToken;

    public ComponentRequest(MutationBatch batch, DocVersion commitVersion, ArrayList results, VersionMap docVersions, ByteString streamToken) {
        this.batch = batch;
        this.commitVersion = commitVersion;
        this.results = results;
        this.docVersions = docVersions;
        this.streamToken = streamToken;
    }
}
