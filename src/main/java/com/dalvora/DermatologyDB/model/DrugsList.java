/*
 * Gson root for drug JSON, holding the array under key drugs.
 */
package com.dalvora.DermatologyDB.model;

import java.io.Serializable;
import java.util.List;

public class DrugsList implements Serializable {

    public List<DrugObject> drugs;

    public DrugsList() {
    }
}
