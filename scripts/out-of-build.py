#!/usr/bin/env python3
"""Writes the README's list of the Java files that stay out of the build, from the pom's excludes.

Each file that the pom's compiler excludes name is listed under the reason it stays out (GROUPS
below); a file that leaves the excludes leaves the list. An excluded file that no group names is
reported, and the script fails, until a reason for it is added here.

    python3 scripts/out-of-build.py      rewrites the README's part between the two markers
"""
import os, re, sys, textwrap

GROUPS = [
    (
        "Compose internals that nothing in the build calls (layout nodes and coordinators, "
        "modifiers, gestures and scrolling, animation, semantics, fonts, shapes, brushes, colour "
        "spaces and vector paths, material sheets and ripples) and the lambdas of composables "
        "that the build does not hold (an editor overlay, a photo picker and more); the "
        "dashboard composes over the plain-view Compose stand-in in stubs/, which serves what it "
        "calls; missing Placeable, MeasureScope, LayoutModifier, "
        "AnimationSpec, BaseBrush, DpUtils, ContextMenuStatus and more"
        , """
        AnimatedFloatState AnimationVector3D BooleanValue BorderStroke ColorSpace2
        ComposableWrapper ComposeLambda ContentBlockFunction ContentLambda ContentLambda3
        CornerSize DefaultRenderPolicy DensityDelegate DraggableStateHolder EditorOverlayLambda
        FilterNode FlowLayoutLayout GestureState2 HandwritingPointerNode HorizontalToCommand
        IntrinsicSizeNode LazyItemPager LookaheadDelegate ModalSheetState NoOpFactory
        NodeCoordinator NodeUpdateScheduler OpenContextMenuState PaddingModifier
        PhotoPickerContent PlacementLambda ProgressBarRangeInfo ProjectSuspendLambda RenderLambda
        RevealController RippleIndication ScaleContextElement ScrollStateCondition
        ScrollableCompositeFactory ScrollableOwnerAdapter ScrollableSemanticsNode
        SelectedItemRenderer SingleArgFunction SolidColor StrokeSpec SurfaceContent
        TemplateCreatorFunction TimedSegment TypefaceLoader UnitDensity VectorGroup
        """),
    (
        "the app's own classes of another version that nothing shows, starts or registers (the "
        "editor's other sheets and listeners, the notification priming sheet, the particle and "
        "wave GL views); they need that version's classes: EditorViewModel, EditorActionSheet, "
        "PrimingClickListener, WaveLayer, ParticleSystem and more"
        , """
        ActionSuspendLambda ActivityResultTask AppComponentHelper BackgroundTask BitmapLoadJob
        CategoryViewModelFactory ColorPickerListener EditStatusClickListener
        EditStatusClickListener2 EditStatusDialogClickListener EditorClickListener2
        ImageLoadTask MediaPickTask ParticleGLView PrimingBottomSheetFragment
        RenderLayerProvider StateUpdater WaveRenderer
        """),
    (
        "internals of the Google Mobile Ads SDK (binder proxies and stubs, signal collection, "
        "gmsg handlers, ad loaders, consent) that nothing in the build calls, since the ads "
        "stand-in serves what the app calls; missing ObjectWrapper, AdapterCreator, "
        "PersistentStore, SignalSource, AdUnit and more"
        , """
        AdClickListenerStub AdEventLogger AdIdSignalFunction AdLoaderCache AdapterInitCallback
        BundleWriter CacheConfigParcel Callback4 ConfigMapHandler ConfigProvider ConsentSettings
        ControllerHolder DiagnosticInfoProvider EmptyJsonSink EntryCollector GmsgHandler
        IActivityHost IAdManagerCreator InitializationCallbackStub IntentEventHandler
        JsonEventSender LiteSdkInfoStub MbsStateController MobileAdsProxy NativeAdImage
        NativeCallbackProxy NativeCustomTemplateAdProxy NetworkUsageTask OfflineUtilsProxy
        PaidEventListenerProxy PermissionResultListener PlaybackEventListener PlayerInterface
        PrefsChangeListener ProviderAdapter RemoteProxy RenderGateCheck RewardedAdCallback
        RewardedCallbackProxy ServiceFactory2 ServiceFactory3 ServiceProxy SignalRequestBuilder
        SignalSourceFactory StorageEventHandler StoryPageBinder TimeoutFallbackTask
        TimestampTask TopicsFetcher TouchSignalProvider TouchTrackingAdapter ViewabilityListener
        """),
    (
        "internals of Firebase (Firestore, Remote Config, Crashlytics, analytics, "
        "installations, messaging, the data transport and their encoders) and Play services "
        "(sign-in, Blockstore) that nothing in the build calls, since the stand-ins serve what "
        "the app calls; missing ListNode, FieldPath, the Firestore protos and more"
        , """
        AccountSignInResult ActivityVisibilityListener AnalyticsStarter AppForegroundTracker
        AppStateListener AssignmentsEncoder AutoFetchConfigCallback BackgroundTask2
        BlockstoreClient BundleParcel BundleValue CacheEntryConfig CacheIndex ClientMetricsSink
        ConsentType ContextLoggerSupplier DefaultConfig DefaultConfigHolder Defaults3
        DeferredCall2 DroppedEventEncoder EncodingFactory FeatureKey FileContentsEncoder
        FirebasePerfLogSource FontCatalogSource FrameMetricsListener InstanceCallbackThrower
        JsonEncoder LogEvent LogMessage LogRequest MeasurementBridge MemoryMapEncoder
        MessagingClientEventEncoder MessagingExtensionThrower PreferenceChangeForwarder
        ProvidedValueSupplier ProviderFactory ProviderFactory2 ProviderHolder2 ProviderWrapper2
        ResolvableConnectionException ResultCallback3 ResultConsumer ResultProvider2
        ResultSupplier RolloutAssignment RolloutsState SettingsMessage SettingsPair StatusResult
        StorageMetricsEncoder TaggedHolder TaskUtils TrackedHttpConnection
        WrappedStorageException
        """),
    (
        "internals of the Tink crypto library (key templates, key managers, signing keys) that "
        "nothing in the build calls; missing KeyManager, KeyTemplate2, SignatureSpec, Clock2 "
        "and more"
        , """
        AesCmacKeyTemplates ChaCha20Poly1305Registry CryptoConstants Ed25519Parameters
        Ed25519SigningKey KeyParamSpecs KeyTemplateInfo MultiKeyVerifier OutputPrefixConverter
        ParsedResponse PrimitiveFactory RsaSsaPssKeyTemplates RsaSsaPssKeys Sha2AlgorithmTable
        TimedResult
        """),
    (
        "protocol-buffer runtime pieces and messages that nothing in the build builds or "
        "parses; missing ValueBuilder, MessageFactory, SortedEntry, ByteSeq and more, or their "
        "base class in the build has another shape"
        , """
        BufferSelector ByteStringIterator DefaultSchemas EmptyMessage EntryList
        GeneratedMessageBuilder ImmutableRandomAccessList LockableList MapMerger MetricsEvent
        OrderedBytesWriter ParcelWrapper PropertyWriter ProtoHolder ProtoMessage2 ProtoMessage3
        ProtoRecord ProxyAdapter SettingsMessage2 SettingsMessage4 SettingsProto SettingsProto2
        SortedArrayMap StreamWrapper TwoStringMessage UnpairedSurrogateException UnsafeAccessor
        """),
    (
        "collection and utility internals (Guava, Kotlin and AndroidX collections, ranges, "
        "splitters) that nothing in the build calls; missing ImmutableList, HashMapBase, "
        "TreeNode, AbstractTreeMap and more"
        , """
        AbstractDelegate AtomicLazy BaseNodeMatcher CharPredicate DelimiterSplitter DropSequence
        EntrySetView FilteredSet GrowableArrayList ImmutableEntry ImmutableSet ImmutableSetView
        IntArraySubList IntRangeValue IntersectionSet MapCollectionView MapEntryList MapForwarder
        MapViewSet MemoizingSupplier PackedFloats Range RangePair ReadOnlyList ReadOnlyMapView
        ReversedList ScatterSetWrapper Size TransformPair TreeEntry TreeMapView TypedIterator
        """),
    (
        "coroutine and future internals that nothing in the build calls: continuations of "
        "suspend functions that the build lacks, jobs, queues and futures; missing QueueCore, "
        "ChildHandle, SuspendRunner, Signal and more"
        , """
        AddTaskRunnable AtomicRefUpdaters BestPairSelector CallableTask CancelAwareFuture
        CancelSignal CollectContinuation ContinuationImpl ContinuationResumer ContinuationWrapper2
        CoroutineStateMachine DataStoreCoroutine ErrorHandlingSubscriber FailureState FutureFailure
        HeadMarker LockFreeTaskQueue MainDispatcherHolder MediaSession PendingSlot Receivable
        ReferenceAtomicHelper ResumableContinuation ResumeContinuation ScopedDependencies
        SharedScope StackTraceNames StateHolder2 StateLock SuccessResult SupervisorJobImpl
        SuspendAdapter SuspendOperation SuspendStateMachine SuspendStateMachine2 SuspendStep
        SuspendableState UncaughtPreHandler UnsafeAtomicHelper ValueHolder2
        """),
    (
        "networking internals (OkHttp, Okio, HTTP/2, gRPC, DNS, TLS, disk caches) that nothing "
        "in the build calls, since the app reaches no server; missing HeaderEntry, DnsProvider, "
        "WatchdogTimeout, DiskCache and more"
        , """
        BodyWrapper BufferInputStream BufferUtils CacheEntry CacheEntry2 ChannelCall
        ClosableSink ConnectivityStateListener DiskCacheSnapshot DnsProviderRegistry
        EjectionConfig FixedLengthSource ForwardingSource HpackWriter Http2ReaderTask LogContext
        NetworkStatsSnapshot PooledOutputStream ProxySelectorFactory RemoteSession SessionSource
        SslSocketProvider StreamWindow TimeoutSource WrappedSource
        """),
    (
        "media internals (ExoPlayer extractors, seek maps, media periods, codecs, GL frame "
        "processing, players) that nothing in the build calls, since the app plays and exports "
        "through the served media3; missing MediaPeriod, SchemeData, HeapItem, SampleDefaults "
        "and more"
        , """
        AbstractHandler ActionRunnable AsyncMediaCodec AtomSizeError AudioRouteState BaseRequest
        BitrateSeekMap BitstreamHeader BufferChannel BufferLoadControl ChapterTableOfContents
        ClippingConfig CodecSession ConstantBitrateSeekMap Cursor2 DataCallback DeferredCall
        DelayedDispatchTask DelegatingMediaPeriod DigestKeys DrmInitData DrmSessionHolder
        EffectsSummary EglContextCallable ErrorDeadline FrameBufferSource FrameWriter GlRenderer
        IcyMetadataParser ImageExtractor IntBytesSeekMap ListenerBroadcaster LooperBoundFactory
        MediaTrackInfo MixingAudioProcessor NoOpListener PlatformCompat PlaybackCallback
        PlayerConfig PlayerIntListener PreviewEffectHandler PriorityHeap ResourceHolder
        RotationSensorListener SampleWriter SeekTableIndex SlowMotionSegments StateListener3
        ThrottledTask TimedCallback TimelineWrapper TimingListener ToggleCallback
        TrackGroupArray2 Transcoder ValueApplier VariableBitrateSeekMap
        """),
    (
        "image internals (Glide and Fresco requests, targets, transformations, caches, SVG "
        "elements) that nothing in the build calls, since the app loads images through the "
        "served Glide and AndroidSVG; missing ImageRequestBuilder, ImageRequestOptions, "
        "LoadListener, SvgTextRoot and more"
        , """
        AnimationStarter ApplicationSoSource BaseScreenState CenterInsideTransformation
        CloseableGifImage CloseableStaticBitmap ComponentCallbackAdapter DefaultImageHeaderParser
        DelegatingConsumer ElementFactory EmptyBitmapTarget FontSizeTable GlideRequestBuilder
        GroupNode IdentityTransformation ImageTranscoderFactory KeyedCount LifecycleListener2
        LineElement MediaLoader MemoryCacheFactory NoneFilter PropertyConstants RequestComponents
        RetryingImageTarget SettingsHolderBase ShapeSource SharedCallbacks SpinnerDrawable
        StylePairs SvgTspanElement SwitchingConsumerWrapper SymbolElement TemplateThumbListener
        TextChild TextElement TextPathNode
        """),
    (
        "AndroidX and Material internals (menus, transitions, saved states, the snackbar, "
        "coordinator behaviors, WorkManager, custom tabs, media session, the data binding "
        "mapper) that nothing in the build calls, since the served AndroidX libraries hold "
        "their own; missing Transition2, ActionView, SnackbarRecord, MenuItemMapper and more"
        , """
        ActionDelegate ActionProviderListener BidiTransformationMethod BrowserServiceBinder
        CancelTask CancelWorkRunnable CustomTabsServiceHelper DataBinderMapperImpl
        DataSetAdapterObserver Debouncer ExtendableSavedState FilterPredicate FrameDispatcher
        GeneratedAdapterLoader HeaderScrollingBehavior IMediaService JobTypeSwitchMap
        LayoutListener MenuClickDispatcher MenuItemActionProvider MenuItemExpandWrapper
        NodeProviderAdapter NotificationBuilder NullInputMethodHelper PlaceholderViewHolder
        PreDrawListener2 PresenterTextWatcher RemotePlayerControl SavedBooleanState
        SnackbarHandler SqliteProgramBinder StatefulDrawable SwipeGestureListener TaskBatch
        TaskRunnable4 TextInputSavedState TextWidthMeasurer TouchExplorationListener
        TransitionEndListener TransitionSet UriResolver ViewCrossfadeListener ViewFadeListener
        ViewTranslationHelper ViewUpdater WorkTimer
        """),
    (
        "files of package o under shortened names whose types (e26, yg6, pn, oa2...) nothing in "
        "the build defines, and that nothing calls"
        , """
        w72 w73 w75 w77 w78
        """),
    (
        "internals of other libraries (Play services' tasks, Gson, the camera library, a "
        "JavaScript value model, REST interfaces of Unsplash and its users, enum switch maps) "
        "that nothing in the build calls; missing QueryParam, Path, HttpGet, WriteResponse and "
        "more"
        , """
        BillingDefaults BitwiseOperatorSwitchMap CacheKeys CallbackAction CallbackTask2
        ChangeListener CloneableSettings ConfigPair Constants Constants3 DateTypeAdapter
        DefaultRegistry Defaults4 DelegatingAction DetailedException DoubleValue
        EnumOrdinalMappings EnumSwitchMap FileActionTask FilterChain FrameworkWrapper
        GenericArrayTypeImpl JsonObjectElement KeyAbsentPredicate LibraryInit LifecycleGate
        MarkerInterface2 NamedLink NamedResult NoValue NullValue ObjectSupplier
        PlaceholderComponent ReflectiveObjectAdapter ResultAdapter RetryBackoff ServiceBundle
        ServiceEntry SharedInstances SingletonMarker SourceWrapper2 TaskRunnable5 TaskRunner3
        TimeoutMapper TimestampedEvent TrieNode UnsplashApi UpdateConfiguration
        UploadCallbackAdapter UserService ValueWrapper WriteResult
        """),
]

os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), ".."))
excluded = [p.rsplit("/", 1)[-1][:-len(".java")]
            for p in re.findall(r"<exclude>([^<]+\.java)</exclude>", open("pom.xml").read())]
reasons = {name: reason for reason, names in GROUPS for name in names.split()}
unknown = [name for name in excluded if name not in reasons]
if unknown:
    sys.exit("no reason given in scripts/out-of-build.py for: " + ", ".join(unknown))

lines = []
for reason, names in GROUPS:
    out = sorted(name for name in names.split() if name in excluded)
    if out:
        text = "%s. %d files: %s." % (reason[0].upper() + reason[1:], len(out),
                                      ", ".join("`%s`" % name for name in out))
        lines += textwrap.wrap(text, 100, initial_indent="- ", subsequent_indent="  ",
                               break_on_hyphens=False)
begin, end = "<!-- out-of-build: begin -->", "<!-- out-of-build: end -->"
readme = open("README.md").read()
start, stop = readme.index(begin) + len(begin), readme.index(end)
open("README.md", "w").write(readme[:start] + "\n" + "\n".join(lines) + "\n" + readme[stop:])
