/*
 * Writes per-sample side data to a sample sink while tracking the current sample's place in the
 * fragment's runs. The constructor sets the sink format and calls reset to clear the shared
 * fragment state and counters. getCurrentEntry gates all writing: it needs active, takes the
 * fragment's override entry or else the table entry at the defaults' index, and returns it only if
 * enabled. writePro writes for the sample at cursor, and advance then moves cursor and the run
 * counters.
 */
package app.core;

public final class FrameWriter {

    public final FormatInfo token;
    public SampleTable table;
    public SampleDefaults current;
    public final SampleSink output;
    public final FragmentState state;
    public final ByteBuffer3 scratch;
    public final ByteBuffer3 header;
    public final ByteBuffer3 compressed;

    public int cursor;
    public int runIndex;
    public int runLength;
    public int lastValue;
    public boolean active;

    public FrameWriter(SampleSink output, SampleTable table, SampleDefaults current, FormatInfo token) {
        this.state = new FragmentState(1);
        this.scratch = new ByteBuffer3();
        this.header = new ByteBuffer3(1);
        this.compressed = new ByteBuffer3();
        this.output = output;
        this.table = table;
        this.current = current;
        this.token = token;
        this.output.setFormat(this.token);
        reset();
    }

    public void reset() {
        FragmentState fragment = this.state;
        fragment.count = 0;
        fragment.time = 0L;
        fragment.timeSet = false;
        fragment.hasSubsampleFlags = false;
        fragment.pending = false;
        fragment.entryOverride = null;
        this.cursor = 0;
        this.runIndex = 0;
        this.runLength = 0;
        this.lastValue = 0;
        this.active = false;
    }

    /**
     * Returns the bytes written, or 0 when no entry applies. The flag byte ORs bit 0x80 with the
     * payload size, e.g. size 8 with extra data gives 0x88.
     */
    public int writePro(int sampleValue, int extraCount) {
        EntryInfo entry = getCurrentEntry();
        if (entry == null) return 0;

        int size = entry.payloadSize;
        FragmentState fragment = this.state;
        ByteBuffer3 payload;
        if (size != 0) {
            payload = (ByteBuffer3) fragment.auxData;
        } else {
            byte[] fallback = entry.fallbackPayload;
            String platformTag = Platform.tag;
            size = fallback.length;
            payload = compressed;
            payload.wrap(size, fallback);
        }
        boolean isProtected = fragment.hasSubsampleFlags && fragment.subsampleFlags[cursor];
        boolean isTransformed = isProtected || (extraCount != 0);
        int flags = ((isTransformed) ? 0x80 : 0x00) | size;

        header.data[0] = (byte) flags;
        header.setPosition(0);

        output.writeData(header,1,1);
        output.writeData(payload,size,1);

        if (!isTransformed) return size + 1;

        // The 8-byte block holds 0, 1, 0, the low byte of extraCount, then sampleValue big-endian,
        // for a total of size plus 9.
        if (!isProtected) {
            scratch.resize(8);
            byte[] buf = scratch.data;
            buf[0] = 0;
            buf[1] = 1;
            buf[2] = 0;
            buf[3] = (byte) extraCount;
            buf[4] = (byte) ((sampleValue >> 24) & 0xff);
            buf[5] = (byte) ((sampleValue >> 16) & 0xff);
            buf[6] = (byte) ((sampleValue >> 8) & 0xff);
            buf[7] = (byte) (sampleValue & 0xff);
            output.writeData(scratch, 8, 1);
            return size + 9;
        }else {

            ByteBuffer3 byteBuffer3 = (ByteBuffer3) fragment.auxData;

            // The 16-bit count is read and then stepped back over, so the block is copied from its
            // start; its length is 2 plus 6 per entry, e.g. count 3 gives 20.
            int drawTime = byteBuffer3.readUnsignedShort();
            byteBuffer3.skip(-2);

            int offset = 2 + drawTime * 6;
            ByteBuffer3 scratchBuf = scratch;

            if (extraCount != 0) {
                scratchBuf.resize(offset);
                byte[] buf = scratchBuf.data;
                byteBuffer3.readBytes(buf, 0, offset);
                // Adds extraCount to the big-endian value at bytes 2 and 3 of the copy.
                int overflowCount = ((buf[2] & 0xff) << 8) | (buf[3] & 0xff);
                overflowCount += extraCount;
                buf[2] = (byte) ((overflowCount >> 8) & 0xff);
                buf[3] = (byte) (overflowCount & 0xff);
            } else {
                scratchBuf = byteBuffer3;
            }

            output.writeData(scratchBuf, offset, 1);
            return size + 1 + offset;
        }
    }

    public EntryInfo getCurrentEntry() {
        if (!active) return null;
        FragmentState fragment = this.state;
        SampleDefaults cb = (SampleDefaults) fragment.defaults;
        String platformTag = Platform.tag;
        int colorIndex = cb.entryIndex;
        EntryInfo entry = (EntryInfo) fragment.entryOverride;
        if (entry == null) entry = table.track.entries[colorIndex];
        return (entry != null && entry.enabled) ? entry : null;
    }

    /**
     * cursor always moves; when active, returns false as a run ends and starts the next run, e.g.
     * run size 3 gives true, true, false.
     */
    public boolean advance() {
        cursor++;
        if (!active) return false;
        runLength++;
        if (runLength == state.runSizes[runIndex]) {
            runIndex++;
            runLength = 0;
            return false;
        }
        return true;
    }

    public int flags() {

        // When inactive the table flags are used; when active the result is 1 for sync samples,
        // else 0. Bit 0x40000000 marks that an entry applies.
        int f = (!active) ? table.sampleFlags[cursor] : ((state.syncFlags[cursor] ) ? 1 : 0);
        if (getCurrentEntry() != null) f |= 0x40000000;

        return f;
    }

}
