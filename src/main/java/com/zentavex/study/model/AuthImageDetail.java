/*
 * Serializable wrapper around one list of ImageFile objects; the list is stored as given and stays
 * null until set.
 */
package com.zentavex.study.model;

import java.io.Serializable;
import java.util.ArrayList;

public class AuthImageDetail implements Serializable{

    private ArrayList<ImageFile> imageFile;

    public ArrayList<ImageFile> getImageFile() {
        return imageFile;
    }

    public void setImageFile(ArrayList<ImageFile> imageFile) {
        this.imageFile = imageFile;
    }
}
