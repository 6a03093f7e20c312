package app.core;

import android.util.SparseIntArray;

/**
 * Reads the program map sections of one program of a transport stream (those sent on the PID
 * that the program association table gave): the elementary streams of the program, each a PID
 * with its stream type, are kept in {@link #streamTypes}.
 */
public class ProgramMapReader implements SectionConsumer {
    public final TsExtractor extractor;
    public final int pid;
    /** Stream type per elementary stream PID, as the last section listed them. */
    public final SparseIntArray streamTypes = new SparseIntArray();

    public ProgramMapReader(TsExtractor extractor, int pid) {
        this.extractor = extractor;
        this.pid = pid;
    }

    @Override
    public void noOp(TimeOffsetAdjuster adjuster, TrackOutputFactory outputs, TrackIdSource ids) {
    }

    @Override
    public void consume(ParsableBytes data) {
        // table id 2 marks a program map section
        if (data.readUnsignedByte() != 2) {
            return;
        }
        // section length (2), program number (2), version (1), section numbers (2)
        data.skipBytes(7);
        // 3 reserved bits and the 13-bit PCR PID
        data.skipBytes(2);
        int programInfoLength = data.readUnsignedShort() & 0xFFF;
        data.skipBytes(programInfoLength);
        streamTypes.clear();
        // Each entry: stream type (1), 3 bits + elementary PID (2), 4 bits + ES info length (2);
        // the section ends with a 4-byte CRC.
        while (data.bytesLeft() > 4 + 4) {
            int streamType = data.readUnsignedByte();
            int elementaryPid = data.readUnsignedShort() & 0x1FFF;
            int infoLength = data.readUnsignedShort() & 0xFFF;
            data.skipBytes(infoLength);
            streamTypes.put(elementaryPid, streamType);
        }
    }
}
