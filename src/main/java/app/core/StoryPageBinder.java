/*
 * Binds a story page: the constructor stores the collaborators, and each render writes that call's
 * app info, bundle and a new event handler into the one shared view model. It then builds a page
 * graph from a copy of that model and lets the graph's presenter prepare and present the result.
 * Because the shared model is mutated on every call, state set by an earlier render stays in it
 * unless overwritten.
 */
package app.core;

import android.os.Bundle;
import android.view.ViewGroup;

public final class StoryPageBinder extends AbstractPageBinder {

   public final StoryComponent component;
   public final StoryViewModel viewModel;
   public final ValidationErrors validationErrors;
   public final ClientPropertyCodec propertyCodec;
   public final FrameReader frameReader;
   public final VideoContainer videoContainer;
   public final ViewGroup container;
   public final Focusable focusable;
   public final CanvasDelegate canvasDelegate;
   public final DateRangePicker dateRangePicker;

   public StoryPageBinder(StoryComponent component, StoryViewModel viewModel, ValidationErrors validationErrors, ClientPropertyCodec propertyCodec, FrameReader frameReader, VideoContainer videoContainer, ViewGroup container, Focusable focusable, CanvasDelegate canvasDelegate, DateRangePicker dateRangePicker) {
      this.component = component;
      this.viewModel = viewModel;
      this.validationErrors = validationErrors;
      this.propertyCodec = propertyCodec;
      this.frameReader = frameReader;
      this.videoContainer = videoContainer;
      this.container = container;
      this.focusable = focusable;
      this.canvasDelegate = canvasDelegate;
      this.dateRangePicker = dateRangePicker;
   }

   @Override
   public final RenderResult render(AppInfo appInfo, Bundle bundle, EventPayload payload, LoadEvent event) {
      StoryViewModel model = this.viewModel;
      model.appInfo = appInfo;
      model.bundle = bundle;
      model.handler = new EventHandler(event, payload, canvasDelegate, 11);
      BooleanFlag flag = FlagKeys.pageStoreFlag;
      // The flag value is unboxed, so a null from the store throws NullPointerException; when the
      // flag is false, pageStore keeps whatever value it already had.
      if((Boolean) FlagRegistry.instance.store.get(flag)) {
         model.pageStore = dateRangePicker;
      }

      StoryComponent parent = component.parent;
      // The copy is taken after all the writes above, so the graph sees this call's values.
      StoryViewModel modelCopy = new StoryViewModel(model);
      ViewModelSection section = new ViewModelSection(videoContainer, focusable);
      StoryLoadController loadController = new StoryLoadController(6, container);
      Class<ClientPropertyCodec> codecClass = ClientPropertyCodec.class;
      ClientPropertyCodec codec = this.propertyCodec;
      // Each of the three collaborators is passed with its class token to
      // Preconditions.checkNotNull before any of them reaches the graph.
      Preconditions.checkNotNull(codecClass, codec);
      Class<ValidationErrors> errorsClass = ValidationErrors.class;
      ValidationErrors errors = this.validationErrors;
      Preconditions.checkNotNull(errorsClass, errors);
      ErrorHandler errorHandler = new ErrorHandler(13);
      Class<FrameReader> readerClass = FrameReader.class;
      FrameReader reader = this.frameReader;
      Preconditions.checkNotNull(readerClass, reader);
      Presenter presenter = (Presenter) new StoryPageGraph(parent, loadController, reader, new InvalidAdapterErrorHandler(17), codec, modelCopy, errorHandler, errors, section, null, null).presenterProvider.get();
      // prepare runs first and its output goes straight to present, whose result is returned.
      return presenter.present(presenter.prepare());
   }
}
