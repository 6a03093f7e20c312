/*
 * A mutable set of request fields that callers fill directly; nothing is checked, so any field may
 * be null or zero until it is set.
 */
package app.core;

import java.util.List;

/**
 * What an ad request asks for: its ad unit, size, format, the listeners told of its events and
 * the ad categories and keywords it targets.
 */
public final class RequestOptions {
    public String adUnitId;
    public SizeConfig size;
    public BannerConfig banner;
    public int width;
    public int height;
    public RequestListener listener;
    public RequestPresenter presenter;
    public RequestFormat format;
    public RequestSettings settings;
    public LoadStates loadStates;
    public List categories;
    public List keywordList;
}
