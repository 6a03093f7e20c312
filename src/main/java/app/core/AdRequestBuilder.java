/*
 * Collects an ad request's settings and builds an AdRequestTask from them. Setters write into two
 * holders: options for the request itself and params for targeting handlers. build() makes
 * TargetingFilters from params. It writes the resulting category codes, the keyword list and a
 * default load-states object back into options. It then passes options, the filters, the callback,
 * the context and the host to the task. Because build() writes into options, the results of one
 * build stay in the builder for the next.
 */
package app.core;

import android.content.Context;

import java.util.ArrayList;

public final class AdRequestBuilder extends RequestBuilderBase {

    public final AdHost host;
    public final Context context;
    public final RequestOptions options = new RequestOptions();
    public final TargetingParams params = new TargetingParams(6);
    public RequestCallback callback;


    /**
     * The width is copied only when size is non-null. A null size clears options.size but keeps
     * whatever width was set before.
     */
    @Override
    public final void setSize(SizeConfig size) {
        this.options.size = size;

        if (size != null) {
            this.options.width = size.width;
        }
    }

    @Override
    public final void setListener(RequestListener listener) {
        this.options.listener = listener;
    }

    @Override
    public final void setPresenter(RequestPresenter presenter) {
        this.options.presenter = presenter;
    }

    @Override
    public final void setCallback(RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void setLoader(RequestLoader loader) {
        this.params.loader = loader;
    }

    /**
     * Each call also replaces options.settings with a new RequestSettings built from the same
     * fixed flags, so any settings assigned earlier are lost.
     */
    @Override
    public final void setFormat(RequestFormat format) {
        this.options.format = format;

        this.options.settings = new RequestSettings(false, true, false);
    }

    @Override
    public final void setPlacement(PlacementHandler placement, LoadStates loadStates) {
        this.params.placement = placement;
        this.options.loadStates = loadStates;
    }

    /**
     * A non-null banner overwrites both width and height. Between setSize and setBanner, whichever
     * runs last decides the width.
     */
    @Override
    public final void setBanner(BannerConfig banner) {
        this.options.banner = banner;

        if (banner != null) {
            this.options.width = banner.width;
            this.options.height = banner.height;
        }
    }

    @Override
    public final AdRequestHandle build() {
        TargetingParams params = this.params;
        params.getClass();


        TargetingFilters filters = new TargetingFilters(params);


        // Each filter that is present adds its code, in the order language, age, gender, keywords,
        // location. For example, with only an age filter and a non-empty keyword map the list is
        // ["1", "3"].
        ArrayList categories = new ArrayList();
        if (filters.languageFilter != null) {
            categories.add(Integer.toString(6));
        }
        if (filters.ageFilter != null) {
            categories.add(Integer.toString(1));
        }
        if (filters.genderFilter != null) {
            categories.add(Integer.toString(2));
        }
        KeyedMap keywords = filters.keywords;
        if (!keywords.isEmpty()) {
            categories.add(Integer.toString(3));
        }
        if (filters.locationFilter != null) {
            categories.add(Integer.toString(7));
        }

        this.options.categories = categories;
        RequestOptions options = this.options;

        int size = keywords.size;

        // The list is presized to the map's size and filled by index. Each entry is cast to
        // String, so an entry of another type throws ClassCastException here.
        ArrayList keywordList = new ArrayList(size);
        for (int i = 0; i < keywords.size; i++) {
            keywordList.add((String) keywords.get(i));
        }
        options.keywordList = keywordList;


        // A default is created only when setPlacement was never called or was given null load
        // states.
        if (this.options.loadStates == null) {
            this.options.loadStates = LoadStates.create();
        }

        RequestCallback cb = this.callback;
        Context context = this.context;
        AdHost host = this.host;

        return new AdRequestTask(context, host, options, filters, cb);
    }

    @Override
    public final void setFilter(RequestFilter filter) {
        this.params.filter = filter;
    }

    @Override
    public final void setConsent(ConsentHandler consent) {
        this.params.consent = consent;
    }


    @Override
    public final void setExtras(ExtrasHandler extras) {
        this.params.extras = extras;
    }

    @Override
    public final void putTarget(String key, TargetHandler target, TargetListHandler list) {
        this.params.stringTargets.put(key, target);

        if (list != null) {
            this.params.listTargets.put(key, list);
        }
    }

    /**
     * The unit id is kept in options.adUnitId, not as a field of the builder.
     */
    public AdRequestBuilder(AdHost host, Context context, String unitId) {
        this.host = host;
        this.options.adUnitId = unitId;
        this.context = context;
    }

    // What a plain ad request (a banner's, built without a host) carries: the test devices, the
    // content URL and its neighbours, custom targeting and the extras of each mediation adapter.
    public final java.util.HashSet testDevices = new java.util.HashSet();
    public String contentUrl;
    public final java.util.ArrayList neighboringContentUrls = new java.util.ArrayList();
    public final android.os.Bundle customTargeting = new android.os.Bundle();
    public final android.os.Bundle mediationExtras = new android.os.Bundle();

    /**
     * A plain ad request's builder: no host, context or unit; the banner view that loads the
     * request supplies them.
     */
    public AdRequestBuilder() {
        this(null, null, null);
    }

    /**
     * The kind argument is ignored; this constructor behaves exactly like the no-argument one.
     */
    public AdRequestBuilder(int kind) {
        this();
    }

}
