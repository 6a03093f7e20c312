/*
 * Holds audio and video effect lists and renders them as JSON, naming each effect by its simple
 * class name; toString returns that JSON text. Both lists pass through FrozenList.copyOf on
 * construction, and EMPTY uses one empty list for both sides.
 */
package app.core;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An immutable collection of effects for audio and video processing.
 */
public final class EffectsSummary {

    /**
     * An empty {@link EffectsSummary} instance.
     */
    public static final EffectsSummary EMPTY;

    static {
        FrozenListIterator emptyIterator = FrozenList.EMPTY_ITERATOR;
        ArrayFrozenList empty = ArrayFrozenList.EMPTY;
        EMPTY = new EffectsSummary(empty, empty);
    }

    public final FrozenList audioEffects;

    public final FrozenList videoEffects;

    public EffectsSummary(
            List audio,
            FrozenList video) {
        this.audioEffects = FrozenList.copyOf(audio);
        this.videoEffects = FrozenList.copyOf(video);
    }

    public final JSONObject toJson() {
        JSONObject json = new JSONObject();

        FrozenList audio = this.audioEffects;
        // With both lists empty the result is {} with no keys; otherwise both keys are written, so
        // one side may be an empty array.
        if (audio.isEmpty() && this.videoEffects.isEmpty()) {
            return json;
        }

        JSONArray arr = new JSONArray();
        {
            int index = 0;
            while (index < audio.size()) {
                // Every audio element must be an AudioEffect or this cast throws; only the class
                // name is recorded, not any settings of the effect.
                AudioEffect effect = (AudioEffect) audio.get(index);
                arr.put(effect.getClass().getSimpleName());
                ++index;
            }
        }

        try {
            json.put("audio", arr);
            JSONArray arr2 = new JSONArray();
            for (int i = 0; i < this.videoEffects.size(); i++) {
                VideoEffect effect2 = (VideoEffect) this.videoEffects.get(i);
                arr2.put(effect2.getClass().getSimpleName());
            }

            json.put("video", arr2);
            return json;
        } catch (JSONException e) {
            LogUtil.error("Effects", "JSON conversion failed.", e);
            return new JSONObject();
        }
    }

    @Override
    public final String toString() {
        return toJson().toString();
    }
}
