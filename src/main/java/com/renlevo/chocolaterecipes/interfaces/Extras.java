/*
 * Shared string keys and list-type codes. FAVOURITE_LIST limits navigation queries to favourites.
 */
package com.renlevo.chocolaterecipes.interfaces;

public interface Extras {
    String DATA = "id";
    String SELECTION = "from";
    int ALL_LIST = 0;
    int FAVOURITE_LIST = 1;
}
