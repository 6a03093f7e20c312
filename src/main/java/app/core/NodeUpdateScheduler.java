/*
 * Keeps a tree of HitNode entries that mirrors paths of input nodes and dispatches events through
 * it. schedule walks one path, reusing matching entries from the root down and adding new ones
 * once a match fails, then may prune the tree by the delay key. dispatch runs two passes over the
 * root entries. While it runs, remove and flush only record their requests in pendingRemovals and
 * the pending flags, and dispatch carries them out after clearing isDispatching.
 */
package app.core;

import java.util.List;

public final class NodeUpdateScheduler {

  public final InputRoot owner;
  public final NodeParent entries;
  public final LongKeyedMap timeToEntries;
  public final ObjectVector pendingRemovals;

  public boolean isDispatching;
  public boolean hasPendingClear;
  public boolean hasPendingSync;
  public boolean hasPendingDetach;

  public NodeUpdateScheduler(InputRoot owner) {
    this.owner = owner;
    pendingRemovals = new ObjectVector();
    entries = new NodeParent();
    timeToEntries = new LongKeyedMap(10);
  }

  public void schedule(
          long flushDelayMs, List nodes, boolean flush) {
    // Only this call's flushDelayMs is ever put below, so after this clear the map holds at most
    // one key.
    timeToEntries.clear();

    // Reuse holds only for an unbroken prefix of the path. Once one node has no matching entry at
    // its level, every later node gets a new entry, because its parent is new and has no children
    // to match.
    boolean canReuseSnapshot = true;
    NodeParent root = this.entries;
    NodeParent traversalState = root;
    int size = nodes.size();
    for (int i = 0; i < size; i++) {

      InputNode node = (InputNode) nodes.get(i);
      // Detached nodes are skipped without moving traversalState, so the next attached node is
      // matched at the same level.
      if (!node.isAttached) {
        continue;
      }
      node.detachHandler = new NodeCallback(this, 12, node);
      HitNode observerState = null;
      if (canReuseSnapshot) {
        NodeList snapshot = traversalState.children;
        Object[] snapshotContent = snapshot.items;
        int snapshotSize = snapshot.count;
        for (int j = 0; j < snapshotSize; j++) {
          HitNode candidate = (HitNode) snapshotContent[j];
          if (Checks.areEqual(candidate.node, node)) {
            observerState = candidate;
            break;
          }
        }
        if (observerState == null) {
          canReuseSnapshot = false;
        }
      }

      // A reused entry is marked retained and gains the key. A new entry gains the key and is also
      // linked under the current parent.
      if (observerState != null) {
        observerState.retained = true;
        observerState.pointerIds.add(flushDelayMs);
        ObjectVector timeQueue = (ObjectVector) timeToEntries.get(flushDelayMs);
        if (timeQueue == null) {
          timeQueue = new ObjectVector();
          timeToEntries.put(flushDelayMs, timeQueue);
        }
        timeQueue.add(observerState);
      } else {
        observerState = new HitNode(node);
        observerState.pointerIds.add(flushDelayMs);
        ObjectVector timeQueue = (ObjectVector) timeToEntries.get(flushDelayMs);
        if (timeQueue == null) {
          timeQueue = new ObjectVector();
          timeToEntries.put(flushDelayMs, timeQueue);
        }
        timeQueue.add(observerState);
        traversalState.children.add(observerState);
      }
      // The next node is looked up among the children of this one.
      traversalState = observerState;
    }

      // With flush set, every entry in the key map is used to prune each root entry; as traced
      // above, there is at most one key.
      if (flush) {
          long[] timeKeys = timeToEntries.keys;
          Object[] timeValues = timeToEntries.values;
          long[] groups = timeToEntries.metadata;
          int last = groups.length - 2;
          if (last >= 0) {
              int i = 0;
              while (true) {
                  long slots = groups[i];
                  // Skips groups that hold no full slot.
                  if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                      int max = 8;
                      // Sets how many slots of this group to scan. For i below last, ~(i - last)
                      // is non-negative and its top bit is 0, giving 8. For i equal to last, ~0 is
                      // -1, the shifted bit is 1, giving 7.
                      int m = 8 - (~(i - last) >>> 31);

                      for (int slot = 0; slot < m; ++slot) {
                          // The low byte is this slot's control byte. A value below 128 (top bit
                          // clear) is read as a slot holding an entry, whose index is the group
                          // number times 8 plus the slot.
                          if ((0xffL & slots) < 128L) {
                              int index = (i << 3) + slot;
                              long key = timeKeys[index];
                              ObjectVector value = (ObjectVector) timeValues[index];
                              NodeList children = root.children;
                              Object[] items = children.items;
                              int count = children.count;
                              for (int c = 0; c < count; ++c) {
                                  ((HitNode) items[c]).prune(key, value);
                              }
                          }

                          slots >>= 8;
                      }

                      // Only the last group gives m a value of 7, so the scan ends after it.
                      if (m != max) {
                          return;
                      }
                  }

                  if (i == last) {
                      return;
                  }
                  ++i;
              }
          }
      }
  }


  public boolean dispatch(RequestBodyConverter scope, boolean alwaysDispatch) {
    ChangeMap changes = (ChangeMap) scope.pointerChanges;

    NodeParent tree = entries;
    // When buildCache returns false, nothing is dispatched and false is returned.
    if (!tree.buildCache(changes, owner, scope, alwaysDispatch)) {
      return false;
    }

    // From here until the flag is cleared, remove and flush defer their work instead of changing
    // the tree being walked.
    isDispatching = true;

    boolean highestAnalysisLevelChangedBefore = false;

    NodeList list = tree.children;

    {
      Object[] array = list.items;
      int size = list.count;
      for (int i = 0; i < size; i++) {
        HitNode listener = (HitNode) array[i];

        // There is no early exit: every root entry gets dispatchMain even after one returns true,
        // and all dispatchMain calls finish before any dispatchFinal runs.
        if (listener.dispatchMain(scope, alwaysDispatch)) {
          highestAnalysisLevelChangedBefore = true;
        }
      }
    }

    boolean highestSamplingLevelChangedAfter = false;

    {
      Object[] array = list.items;
      int size = list.count;
      for (int i = 0; i < size; i++) {
        HitNode listener = (HitNode) array[i];
        if (listener.dispatchFinal(scope)) {
          highestSamplingLevelChangedAfter = true;
        }
      }
    }

    tree.cleanUp(scope);

    boolean observersChanged = highestAnalysisLevelChangedBefore || highestSamplingLevelChangedAfter;

    // Cleared before the deferred work runs, since remove and flush would otherwise defer again.
    isDispatching = false;

    // Deferred work runs in a fixed order: node removals first, then the flush, then the clear of
    // the root entries.
    if (hasPendingDetach) {
      hasPendingDetach = false;

      ObjectVector pendingRemovals = this.pendingRemovals;

      for (int i = 0, size = pendingRemovals.size; i < size; i++) {
        final Object pending = pendingRemovals.get(i);
        remove((InputNode) pending);
      }
      pendingRemovals.clear();
    }

    if (hasPendingSync) {
        hasPendingSync = false;
      flush();
    }
    if (hasPendingClear) {
        hasPendingClear = false;
      entries.children.clear();
    }

    return observersChanged;
  }

  public void flush() {
    // During dispatch only hasPendingSync is set; dispatch calls flush again once it has finished.
    if (isDispatching) {
        hasPendingSync = true;
    } else {
      final NodeParent tree = entries;
      final NodeList array = tree.children;
      final Object[] items = array.items;
      final int count = array.count;
      // cancel is called on each root entry, and the root's children are then cleared, taking
      // their subtrees with them.
      for (int i = 0; i < count; ++i) {
        ((HitNode) items[i]).cancel();
      }

      if (hasPendingClear) {
          hasPendingClear = true;
          return;
      }
      entries.children.clear();
    }
  }

  public void remove(InputNode state) {
    if (isDispatching) {
        hasPendingDetach = true;
        pendingRemovals.add((Object) state);
    } else {
      // Depth-first search using the tree's reusable stack. Every entry whose node equals state is
      // unlinked and cancelled at any depth, and its subtree is not searched further. i moves on
      // only when nothing was removed at that index.
      NodeParent tree = this.entries;
      ObjectVector stack = tree.stack;
      stack.clear();
      stack.add(tree);
      while (stack.isNotEmpty()) {
        NodeParent node = (NodeParent) stack.removeAt(stack.size - 1);
        int i = 0;
        while (i < node.children.count) {
          HitNode reference = (HitNode) node.children.items[i];

          if (Checks.areEqual(reference.node, state)) {
            node.children.remove(reference);
            reference.cancel();
          } else {
            stack.add(reference);
            i++;
          }
        }
      }
    }
  }
}
