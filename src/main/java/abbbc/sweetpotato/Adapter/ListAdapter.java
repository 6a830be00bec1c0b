/*
 * Feeds a RecyclerView with one row per RecipeModel in the held list, each row a TextView showing
 * the recipe's name. A tap on the name casts the activity to MainActivity and calls showDetails
 * with the recipe's id, so the adapter works only inside a MainActivity. Binding a row also
 * dismisses the progress dialog it was given, if that dialog is still showing.
 */
package abbbc.sweetpotato.Adapter;

import abbbc.sweetpotato.Model.RecipeModel;
import abbbc.sweetpotato.R;
import abbbc.sweetpotato.activity.MainActivity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * One row per recipe name; a tap opens the recipe's details. Dismisses the loading dialog once
 * rows are bound.
 */
public class ListAdapter extends RecyclerView.Adapter<ListAdapter.ViewHolder> {

    private final Activity activity;
    private List<RecipeModel> data;
    private final ProgressDialog progressDialog;

    public ListAdapter(Activity activity, List<RecipeModel> data, ProgressDialog progressDialog) {
        this.activity = activity;
        this.data = data;
        this.progressDialog = progressDialog;
    }

    /**
     * Only the list reference is swapped; no change is signalled here, so RecyclerView redraws
     * nothing until the adapter is notified.
     */
    public void setData(List<RecipeModel> data) {
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.row_recipe, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final RecipeModel recipe = data.get(position);
        holder.tvName.setText(recipe.getRecipeName());
        // A new listener is set on each bind so that a recycled holder opens the recipe it now
        // shows, not the one it showed before.
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) activity).showDetails(recipe.getRecipeId());
            }
        });
        // A null dialog is allowed, and the isShowing check makes every later bind a no-op for the
        // dialog.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
        }
    }
}
