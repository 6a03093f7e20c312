/*
 * AbstractList base whose guarded mutating methods first call checkMutable, so once mutable is
 * false those calls throw UnsupportedOperationException. equals and hashCode are built on size and
 * get, following the List contract.
 */
package app.core;

import java.util.AbstractList;
import java.util.Collection;
import java.util.List;
import java.util.RandomAccess;

// -----------------------------------------------------------
// 类：LockableList
// 功能：可锁定的列表，锁定后禁止修改
// -----------------------------------------------------------
public abstract class LockableList extends AbstractList implements ModifiableList {
    /**
     * Starts true and nothing here resets it, so a list is locked by callers assigning false to
     * this public field.
     */
    public boolean mutable = true;

    @Override
    public boolean add(Object e) {
        checkMutable();
        return super.add(e);
    }

    @Override
    public boolean addAll(Collection objects) {
        checkMutable();
        return super.addAll(objects);
    }

    // 检查是否可变
    public final void checkMutable() {
        if (!mutable) throw new UnsupportedOperationException();
    }

    @Override
    public void clear() {
        checkMutable();
        super.clear();
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof List)) return false;
        // Lists without RandomAccess use AbstractList's iterator comparison; random-access lists
        // are compared index by index after a size check.
        if (!(o instanceof RandomAccess)) return super.equals(o);

        List other = (List) o;
        int size = size();
        if (size != other.size()) return false;

        for (int i = 0; i < size; i++) {
            if (!get(i).equals(other.get(i))) return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Same fold as List.hashCode: for [1, 2], 31*1+1 = 32, then 32*31+2 = 994.
        int result = 1;
        int size = size();
        for (int i = 0; i < size; i++) {
            result = result * 31 + get(i).hashCode();
        }
        return result;
    }

    @Override
    public final boolean remove(Object o) {
        checkMutable();
        return super.remove(o);
    }

    @Override
    public final boolean removeAll(Collection objects) {
        checkMutable();
        return super.removeAll(objects);
    }

    @Override
    public final boolean retainAll(Collection objects) {
        checkMutable();
        return super.retainAll(objects);
    }

    @Override
    public boolean addAll(int i, Collection objects) {
        checkMutable();
        return super.addAll(i, objects);
    }
}
