/*
 * Runs one of several small actions, chosen by switchId, against target, the receiver handed to
 * TaskBase, so one class can stand in for many method references. create and execute share the
 * same dispatch. The actions cover content-capture setup for a view, clearing focus, reading
 * content, stripping a fixed Firebase prefix from the current thread name, pushing focus-state
 * changes to focus event nodes, releasing or resetting holders, setting a boolean state flow, and
 * opening the image picker or a gated style on a song card sheet. Most cases return
 * KotlinUnit.INSTANCE; cases 0, 2, 3 and 4 return a real value.
 */
package app.core;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.contentcapture.ContentCaptureSession;

import com.brarolor.audiostatusmaker.R;
import com.brarolor.audiostatusmaker.editor.EditStatusActivity;

public final class TaskRunner4 extends TaskBase implements Supplier2, ThumbnailSource {
   public final int switchId;

   /**
    * switchId picks the branch in execute; any id above 15 runs the same refresh as 15.
    */
   public TaskRunner4(int arity, Object receiver, Class owner, String name, String signature, int flags, int switchId) {
      super(arity, flags, owner, receiver, name, signature);
      this.switchId = switchId;
   }

   /** As the source a restyle hands on, the referenced method runs once the edit is rebuilt. */
   @Override
   public final Object create() {
      return execute();
   }

