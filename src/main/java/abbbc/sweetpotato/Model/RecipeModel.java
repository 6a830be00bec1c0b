/*
 * Holds one recipe's id, name, video URL, ingredient lines and method steps, each ingredient and
 * each step wrapped in its own one-field nested class. There are getters but no setters, because
 * Gson, the converter the service client uses, fills the private fields by reflection from the
 * server's JSON.
 */
package abbbc.sweetpotato.Model;

import java.util.ArrayList;

/**
 * One recipe as the recipe server sends it. The video URL may be null.
 */
public class RecipeModel {
    private int recipeId;
    private String recipeName;
    private String videoUrl;
    private ArrayList<RecipeIngredientModel> ingredients;
    private ArrayList<RecipeMethodModel> methods;

    public int getRecipeId() {
        return recipeId;
    }

    public String getRecipeName() {
        return recipeName;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public ArrayList<RecipeIngredientModel> getIngredients() {
        return ingredients;
    }

    public ArrayList<RecipeMethodModel> getMethods() {
        return methods;
    }

    public static class RecipeIngredientModel {
        private String ingredient;

        public String getIngredient() {
            return ingredient;
        }
    }

    public static class RecipeMethodModel {
        private String methodDetail;

        public String getMethodDetail() {
            return methodDetail;
        }
    }
}
