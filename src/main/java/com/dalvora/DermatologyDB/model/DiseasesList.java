/*
 * Gson root for disease JSON, holding the array under key diseases.
 */
package com.dalvora.DermatologyDB.model;

import java.io.Serializable;
import java.util.List;

public class DiseasesList implements Serializable {

    public List<DiseaseObject> diseases;

    public DiseasesList() {
    }
}
