/*
 * Gson-mapped disease record whose common_name and search_name JSON keys fill commonName and
 * searchName; every other key matches its field name.
 */
package com.dalvora.DermatologyDB.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DiseaseObject implements Serializable {

    public String name;
    @SerializedName("common_name")
    public String commonName;
    @SerializedName("search_name")
    public String searchName;

    public String description;
    public String images;


    public DiseaseObject() {
    }
}
