package abbbc.sweetpotato.Model;

/**
 * The recipe server's answer to the request for one recipe.
 */
public class DetailModel {
    private boolean successFlag;
    private RecipeModel recipeDetail;

    public boolean isSuccessFlag() {
        return successFlag;
    }

    public RecipeModel getRecipeDetail() {
        return recipeDetail;
    }
}
