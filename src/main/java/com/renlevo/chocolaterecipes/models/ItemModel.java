/*
 * Holds one recipe row, filled through its setters and read back by the activities. toString
 * returns the title, which is what the list adapter shows for each row.
 */
package com.renlevo.chocolaterecipes.models;

/**
 * One recipe row of the valentine table. The list shows it by its title.
 */
public class ItemModel {
    /**
     * The id is held as text. ItemDetailActivity parses it to an int for navigation, so it must be
     * numeric.
     */
    private String id;
    private String title;
    private String description;
    private boolean favorite;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    @Override
    public String toString() {
        return title;
    }
}
