/*
 * Packs four different composable calls into one two-argument function object. Each constructor
 * records a tag in pixelPerAction and stores its captured values in the shared fields arg1 to
 * arg7, ioPerInterval and i; combine later reads the tag to pick which call to make. combine
 * receives the Composer and a changed-bits number. Three branches forward the stored values to
 * another composable function, while the tag-2 branch emits a layout node itself and then the
 * handle and cursor content. Because the field types differ by constructor, each branch casts the
 * fields in the same slots its constructor filled.
 */
package app.core;

public final class ComposeLambda extends LambdaBase implements Function2 {
   /**
    * Branch selector for combine: 0, 1 and 2 have their own cases, and 3, set by the third
    * constructor, reaches the default branch.
    */
   public final int pixelPerAction;
   /**
    * Generic slots whose runtime type depends on the constructor used; combine casts them back per
    * branch, so reordering the assignments in a constructor needs the matching cast in combine
    * changed too.
    */
   public final Object arg1;
   public final Object arg2;
   public final boolean ioPerInterval;
   public final Object arg4;
   public final Object arg5;
   public final Object arg6;
   public final Object arg7;
   /**
    * Holds the defaults bits in the tag-0 constructor but the changed bits in the others; combine
    * passes it on as defaults, as changed | 1, or into LayoutPolicy accordingly.
    */
   public final int i;

   public ComposeLambda(Supplier2 supplier, Modifier2 modifier, boolean enabled, MediaConfig config, MediaSource source, ActionHandler handler, ContentScope scope, int changed, int defaults) {
      super(2);
      this.pixelPerAction = 0;
      this.arg1 = supplier;
      this.arg2 = modifier;
      this.ioPerInterval = enabled;
      this.arg4 = config;
      this.arg5 = source;
      this.arg6 = handler;
      this.arg7 = scope;
      // The changed argument is not kept here; combine supplies fixed changed bits from
      // ChangedFlags.update(805306369) for this branch instead.
      this.i = defaults;
   }

   public ComposeLambda(ImageContent content, Supplier2 supplier, ImageLoader loader, Modifier2 modifier, boolean enabled, Supplier2 secondSupplier, ContentScope scope, int changed) {
      super(2);
      this.pixelPerAction = 1;
      this.arg4 = content;
      this.arg1 = supplier;
      this.arg5 = loader;
      this.arg2 = modifier;
      this.ioPerInterval = enabled;
      this.arg6 = secondSupplier;
      this.arg7 = scope;
      this.i = changed;
   }

   public ComposeLambda(ContentScope scope, Supplier2 supplier, Modifier2 modifier, Function2 content, boolean enabled, Resolver resolver, ActionHandler handler, int changed) {
      super(2);
      this.pixelPerAction = 3;
      this.arg7 = scope;
      this.arg1 = supplier;
      this.arg2 = modifier;
      this.arg4 = content;
      this.ioPerInterval = enabled;
      this.arg5 = resolver;
      this.arg6 = handler;
      this.i = changed;
   }

   public ComposeLambda(ListState listState, SliderState state, boolean enabled, Function1 callback, Dispatcher dispatcher, Scroller scroller, LayoutDirection direction, int changed) {
      super(2);
      this.pixelPerAction = 2;
      this.arg1 = listState;
      this.arg2 = state;
      this.ioPerInterval = enabled;
      this.arg4 = callback;
      this.arg5 = dispatcher;
      this.arg6 = scroller;
      this.arg7 = direction;
      this.i = changed;
   }

