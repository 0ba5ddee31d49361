package jEnable.util;

import com.common.config.CommonConfiguration;
import com.common.dao.BaseDAO;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Settings by name: a system property of that name, else the property table est_property
 * (read by setEstPropertyValue), else the settings file.
 */
public class JEConfig {
	private static final Map<String, String> estProperties = new ConcurrentHashMap<String, String>();

	public static String getValue(String key) {
		String value = System.getProperty(key);
		if (value == null) {
			value = estProperties.get(key);
		}
		return value != null ? value : CommonConfiguration.getValue(key);
	}

	/** Reads the settings file again and the rows of the property table. */
	public static void setEstPropertyValue() throws Exception {
		new CommonConfiguration().configure();
		estProperties.clear();
		for (HashMap row : new BaseDAO().getCommonResults("select p_key, p_value from est_property")) {
			if (row.get("p_value") != null) {
				estProperties.put((String) row.get("p_key"), (String) row.get("p_value"));
			}
		}
	}
}
