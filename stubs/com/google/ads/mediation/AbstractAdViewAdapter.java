package com.google.ads.mediation;

/**
 * Stand-in for the Google Mobile Ads mediation adapter base class: the ads SDK is not part of
 * this build, so it carries no behaviour of its own.
 */
public abstract class AbstractAdViewAdapter {
}
