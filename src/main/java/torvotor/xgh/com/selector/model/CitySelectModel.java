package torvotor.xgh.com.selector.model;

import java.io.Serializable;

/**
 * A province, city or district: its id, name and whether it is chosen in a list.
 */
public class CitySelectModel implements Serializable {
	private String id;
	private String name;
	private boolean select;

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

	@Override
	public String toString() {
		return "CitySelectModel{id='" + id + "', name='" + name + "', select=" + select + "}";
	}
}
