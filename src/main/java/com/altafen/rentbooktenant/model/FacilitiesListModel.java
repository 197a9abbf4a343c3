/*
 * Serializable facility entry: a name and a select flag, which is false until set.
 */
package com.altafen.rentbooktenant.model;

import java.io.Serializable;

/**
 * 设施
 */
public class FacilitiesListModel implements Serializable {

    private String name;
    private boolean select;//是否有

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
