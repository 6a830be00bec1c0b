/*
 * Hosts the screens in one container. onCreate adds the list fragment, and showDetails swaps in a
 * details fragment for a recipe id and puts that swap on the back stack, so Back returns to the
 * list. The most recently created instance is kept in a static field for getInstance. The public
 * player and videoView fields are not assigned in this class; other classes set and read them.
 */
package abbbc.sweetpotato.activity;

import abbbc.sweetpotato.DetailsFragment;
import abbbc.sweetpotato.ListFragment;
import abbbc.sweetpotato.R;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.InputMethodManager;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

/**
 * Holds the list and details screens, and the player and video view that the details screen
 * shares with VideoFullScreenActivity.
 */
public class MainActivity extends FragmentActivity {

    private static MainActivity instance;
    public SimpleExoPlayer player;
    public SimpleExoPlayerView videoView;

    /**
     * Hides the soft keyboard when the recipe list is scrolled.
     */
    public RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // This runs on every scroll state change, including when scrolling stops, and hides
            // the keyboard for the list's window.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(recyclerView.getWindowToken(), 0);
        }
    };

    public static MainActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_main);
        // This happens only on a fresh start: after recreation the fragment manager restores the
        // existing fragment, and adding again would put a second list in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new ListFragment()).commit();
        }
    }

    public void showDetails(int recipeId) {
        Bundle args = new Bundle();
        args.putInt("recipeid", recipeId);
        DetailsFragment detailsFragment = new DetailsFragment();
        detailsFragment.setArguments(args);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, detailsFragment)
                .addToBackStack(null)
                .commit();
    }
}
