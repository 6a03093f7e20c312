/*
 * Writes the samples of one track fragment to a track output, stepping through them in order. For
 * encrypted tracks it writes a per-sample encryption header ahead of the sample data. The
 * constructor sets the output format and resets the indices and trackState through init. next
 * advances sampleIndex and, when encrypted, also steps runIndex through trackState's run sample
 * counts. getEncryptionHolder picks the box for the current sample; both getSampleFlags and
 * outputSampleEncryptionData depend on it.
 */
package app.core;

public final class SampleWriter {
    public final Dispatcher5 output;
    public final Format format;
    public SampleDefaults fragmentDefaults;
    public final TrackRunState trackState;
    /**
     * Reused for the subsample table that outputSampleEncryptionData writes; it is reset to the
     * needed size on each use.
     */
    public final ByteArray subsampleBuffer;
    /**
     * One-byte buffer for the signal byte: the IV size in the low bits, plus 128 when a subsample
     * table follows.
     */
    public final ByteArray headerBuffer;
    /**
     * Wraps the box's default IV when the per-sample IV size is zero.
     */
    public final ByteArray scratchBuffer;
    public FragmentTable trackFragment;
    public int sampleFlags;
    public boolean encrypted;
    public int subsampleIndex;
    public int runIndex;
    public int sampleIndex;

    public SampleWriter(Dispatcher5 output, FragmentTable fragmentData, SampleDefaults fragmentDefaults, Format format) {
        this.output = output;
        this.trackFragment = fragmentData;
        this.fragmentDefaults = fragmentDefaults;
        this.format = format;
        this.trackState = new TrackRunState(0);
        this.subsampleBuffer = new ByteArray();
        this.headerBuffer = new ByteArray(1);
        this.scratchBuffer = new ByteArray();
        this.trackFragment = fragmentData;
        this.fragmentDefaults = fragmentDefaults;
        // The format reaches the output before any sample data is written.
        output.setFormat(format);
        init();
    }

    /**
     * When encrypted is false, flags come from the fragment's per-sample table. When it is true,
     * flags are 1 for a sync sample in trackState and 0 otherwise.
     */
    public final int getSampleFlags() {
        int flags;
        if (!this.encrypted) {
            flags = this.trackFragment.sampleFlagTable[this.sampleIndex];
        } else if (this.trackState.syncSamples[this.sampleIndex]) {
            flags = 1;
        } else {
            flags = 0;
        }
        // Whenever an encryption box applies, 1073741824 is ORed in. For example, a sync sample
        // becomes 1073741825.
        return getEncryptionHolder() != null ? flags | 1073741824 : flags;
    }

    /**
     * Returns true only while encrypted and the current run still has samples left. Example: with
     * runSampleCounts[0] = 3, three calls return true, true and then false. The third call also
     * moves subsampleIndex to 1 and resets runIndex to 0.
     */
    public final boolean next() {
        this.sampleIndex++;
        if (!this.encrypted) {
            return false;
        }
        int i = ++this.runIndex;
        int[] iArr = this.trackState.runSampleCounts;
        int i2 = this.subsampleIndex;
        if (i == iArr[i2]) {
            this.subsampleIndex = i2 + 1;
            this.runIndex = 0;
            return false;
        }
        return true;
    }

