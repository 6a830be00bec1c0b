// Stand-in for ExoPlayer (not served with this API): only what the app calls; it plays nothing.
package com.google.android.exoplayer2.extractor;

public interface ExtractorsFactory {
}
