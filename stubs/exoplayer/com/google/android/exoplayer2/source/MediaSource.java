// ExoPlayer stand-in (see README): only what the app calls; it plays nothing.
package com.google.android.exoplayer2.source;

public interface MediaSource {
}
