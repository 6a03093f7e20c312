/*
 * Pairs a pending crash report's file with the session id it belongs to; both are fixed once
 * built.
 */
package app.core;

import java.io.File;

/**
 * A crash report waiting to be sent: its session and the file that holds it.
 */
public final class ReportRecord {
    public final String sessionId;
    public final File reportFile;

    public ReportRecord(String sessionId, File reportFile) {
        this.sessionId = sessionId;
        this.reportFile = reportFile;
    }
}
