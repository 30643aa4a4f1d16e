/*
 * Root holding the list of TermObject records in field terms.
 */
package com.dalvora.DermatologyDB.model;

import java.io.Serializable;
import java.util.List;

public class TermsList implements Serializable {

    public List<TermObject> terms;

    public TermsList() {
    }
}
