/*
 * Shows the recipe list: it fetches all recipes once through RecipeServiceApi, keeps the full list
 * in arrLstRecipes and shows it through ListAdapter in a RecyclerView. Every text change in the
 * search field filters that full list by recipe name, and the adapter's data switches between a
 * filtered copy and the full list. The close icon clears the field, which fires the watcher and
 * restores the full list. On a non-empty result the progress dialog goes to ListAdapter; on an
 * empty result or a failure it is dismissed here.
 */
package abbbc.sweetpotato;

import abbbc.sweetpotato.Adapter.ListAdapter;
import abbbc.sweetpotato.Model.ListModel;
import abbbc.sweetpotato.Model.RecipeModel;
import abbbc.sweetpotato.Service.RecipeServiceApi;
import abbbc.sweetpotato.Service.Util;
import abbbc.sweetpotato.activity.MainActivity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ListFragment extends Fragment {

    /**
     * Cached root view: setup and the network request run only while it is null.
     */
    View v = null;
    private EditText tvSearch;
    private ImageView ivClose;
    private TextView emptyView;
    private RecyclerView rvRecipe;
    /**
     * The full, unfiltered list. The response replaces it, and every search filters from it, not
     * from a previous result.
     */
    ArrayList<RecipeModel> arrLstRecipes = new ArrayList<>();
    /**
     * Null until a successful, non-empty response. searchWithResult does nothing while it is null.
     */
    ListAdapter mAdapter = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the soft keyboard hidden when the screen opens, even though the search field is
        // present.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (v == null) {
            v = inflater.inflate(R.layout.fragment_recipelist, container, false);
            rvRecipe = v.findViewById(R.id.rvRecipe);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            rvRecipe.setLayoutManager(mLayoutManager);
            rvRecipe.addItemDecoration(new DividerItemDecoration(getActivity(), null));
            // The cast needs the host to be MainActivity, whose scroll listener is shared with
            // this list.
            rvRecipe.setOnScrollListener(((MainActivity) getActivity()).onScrollListener);
            emptyView = v.findViewById(R.id.emptyView);
            tvSearch = v.findViewById(R.id.tvSearch);
            ivClose = v.findViewById(R.id.ivClose);
            // The cursor stays hidden until the field is tapped, to match the keyboard hidden in
            // onCreate.
            tvSearch.setCursorVisible(false);
            tvSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvSearch.setCursorVisible(true);
                }
            });

            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing the text fires onTextChanged with an empty string, which restores
                    // the full list.
                    tvSearch.setText("");
                }
            });

            if (new Util().isNetworkAvailable(getActivity())) {
                final ProgressDialog progressDialog = new ProgressDialog(getActivity());
                progressDialog.setMessage("Please wait...");
                progressDialog.show();
                getRecipesList(progressDialog);
            } else {
                new Util().buildDialog(getActivity(), R.style.DialogAnimation_UpDown, getString(R.string.connection_error), getString(R.string.checknetwork));
            }

            tvSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    // Reads the whole field on each change, so one keystroke fully re-filters the
                    // list.
                    searchWithResult(tvSearch.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
        }
        return v;
    }

    private void searchWithResult(String searchStr) {
        // Text typed before the list loads is ignored, and setAdapter later shows the full list
        // whatever the field holds.
        if (arrLstRecipes != null && arrLstRecipes.size() > 0 && mAdapter != null) {
            if (!searchStr.equals("")) {
                ArrayList<RecipeModel> arrLstTemp = new ArrayList<>();

                for (int recipesC = 0; recipesC < arrLstRecipes.size(); recipesC++) {
                    // Case-insensitive substring match on the name. For example, "pie" matches
                    // "Sweet Potato Pie" but not "Tart".
                    if (arrLstRecipes.get(recipesC).getRecipeName().toLowerCase().contains(searchStr.toLowerCase())) {
                        arrLstTemp.add(arrLstRecipes.get(recipesC));
                    }
                }

                if (arrLstTemp != null && arrLstTemp.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                    rvRecipe.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    rvRecipe.setVisibility(View.GONE);
                }
                // The adapter gets the filtered copy, so arrLstRecipes itself is never changed by
                // a search.
                mAdapter.setData(arrLstTemp);
                mAdapter.notifyDataSetChanged();
            } else {
                emptyView.setVisibility(View.GONE);
                rvRecipe.setVisibility(View.VISIBLE);
                // An empty query restores the full list and clears any empty view a filter left
                // showing.
                mAdapter.setData(arrLstRecipes);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    private void getRecipesList(final ProgressDialog progressDialog) {
        Call<ListModel> call = new RecipeServiceApi(getActivity()).getRecipes();
        call.enqueue(new Callback<ListModel>() {
            @Override
            public void onResponse(Call<ListModel> call, Response<ListModel> response) {
                // Empties the current list before the response's list replaces the reference.
                arrLstRecipes.clear();
                if (response != null && response.body() != null && response.body().isSuccessFlag()) {
                    // The body's list may be null, which the next check sends to the empty view.
                    arrLstRecipes = response.body().getRecipeList();
                    if (arrLstRecipes != null && arrLstRecipes.size() > 0) {
                        emptyView.setVisibility(View.GONE);
                        rvRecipe.setVisibility(View.VISIBLE);
                        // The dialog is passed to ListAdapter here instead of being dismissed.
                        setAdapter(arrLstRecipes, progressDialog);
                    } else {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        emptyView.setVisibility(View.VISIBLE);
                        rvRecipe.setVisibility(View.GONE);
                    }
                } else {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    emptyView.setVisibility(View.VISIBLE);
                    rvRecipe.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<ListModel> call, Throwable t) {
                t.printStackTrace();
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Failure shows the empty view, and mAdapter stays null, so searching has no
                // effect.
                emptyView.setVisibility(View.VISIBLE);
                rvRecipe.setVisibility(View.GONE);
            }
        });
    }

    private void setAdapter(List<RecipeModel> input, ProgressDialog progressDialog) {
        // A new adapter holding the given list is created and installed each time this is called.
        mAdapter = new ListAdapter(getActivity(), input, progressDialog);
        rvRecipe.setAdapter(mAdapter);
    }
}
