/*
 * Gson-mapped drug record: JSON key trade_name fills name, medical_name fills medicalName, and
 * common_name and search_name fill commonName and searchName; description and images keep their
 * own names.
 */
package com.dalvora.DermatologyDB.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DrugObject implements Serializable {

    @SerializedName("trade_name")
    public String name;
    @SerializedName("medical_name")
    public String medicalName;
    @SerializedName("common_name")
    public String commonName;
    @SerializedName("search_name")
    public String searchName;

    public String description;
    public String images;


    public DrugObject() {
    }
}
