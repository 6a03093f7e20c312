/*
 * Iterator over an EntryTable where kind 1 yields each entry's value and any other kind uses
 * BaseEntryIterator.next.
 */
package app.core;

public final class TypedIterator extends BaseEntryIterator {
    public final int kind;

    public TypedIterator(EntryTable table, int i) {
        super(table);
        this.kind = i;
    }

    @Override
    public Object next() {
        switch (this.kind) {
            case 1:
                return nextEntry().value;
            default:
                return super.next();
        }
    }
}
