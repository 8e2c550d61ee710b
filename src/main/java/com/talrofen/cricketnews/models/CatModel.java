package com.talrofen.cricketnews.models;

/**
 * A news category from the news server's "categories"; DrawerAdapter shows its name.
 */
public class CatModel {
    private String catName;

    public CatModel(String catName) {
        this.catName = catName;
    }

    public String getCatName() {
        return catName;
    }
}
