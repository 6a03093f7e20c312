package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.os.BadParcelableException;
import android.os.Build;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.util.Log;
import android.util.Pair;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.media3.common.C;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.facebook.fresco.animation.factory.AnimatedFactoryV2Impl;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.brarolor.audiostatusmaker.R;
import com.brarolor.audiostatusmaker.creations.templates.TemplateActivity;

import ext.edit.editor.PhotoEditorView;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public class Dispatcher3 implements MenuCallback,BoundsCallback,Callback6,JsonResponseHandler,ValueProvider,BackendFactory,ViewChangeListener,ResultCallback,TaskContinuation, ResourceResolver , InstanceSupplier {
    /**
     * The object every instance method works on. Its runtime type is fixed by the constructor
     * used, and each method casts it without checking first, so calling a method that expects
     * another type throws ClassCastException.
     */
    public Object target;

    /**
     * Volatile so that a thread which sees a non-null value in obtainInstance's unlocked first
     * check also sees the fully constructed tracker map behind it.
     */
    public static volatile Dispatcher3 instance = null;

    /**
     * Lazily creates the process-wide tracker with double-checked locking on LOCK. Dispatcher3(1)
     * falls into the constructor's default case, so the shared instance always holds a
     * ConcurrentHashMap and suits bindServiceTracked, bindServiceFromContext and unbindSafely.
     */
    public static Dispatcher3 obtainInstance() {
        // The first check skips locking once the instance exists; the second check, made under the
        // lock, stops two threads that both saw null from each building their own instance.
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new Dispatcher3(1);
                }
            }
        }
        // Reads the volatile field once into a local, so the value that is checked is the same one
        // that is returned.
        Dispatcher3 current = instance;
        Preconditions2.checkNotNull(current);
        return current;
    }

    /**
     * Separate from instance: built by the no-argument constructor, so its target stays null, and
     * it is guarded by the class monitor rather than by LOCK.
     */
    public static Dispatcher3 fallbackInstance;

    public static final Options DEFAULT_OPTIONS = new Options(0, 0, 0, false, false);

    /**
     * Monitor used only by obtainInstance; getSharedInstance locks on Dispatcher3.class instead,
     * so the two lazy instances never block each other.
     */
    public static final Object LOCK = new Object();

    /**
     * Wraps any object directly; the caller must pass the type that the methods it later calls
     * will cast to.
     */
    public Dispatcher3(Object target) {
        this.target = target;
    }

    /**
     * Synchronizes the whole check-and-create on the class, so every caller gets the same instance
     * even when several race on first use.
     */
    public static Dispatcher3 getSharedInstance() {
        synchronized (Dispatcher3.class) {
            if (fallbackInstance == null) {
                fallbackInstance = new Dispatcher3();
            }
            return fallbackInstance;
        }
    }

    /**
     * Case 27 stores the SharedPreferences file named below as target and guards it with a marker
     * file; every other value of i stores a SettingsStore built with false instead.
     */
    public Dispatcher3(Context context, int i) {
        switch (i) {
            case 27: {
                // Mode 0 is private mode, so only this app can read the file. The preferences
                // object becomes target, which clearPrefs later casts back.
                SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", 0);
                this.target = sharedPreferences;
                // Files in the platform's no-backup directory are left out of backups, so a
                // restored install gets its preferences back without this marker.
                File noBackupFilesDir = context.getNoBackupFilesDir();
                File file = new File(noBackupFilesDir, "com.google.android.gms.appid-no-backup");
                // The existence test and createNewFile below mean the marker is created at most
                // once while it stays on disk; when it already exists, nothing is read or cleared.
                if (!file.exists()) {
                    try {
                        // createNewFile returns true only when this call made the file. If another
                        // process or thread created it in between, it returns false and the
                        // preferences are kept.
                        if (file.createNewFile()) {
                            boolean empty;
                            // Reads the map under the same monitor that the synchronized
                            // clearPrefs uses, so the emptiness check and the clear do not
                            // interleave with another clearPrefs call on this instance.
                            synchronized (this) {
                                empty = sharedPreferences.getAll().isEmpty();
                            }
                            // Clearing only non-empty preferences avoids a needless disk commit on
                            // a fresh install. Example: the marker is missing but the file holds
                            // an entry, so all entries are wiped once and the new marker stops any
                            // later wipe.
                            if (!empty) {
                                clearPrefs();
                            }
                        }
                    } catch (IOException e) {
                        // The exception is swallowed whether or not logging is enabled, so a
                        // failed createNewFile leaves the preferences untouched and the
                        // constructor still finishes normally.
                        if (Log.isLoggable("FirebaseMessaging", 3)) {
                            e.getMessage();
                        }
                    }
                }
                return;
            }
            default: {
                // Any value of i other than 27 stores a SettingsStore; the Context is used only to
                // build it.
                SettingsStore store = new SettingsStore(context,false);
                this.target=store;
                return;
            }
        }
    }

    /**
     * Returns false for the host's own top-level menu. Any other menu must be a SubMenuModel whose
     * menuItem is non-null, or the cast or getClass throws; after that the host's callback
     * decides, and false is returned when there is none.
     */
    @Override
    public boolean isHandled(MenuModel menu) {
        ActionMenuHost host = (ActionMenuHost) target;
        // Compared by reference: only the exact menu object held by the host counts as its own.
        if (menu == host.menu) {
            return false;
        }
        ((SubMenuModel) menu).menuItem.getClass();
        // Read from the host on each call, so a callback replaced after construction is still
        // used.
        MenuCallback callback = host.callback;
        return callback != null && callback.isHandled(menu);
    }

    /**
     * Undoes bindServiceTracked. Connections that are untracked or were never recorded are unbound
     * directly. Tracked ones are unbound through the stored value and then removed from the map
     * even if unbinding fails, so a later bind with the same connection starts clean.
     */
    public void unbindSafely(Context context,ServiceConnection serviceConnection) {
        ConcurrentHashMap concurrentHashMap = (ConcurrentHashMap) target;
        // The untracked test comes first, so an UntrackedConnection is never looked up in the map.
        if (serviceConnection instanceof UntrackedConnection || !concurrentHashMap.containsKey(serviceConnection)) {
            try {
                context.unbindService(serviceConnection);
                return;
            } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException unused) {
                return;
            }
        }
        try {
            // The map stores the connection that was really bound; bindServiceTracked stores each
            // connection as its own value.
            ServiceConnection serviceConnection2 = (ServiceConnection) concurrentHashMap.get(serviceConnection);
            try {
                context.unbindService(serviceConnection2);
            } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException unused2) {
            }
        } finally {
            // In finally so that the entry goes away even when get or unbindService throws an
            // exception that is not caught above.
            concurrentHashMap.remove(serviceConnection);
        }
    }

    /**
     * Finds the layer through the UUID in the view's EditorTag, stops that layer's animation, then
     * stores the new view state on the matching item. The view's tag must be an EditorTag and
     * findItem must return an item for that id, or this throws.
     */
    @Override
    public void attachListener(View view,ViewState2 viewState2) {
        UUID layerId = ((EditorTag) view.getTag()).id;
        PhotoEditor photoEditor = (PhotoEditor) target;
        photoEditor.stopAnimation(layerId);
        photoEditor.findItem(layerId).setViewState(viewState2);
    }

    /**
     * Builds a new factory on each call from the Resources target and the shared default image
     * config; the MediaHub argument is not used.
     */
    @Override
    public ImageDrawableFactory resolve(MediaHub mediaHub) {
        return new ResourceImageFactory((Resources) target, ImageConfigs.defaultConfig);
    }

    /**
     * Writes the block as a bytes field under field number i through the CodedWriter target;
     * IOExceptions from the writer pass to the caller.
     */
    public void writeElement(int i,ByteString block) throws IOException {
        ((CodedWriter) target).writeBytesField(i, block);
    }

    /**
     * Writes obj as a nested message framed by two tags with the same field number, type 3 before
     * and type 4 after, with no length prefix. The schema writes the body between them through the
     * writer's adapter, so the order of the three calls must stay as it is.
     */
    public void writeMessage(int i, Object obj, MessageSchema descriptor) throws IOException {
        CodedWriter writer = (CodedWriter) target;
        LiteMessage message = (LiteMessage) obj;
        // Opens the frame; the field number i must match the closing tag written after the body.
        writer.writeTag(i, 3);
        descriptor.writeTo(message, writer.writerAdapter);
        // Closes the frame; it is written only if the body was written without throwing.
        writer.writeTag(i, 4);
    }

    /**
     * Binds to a service and, unless the connection is untracked, remembers the connection so it
     * can be unbound later. Refuses to bind into a package that is in the STOPPED state.
     */
    public boolean bindServiceTracked(Context context, String str, Intent intent, ServiceConnection serviceConnection, int i, Executor executor) {
        boolean bindService;
        ConcurrentHashMap concurrentHashMap = (ConcurrentHashMap) target;
        ComponentName component = intent.getComponent();
        boolean z = false;
        if (component != null) {
            String packageName = component.getPackageName();
            "com.google.android.gms".equals(packageName);
            try {
                // Tests one bit of the target package's application flags; when it is set, the
                // method logs the STOPPED warning and returns false without binding. If the
                // package is not installed, NameNotFoundException is ignored and binding goes
                // ahead.
                if ((PackageLookup.from(context).getApplicationInfo(0, packageName).flags & 2097152) != 0) {
                    Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
                    return false;
                }
            } catch (PackageManager.NameNotFoundException unused) {
            }
        }
        // Untracked connections skip the map on both the bind and unbind side; tracked ones are
        // recorded before binding so a failed bind can be rolled back.
        boolean z2 = serviceConnection instanceof UntrackedConnection;
        if (!z2) {
            // putIfAbsent keys by equals. It returns null for a new entry, or the connection
            // already stored under an equal key.
            ServiceConnection serviceConnection2 = (ServiceConnection) concurrentHashMap.putIfAbsent(serviceConnection, serviceConnection);
            // Warns only when an equal but distinct connection object is already stored; binding
            // the same object again logs nothing and is still attempted.
            if (serviceConnection2 != null && serviceConnection != serviceConnection2) {
                Log.w("ConnectionTracker", String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", serviceConnection, str, intent.getAction()));
            }
        }
        if (!z2) {
            int i2 = Build.VERSION.SDK_INT;
            if (executor == null) {
                executor = null;
            }
            try {
                // The overload that takes an executor exists from API 29. On older releases, or
                // with no executor, the three-argument bind is used and callbacks arrive on the
                // main thread.
                if (i2 < 29 || executor == null) {
                    bindService = context.bindService(intent, serviceConnection, i);
                } else {
                    bindService = context.bindService(intent, i, executor, serviceConnection);
                }
            } catch (Throwable e) {
                // remove(key, value) removes the entry only if it still maps to this connection;
                // the throwable is then rethrown unchanged.
                concurrentHashMap.remove(serviceConnection, serviceConnection);
                throw e;
            }
            if (!bindService) {
                // A false result from bindService means the platform will not deliver callbacks,
                // so the entry is dropped and false returned; true is returned as it is.
                concurrentHashMap.remove(serviceConnection, serviceConnection);
                return false;
            }
            return bindService;
        }
        // Untracked path: binds the same way as above but records nothing, so there is no rollback
        // on failure.
        int i3 = Build.VERSION.SDK_INT;
        if (executor == null) {
            executor = null;
        }
        boolean z3 = executor != null;
        if (i3 >= 29 && z3) {
            z = true;
        }
        if (z) {
            return context.bindService(intent, i, executor, serviceConnection);
        }
        return context.bindService(intent, serviceConnection, i);
    }

    /**
     * Reads one element body from input, chosen by id. IDs 161 and 163 are blocks, parsed through
     * blockState: 0 reads the track number, 1 reads timecode, flags and lacing sizes, and 2 writes
     * samples. Ids 165, 16877, 16981, 18402, 21419, 25506 and 30322 read or skip binary fields,
     * and any other id throws as malformed.
     */
    public void parseBlock(int id, int contentSize, MediaInput input) throws IOException {
        MatroskaReader reader = (MatroskaReader) target;
        VarintDecoder varintReader = reader.varintReader;
        SparseArray tracks = reader.tracks;
        ParsableBytes seekEntryIdBytes = reader.seekEntryIdBytes;
        ParsableBytes scratch = reader.scratch;
        // blockState survives across calls, so a block whose read was interrupted resumes at the
        // step it reached instead of reading the track number again.
        if (id == 161 || id == 163) {
            if (reader.blockState == 0) {
                // Reads the track number as an unsigned varint of up to 8 bytes; lastLength, the
                // varint's byte count, is kept because later size sums subtract it from
                // contentSize.
                reader.blockTrackNumber = (int) varintReader.readUnsignedVarint(input, false, true, 8);
                reader.blockTrackNumberLength = varintReader.lastLength;
                // Duration is unknown until an element with id 155 sets it through
                // parseIntElement.
                reader.blockDurationUs = C.TIME_UNSET;
                reader.blockState = 1;
                scratch.reset(0);
            }
            // Looks the track up by number. A number with no registered track makes the rest of
            // the block get skipped.
            TrackEntry track = (TrackEntry) tracks.get(reader.blockTrackNumber);
            if (track == null) {
                // Skips only the bytes after the track number already read; blockState goes back
                // to 0 so the next block starts fresh.
                input.skipFully(contentSize - reader.blockTrackNumberLength);
                reader.blockState = 0;
                return;
            }
            track.trackOutput.getClass();
            // Reads 3 header bytes into scratch: two timecode bytes and one flags byte.
            if (reader.blockState == 1) {
                reader.readScratch(input, 3);
                // Lacing comes from bits 1 and 2 of the flags byte. Example: flags 0x06 gives (6 &
                // 6) >> 1 = 3 (EBML), 0x02 gives 1 (Xiph), 0x04 gives 2 (fixed), and no bits gives
                // 0 (a single sample).
                int lacing = (scratch.data[2] & 6) >> 1;
                if (lacing == 0) {
                    // Without lacing there is one sample whose size is everything after the track
                    // number and the 3 header bytes. Example: contentSize 500 with a 1-byte track
                    // number gives 500 - 1 - 3 = 496.
                    reader.blockSampleCount = 1;
                    int[] sizes = reader.blockSampleSizes;
                    if (sizes == null) {
                        sizes = new int[1];
                    } else if (sizes.length < 1) {
                        // The array only ever grows and is reused across blocks; entries past
                        // blockSampleCount may hold stale sizes and are never read.
                        sizes = new int[Math.max(sizes.length * 2, 1)];
                    }
                    reader.blockSampleSizes = sizes;
                    // The size sums here assume contentSize covers at least the track number and
                    // header bytes; a smaller value yields a negative size.
                    sizes[0] = (contentSize - reader.blockTrackNumberLength) - 3;
                } else {
                    reader.readScratch(input, 4);
                    // The fourth header byte holds the sample count minus one, so counts run from
                    // 1 to 256. Example: byte 0x03 gives 4 samples.
                    int sampleCount = (scratch.data[3] & 255) + 1;
                    reader.blockSampleCount = sampleCount;
                    int[] sizes = reader.blockSampleSizes;
                    if (sizes == null) {
                        sizes = new int[sampleCount];
                    } else if (sizes.length < sampleCount) {
                        // Grows to at least double the old length or the needed count, whichever
                        // is larger. Example: length 4 and 10 samples gives max(8, 10) = 10.
                        sizes = new int[Math.max(sizes.length * 2, sampleCount)];
                    }
                    reader.blockSampleSizes = sizes;
                    if (lacing == 2) {
                        int payloadSize = contentSize - reader.blockTrackNumberLength;
                        int count = reader.blockSampleCount;
                        // Fixed lacing splits the payload evenly after the 4 header bytes.
                        // Example: contentSize 405, a 1-byte track number and 4 samples give (404
                        // - 4) / 4 = 100 each; a remainder from the integer division is dropped.
                        Arrays.fill(sizes, 0, count, (payloadSize - 4) / count);
                    } else if (lacing == 1) {
                        // Xiph lacing: each size is a run of 255 bytes plus a final smaller byte.
                        int totalSize = 0;
                        int headerSize = 4;
                        int sampleIndex = 0;
                        int lastIndex;
                        while (true) {
                            lastIndex = reader.blockSampleCount - 1;
                            if (sampleIndex >= lastIndex) {
                                break;
                            }
                            reader.blockSampleSizes[sampleIndex] = 0;
                            while (true) {
                                headerSize++;
                                reader.readScratch(input, headerSize);
                                // Each pass reads one more header byte and adds it. Example: bytes
                                // 255, 255, 10 give 255 + 255 + 10 = 520 and move headerSize from
                                // 4 to 7.
                                int sizeByte = scratch.data[headerSize - 1] & 255;
                                reader.blockSampleSizes[sampleIndex] += sizeByte;
                                if (sizeByte != 255) {
                                    break;
                                }
                            }
                            totalSize += reader.blockSampleSizes[sampleIndex];
                            sampleIndex++;
                        }
                        // The last size is not stored and is whatever remains. Example:
                        // contentSize 1000, a 1-byte track number, headerSize 7 and an earlier
                        // total of 520 give 1000 - 1 - 7 - 520 = 472.
                        reader.blockSampleSizes[lastIndex] = ((contentSize - reader.blockTrackNumberLength) - headerSize) - totalSize;
                    } else if (lacing == 3) {
                        // EBML lacing: the first size is a varint, the others are signed differences.
                        int totalSize = 0;
                        int headerSize = 4;
                        int sampleIndex = 0;
                        int lastIndex;
                        while (true) {
                            lastIndex = reader.blockSampleCount - 1;
                            if (sampleIndex >= lastIndex) {
                                break;
                            }
                            reader.blockSampleSizes[sampleIndex] = 0;
                            // Reads the first byte of the next size varint, at index headerSize,
                            // before its length is known.
                            int readPosition = headerSize + 1;
                            reader.readScratch(input, readPosition);
                            // A zero first byte has no length marker bit, so the varint length
                            // cannot be found; this check also ensures the loop below always finds
                            // a set bit.
                            if (scratch.data[headerSize] == 0) {
                                throw MediaFormatException.malformed(null, "No valid varint length mask found");
                            }
                            long readValue = 0L;
                            int nextHeaderSize = readPosition;
                            // The first set bit from the top gives the varint length: bit b means
                            // b extra bytes. Example: first byte 0x41 has bit 1 set (mask 0x40),
                            // so one more byte is read, say 0x2C, and the value is (0x41 & ~0x40)
                            // << 8 | 0x2C = 300.
                            for (int bit = 0; bit < 8; bit++) {
                                int lengthMask = 1 << (7 - bit);
                                if ((scratch.data[headerSize] & lengthMask) != 0) {
                                    nextHeaderSize = readPosition + bit;
                                    reader.readScratch(input, nextHeaderSize);
                                    readValue = scratch.data[headerSize] & 255 & ~lengthMask;
                                    for (; readPosition < nextHeaderSize; readPosition++) {
                                        readValue = readValue << 8 | scratch.data[readPosition] & 255;
                                    }
                                    if (sampleIndex > 0) {
                                        // Sizes after the first are signed differences stored with
                                        // a bias of 2^(7b+6) - 1. Example: one-byte 0xC0 reads 64
                                        // and becomes 64 - 63 = +1, while 0x80 reads 0 and becomes
                                        // -63.
                                        readValue -= (1L << (bit * 7 + 6)) - 1L;
                                    }
                                    break;
                                }
                            }
                            // The difference may be negative but must fit in an int before it is
                            // added to the previous size.
                            if (readValue < -2147483648L || readValue > 2147483647L) {
                                throw MediaFormatException.malformed(null, "EBML lacing sample size out of range.");
                            }
                            int sampleSize = (int) readValue;
                            int[] sampleSizes = reader.blockSampleSizes;
                            if (sampleIndex != 0) {
                                // Turns the difference into an absolute size. Example: a previous
                                // size of 300 and a difference of +1 give 301.
                                sampleSize += sampleSizes[sampleIndex - 1];
                            }
                            sampleSizes[sampleIndex] = sampleSize;
                            totalSize += sampleSize;
                            sampleIndex++;
                            headerSize = nextHeaderSize;
                        }
                        // As with Xiph lacing, the last sample takes the remaining payload after
                        // the header bytes and the sum of the earlier sizes.
                        reader.blockSampleSizes[lastIndex] = ((contentSize - reader.blockTrackNumberLength) - headerSize) - totalSize;
                    } else {
                        throw MediaFormatException.malformed(null, "Unexpected lacing value: " + lacing);
                    }
                }
                byte[] data = scratch.data;
                // The high byte stays signed, so the relative timecode spans -32768 to 32767.
                // Example: bytes 0x01 0x2C give 300, and bytes 0xFF 0xF6 give -256 | 246 = -10.
                int timecode = data[1] & 255 | data[0] << 8;
                // The scaled relative timecode is added to the cluster time that was set by
                // element 231 in parseIntElement.
                reader.blockTimeUs = reader.scaleTimecode(timecode) + reader.clusterTimecodeUs;
                // blockFlags becomes 1 when the track's type is 1, or for id 163 when bit 0x80 of
                // the flags byte is set; otherwise 0.
                reader.blockFlags = track.trackType != 1 && (id != 163 || (scratch.data[2] & 128) != 128) ? 0 : 1;
                reader.blockState = 2;
                reader.blockSampleIndex = 0;
            }
            // For id 163 each sample is written and committed right away, and blockState returns
            // to 0 only once all samples are done; if writeSampleData throws, blockSampleIndex
            // keeps the place for the next call.
            if (id == 163) {
                while (true) {
                    int sampleIndex = reader.blockSampleIndex;
                    if (sampleIndex >= reader.blockSampleCount) {
                        reader.blockState = 0;
                        return;
                    }
                    int sampleSize = reader.writeSampleData(input, track, reader.blockSampleSizes[sampleIndex], false);
                    long blockTimeUs = reader.blockTimeUs;
                    // Later samples in a block are spaced by the track's default duration.
                    // Example: index 2 with defaultSampleDurationNs 20,000,000 gives 2 ×
                    // 20,000,000 / 1000 = 40,000 µs after blockTimeUs.
                    reader.commitSample(track, reader.blockSampleIndex * track.defaultSampleDurationNs / 1000 + blockTimeUs, reader.blockFlags, sampleSize, 0);
                    reader.blockSampleIndex++;
                }
            } else {
                // For id 161 the sizes are replaced by writeSampleData's return values and nothing
                // is committed; blockState stays at 2, unlike the id 163 branch.
                while (true) {
                    int sampleIndex = reader.blockSampleIndex;
                    if (sampleIndex < reader.blockSampleCount) {
                        int[] sampleSizes = reader.blockSampleSizes;
                        sampleSizes[sampleIndex] = reader.writeSampleData(input, track, sampleSizes[sampleIndex], true);
                        reader.blockSampleIndex++;
                    } else {
                        return;
                    }
                }
            }
        } else if (id != 165) {
            // Keeps the bytes only for the two blockAddIdType values tested below; any other type
            // is skipped. checkInTrackEntry runs first, so currentTrack is in use.
            if (id == 16877) {
                reader.checkInTrackEntry(id);
                TrackEntry current = reader.currentTrack;
                int addIdType = current.blockAddIdType;
                if (addIdType == 1685485123 || addIdType == 1685480259) {
                    current.dolbyVisionConfigBytes = new byte[contentSize];
                    input.readFully(current.dolbyVisionConfigBytes, 0, contentSize);
                    return;
                }
                input.skipFully(contentSize);
            } else if (id == 16981) {
                reader.checkInTrackEntry(id);
                // Stores the stripped-bytes payload on the current track; contentSize gives the
                // exact array size.
                reader.currentTrack.sampleStrippedBytes = new byte[contentSize];
                input.readFully(reader.currentTrack.sampleStrippedBytes, 0, contentSize);
            } else if (id == 18402) {
                // The key bytes are read before checkInTrackEntry runs, so the input moves forward
                // even if that check throws.
                byte[] keyBytes = new byte[contentSize];
                input.readFully(keyBytes, 0, contentSize);
                reader.checkInTrackEntry(id);
                reader.currentTrack.encryptionData = new EncryptionData(1, 0, 0, keyBytes);
            } else if (id == 21419) {
                // Right-aligns the ID bytes in a zeroed 4-byte buffer and reads it as an unsigned
                // int. Example: contentSize 2 with bytes 0x15 0x49 fills offsets 2 and 3, giving
                // 0x1549 = 5449. This assumes contentSize is at most 4.
                Arrays.fill(seekEntryIdBytes.data, (byte) 0);
                input.readFully(seekEntryIdBytes.data, 4 - contentSize, contentSize);
                seekEntryIdBytes.setPosition(0);
                reader.seekEntryId = (int) seekEntryIdBytes.readUnsignedInt();
            } else if (id == 25506) {
                reader.checkInTrackEntry(id);
                reader.currentTrack.codecPrivate = new byte[contentSize];
                input.readFully(reader.currentTrack.codecPrivate, 0, contentSize);
            } else if (id == 30322) {
                reader.checkInTrackEntry(id);
                reader.currentTrack.projectionData = new byte[contentSize];
                input.readFully(reader.currentTrack.projectionData, 0, contentSize);
            } else {
                throw MediaFormatException.malformed(null, "Unexpected id: " + id);
            }
        } else if (reader.blockState == 2) {
            TrackEntry track = (TrackEntry) tracks.get(reader.blockTrackNumber);
            ParsableBytes blockAdditionalData = reader.blockAdditionalData;
            // The data is kept only when blockAdditionalId is 4 and the block's track codec is
            // V_VP9; otherwise it is skipped. An id 165 element that arrives outside blockState 2
            // is ignored without reading its bytes.
            if (reader.blockAdditionalId != 4 || !"V_VP9".equals(track.codecId)) {
                input.skipFully(contentSize);
                return;
            }
            // Resizes the shared buffer to contentSize before filling it, so the buffer holds
            // exactly this element's data.
            blockAdditionalData.reset(contentSize);
            input.readFully(blockAdditionalData.data, 0, contentSize);
        }
    }

    /**
     * Copies into a new list only items that are non-null with a non-empty path, then hands that
     * list to the target callback with the same source and select flag. An empty result is still
     * delivered.
     */
    @Override
    public void filterAndSubmit(ArrayList mediaList, LoadSource source, boolean select) {
        ArrayList filteredList = new ArrayList<>();
        for (Object element : mediaList) {
            MediaFile item = (MediaFile) element;
            // getPath is called twice; the null check must come before isEmpty, or a null path
            // would throw.
            if (item != null && item.getPath() != null && !item.getPath().isEmpty()) {
                filteredList.add(item);
            }
        }
        ((MediaLoadCallback) target).onLoaded(filteredList,source,select);
    }

    /**
     * Gives the left edge including the item decoration and margin. Example: left 120, decoration
     * inset 8 and left margin 16 give 120 - 8 - 16 = 96. The layout params must be
     * ItemLayoutParams.
     */
    @Override
    public int computeLeftOffset(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (ItemLayoutParams) view.getLayoutParams();
        return view.getLeft() - ((ItemLayoutParams)view.getLayoutParams()).decorInsets.left - layoutParams.leftMargin;
    }

    /**
     * Builds a new repository on each call from the bundle's seven fields, each cast to the type
     * the constructor takes; a field of another type throws ClassCastException.
     */
    @Override
    public Object createSnapshot() {
        DependencyBundle bundle = (DependencyBundle) target;
        return new SnapshotRepository(
                (StoreProvider) bundle.localStore,
                (StoreProvider) bundle.remoteStore,
                (StoreProvider) bundle.cacheStore,
                (StoreProvider) bundle.backupStore,
                (SchedulerProvider) bundle.mainScheduler,
                (SchedulerProvider) bundle.ioScheduler,
                (AccountInfo) bundle.account);
    }

    /**
     * Uses the caller's class name as the label in the duplicate-binding warning and passes no
     * executor, so binding always takes the three-argument path.
     */
    public boolean bindServiceFromContext(Context context,Intent intent,ServiceConnection serviceConnection,int i) {
        return bindServiceTracked(context,context.getClass().getName(),intent,serviceConnection,i,null);
    }


    /**
     * For a submenu, closes the whole menu tree from its root, passing false, before telling the
     * host's callback; a missing callback just skips the notification.
     */
    @Override
    public void onStateChanged(MenuModel menu, boolean z) {
        if (menu instanceof SubMenuModel) {
            ((SubMenuModel) menu).parentMenu.getRootMenu().close(false);
        }
        MenuCallback callback = ((ActionMenuHost) target).callback;
        if (callback != null) {
            callback.onStateChanged(menu, z);
        }
    }

    @Override
    public int getItemCount() {
        return ((ListLayout) target).getStartPadding();
    }

    /**
     * Builds a backend that shares one animation cache with every other backend made by this
     * factory. The MediaHub and bounds are passed through unchanged.
     */
    @Override
    public AnimatedImageBackend createImage(MediaHub mediaHub,Rect rect) {
        AnimatedFactoryV2Impl animatedFactoryV2Impl = (AnimatedFactoryV2Impl) target;
        // Lazily creates the cache, sized 8, on first use and stores it on the factory, so later
        // calls reuse it.
        if (animatedFactoryV2Impl.g == null) {
            animatedFactoryV2Impl.g = new AnimationCache(8);
        }
        return new AnimatedImageBackend(animatedFactoryV2Impl.g, mediaHub, rect, animatedFactoryV2Impl.d);
    }

    /**
     * Synchronized on this instance and committed rather than applied, so the clear is on disk
     * before the method returns; used by the Context constructor when the marker file had to be
     * created.
     */
    public synchronized void clearPrefs() {
        ((SharedPreferences) target).edit().clear().commit();
    }

    /**
     * Unwraps the holder's value as a ServiceComponent and checks it is non-null before returning
     * it.
     */
    @Override
    public Object get() {
        ServiceComponent component = (ServiceComponent) ((ModuleHolder) target).value;
        ParcelWriter.checkNotNull(component);
        return component;
    }

    /**
     * Space left between the start and the end padding. Example: width 1080 and end padding 32
     * give 1048.
     */
    @Override
    public int getRemainingSpace() {
        ListLayout layout = (ListLayout) target;
        return layout.width - layout.getEndPadding();
    }

    /**
     * Hands the exception unchanged to the target media-load callback's onError.
     */
    @Override
    public void reportError(Exception exc) {
        ((MediaLoadCallback) target).onError(exc);
    }

    /** The first backgrounds of a category row, handed on to the row's load callback (target). */
    @Override
    public void onViewsReady(ArrayList views, Predicate last, Object state) {
        ((Callback6) target).onViewsReady(views, last, state);
    }

    /**
     * Passes the error on to the target callback unchanged.
     */
    @Override
    public void onError(Exception error) {
        ((Callback6) target).onError(error);
    }

    /**
     * Delegates the index straight to the layout; range checking is left to getChildAtIndex.
     */
    @Override
    public View getViewAt(int i) {
        return ((ListLayout) target).getChildAtIndex(i);
    }

    /**
     * Turns the result code into a label only for logging. Only codes 6, 7 and 8 are logged as
     * errors, with extraValue cast to Throwable, so extraValue must be a Throwable or null for
     * those codes. Every code, including unlisted ones, is passed on to the receiver.
     */
    @Override
    public void onInstallResult(int resultCode, Object extraValue) {
        String message = "";
        switch (resultCode) {
            case 1:
                message = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                message = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                message = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                message = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                message = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                message = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
        }
        // Codes outside the switch leave the message empty but are never logged, because this
        // check only covers codes that do have labels.
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            Log.e("ProfileInstaller", message, (Throwable) extraValue);
        }
        ((ProfileInstallReceiver) target).setResultCode(resultCode);
    }

    /**
     * Continues startup once app settings are known. With null settings it logs and resolves to
     * null without sending anything. Otherwise it readies the controller, sends cached reports on
     * the background worker's executor and completes reportActionTask; the result is null on both
     * paths.
     */
    @Override
    public PendingResult handle(Object obj) {
        AppSettings settings = (AppSettings) obj;
        StartupContinuation continuation = (StartupContinuation) target;
        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
            return SuspendUtils.forResult(null);
        }
        ReportController controller = (ReportController) continuation.controller;
        // Runs before sendReports; the two steps after it depend on the controller being ready.
        ReportController.ensureReady(controller);
        controller.reportSender.sendReports(null, (WorkExecutor) controller.backgroundWorker.executor);
        controller.reportActionTask.complete(null);
        return SuspendUtils.forResult(null);
    }

    /**
     * Applies one unsigned-integer element to reader state. Some ids write fields of the current
     * track, some set cue fields only until the seek map has been sent, some validate a value and
     * throw if it is unsupported, and unlisted ids are ignored.
     */
    public void parseIntElement(int id, long value) throws MediaFormatException {
        MatroskaReader reader = (MatroskaReader) target;
        // Ids 240 and 241 record cue positions, but only the first value seen after the cue point
        // was reset by parseElementStart; later repeats leave it as it is.
        if (id != 240) {
            if (id != 241) {
                if (id != 20529) {
                    if (id != 20530) {
                        switch (id) {
                            // Maps the stored track-type number to the reader's own codes: 1
                            // becomes 2, 2 becomes 1, 17 becomes 3, 33 becomes 5, and any other
                            // value becomes -1.
                            case 131: {
                                int trackType = (int) value;
                                if (trackType != 1) {
                                    if (trackType == 2) {
                                        reader.checkInTrackEntry(id);
                                        reader.currentTrack.trackType = 1;
                                        return;
                                    } else if (trackType == 17) {
                                        reader.checkInTrackEntry(id);
                                        reader.currentTrack.trackType = 3;
                                        return;
                                    } else if (trackType != 33) {
                                        reader.checkInTrackEntry(id);
                                        reader.currentTrack.trackType = -1;
                                        return;
                                    } else {
                                        reader.checkInTrackEntry(id);
                                        reader.currentTrack.trackType = 5;
                                        return;
                                    }
                                } else {
                                    reader.checkInTrackEntry(id);
                                    reader.currentTrack.trackType = 2;
                                    return;
                                }
                            }
                            case 136:
                                reader.checkInTrackEntry(id);
                                reader.currentTrack.flagDefault = value == 1L;
                                return;
                            // Block duration is scaled like timecodes and is reset to unset each
                            // time a new block starts in parseBlock.
                            case 155:
                                reader.blockDurationUs = reader.scaleTimecode(value);
                                return;
                            case 159:
                                reader.checkInTrackEntry(id);
                                reader.currentTrack.channelCount = (int) value;
                                return;
                            case 176:
                                reader.checkInTrackEntry(id);
                                reader.currentTrack.width = (int) value;
                                return;
                            // Cue fields are ignored once the seek map has been sent, so cue
                            // points read afterwards do not change state.
                            case 179:
                                if (!reader.seekMapSent) {
                                    reader.checkInCues(id);
                                    reader.cueTimeUs = reader.scaleTimecode(value);
                                }
                                return;
                            case 186:
                                reader.checkInTrackEntry(id);
                                reader.currentTrack.height = (int) value;
                                return;
                            case 215:
                                reader.checkInTrackEntry(id);
                                reader.currentTrack.number = (int) value;
                                return;
                            // Sets the cluster base time, which parseBlock adds to each block's
                            // relative timecode.
                            case 231:
                                reader.clusterTimecodeUs = reader.scaleTimecode(value);
                                return;
                            case 238:
                                reader.blockAdditionalId = (int) value;
                                return;
                            case 247:
                                if (!reader.seekMapSent) {
                                    reader.checkInCues(id);
                                    reader.cueTrack = (int) value;
                                }
                                return;
                            case 251:
                                reader.hasReferenceBlock = true;
                                return;
                            case 16871:
                                reader.checkInTrackEntry(id);
                                reader.currentTrack.blockAddIdType = (int) value;
                                return;
                            // These checks accept exactly one value each, or a small range for id
                            // 17029, and throw as malformed for any other; nothing is stored.
                            case 16980:
                                if (value != 3L) {
                                    throw MediaFormatException.malformed(null, "ContentCompAlgo " + value + " not supported");
                                }
                                return;
                            case 17029:
                                if (value < 1L || value > 2L) {
                                    throw MediaFormatException.malformed(null, "DocTypeReadVersion " + value + " not supported");
                                }
                                return;
                            case 17143:
                                if (value != 1L) {
                                    throw MediaFormatException.malformed(null, "EBMLReadVersion " + value + " not supported");
                                }
                                return;
                            case 18401:
                                if (value != 5L) {
                                    throw MediaFormatException.malformed(null, "ContentEncAlgo " + value + " not supported");
                                }
                                return;
                            case 18408:
                                if (value != 1L) {
                                    throw MediaFormatException.malformed(null, "AESSettingsCipherMode " + value + " not supported");
                                }
                                return;
                            // Stored relative to the segment start, so the segment's content
                            // position is added. Example: segment content at 59 and a value of
                            // 4000 give 4059.
                            case 21420:
                                reader.seekEntryPosition = value + reader.segmentContentPosition;
                                return;
                            // Maps stereo mode values 0, 1, 3 and 15 to 0, 2, 1 and 3; any other
                            // value leaves the track's stereoMode as it was, -1 from
                            // parseElementStart.
                            case 21432: {
                                int stereoMode = (int) value;
                                reader.checkInTrackEntry(id);
                                if (stereoMode == 0) {
                                    reader.currentTrack.stereoMode = 0;
                                } else if (stereoMode == 1) {
                                    reader.currentTrack.stereoMode = 2;
                                } else if (stereoMode == 3) {
                                    reader.currentTrack.stereoMode = 1;
                                } else if (stereoMode == 15) {
                                    reader.currentTrack.stereoMode = 3;
                                }
                                return;
                            }
                            case 21680:
                                reader.checkInTrackEntry(id);
                                reader.currentTrack.displayWidth = (int) value;
                                return;
                            case 21682:
                                reader.checkInTrackEntry(id);
                                reader.currentTrack.displayUnit = (int) value;
                                return;
                            case 21690:
                                reader.checkInTrackEntry(id);
                                reader.currentTrack.displayHeight = (int) value;
                                return;
                            case 21930:
                                reader.checkInTrackEntry(id);
                                reader.currentTrack.flagForced = value == 1L;
                                return;
                            case 21938: {
                                reader.checkInTrackEntry(id);
                                TrackEntry current = reader.currentTrack;
                                current.hasColorInfo = true;
                                current.bitsPerChannel = (int) value;
                                return;
                            }
                            case 21998:
                                reader.checkInTrackEntry(id);
                                reader.currentTrack.maxBlockAdditionId = (int) value;
                                return;
                            case 22186:
                                reader.checkInTrackEntry(id);
                                reader.currentTrack.codecDelayNs = value;
                                return;
                            case 22203:
                                reader.checkInTrackEntry(id);
                                reader.currentTrack.seekPreRollNs = value;
                                return;
                            case 25188:
                                reader.checkInTrackEntry(id);
                                reader.currentTrack.audioBitDepth = (int) value;
                                return;
                            case 30114:
                                reader.discardPaddingNs = value;
                                return;
                            // Only values 0 to 3 are accepted and stored unchanged; others keep
                            // the default of -1.
                            case 30321: {
                                reader.checkInTrackEntry(id);
                                int projectionType = (int) value;
                                if (projectionType == 0) {
                                    reader.currentTrack.projectionType = 0;
                                } else if (projectionType == 1) {
                                    reader.currentTrack.projectionType = 1;
                                } else if (projectionType == 2) {
                                    reader.currentTrack.projectionType = 2;
                                } else if (projectionType == 3) {
                                    reader.currentTrack.projectionType = 3;
                                }
                                return;
                            }
                            case 2352003:
                                reader.checkInTrackEntry(id);
                                reader.currentTrack.defaultSampleDurationNs = (int) value;
                                return;
                            case 2807729:
                                reader.timecodeScale = value;
                                return;
                            // Ids missing from the first switch fall to this second one; any id
                            // missing from both is ignored.
                            default:
                                switch (id) {
                                    // Swaps codes: stored value 1 becomes 2 and 2 becomes 1; other
                                    // values keep the default of -1.
                                    case 21945: {
                                        reader.checkInTrackEntry(id);
                                        int colorRange = (int) value;
                                        if (colorRange == 1) {
                                            reader.currentTrack.colorRange = 2;
                                        } else if (colorRange == 2) {
                                            reader.currentTrack.colorRange = 1;
                                        }
                                        return;
                                    }
                                    // ColorMapping returns -1 for values it does not know, and
                                    // those leave the track's field unchanged.
                                    case 21946: {
                                        reader.checkInTrackEntry(id);
                                        int colorTransfer = ColorMapping.toColorTransfer((int) value);
                                        if (colorTransfer != -1) {
                                            reader.currentTrack.colorTransfer = colorTransfer;
                                        }
                                        return;
                                    }
                                    case 21947: {
                                        reader.checkInTrackEntry(id);
                                        reader.currentTrack.hasColorInfo = true;
                                        int colorSpace = ColorMapping.toColorSpace((int) value);
                                        if (colorSpace != -1) {
                                            reader.currentTrack.colorSpace = colorSpace;
                                        }
                                        return;
                                    }
                                    case 21948:
                                        reader.checkInTrackEntry(id);
                                        reader.currentTrack.maxContentLuminance = (int) value;
                                        return;
                                    case 21949:
                                        reader.checkInTrackEntry(id);
                                        reader.currentTrack.maxFrameAverageLuminance = (int) value;
                                        return;
                                    default:
                                        return;
                                }
                        }
                    } else if (value != 1L) {
                        throw MediaFormatException.malformed(null, "ContentEncodingScope " + value + " not supported");
                    }
                } else if (value != 0L) {
                    throw MediaFormatException.malformed(null, "ContentEncodingOrder " + value + " not supported");
                }
            } else if (!reader.seekMapSent) {
                reader.checkInCues(id);
                if (reader.cueClusterPosition == -1L) {
                    reader.cueClusterPosition = value;
                }
            }
        } else if (!reader.seekMapSent) {
            reader.checkInCues(id);
            if (reader.cueRelativePosition == -1L) {
                reader.cueRelativePosition = value;
            }
        }
    }

    /**
     * Clears the current treatment and capture state, resets the retry counter and asks the GL
     * view, if there is one, to render again so the cleared state is drawn.
     */
    public void resetEditor() {
        PhotoEditorView photoEditorView = (PhotoEditorView) this.target;
        photoEditorView.setTreatment(null);
        photoEditorView.textureReady = false;
        photoEditorView.finishCapture();
        photoEditorView.retryCount = 0;
        GLSurfaceView gLSurfaceView = photoEditorView.glView;
        if (gLSurfaceView != null) {
            gLSurfaceView.requestRender();
        }
    }

    /**
     * Peeks for ID3 tags at the input's current spot and returns the first tag decoded, or null.
     * Later tags are skipped but their bytes counted. Between tags it slides a 10-byte window
     * forward one byte at a time until an audio frame header appears, maxSearchBytes runs out, or
     * input ends. The peek position then ends just past all tags found.
     */
    public TagMetadata parseId3Tag(MediaInput input, FramePredicate framePredicate, int maxSearchBytes) throws IOException {
        ParsableBytes scratch = (ParsableBytes) target;
        TagMetadata metadata = null;
        int peekedId3Bytes = 0;
        // Each pass looks for one tag; after a tag, searchOffset starts again at 0 for the bytes
        // that follow it.
        while (true) {
            int searchOffset = 0;
            while (true) {
                // The window covers scratch indices windowStart to windowStart + 9 and holds the
                // 10 bytes at searchOffset. Example: searchOffset 3 uses indices 3 to 12, and the
                // newly peeked byte lands at index 12.
                int windowStart = searchOffset % 10;
                int windowEnd = windowStart + 10;
                // When the window wraps back to index 0, the 9 bytes it still needs are copied
                // down from indices 10 to 18 before one new byte is read at index 9.
                if (windowStart == 0 && searchOffset != 0) {
                    byte[] data = scratch.data;
                    System.arraycopy(data, 10, data, 0, 9);
                }
                int bytesToRead;
                // A fresh pass peeks a full 10 bytes; each later step peeks just the one byte that
                // enters the window.
                if (searchOffset == 0) {
                    bytesToRead = 10;
                } else {
                    bytesToRead = 1;
                }
                try {
                    // makes the checked EOFException from peekFully catchable here
                    if (false) {
                        throw (EOFException) null;
                    }
                    input.peekFully(scratch.data, windowEnd - bytesToRead, bytesToRead);
                } catch (EOFException unused) {
                    // Running out of input ends the search normally: the peek position is rewound
                    // and then moved past only the complete tags counted so far.
                    input.resetPeekPosition();
                    input.advancePeekPosition(peekedId3Bytes);
                    return metadata;
                }
                scratch.setPosition(windowStart);
                scratch.setLimit(windowEnd);
                if (scratch.bytesLeft() < 3) {
                    throw new IndexOutOfBoundsException("position=" + scratch.position + ", limit=" + scratch.limit);
                }
                int tagId = scratch.readUnsignedInt24();
                // Rewinds position to the start of the window after the 3-byte marker read, so the
                // skip of 6 lands on the length bytes at header offsets 6 to 9.
                int tagStart = scratch.position -= 3;
                if (tagId == 4801587) {
                    scratch.skipBytes(6);
                    int tagLength = scratch.readSynchSafeInt();
                    // The length counts only the tag body, so the 10-byte header is added.
                    // Example: a body length of 257 gives 267 bytes in all.
                    int totalLength = tagLength + 10;
                    // Only the first tag is decoded, from a buffer holding the 10 header bytes
                    // followed by the peeked body; later tags are skipped by moving the peek
                    // position.
                    if (metadata == null) {
                        byte[] tagBytes = new byte[totalLength];
                        System.arraycopy(scratch.data, tagStart, tagBytes, 0, 10);
                        input.peekFully(tagBytes, 10, tagLength);
                        metadata = new Id3TagParser(framePredicate).decode(totalLength, tagBytes);
                    } else {
                        input.advancePeekPosition(tagLength);
                    }
                    // The running total lets the method leave the peek position just past every
                    // tag, whether it was decoded or skipped.
                    peekedId3Bytes += totalLength;
                    break;
                }
                // A value other than -1 from getFrameSize means the window starts with a frame
                // header, which ends the search; so does passing maxSearchBytes.
                if (AudioFrameHeader.getFrameSize(scratch.readInt()) == -1) {
                    if (searchOffset == 0) {
                        scratch.advance(20);
                    }
                    if (++searchOffset <= maxSearchBytes) {
                        continue;
                    }
                }
                // Rewinds the peek position and then moves past the counted tag bytes, so the
                // caller's next peek starts right after the tags.
                input.resetPeekPosition();
                input.advancePeekPosition(peekedId3Bytes);
                return metadata;
            }
        }
    }

    /**
     * Copies every entry into the target map, boxing primitive arrays. Values of any other
     * unsupported type are rejected with an IllegalArgumentException.
     */
    public void sanitizeBundle(HashMap values) {
        for (Map.Entry entry : (Set<Map.Entry>) values.entrySet()) {
            String str = (String) entry.getKey();
            Object value = entry.getValue();
            // Fetched again for each entry; entries are added to the target map, so later calls or
            // later keys overwrite earlier values for the same key.
            HashMap map = (HashMap) target;
            // Null values are kept as null mappings instead of being dropped or rejected.
            if (value == null) {
                map.put(str, null);
            } else {
                Class cls = value.getClass();
                // Exact class comparison: boxed scalars, String and their boxed arrays are stored
                // by reference. Anything else goes on to the primitive-array checks, so a Short or
                // char[] reaches the exception.
                if (cls != Boolean.class && cls != Byte.class && cls != Integer.class && cls != Long.class && cls != Float.class && cls != Double.class && cls != String.class && cls != Boolean[].class && cls != Byte[].class && cls != Integer[].class && cls != Long[].class && cls != Float[].class && cls != Double[].class && cls != String[].class) {
                    int i = 0;
                    // Each primitive array is copied element by element into a new boxed array.
                    // Example: int[]{1, 2} is stored as Integer[]{1, 2}.
                    if (cls == boolean[].class) {
                        boolean[] zArr = (boolean[]) value;
                        String tag = WorkData.TAG;
                        Boolean[] boolArr = new Boolean[zArr.length];
                        for (; i < zArr.length; i++) {
                            boolArr[i] = zArr[i];
                        }
                        map.put(str, boolArr);
                    } else if (cls == byte[].class) {
                        byte[] bArr = (byte[]) value;
                        String tag = WorkData.TAG;
                        Byte[] bArr2 = new Byte[bArr.length];
                        for (; i < bArr.length; i++) {
                            bArr2[i] = bArr[i];
                        }
                        map.put(str, bArr2);
                    } else if (cls == int[].class) {
                        int[] iArr = (int[]) value;
                        String tag = WorkData.TAG;
                        Integer[] numArr = new Integer[iArr.length];
                        for (; i < iArr.length; i++) {
                            numArr[i] = iArr[i];
                        }
                        map.put(str, numArr);
                    } else if (cls == long[].class) {
                        long[] jArr = (long[]) value;
                        String tag = WorkData.TAG;
                        Long[] lArr = new Long[jArr.length];
                        for (; i < jArr.length; i++) {
                            lArr[i] = jArr[i];
                        }
                        map.put(str, lArr);
                    } else if (cls == float[].class) {
                        float[] fArr = (float[]) value;
                        String tag = WorkData.TAG;
                        Float[] fArr2 = new Float[fArr.length];
                        for (; i < fArr.length; i++) {
                            fArr2[i] = fArr[i];
                        }
                        map.put(str, fArr2);
                    } else if (cls == double[].class) {
                        double[] dArr = (double[]) value;
                        String tag = WorkData.TAG;
                        Double[] dArr2 = new Double[dArr.length];
                        for (; i < dArr.length; i++) {
                            dArr2[i] = dArr[i];
                        }
                        map.put(str, dArr2);
                    } else {
                        // Throws partway through the loop, so entries handled before this key stay
                        // in the target map.
                        throw new IllegalArgumentException("Key " + str + " has invalid type " + cls);
                    }
                } else {
                    map.put(str, value);
                }
            }
        }
    }

    /**
     * Shows loaded template categories on the activity. It clears the loading flag, then returns
     * early if the activity is gone. Empty results show the error view. Otherwise it may move a
     * time-of-day category to the front, then fills the tabs and pager and opens a requested
     * category once.
     */
    @Override
    public void applyTemplateCategories(ArrayList rawIds, ArrayList categoryLabels, boolean fromCache) {
        TemplateActivity activity = (TemplateActivity) target;
        // Cleared before the lifecycle check, so even a finishing activity is no longer marked as
        // loading.
        activity.isLoadingTemplates = false;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Copies both lists so that reordering does not change the caller's lists.
        ArrayList<String> ids = new ArrayList<>(rawIds);
        ArrayList<String> labels = new ArrayList<>(categoryLabels);
        if (ids.isEmpty()) {
            // An empty list from the cache is reported with an IOException; an empty list from the
            // network is reported with a null error.
            IOException emptyEx = fromCache ? new IOException("template categories: empty cache (offline)") : null;
            AnalyticsEvents.recordFailure(activity.getApplicationContext(),"templates",emptyEx);
            TemplateActivity.showCategoriesError(activity,emptyEx);
            return;
        }
        boolean timeOrderOn = true;
        try {
            // Only a value whose source is non-zero overrides the default of true; any exception
            // while reading keeps the default.
            RemoteConfigValue rcVal = FirebaseRemoteConfig.getInstance().g.getValue("template_time_of_day_order_enabled");
            if (rcVal.source != 0) timeOrderOn = rcVal.asBoolean();
        } catch (Exception ex) {
            // the ordering stays enabled when the flag cannot be read
        }
        if (timeOrderOn) {
            // Hours 4 to 11 pick good_morning, 18 to 23 and 0 to 3 pick good_night, and 12 to 17
            // pick nothing. Example: at hour 21 the good_night category moves to the front.
            int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            String targetCategoryId = (hour >= 4 && hour < 12) ? "good_morning"
                    : (hour >= 18 || hour < 4) ? "good_night" : null;
            if (targetCategoryId != null) {
                int index = ids.indexOf(targetCategoryId);
                // Moves the id and its label together so they stay paired. Index 0 is already
                // first, and an index not below labels.size() would have no label to move, so both
                // are left alone.
                if (index > 0 && index < labels.size()) {
                    ids.add(0, ids.remove(index));
                    labels.add(0, labels.remove(index));
                }
            }
        }
        // Hides the skeleton and fades the tabs in from fully transparent over 220 ms before the
        // real content is attached.
        ViewVisibility.hide(activity.findViewById(R.id.categoriesSkeleton));
        activity.binding.categoryTabs.setAlpha(0f);
        activity.binding.categoryTabs.animate().alpha(1f).setDuration(220).start();
        activity.categoryIds = ids;
        activity.categoryNames = labels;
        CategoryPagerAdapter tabs = new CategoryPagerAdapter(activity,ids);
        activity.binding.categoryPager.setAdapter(tabs);
        // The linker gets the same reordered labels and ids as the pager adapter, so tab titles
        // match the pages.
        new TabPagerLinker(activity.binding.categoryTabs,activity.binding.categoryPager,true,new DispatchTask5(labels,28,ids)).attach();
        // Switches to the requested category without animation if it is present, and clears the
        // request either way so it applies only once.
        if (activity.openCategoryId != null) {
            int index = ids.indexOf(activity.openCategoryId);
            if (index >= 0) {
                activity.binding.categoryPager.setCurrentItem(index,false);
            }
            activity.openCategoryId = null;
        }
    }

    /**
     * Logs and reports the failure even when the activity is finishing; only the analytics event
     * and the error view depend on the activity still being alive.
     */
    @Override
    public void onTemplateLoadFailed(Exception error) {
        TemplateActivity activity = (TemplateActivity) target;
        Log.e("TemplateMain", "loadTemplateCategoryIds failed", error);
        ErrorReporter.getInstance().recordException(error);
        activity.isLoadingTemplates = false;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        AnalyticsEvents.recordFailure(activity.getApplicationContext(), "templates", error);
        TemplateActivity.showCategoriesError(activity, error);
    }

    /**
     * Registers a listener at most once, comparing with equals against each stored pair's first
     * element. The binder is created and stored under the list's lock; the remote call happens
     * after the lock is released. If there is no service, or the call throws one of the listed
     * exceptions, registration is dispatched as a task.
     */
    public void registerListener(MeasurementListener listener) {
        MeasurementClient client = (MeasurementClient) target;
        ListenerBinder binder;
        // Holding the lock across both the duplicate check and the add stops two threads from
        // registering equal listeners at the same time.
        synchronized (client.listeners) {
            for (int i = 0; i < client.listeners.size(); i++) {
                if (listener.equals(((Pair) client.listeners.get(i)).first)) {
                    Log.w(client.tag, "OnEventListener already registered.");
                    return;
                }
            }
            binder = new ListenerBinder(listener);
            client.listeners.add(new Pair(listener, binder));
        }
        // Tries the service directly only when one is connected; a null service goes straight to
        // the dispatched task.
        if (client.service != null) {
            try {
                // makes the checked RemoteException catchable here
                if (false) {
                    throw (RemoteException) null;
                }
                client.service.registerOnMeasurementEventListener(binder);
                return;
            } catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException unused) {
                Log.w(client.tag, "Failed to register event listener on calling thread. Trying again on the dynamite thread.");
            }
        }
        // Reached when there is no service or the direct call failed; the task gets the same
        // binder already stored in the list.
        client.dispatch(new SetDefaultParamsTask(client, binder, 4));
    }

    /**
     * Handles the start of an element by id, before its children are read. It resets block or cue
     * state, marks encryption or color info on the current track, records the single Segment's
     * span, notes the cues start, or sends the seek map. Ids it does not list change nothing,
     * apart from the output check at the top.
     */
    public void parseElementStart(long start, long end, int id) throws MediaFormatException {
        MatroskaReader reader = (MatroskaReader) target;
        // getClass throws NullPointerException when the reader has no output yet, so every element
        // start requires one.
        reader.output.getClass();
        if (id != 160) {
            if (id != 174) {
                if (id != 183) {
                    if (id != 187) {
                        if (id == 19899) {
                            reader.seekEntryId = -1;
                            reader.seekEntryPosition = -1L;
                            return;
                        } else if (id == 20533) {
                            reader.checkInTrackEntry(id);
                            reader.currentTrack.hasContentEncryption = true;
                            return;
                        } else if (id == 21968) {
                            reader.checkInTrackEntry(id);
                            reader.currentTrack.hasColorInfo = true;
                            return;
                        } else if (id == 408125543) {
                            // Only one Segment is allowed: the first start is recorded, the same
                            // start seen again is accepted, and a different one throws as
                            // malformed.
                            long segmentPosition = reader.segmentContentPosition;
                            if (segmentPosition == -1 || segmentPosition == start) {
                                reader.segmentContentPosition = start;
                                reader.segmentContentSize = end;
                                return;
                            } else {
                                throw MediaFormatException.malformed(null, "Multiple Segment elements not supported");
                            }
                        } else if (id != 475249515) {
                            // Once the seek map has been sent this does nothing. Otherwise,
                            // without cue seeking or a known cues position, it sends a seek map
                            // built from the duration; with both, it sets seekForCues and leaves
                            // the map unsent.
                            if (id == 524531317 && !reader.seekMapSent) {
                                if (!reader.seekForCuesEnabled || reader.cuesContentPosition == -1) {
                                    reader.output.seekMap(new SeekMapWrapper(reader.durationUs));
                                    reader.seekMapSent = true;
                                    return;
                                }
                                reader.seekForCues = true;
                                return;
                            }
                            return;
                        } else if (!reader.seekMapSent) {
                            reader.cuesStarted = true;
                            return;
                        } else {
                            return;
                        }
                    } else if (!reader.seekMapSent) {
                        reader.checkInCues(id);
                        reader.cueTimeUs = C.TIME_UNSET;
                        return;
                    } else {
                        return;
                    }
                } else if (!reader.seekMapSent) {
                    reader.checkInCues(id);
                    reader.cueTrack = -1;
                    reader.cueClusterPosition = -1;
                    reader.cueRelativePosition = -1;
                    return;
                } else {
                    return;
                }
            } else {
                // Starts a new track with defaults used when elements are missing: -1 means unset
                // for most video and color fields, luminance starts at 1000 and 200, and audio
                // starts at 1 channel, 8000 Hz, language eng and flagDefault true.
                TrackEntry track = new TrackEntry();
                track.width = -1;
                track.height = -1;
                track.bitsPerChannel = -1;
                track.displayWidth = -1;
                track.displayHeight = -1;
                track.displayUnit = 0;
                track.projectionType = -1;
                track.projectionPoseYaw = 0.0F;
                track.projectionPosePitch = 0.0F;
                track.projectionPoseRoll = 0.0F;
                track.projectionData = null;
                track.stereoMode = -1;
                track.hasColorInfo = false;
                track.colorSpace = -1;
                track.colorTransfer = -1;
                track.colorRange = -1;
                track.maxContentLuminance = 1000;
                track.maxFrameAverageLuminance = 200;
                track.primaryRChromaticityX = -1.0F;
                track.primaryRChromaticityY = -1.0F;
                track.primaryGChromaticityX = -1.0F;
                track.primaryGChromaticityY = -1.0F;
                track.primaryBChromaticityX = -1.0F;
                track.primaryBChromaticityY = -1.0F;
                track.whitePointChromaticityX = -1.0F;
                track.whitePointChromaticityY = -1.0F;
                track.maxMasteringLuminance = -1.0F;
                track.minMasteringLuminance = -1.0F;
                track.channelCount = 1;
                track.audioBitDepth = -1;
                track.sampleRate = 8000;
                track.codecDelayNs = 0L;
                track.seekPreRollNs = 0L;
                track.waitingForAnalysis = false;
                track.flagDefault = true;
                track.language = "eng";
                // Replaces any previous current track; the fields set by parseIntElement and
                // parseStringElement go to this new object from now on.
                reader.currentTrack = track;
                track.isWebm = reader.isWebm;
                return;
            }
        } else {
            // Resets the per-block markers that id 251 and id 30114 set in parseIntElement.
            reader.hasReferenceBlock = false;
            reader.discardPaddingNs = 0;
        }
    }

    /**
     * Right edge including decoration and margin. Example: right 300, decoration inset 8 and right
     * margin 16 give 300 + 8 + 16 = 324.
     */
    @Override
    public int computeRightOffset(View view) {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ItemLayoutParams) view.getLayoutParams();
        return view.getRight() + ((ItemLayoutParams) view.getLayoutParams()).decorInsets.right + marginLayoutParams.rightMargin;
    }

    /**
     * Applies one string element: 134 sets the codec id, 21358 the name and 2274716 the language
     * of the current track, and 17026 checks the document type; other ids are ignored.
     */
    public void parseStringElement(int id, String value) throws MediaFormatException {
        MatroskaReader reader = (MatroskaReader) target;
        if (id != 134) {
            if (id != 17026) {
                if (id != 21358) {
                    if (id != 2274716) {
                        return;
                    }
                    reader.checkInTrackEntry(id);
                    reader.currentTrack.language = value;
                    return;
                }
                reader.checkInTrackEntry(id);
                reader.currentTrack.name = value;
            } else if ("webm".equals(value) || "matroska".equals(value)) {
                reader.isWebm = value.equals("webm");
            } else {
                throw MediaFormatException.malformed(null, "DocType " + value + " not supported");
            }
        } else {
            reader.checkInTrackEntry(id);
            reader.currentTrack.codecId = value;
        }
    }

    /**
     * Leaves target null; getSharedInstance builds its fallback with this constructor.
     */
    public Dispatcher3() {
    }

    /** As a task continuation, hands the finished task's result on unchanged. */
    @Override
    public Object then(PendingResult task) {
        return task.getResult();
    }

    /**
     * Chooses target by code: 9 gives a HashMap for sanitizeBundle, 13 a platform implementation,
     * 14 a ParsableBytes scratch for parseId3Tag, and any other value a ConcurrentHashMap
     * connection tracker, which is the case obtainInstance reaches with 1.
     */
    public Dispatcher3(int i) {
        switch (i){
            case 9:
                this.target= new HashMap<String, Object>();
                break;
            case 13:
                // The platform implementation is chosen by the device's API level when the object
                // is built, 24 and above or below.
                if(Build.VERSION.SDK_INT>=24){
                    this.target = new PlatformImplV24();
                }else {
                    this.target = new PlatformImplLegacy(19);
                }
                break;
            case 14:
                this.target= new ParsableBytes(10);
                break;
            default:
                this.target = new ConcurrentHashMap<>();
                break;
        }
    }

}
