package abbbc.sweetpotato.Model;

import java.util.ArrayList;

/**
 * The recipe server's answer to the list request.
 */
public class ListModel {
    private boolean successFlag;
    private ArrayList<RecipeModel> recipeList;

    public boolean isSuccessFlag() {
        return successFlag;
    }

    public ArrayList<RecipeModel> getRecipeList() {
        return recipeList;
    }
}
