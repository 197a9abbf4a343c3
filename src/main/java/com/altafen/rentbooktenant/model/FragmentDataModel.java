package com.altafen.rentbooktenant.model;

import java.io.Serializable;

/**
 * 传给Fragment的数据
 */
public class FragmentDataModel implements Serializable {

}