   @Override
   public final Object execute() {
      switch (this.switchId) {
         case 0: {
             View view = (View)this.target;
             // The view is prepared only on API 30 and up, and a session is looked up from API 29;
             // when there is no session, the case returns null.
             if (Build.VERSION.SDK_INT >= 30) {
                 ViewHelper.prepareForCapture(view);
             }

             if (Build.VERSION.SDK_INT >= 29) {
                ContentCaptureSession session = ContentCaptureHelper.getSession(view);
                if (session != null) {
                   return new CaptureCallback(12, session, view, false);
                }
             }

             return null;
         }
         case 1: {
            HostView hostView = (HostView)this.target;
            if (!hostView.isFocused() && !hostView.hasFocus()) {
               if (hostView.hasFocus()) {
                  View focused = hostView.findFocus();
                  if (focused != null) {
                     focused.clearFocus();
                  }

                  hostView.clearFocus();
               }
            } else {
               // Reached when the host itself has focus or a descendant holds it.
               hostView.clearFocus();
            }

            return KotlinUnit.INSTANCE;
         }
         case 2:
            return ((HostView)this.target).getContent();
         case 3: {
            // Works on the thread that calls execute, not on target; the name must be non-null
            // before the prefix is stripped.
            String threadName = Thread.currentThread().getName();
            Checks.checkNotNullParameter("threadName", threadName);
            return StringUtils2.stripPrefix(threadName, "Firebase Background Thread #");
         }
         case 4: {
            String threadName = Thread.currentThread().getName();
            Checks.checkNotNullParameter("threadName", threadName);
            return StringUtils2.stripPrefix(threadName, "Firebase Blocking Thread #");
         }
         case 5: {
            FocusTargetHost host = (FocusTargetHost)this.target;
            // targets holds the FocusEventNode entries to notify; any entry still in it after the
            // ancestor walk is told Inactive.
            NodeSet pending = host.pending;
            NodeSet targets = host.targets;
            FocusNode focusNode = host.nodeRef.get();
            // With no focused node, every target is notified Inactive.
            if (focusNode == null) {
               // every node still in the set goes inactive; each metadata word covers 8 slots
               Object[] values = targets.values;
               long[] keys = targets.keys;
               int lastGroup = keys.length - 2;
               if (lastGroup >= 0) {
                  int group = 0;

                  while(true) {
                     long slots = keys[group];
                     // The mask takes the high bit of each byte, and a group is skipped only when
                     // every byte has its high bit set and its low bit clear. Otherwise each byte
                     // below 128 marks a full slot whose value sits at index group*8+slot.
                     if ((~slots << 7 & slots & -9187201950435737472L) != -9187201950435737472L) {
                        // count is 8 for every group before lastGroup and 7 for lastGroup: with
                        // keys.length 3, lastGroup is 1, so group 0 scans 8 slots and group 1
                        // scans 7.
                        int count = 8 - (~(group - lastGroup) >>> 31);

                        for(int slot = 0; slot < count; ++slot) {
                           if ((255L & slots) < 128L) {
                              ((FocusEventNode)values[(group << 3) + slot]).onFocusStateChanged(FocusStatus.Inactive);
                           }

                           slots >>= 8;
                        }

                        // A short count only happens on lastGroup, so this ends the scan there.
                        if (count != 8) {
                           break;
                        }
                     }

                     if (group == lastGroup) {
                        break;
                     }

                     ++group;
                  }
               }
            } else if (focusNode.isAttached) {
               // A node listed in pending has its focus invalidated before its state is read.
               if (pending.contains(focusNode)) {
                  focusNode.invalidateFocus();
               }

               FocusStatus focusState = focusNode.getFocusState();
               // The walk starts from the node's own head link, so an unattached chain fails here
               // before any target is notified.
               if (!focusNode.headLink.isAttached) {
                  PreconditionsKt.failIllegalState("visitAncestors called on an unattached node");
               }

               NodeLink link = focusNode.headLink;
               LayoutTreeNode layoutNode = ViewModelRefresher.findLayoutNode(focusNode);
               int activeCount = 0;
               while (layoutNode != null) {
                  // 5120 covers bits 1024 and 4096; a layout node whose aggregate mask has neither
                  // bit is skipped without visiting its links.
                  if ((layoutNode.chainHolder.head.aggregateMask & 5120) != 0) {
                     for (; link != null; link = link.next) {
                        int kindSet = link.kindSet;
                        if ((kindSet & 5120) != 0) {
                           // Only bit 1024 raises activeCount, so it counts those links from the
                           // focused node upward.
                           if ((kindSet & 1024) != 0) {
                              ++activeCount;
                           }

                           if (link instanceof FocusEventNode && targets.contains(link)) {
                              // A matching target reached while activeCount is at most 1 receives
                              // the node's own state; a target reached after a second 1024 link
                              // receives ActiveParent. Removing each notified target keeps the
                              // final sweep from marking it Inactive.
                              if (activeCount <= 1) {
                                 ((FocusEventNode)link).onFocusStateChanged(focusState);
                              } else {
                                 ((FocusEventNode)link).onFocusStateChanged(FocusStatus.ActiveParent);
                              }

                              targets.remove(link);
                           }
                        }
                     }
                  }

                  // Moving to the parent restarts the link walk at its outerWrapper; a parent
                  // without a chain holder leaves link null, so none of its links are visited.
                  layoutNode = layoutNode.getParent();
                  if (layoutNode != null) {
                     NodeChainHolder chainHolder = layoutNode.chainHolder;
                     if (chainHolder != null) {
                        link = chainHolder.outerWrapper;
                        continue;
                     }
                  }

                  link = null;
               }

               // nodes not reached from the focused node go inactive
               Object[] values = targets.values;
               long[] keys = targets.keys;
               int lastGroup = keys.length - 2;
               if (lastGroup >= 0) {
                  int group = 0;

                  while(true) {
                     long slots = keys[group];
                     if ((~slots << 7 & slots & -9187201950435737472L) != -9187201950435737472L) {
                        int count = 8 - (~(group - lastGroup) >>> 31);

                        for(int slot = 0; slot < count; ++slot) {
                           if ((255L & slots) < 128L) {
                              ((FocusEventNode)values[(group << 3) + slot]).onFocusStateChanged(FocusStatus.Inactive);
                           }

                           slots >>= 8;
                        }

                        if (count != 8) {
                           break;
                        }
                     }

                     if (group == lastGroup) {
                        break;
                     }

                     ++group;
                  }
               }
            }

            // Cleanup runs on every path, including an unattached focused node, so the next call
            // starts with empty sets and changed reset.
            host.registry.release();
            pending.clear();
            targets.clear();
            host.changed = false;
            return KotlinUnit.INSTANCE;
         }
         case 6: {
            final FocusStateHost stateHost = (FocusStateHost)this.target;
            // The registry is released when there is no active child or the node is Inactive;
            // otherwise it is kept.
            if (stateHost.activeChild == null || stateHost.node.getFocusState() == FocusStatus.Inactive) {
               stateHost.registry.release();
            }

            return KotlinUnit.INSTANCE;
         }
         case 7:
            ((FocusWatcher)this.target).dispose();
            return KotlinUnit.INSTANCE;
         case 8:
            ((Resettable)this.target).reset();
            return KotlinUnit.INSTANCE;
         case 9:
            ((Resettable)this.target).reset();
            return KotlinUnit.INSTANCE;
         case 10:
            ((StateHolder)this.target).stateFlow.setValue(Boolean.TRUE);
            return KotlinUnit.INSTANCE;
         case 11:
            ((StateHolder)this.target).stateFlow.setValue(Boolean.FALSE);
            return KotlinUnit.INSTANCE;
         case 12:
            ((StateHolder)this.target).stateFlow.setValue(Boolean.FALSE);
            return KotlinUnit.INSTANCE;
         case 13: {
            SongCardSheet sheet = (SongCardSheet)this.target;
            // getClass() throws NullPointerException on a null target before the global picker
            // flag is set.
            sheet.getClass();
            // The flag is set before the launcher check, so it stays true even when
            // failUninitialized stops this case.
            AppConfig.isPhotoPickerActive = true;
            ResultLauncher launcher = sheet.activityLauncher;
            if (launcher == null) {
               Checks.failUninitialized("pickPhoto");
               throw null;
            }

            PickRequest request = new PickRequest();
            request.mediaType = PickerMediaType.IMAGE_ONLY;
            launcher.launch(request);
            return KotlinUnit.INSTANCE;
         }
         case 14: {
            SongCardSheet sheet = (SongCardSheet)this.target;
            HostActivity hostActivity = (HostActivity)sheet.getHostActivity();
            // While the gate is locked, it is shown with its key, strings, task and callback. Once
            // it is unlocked, the details style is applied and the gate with the same key is
            // dismissed, so the two keys must stay identical.
            if (!EditStatusActivity.isGateUnlocked()) {
               Context appContext = sheet.requireContext().getApplicationContext();
               HostActivity gateHost = (HostActivity)sheet.getHostActivity();
               DispatchTask5 task = new DispatchTask5(appContext, 25, sheet);
               SongCardCallback callback = new SongCardCallback(sheet, 2);
               EditStatusActivity activity = (EditStatusActivity)gateHost;
               activity.showGate("editor_song_card_details", activity.getString(R.string.gate_audio_art_title), activity.getString(R.string.song_card_gate_sub), "details", task, callback);
            } else {
               sheet.applyStyle("details");
               ((EditStatusActivity)(HostActivity)sheet.getHostActivity()).dismissGate("editor_song_card_details");
            }

            return KotlinUnit.INSTANCE;
         }
         case 15:
            // Case 15 and the default share this refresh, so an unknown id never fails.
            SongCardSheet.refreshAfterChange((SongCardSheet)this.target);
            return KotlinUnit.INSTANCE;
         default:
            SongCardSheet.refreshAfterChange((SongCardSheet)this.target);
            return KotlinUnit.INSTANCE;
      }
   }
}
