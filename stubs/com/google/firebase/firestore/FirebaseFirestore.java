/*
 * getInstance builds its one instance with a null client factory, context and metadata provider,
 * and needs no initialized FirebaseApp, unlike Firestore's getInstance, which throws
 * IllegalStateException when the default app is missing.
 */
package com.google.firebase.firestore;

import android.content.Context;

import app.core.AppCheckTokenProvider;
import app.core.AuthTokenProvider;
import app.core.DatabaseRef;
import app.core.DocumentPath;
import app.core.Function1;
import app.core.MetadataProvider;
import app.core.QueryBuilder;

/**
 * Stand-in for the Cloud Firestore entry point: the Firestore service can't be reached from this
 * build. It keeps what the client is built from (the one-letter fields the callers read: a the
 * client factory, b the context, c the database, d the persistence key, e and f the token
 * providers, h the settings, i the lock, j the metadata provider) and hands out one shared
 * instance.
 */
public final class FirebaseFirestore {
    private static FirebaseFirestore instance;

    public final Function1 a;
    public final Context b;
    public final DatabaseRef c;
    public final String d;
    public final AuthTokenProvider e;
    public final AppCheckTokenProvider f;
    public final Object h = new Object();
    public final Object i = new Object();
    public final MetadataProvider j;

    public FirebaseFirestore(Function1 clientFactory, Context context, DatabaseRef database, String persistenceKey,
            AuthTokenProvider authProvider, AppCheckTokenProvider appCheckProvider, MetadataProvider metadataProvider) {
        this.a = clientFactory;
        this.b = context;
        this.c = database;
        this.d = persistenceKey;
        this.e = authProvider;
        this.f = appCheckProvider;
        this.j = metadataProvider;
    }

    /**
     * The shared instance for the default database, made on first use.
     */
    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore(null, null, new DatabaseRef("local", "(default)"), "[DEFAULT]",
                    new AuthTokenProvider(), new AppCheckTokenProvider(), null);
        }
        return instance;
    }

    /**
     * The same as {@link #getInstance()}.
     */
    public static FirebaseFirestore b() {
        return getInstance();
    }

    /**
     * The query over every document of the collection.
     */
    public Query a(String collection) {
        return new Query(collection, java.util.Collections.emptyList());
    }

    /**
     * The collection at the given slash-separated path, as a query of all its documents.
     */
    public QueryBuilder collection(String path) {
        return new QueryBuilder(DocumentPath.of(path), this);
    }
}
