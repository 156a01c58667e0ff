/*
 * Wraps one private SharedPreferences file with typed getters and setters. Every getter returns
 * its type's default (null, false or zero) when the key is null or absent. Every setter writes
 * synchronously through commit() and returns false only for a null key. Doubles have no native
 * preference type, so they are stored as strings and parsed back.
 */
package com.calvono.huabei.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class AppSharedPreferences {

	/**
	 * Every instance opens this same file name, so two wrappers built from different contexts
	 * still read and write the same keys.
	 */
	private static final String PREFS_NAME = "talicai";
	private SharedPreferences mPreferences;
	private Context mContext;

	public AppSharedPreferences(Context context) {
		this.mContext = context;
		this.mPreferences = mContext.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
	}

	public String getString(String key) {
		String value = null;
		if (key != null) {
			value = this.mPreferences.getString(key, null);
		}
		return value;
	}

	/**
	 * 移除string格式的value
	 * 
	 * @param key
	 */
	public void removeString(String key) {
		if (key != null) {
			Editor editor = mPreferences.edit();
			editor.remove(key);
			editor.commit();
		}
	}

	public boolean getBoolean(String key) {
		boolean flag = false;
		if (key != null) {
			flag = this.mPreferences.getBoolean(key, false);
		}
		return flag;
	}

	public int getInt(String key) {
		int value = 0;
		if (key != null) {
			value = this.mPreferences.getInt(key, 0);
		}
		return value;
	}

	public long getLong(String key) {
		long value = 0;
		if (key != null) {
			value = this.mPreferences.getLong(key, 0);
		}
		return value;
	}

	public float getFloat(String key) {
		float value = 0;
		if (key != null) {
			value = this.mPreferences.getFloat(key, 0);
		}
		return value;
	}

	public double getDouble(String key) {
		double value = 0;
		if (key != null) {
			// Reads the text written by setDouble. A missing key falls back to "0.0", giving 0.0,
			// while a stored string that isn't a number makes parseDouble throw
			// NumberFormatException.
			value = Double.parseDouble(this.mPreferences.getString(key, "0.0"));
		}
		return value;
	}

	public boolean setString(String key, String value) {
		boolean flag = false;
		if (key != null) {
			Editor editor = this.mPreferences.edit();
			editor.putString(key, value);
			// The boolean from commit() is not checked, so a true result only means the key was
			// non-null, not that the write succeeded.
			editor.commit();
			flag = true;
		}
		return flag;
	}

	public boolean setBoolean(String key, boolean value) {
		boolean flag = false;
		if (key != null) {
			Editor editor = this.mPreferences.edit();
			editor.putBoolean(key, value);
			editor.commit();
			flag = true;
		}
		return flag;
	}

	public boolean setFloat(String key, float value) {
		boolean flag = false;
		if (key != null) {
			Editor editor = this.mPreferences.edit();
			editor.putFloat(key, value);
			editor.commit();
			flag = true;
		}
		return flag;
	}

	public boolean setDouble(String key, double value) {
		boolean flag = false;
		if (key != null) {
			Editor editor = this.mPreferences.edit();
			// Concatenating with an empty string stores Double's text form, e.g. 2.5 becomes
			// "2.5", which getDouble parses back to the same value.
			editor.putString(key, "" + value);
			editor.commit();
			flag = true;
		}
		return flag;
	}

	public boolean setLong(String key, long value) {
		boolean flag = false;
		if (key != null) {
			Editor editor = this.mPreferences.edit();
			editor.putLong(key, value);
			editor.commit();
			flag = true;
		}
		return flag;
	}

	public boolean setInt(String key, int value) {
		boolean flag = false;
		if (key != null) {
			Editor editor = this.mPreferences.edit();
			editor.putInt(key, value);
			editor.commit();
			flag = true;
		}
		return flag;
	}
}
