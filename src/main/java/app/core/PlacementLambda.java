/*
 * Places one item so it lands at a target point, after passing the move through the host's offset
 * function together with the scope's layout direction.
 */
package app.core;

public final class PlacementLambda extends AbstractFunction implements Invokable {
   public final OffsetNode host;
   public final int targetX;
   public final int targetY;
   public final DirectionalScope scope;
   public final PlacedItem placeable;

   public PlacementLambda(OffsetNode host, int targetX, PlacedItem placeable, int targetY, DirectionalScope scope) {
      super(1);
      this.host = host;
      this.targetX = targetX;
      this.placeable = placeable;
      this.targetY = targetY;
      this.scope = scope;
   }

   @Override
   public final Object invoke(Object argument) {
      PlacingScope placingScope = (PlacingScope)argument;
      AbstractFunction offsetFunction = this.host.offsetFunction;
      int itemX = this.placeable.x;
      int x = this.targetX;
      int itemY = this.placeable.y;
      // The delta from the item's current position to the target is packed with x high and y low:
      // target (30, 8) from (10, 2) packs (20, 6). The function's VectorValue result becomes the
      // placement offset.
      Object shifted = ((Function2)offsetFunction).invoke(new PackedSize((long)(x - itemX) << 32 | (long)(this.targetY - itemY) & 4294967295L), this.scope.getLayoutDirection());
      PlacingScope.place(placingScope, this.placeable, ((VectorValue)shifted).packedValue);
      return Unit.INSTANCE;
   }
}
