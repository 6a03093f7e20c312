/*
 * Declares the setters that an ad request builder must implement. A caller sets the size,
 * listeners, format, placement and targets it needs, then calls build to get an AdRequestHandle.
 */
package app.core;

/**
 * The setters of an ad request builder, and build, which turns what was set into a request.
 */
public abstract class RequestBuilderBase {

    public abstract void setSize(SizeConfig size);

    public abstract void setListener(RequestListener listener);

    public abstract void setPresenter(RequestPresenter presenter);

    public abstract void setCallback(RequestCallback callback);

    public abstract void setLoader(RequestLoader loader);

    public abstract void setFormat(RequestFormat format);

    /**
     * The placement comes in one call together with the load states it reports to.
     */
    public abstract void setPlacement(PlacementHandler placement, LoadStates loadStates);

    public abstract void setBanner(BannerConfig banner);

    public abstract AdRequestHandle build();

    public abstract void setFilter(RequestFilter filter);

    public abstract void setConsent(ConsentHandler consent);

    public abstract void setExtras(ExtrasHandler extras);

    public abstract void putTarget(String key, TargetHandler target, TargetListHandler list);
}
