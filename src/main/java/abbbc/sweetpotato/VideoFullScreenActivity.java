/*
 * Plays the shared ExoPlayer from MainActivity full screen. On create it reuses or creates the
 * shared SimpleExoPlayerView, binds it to the player if one exists, stretches it to fill, and adds
 * it to the layout. The zoom-out button detaches it and finishes, and DetailsFragment's onResume
 * then adds a view again.
 */
package abbbc.sweetpotato;

import abbbc.sweetpotato.activity.MainActivity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

public class VideoFullScreenActivity extends Activity {
    /**
     * A local reference, so onDestroy can still unbind after onPause has nulled the shared field.
     */
    private SimpleExoPlayerView videoView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videofullscreen);
        final LinearLayout llExoView = findViewById(R.id.llExoView);
        llExoView.removeAllViews();
        if (MainActivity.getInstance().videoView == null) {
            MainActivity.getInstance().videoView = new SimpleExoPlayerView(this);
            if (MainActivity.getInstance().player != null) {
                MainActivity.getInstance().videoView.setPlayer(MainActivity.getInstance().player);
            }
        }
        // FILL stretches the video to the whole area and ignores its aspect ratio.
        MainActivity.getInstance().videoView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
        videoView = MainActivity.getInstance().videoView;
        llExoView.addView(MainActivity.getInstance().videoView);

        LinearLayout llZoomOut = findViewById(R.id.llZoomOut);
        llZoomOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the view before finishing frees it from this layout.
                llExoView.removeAllViews();
                VideoFullScreenActivity.this.finish();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the shared field makes DetailsFragment's onResume create a new view instead of
        // reusing one still attached here.
        MainActivity.getInstance().videoView = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds this activity's view, so the shared player no longer keeps it.
        videoView.setPlayer(null);
    }
}
