package preference;

import com.evteren.library_base.util.SPUtil;

/**
 * The older version's access to values kept between runs: the same named preference files the
 * main version keeps through SPUtil.
 */
public class PreferenceStore {

    public String getString(String file, String key, String defaultValue) {
        return SPUtil.read(file, key, defaultValue);
    }

    public void putString(String file, String key, String value) {
        SPUtil.write(file, key, value);
    }

    public boolean getBoolean(String file, String key, boolean defaultValue) {
        return SPUtil.read(file, key, defaultValue);
    }

    public void putBoolean(String file, String key, boolean value) {
        SPUtil.write(file, key, value);
    }
}
