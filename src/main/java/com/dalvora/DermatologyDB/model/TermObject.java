/*
 * Serializable record of one term's name and description.
 */
package com.dalvora.DermatologyDB.model;

import java.io.Serializable;

public class TermObject implements Serializable {

    public String name;

    public String description;


    public TermObject() {
    }
}
