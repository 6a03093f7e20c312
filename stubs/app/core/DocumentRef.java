// Part of the stand-in for the Cloud Firestore client (the Firestore service can't be reached from
// this build): a reference to one document.
package app.core;

import com.google.firebase.firestore.FirebaseFirestore;

/**
 * A document of a collection; key is the reference that identifies it, which is itself.
 */
public final class DocumentRef {
    public final DocumentRef key;
    public final DocumentPath path;
    public final FirebaseFirestore firestore;

    public DocumentRef(DocumentPath path, FirebaseFirestore firestore) {
        this.key = this;
        this.path = path;
        this.firestore = firestore;
    }
}
