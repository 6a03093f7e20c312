/*
 * Switches on kind to act on the sheet's own fields and methods; each run does exactly one of four
 * things.
 */
package app.core;

/**
 * Work that WaveformBottomSheet posts to its handler: 0 binds the decoded sound to the waveform,
 * 1 shows the start marker again, 2 the end marker, 3 redraws once a marker has settled.
 */
public final class WaveformTask implements Runnable {

    public final WaveformBottomSheet sheet;
    public final int kind;

    public WaveformTask(WaveformBottomSheet sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public void run() {
        WaveformBottomSheet sheet = this.sheet;
        switch (kind) {
            case 0:
                sheet.loadWaveform();
                return;
            case 1:
                // The flag is set first; alpha 255 then undoes any fade and VISIBLE undoes any
                // hiding, so the marker is fully drawn whatever state it was left in.
                sheet.startMarkerShown = true;
                sheet.startMarker.setImageAlpha(255);
                sheet.startMarker.setVisibility(android.view.View.VISIBLE);
                return;
            case 2:
                sheet.endMarkerShown = true;
                sheet.endMarker.setImageAlpha(255);
                sheet.endMarker.setVisibility(android.view.View.VISIBLE);
                return;
            // Every kind other than 0, 1 or 2 reaches onSettled, not just 3.
            default:
                sheet.onSettled();
                return;
        }
    }
}
