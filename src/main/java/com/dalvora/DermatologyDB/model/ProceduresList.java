/*
 * Gson root that ProcedureListFragment parses from the raw aocd_procedures resource; procedures
 * holds the records.
 */
package com.dalvora.DermatologyDB.model;

import java.io.Serializable;
import java.util.List;

public class ProceduresList implements Serializable {

    public List<ProcedureObject> procedures;

    public ProceduresList() {
    }
}
