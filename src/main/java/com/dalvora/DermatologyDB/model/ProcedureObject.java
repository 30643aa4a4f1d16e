/*
 * Gson-mapped procedure record; search_name fills searchName, and images holds comma-separated
 * image names that ProcedureFragment splits for its pager.
 */
package com.dalvora.DermatologyDB.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProcedureObject implements Serializable {

    public String name;

    @SerializedName("search_name")
    public String searchName;

    public String description;
    public String images;


    public ProcedureObject() {
    }
}
