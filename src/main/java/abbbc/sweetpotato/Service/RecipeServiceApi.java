/*
 * Builds a Retrofit client from the base_url resource with Gson conversion and returns unexecuted
 * Calls for the recipe list and for one recipe. The caller decides whether to enqueue or execute
 * each Call.
 */
package abbbc.sweetpotato.Service;

import abbbc.sweetpotato.Model.DetailModel;
import abbbc.sweetpotato.Model.ListModel;
import abbbc.sweetpotato.R;

import android.content.Context;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Calls the recipe server, whose address is the string resource base_url.
 */
public class RecipeServiceApi {

    interface RecipeService {
        @GET("recipes")
        Call<ListModel> getRecipes();

        /**
         * The id fills the {recipeId} segment, so id 2 requests recipes/2 relative to base_url.
         */
        @GET("recipes/{recipeId}")
        Call<DetailModel> getRecipeDetail(@Path("recipeId") int recipeId);
    }

    private final RecipeService service;

    public RecipeServiceApi(Context context) {
        // Retrofit throws if the base URL's path does not end in a slash, so base_url has to end
        // with one.
        service = new Retrofit.Builder()
                .baseUrl(context.getString(R.string.base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(RecipeService.class);
    }

    public Call<ListModel> getRecipes() {
        return service.getRecipes();
    }

    public Call<DetailModel> getRecipeDetail(int recipeId) {
        return service.getRecipeDetail(recipeId);
    }
}
