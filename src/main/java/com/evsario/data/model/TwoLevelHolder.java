/*
 * Pairs one parent Treenodes node with its list of child nodes.
 */
package com.evsario.data.model;

import com.evsario.data.db.tables.Treenodes;

import java.util.List;

public class TwoLevelHolder {
    public Treenodes parent;
    public List<Treenodes> children;
}
