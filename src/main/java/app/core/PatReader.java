/*
 * Assembles table sections from the payloads passed to consume and hands each complete section to
 * consumer. Between calls it keeps the partial section, how many bytes of it have been read and
 * its expected length, so one section can span several packets. It starts waiting for a packet
 * with the unit-start flag, and seek puts it back into that wait. The pointer field of that packet
 * gives the offset of the first section.
 */
package app.core;

/**
 * Reads the sections of a transport stream's tables (the program association table, then each
 * program's map) from the packets of one PID and hands each complete section, header and CRC
 * included, to its consumer. A section may span packets, and a packet that starts a unit tells
 * by its pointer field where the next section begins.
 */
public final class PatReader implements TsPayloadReader {
    private static final int HEADER_SIZE = 3;

    public final SectionConsumer consumer;
    private final ParsableBytes section = new ParsableBytes(32);
    private int sectionLength;
    private int bytesRead;
    private boolean waitingForPayloadStart = true;

    public PatReader(SectionConsumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public void seek() {
        waitingForPayloadStart = true;
    }

    @Override
    public void consume(int flags, ParsableByteArray data) {
        // Bit 0 of flags marks a packet that starts a payload unit. Only such a packet carries the
        // one-byte pointer field, which counts the bytes to skip before the next section.
        boolean payloadUnitStart = (flags & 1) != 0;
        int payloadStart = -1;
        if (payloadUnitStart) {
            int pointerField = data.readUnsignedByte();
            payloadStart = data.position + pointerField;
        }
        if (waitingForPayloadStart) {
            if (!payloadUnitStart) {
                return;
            }
            waitingForPayloadStart = false;
            // Skips the pointer's bytes, which end a section whose start this reader never saw.
            data.setPosition(payloadStart);
            bytesRead = 0;
        }
        while (data.bytesLeft() > 0) {
            if (bytesRead < HEADER_SIZE) {
                // Table id 0xFF is stuffing: the rest of the packet holds no section.
                if (bytesRead == 0 && (data.data[data.position] & 0xFF) == 0xFF) {
                    waitingForPayloadStart = true;
                    return;
                }
                int count = Math.min(data.bytesLeft(), HEADER_SIZE - bytesRead);
                System.arraycopy(data.data, data.position, section.data, bytesRead, count);
                data.skipBytes(count);
                bytesRead += count;
                if (bytesRead == HEADER_SIZE) {
                    // The 12-bit section length counts the bytes after the header.
                    sectionLength = (((section.data[1] & 0x0F) << 8) | (section.data[2] & 0xFF)) + HEADER_SIZE;
                    if (section.data.length < sectionLength) {
                        byte[] bigger = new byte[Math.max(sectionLength, section.data.length * 2)];
                        System.arraycopy(section.data, 0, bigger, 0, HEADER_SIZE);
                        section.resetData(HEADER_SIZE, bigger);
                    }
                }
            } else {
                int count = Math.min(data.bytesLeft(), sectionLength - bytesRead);
                System.arraycopy(data.data, data.position, section.data, bytesRead, count);
                data.skipBytes(count);
                bytesRead += count;
                if (bytesRead == sectionLength) {
                    // Sets the limit to this section's length so the consumer reads only from 0 to
                    // its end. Setting bytesRead to 0 then lets the next section start inside the
                    // same packet.
                    section.resetData(sectionLength, section.data);
                    consumer.consume(section);
                    bytesRead = 0;
                }
            }
        }
    }
}