    /**
     * Returns the number of bytes written. This is 0 without an encryption box, ivSize + 1 with no
     * subsamples, ivSize + 9 for the single built subsample, and otherwise ivSize + 1 + the table
     * size.
     */
    public final int outputSampleEncryptionData(int sampleSize, int clearHeaderSize) {
        EncryptionBox encryptionHolder = getEncryptionHolder();
        if (encryptionHolder == null) {
            return 0;
        }
        int ivSize = encryptionHolder.ivSize;
        TrackRunState trackState = this.trackState;
        ByteArray ivData;
        // A non-zero per-sample IV size means the IV is read from trackState.encryptionData. A
        // zero size falls back to the box's default IV, and that IV's length becomes the IV size.
        if (ivSize != 0) {
            ivData = (ByteArray) trackState.encryptionData;
        } else {
            byte[] iv = encryptionHolder.defaultIv;
            String tag = MediaUtil.DEVICE_INFO;
            int length = iv.length;
            ivData = this.scratchBuffer;
            ivData.wrap(length, iv);
            ivSize = iv.length;
        }
        boolean hasSubsampleMap = trackState.hasEncryptionData && trackState.subsampleEncrypted[this.sampleIndex];
        // A clear header forces a subsample table even when the sample has no map of its own.
        boolean hasSubsampleEncryption = hasSubsampleMap || clearHeaderSize != 0;
        ByteArray byteArray = this.headerBuffer;
        // The IV size must stay below 128, or it overlaps the subsample bit.
        byteArray.data[0] = (byte) ((hasSubsampleEncryption ? 128 : 0) | ivSize);
        byteArray.setPosition(0);
        Dispatcher5 trackOutput = this.output;
        trackOutput.writeSampleData(byteArray, 1, 1);
        trackOutput.writeSampleData(ivData, ivSize, 1);
        if (!hasSubsampleEncryption) {
            return ivSize + 1;
        }
        ByteArray byteArray2 = this.subsampleBuffer;
        if (!hasSubsampleMap) {
            // Single subsample: clear header bytes followed by the encrypted rest of the sample.
            byteArray2.resetTo(8);
            byte[] byteArr = byteArray2.data;
            byteArr[0] = 0;
            byteArr[1] = 1;
            byteArr[2] = (byte) 0;
            // Bytes 0 to 3 hold a count of 1 and the clear header size, followed by the four
            // sampleSize bytes in big-endian order. Example: a clear header of 10 and sampleSize
            // 300 give 00 01 00 0A 00 00 01 2C.
            byteArr[3] = (byte) (clearHeaderSize & 255);
            byteArr[4] = (byte) ((sampleSize >> 24) & 255);
            byteArr[5] = (byte) ((sampleSize >> 16) & 255);
            byteArr[6] = (byte) ((sampleSize >> 8) & 255);
            byteArr[7] = (byte) (sampleSize & 255);
            trackOutput.writeSampleData(byteArray2, 8, 1);
            return ivSize + 9;
        }
        ByteArray byteArray3 = (ByteArray) this.trackState.encryptionData;
        // Reads the count, then rewinds two bytes, so the whole table is copied including its
        // count. Each entry takes 6 bytes, so 3 subsamples make a 20-byte table.
        int subsampleCount = byteArray3.readUnsignedShort();
        byteArray3.skip(-2);
        int i = (subsampleCount * 6) + 2;
        if (clearHeaderSize != 0) {
            byteArray2.resetTo(i);
            byte[] byteArr3 = byteArray2.data;
            byteArray3.readBytes(byteArr3, 0, i);
            // Adds the clear header size to the first entry's leading 16-bit field and writes it
            // back big-endian. Example: 16 + 10 gives 26.
            int i2 = (((byteArr3[2] & 255) << 8) | (byteArr3[3] & 255)) + clearHeaderSize;
            byteArr3[2] = (byte) ((i2 >> 8) & 255);
            byteArr3[3] = (byte) (i2 & 255);
        } else {
            // Without a clear header, the stored table is written straight from
            // trackState.encryptionData.
            byteArray2 = byteArray3;
        }
        trackOutput.writeSampleData(byteArray2, i, 1);
        return ivSize + 1 + i;
    }

    /**
     * Clears trackState's counts, decode time and encryption fields, and rewinds every index.
     * Afterwards encrypted is false.
     */
    public final void init() {
        TrackRunState trackState = this.trackState;
        trackState.sampleCount = 0;
        trackState.decodeTime = 0L;
        trackState.hasDecodeTime = false;
        trackState.hasEncryptionData = false;
        trackState.encryptionDataPending = false;
        trackState.encryptionBox = null;
        this.sampleIndex = 0;
        this.subsampleIndex = 0;
        this.runIndex = 0;
        this.sampleFlags = 0;
        this.encrypted = false;
    }

    /**
     * Prefers the box stored in trackState, otherwise the track's box at the defaults' description
     * index. Returns null when encrypted is false, when no box is found, or when the box is not
     * marked encrypted.
     */
    public final EncryptionBox getEncryptionHolder() {
        if (this.encrypted) {
            TrackRunState trackState = this.trackState;
            SampleDefaults defaults = (SampleDefaults) trackState.defaults;
            String tag = MediaUtil.DEVICE_INFO;
            int descIndex = defaults.descriptionIndex;
            EncryptionBox entry = (EncryptionBox) trackState.encryptionBox;
            if (entry == null) {
                entry = this.trackFragment.track.encryptionBoxes[descIndex];
            }
            if (entry != null && entry.encrypted) {
                return entry;
            }
        }
        return null;
    }
}
