/*
 * Builds the signals and request-parcel stages of a task pipeline from app, package and session
 * data kept in final fields. buildRequestParcel fills an extras bundle, calls buildSignals to
 * start signal collection, and then waits on both the signals step and the signal source's current
 * value. A BuilderTask then builds the parcel on the pipeline's executor. Each method wraps its
 * future in a PipelineStepBuilder tagged with its stage.
 */
package app.core;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class SignalRequestBuilder {
  public final TaskPipeline adContext;
  public final SessionConfig adLoader;
  public final ApplicationInfo appInfo;
  public final String packageName;
  public final ArrayList assetList;
  public final PackageInfo packageInfo;
  public final StateSource2 signalSource;
  public final String sessionToken;
  public final SignalCollector requestFactory;
  public final TopicsStorage timer;
  public final AppInfo2 bundleHolder;
  public final RequestLogger logger;
  public final int mode;

  public SignalRequestBuilder(
      TaskPipeline adContext,
      SessionConfig adLoader,
      ApplicationInfo appInfo,
      String packageName,
      ArrayList assetList,
      PackageInfo packageInfo,
      StateSource2 signalSource,
      TopicsStorage timer,
      String sessionToken,
      SignalCollector requestFactory,
      AppInfo2 bundleHolder,
      RequestLogger logger,
      int mode) {
    this.adContext = adContext;
    this.adLoader = adLoader;
    this.appInfo = appInfo;
    this.packageName = packageName;
    this.assetList = assetList;
    this.packageInfo = packageInfo;
    this.signalSource = signalSource;
    this.sessionToken = sessionToken;
    this.requestFactory = requestFactory;
    this.timer = timer;
    this.bundleHolder = bundleHolder;
    this.logger = logger;
    this.mode = mode;
  }

  public PipelineStep buildSignals(Bundle adLoaderBundle) {

    logger.log();
    CombinedFuture signals =
        requestFactory.collect(
            new SignalBundles(new Bundle(), new Bundle()),
            adLoaderBundle,
            mode == 2);
    return new PipelineStepBuilder(
            adContext,
            PipelineStage.SIGNALS,
            null,
            TaskPipeline.EMPTY_INPUT,
            Collections.emptyList(),
            signals)
        .build();
  }

  public PipelineStep buildRequestParcel() {
    Bundle bundle = new Bundle();
    // The extras and ls=false go in only when the SEND_EXTRAS flag is on; otherwise the signals
    // get an empty bundle.
    if ((Boolean) FlagRegistry.INSTANCE.values.get(FeatureFlags.SEND_EXTRAS)) {
      Bundle extras = bundleHolder.extras;
      if (extras != null) {
        bundle.putAll(extras);
      }
      bundle.putBoolean("ls", false);
    }
    PipelineStep signals = buildSignals(bundle);
    // The signals step comes first and the signal source's value second; both futures below share
    // one copy of this list.
    List inputs = Arrays.asList(new AsyncValue[] {signals, (AsyncValue) signalSource.current()});
    // The task gets this builder, the signals step and the same bundle that was given to
    // buildSignals.
    BuilderTask parcelTask = new BuilderTask(this, signals, bundle, 6);
    FutureList inputList = FutureList.copyOf((Collection) inputs);
    // one future waits for all inputs, the other builds the parcel once they are done
    CombinedFuture allInputs = new CombinedFuture(inputList, true, false);
    allInputs.task = new CombinedTask(allInputs, NoOpCall.INSTANCE, ExecutorPool.DEFAULT);
    allInputs.start();
    CombinedFuture parcel = new CombinedFuture(inputList, true, false);
    parcel.task = new CombinedTask(parcel, parcelTask, adContext.executor);
    parcel.start();
    return new PipelineStepBuilder(
            adContext, PipelineStage.REQUEST_PARCEL, null, allInputs, inputs, parcel)
        .build();
  }
}
