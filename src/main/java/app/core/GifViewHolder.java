/*
 * Binds one GIF search cell. The constructor finds the cell's views once and installs a click
 * listener that reads the result field at tap time, so rebinding the cell only needs to set
 * result. A tap returns the Result to the calling activity and closes that activity.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.brarolor.audiostatusmaker.R;
import com.tenor.android.core.model.impl.Result;

/**
 * A GIF cell of the search results: the GIF's image, its media frame and a sound mark. A tap
 * hands the GIF back to the screen that opened the search, as the result extra.
 */
public final class GifViewHolder extends ViewHolderBase {
    public final View mediaView;
    public final ImageView imageView;
    public final View audioIndicator;
    public Result result;
    /** The adapter that caches the cell heights; set while a height is being measured. */
    public GifResultsAdapter adapter;

    public GifViewHolder(View itemView, SearchEventListener host) {
        super(itemView, host);
        this.mediaView = itemView.findViewById(R.id.gif_media);
        this.imageView = itemView.findViewById(R.id.gif_image);
        this.audioIndicator = itemView.findViewById(R.id.gif_audio);
        itemView.setOnClickListener(view -> {
            // Nothing happens before a result is bound, or when the holder's context is not itself
            // an Activity.
            if (result != null && getContext() instanceof Activity) {
                Activity activity = (Activity) getContext();
                Intent data = new Intent();
                // The Result goes into the intent as an extra, which requires it to be Parcelable
                // or Serializable.
                data.putExtra("com.brarolor.audiostatusmaker.extra_gif_result", result);
                // The result is set before finish, so the calling screen receives RESULT_OK
                // together with the data.
                activity.setResult(Activity.RESULT_OK, data);
                activity.finish();
            }
        });
    }
}
