/*
 * One selectable option with an id and a name. The select flag belongs to each instance, so
 * keeping a single option chosen means clearing the flag on the others by hand.
 */
package com.altafen.rentbooktenant.model;

/**
 * 户型
 */
public class LayoutTypeModel {

    private String id;
    private String name;
    private boolean select;//是否选择

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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
