/*
 * Shows one recipe's details: it reads a recipe id from the fragment arguments, fetches the detail
 * through RecipeServiceApi with Retrofit, and fills in the name, ingredient rows and method rows.
 * It also plays the recipe video in an ExoPlayer kept on MainActivity's singleton. onCreateView
 * builds the view once and, when the network is available, starts the request and creates the
 * shared player; the response callback later prepares that player with the video source. onResume
 * adds a shared SimpleExoPlayerView (MainActivity.getInstance().videoView) to llExoView, onPause
 * removes it and clears the shared field, and onDestroy releases the player. The progress dialog
 * shown in onCreateView is dismissed on failure, on an unsuccessful response, or once the method
 * rows are added.
 */
package abbbc.sweetpotato;

import abbbc.sweetpotato.Model.DetailModel;
import abbbc.sweetpotato.Model.RecipeModel;
import abbbc.sweetpotato.Service.RecipeServiceApi;
import abbbc.sweetpotato.Service.Util;
import abbbc.sweetpotato.activity.MainActivity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DetailsFragment extends Fragment {

    /**
     * Cached root view: onCreateView inflates and wires it only while it is null, so a later call
     * returns the same hierarchy and sends no second request.
     */
    View v;
    TextView tvRecipeName, tvNote;
    private LinearLayout llDetailContent, llDynamicIngredient, llDynamicMethod, llExoView;
    Context context;
    private TextView emptyView;
    private ProgressDialog pDialog;
    /**
     * Stays 0 when the arguments have no "recipeid" key, and the detail request is then sent with
     * id 0.
     */
    int recipeId = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().containsKey("recipeid")) {
            recipeId = getArguments().getInt("recipeid");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Locks the host activity to portrait when this fragment's activity is created.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // All setup, including the network request and player creation, happens only on the first
        // inflation.
        if (v == null) {
            v = inflater.inflate(R.layout.fragment_recipedetails, container, false);
            llDetailContent = v.findViewById(R.id.llDetailContent);
            llDynamicIngredient = v.findViewById(R.id.llDynamicIngredient);
            llDynamicMethod = v.findViewById(R.id.llDynamicMethod);
            tvNote = v.findViewById(R.id.tvNote);
            tvRecipeName = v.findViewById(R.id.tvRecipeName);
            emptyView = v.findViewById(R.id.emptyView);
            llExoView = v.findViewById(R.id.llExoView);

            LinearLayout llZoomIn = v.findViewById(R.id.llZoomIn);
            llZoomIn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The zoom button does nothing until the shared player exists. Removing the
                    // player view first keeps one view from having two parents if the full-screen
                    // activity reuses it.
                    if (MainActivity.getInstance().player != null) {
                        llExoView.removeAllViews();
                        Intent intent = new Intent(context, VideoFullScreenActivity.class);
                        startActivity(intent);
                    }
                }
            });

            // Without a network, only an error dialog is shown: no request is sent and no player
            // is created, so the zoom button stays inactive.
            if (new Util().isNetworkAvailable(getActivity())) {
                final ProgressDialog progressDialog = new ProgressDialog(getActivity());
                progressDialog.setMessage("Please wait...");
                progressDialog.show();
                // The request starts before the player exists. Retrofit delivers the callback
                // later on the main thread, after this method returns, so the player is assigned
                // by the time initializePlayer runs.
                getRecipeDetails(inflater, progressDialog);

                // 1. Create a default TrackSelector
                BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
                // Adaptive selection picks among video tracks using the bandwidth meter's
                // throughput estimates.
                TrackSelection.Factory videoTrackSelectionFactory =
                        new AdaptiveTrackSelection.Factory(bandwidthMeter);
                TrackSelector trackSelector =
                        new DefaultTrackSelector(videoTrackSelectionFactory);
                // 2. Create the player
                MainActivity.getInstance().player =
                        ExoPlayerFactory.newSimpleInstance(context, trackSelector);
            } else {
                new Util().buildDialog(getActivity(), R.style.DialogAnimation_UpDown, getString(R.string.connection_error), getString(R.string.checknetwork));
            }
        }
        // Returns the cached view, so fields bound above stay valid across view re-creation.
        return v;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Detaching and nulling the shared view makes the next onResume, or
        // VideoFullScreenActivity, build a fresh SimpleExoPlayerView.
        llExoView.removeAllViews();
        MainActivity.getInstance().videoView = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        llExoView.removeAllViews();
        // A new view is bound to the player only if the player exists. When the network check
        // failed, the view is shown without a player.
        if (MainActivity.getInstance().videoView == null) {
            MainActivity.getInstance().videoView = new SimpleExoPlayerView(context);
            if (MainActivity.getInstance().player != null) {
                MainActivity.getInstance().videoView.setPlayer(MainActivity.getInstance().player);
            }
        }
        try {
            // addView throws IllegalStateException if the view still has a parent. That is caught
            // and printed, so resume continues without a video view.
            llExoView.addView(MainActivity.getInstance().videoView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getRecipeDetails(final LayoutInflater inflater, final ProgressDialog progressDialog) {
        // Asynchronous detail request for recipeId; every UI change happens in the callbacks
        // below.
        Call<DetailModel> call = new RecipeServiceApi(getActivity()).getRecipeDetail(recipeId);
        call.enqueue(new Callback<DetailModel>() {
            @Override
            public void onResponse(Call<DetailModel> call, Response<DetailModel> response) {
                // Success needs a non-null body and its success flag. Anything else, such as an
                // HTTP error with no parsed body, shows the empty view.
                if (response != null && response.body() != null && response.body().isSuccessFlag()) {
                    emptyView.setVisibility(View.GONE);
                    llDetailContent.setVisibility(View.VISIBLE);
                    RecipeModel rm = response.body().getRecipeDetail();
                    tvRecipeName.setText(rm.getRecipeName());
                    try {
                        boolean isMP4 = false;
                        // Any URL containing ".mp4", in any letter case and anywhere in the
                        // string, is played as progressive MP4; all others as HLS. For example,
                        // "clip.MP4?x=1" gives isMP4 true, while "list.m3u8" goes to HLS. A null
                        // URL throws here, is caught, and skips only the video.
                        if (rm.getVideoUrl().toLowerCase().contains(".mp4")) {
                            isMP4 = true;
                        }
                        initializePlayer(Uri.parse(rm.getVideoUrl()), isMP4);
                    } catch (Exception exp) {
                        exp.printStackTrace();
                    }
                    // Ingredients are filled before methods because populateMethod dismisses the
                    // dialog in its finally block, so the dialog stays up until both lists are
                    // built.
                    populateIngredient(rm.getIngredients(), inflater);
                    populateMethod(rm.getMethods(), inflater, progressDialog);
                } else {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // An unsuccessful response hides the detail content and shows the empty view
                    // instead.
                    llDetailContent.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<DetailModel> call, Throwable t) {
                // Network or parse failure: the dialog is dismissed and the empty view replaces
                // the content.
                t.printStackTrace();
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                llDetailContent.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        });
    }

    private void populateMethod(ArrayList<RecipeModel.RecipeMethodModel> arrLstRecipeMethodModel, LayoutInflater inflater, ProgressDialog progressDialog) {

        try {
            // A null list throws on size(), which the outer catch swallows; the finally block
            // still dismisses the dialog.
            for (int methodC = 0; methodC < arrLstRecipeMethodModel.size(); methodC++) {
                // The per-row try skips a row that fails to inflate or bind, and keeps the
                // remaining steps.
                try {
                    View v = inflater.inflate(R.layout.row_method, null);
                    TextView tvMethod = v.findViewById(R.id.tvMethod);
                    // setLetterSpacing exists only from API 21, so older devices keep default
                    // spacing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        tvMethod.setLetterSpacing(0.1f);
                    }
                    tvMethod.setText(arrLstRecipeMethodModel.get(methodC).getMethodDetail());
                    llDynamicMethod.addView(v);
                } catch (Exception exp) {
                    exp.printStackTrace();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Runs whatever happened above, which makes this method the place where a successful
            // load dismisses the dialog.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    private void populateIngredient(ArrayList<RecipeModel.RecipeIngredientModel> arrLstRecipeIngredientModels, LayoutInflater inflater) {
        try {
            // If either font asset fails to load, the outer catch skips every ingredient row.
            Typeface tfSemiBold = Typeface.createFromAsset(getContext().getAssets(), "fonts/Raleway-SemiBold.ttf");
            Typeface tfNormal = Typeface.createFromAsset(getContext().getAssets(), "fonts/Raleway-Regular.ttf");

            for (int ingredientC = 0; ingredientC < arrLstRecipeIngredientModels.size(); ingredientC++) {
                try {
                    View v = inflater.inflate(R.layout.row_ingredient,
                            null);
                    TextView tvIngredient = v.findViewById(R.id.tvValue);
                    tvIngredient.setText(arrLstRecipeIngredientModels.get(ingredientC).getIngredient());
                    // Rows alternate weights by index: 0, 2 and 4 use semi-bold, while 1 and 3 use
                    // regular.
                    if (ingredientC % 2 == 0) {
                        tvIngredient.setTypeface(tfSemiBold);
                    }
                    else
                    {
                        tvIngredient.setTypeface(tfNormal);
                    }

                    llDynamicIngredient.addView(v);
                } catch (Exception exp) {
                    exp.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Assumes MainActivity's player was already created in onCreateView. The URI is used for both
     * MP4 and HLS.
     */
    private void initializePlayer(Uri videoUri, boolean isMP4) {
        // Produces DataSource instances through which media data is loaded.
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        // The user agent is built from the app name, and the bandwidth meter also listens to
        // transfers made through these sources.
        DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(context,
                com.google.android.exoplayer2.util.Util.getUserAgent(context, getString(R.string.app_name)), bandwidthMeter);
        // This is the MediaSource representing the media to be played.

        ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        MediaSource videoSource;
        if (isMP4) {
            // The null handler and listener arguments mean no load events are reported back.
            videoSource = new ExtractorMediaSource(videoUri, dataSourceFactory, extractorsFactory, null, null);
        } else {
            videoSource = new HlsMediaSource(videoUri, dataSourceFactory, null, null);
        }

        // Prepare the player with the source.

        MainActivity.getInstance().player.prepare(videoSource);
        // Playback starts on its own as soon as enough media is buffered.
        MainActivity.getInstance().player.setPlayWhenReady(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player made in onCreateView, so leaving the screen stops its playback.
        if (MainActivity.getInstance().player != null) {
            MainActivity.getInstance().player.release();
            // Clearing the field disables the zoom button and keeps onResume from binding a
            // released player.
            MainActivity.getInstance().player = null;
        }
    }
}
