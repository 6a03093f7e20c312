/*
 * Builds an entry list on top of an EntryListData instance. Both adding methods call copyOnWrite
 * first and then append through EntryListData.addItem, while the getters read the current instance
 * directly. getItems returns an unmodifiable view, so items must be added through this builder.
 */
package app.core;

import java.util.Collections;
import java.util.List;

public final class EntryList extends MessageBuilder {
   public final void addFromBuilder(ItemBuilder builder) {
      this.copyOnWrite();
      EntryListData.addItem((EntryListData)this.instance, (EntryItem)builder.build());
   }

   public final long getEndTime() {
      return ((EntryListData)this.instance).getEndTime();
   }

   public final EntryItem getItem(int index) {
      return ((EntryListData)this.instance).getItem(index);
   }

   public final List getItems() {
      return Collections.unmodifiableList(((EntryListData)this.instance).getItems());
   }

   public final String getName() {
      return ((EntryListData)this.instance).getName();
   }

   public final long getStartTime() {
      return ((EntryListData)this.instance).getStartTime();
   }

   public final void add(EntryItem item) {
      this.copyOnWrite();
      EntryListData.addItem((EntryListData)this.instance, item);
   }

   public EntryList(ProtoMessage defaultInstance) {
      super(defaultInstance);
   }
}