   @Override
   public final Object combine(Object first, Object second) {
      Composer composer = (Composer) first;
      // The second argument is the caller's changed bitmask; only the tag-2 branch reads it, the
      // others rebuild their own bits from i.
      int changed = ((Number) second).intValue();
      KotlinUnit result;
      switch (this.pixelPerAction) {
         case 0:
            UriCopier.showMedia((Supplier2) this.arg1, (Modifier2) this.arg2, this.ioPerInterval, (MediaConfig) this.arg4, (MediaSource) this.arg5, (ActionHandler) this.arg6, (ContentScope) this.arg7, composer, ChangedFlags.update(805306369), this.i);
            result = KotlinUnit.INSTANCE;
            break;
         case 1:
            // Bit 0 of the stored bits is set before update, e.g. 6 becomes 7, and unlike case 0
            // no separate defaults value is passed.
            FutureUtils.showImage((ImageContent) this.arg4, (Supplier2) this.arg1, (ImageLoader) this.arg5, (Modifier2) this.arg2, this.ioPerInterval, (Supplier2) this.arg6, (ContentScope) this.arg7, composer, ChangedFlags.update(this.i | 1));
            result = KotlinUnit.INSTANCE;
            break;
         case 2:
            ListState listState = (ListState) this.arg1;
            SliderState state = (SliderState) this.arg2;
            boolean showHandles = true;
            // Asks the composer whether this content must run: changed = 2 gives arguments 0 and
            // false, changed = 3 gives 1 and true; when it declines, the whole group is skipped.
            if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
               LayoutPolicy policy = new LayoutPolicy(state, (Function1) this.arg4, (Dispatcher) this.arg5, (Scroller) this.arg6, (LayoutDirection) this.arg7, this.i);
               int keyHash = composer.compoundKeyHash;
               CompositionLocalMap locals = composer.currentLocals();
               Modifier2 modifier = PathMotion.materialize(composer, Theme.base);
               Holder.instance.getClass();
               BaseConfig factory = Slots.create;
               // Node emission follows a fixed order: start the node, create it when the composer
               // is inserting or reuse the existing one, apply each property setter, then
               // end(true).
               composer.startNode();
               if (composer.inserting) {
                  composer.createNode(factory);
               } else {
                  composer.useNode();
               }

               HashFunctions.set(policy, composer, Slots.setPolicy);
               HashFunctions.set(locals, composer, Slots.setLocals);
               Slot keyHashSlot = Slots.setKeyHash;
               // The key hash is written only on first insertion or when the remembered value
               // differs, so an unchanged hash costs no update.
               if (composer.inserting || !Checks.areEqual(composer.rememberedValue(), keyHash)) {
                  StringUtils.updateKeyHash(keyHash, composer, keyHash, keyHashSlot);
               }

               HashFunctions.set(modifier, composer, Slots.setModifier);
               composer.end(true);
               SourceKind kind = state.kind();
               SourceKind none = SourceKind.None;
               boolean enabled = this.ioPerInterval;
               // Handles show only when the state has a kind other than None, a non-null handle
               // that is attached, and the lambda was built with enabled true; any failed check
               // sets showHandles false.
               if (kind != none && state.handle() != null) {
                  SourceHandle handle = state.handle();
                  Checks.checkNotNull(handle);
                  if (!handle.isAttached() || !enabled) {
                     showHandles = false;
                  }
               } else {
                  showHandles = false;
               }

               Strings.showHandles(listState, showHandles, composer, 0);
               // Both branches open a group, each with its own key, so the slot structure stays
               // consistent; only the cursor branch, taken when the kind is Cursor and enabled is
               // true, draws content inside it.
               if (state.kind() == SourceKind.Cursor && enabled) {
                  composer.startGroup(-7167858);
                  Strings.showCursor(listState, composer, 0);
                  composer.end(false);
               } else {
                  composer.startGroup(-7090978);
                  composer.end(false);
               }
            } else {
               composer.skipToGroupEnd();
            }

            result = KotlinUnit.INSTANCE;
            break;
         default:
            ContentFactory.showContent((ContentScope) this.arg7, (Supplier2) this.arg1, (Modifier2) this.arg2, (Function2) this.arg4, this.ioPerInterval, (Resolver) this.arg5, (ActionHandler) this.arg6, composer, ChangedFlags.update(this.i | 1));
            result = KotlinUnit.INSTANCE;
      }

      return result;
   }
}
