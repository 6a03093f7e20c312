/*
 * Mutable holder for the properties of one track, each a public field set one at a time. Size,
 * display, projection, stereo, colour and mastering fields start at -1 to mean not given. Channel
 * count, sample rate, luminance levels, language and the default flag start at working values
 * instead, so a track that omits them still has one.
 */
package app.core;

/** One track of a Matroska file, as its TrackEntry element describes it. */
public class TrackEntry {
    public boolean isWebm;
    public String name;
    public String codecId;
    public int number;
    public int trackType;
    public int defaultSampleDurationNs;
    public int maxBlockAdditionId;
    public int blockAddIdType;
    public boolean hasContentEncryption;
    public byte[] sampleStrippedBytes;
    public EncryptionData encryptionData;
    public byte[] codecPrivate;
    public byte[] dolbyVisionConfigBytes;
    public int width = -1;
    public int height = -1;
    public int bitsPerChannel = -1;
    public int displayWidth = -1;
    public int displayHeight = -1;
    /**
     * Starts at 0, unlike the other display fields, which start at -1.
     */
    public int displayUnit;
    public int projectionType = -1;
    public float projectionPoseYaw;
    public float projectionPosePitch;
    public float projectionPoseRoll;
    public byte[] projectionData;
    public int stereoMode = -1;
    public boolean hasColorInfo;
    public int colorSpace = -1;
    public int colorTransfer = -1;
    public int colorRange = -1;
    /**
     * These two are not -1: when nothing sets them, 1000 and 200 are what callers read.
     */
    public int maxContentLuminance = 1000;
    public int maxFrameAverageLuminance = 200;
    public float primaryRChromaticityX = -1.0f;
    public float primaryRChromaticityY = -1.0f;
    public float primaryGChromaticityX = -1.0f;
    public float primaryGChromaticityY = -1.0f;
    public float primaryBChromaticityX = -1.0f;
    public float primaryBChromaticityY = -1.0f;
    public float whitePointChromaticityX = -1.0f;
    public float whitePointChromaticityY = -1.0f;
    public float maxMasteringLuminance = -1.0f;
    public float minMasteringLuminance = -1.0f;
    /**
     * Audio defaults: a track that states neither has one channel at 8000 Hz.
     */
    public int channelCount = 1;
    public int audioBitDepth = -1;
    public int sampleRate = 8000;
    public long codecDelayNs;
    public long seekPreRollNs;
    public boolean flagForced;
    public boolean flagDefault = true;
    public String language = "eng";
    public boolean waitingForAnalysis;
    /** Where the track's samples go; null until the track is set up. */
    public Object trackOutput;
}
