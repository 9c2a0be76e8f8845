/*
 * A HashMap of constructor parameters. Its three-argument put accepts a type code but stores only
 * the key and value.
 */
package param;

import java.util.HashMap;

/**
 * 创建部件时传给构造函数的参数
 */
public class ParamMap extends HashMap<String, Object> {

	/**
	 * @param type 值的类型代码
	 */
	public void put(String key, Object value, int type) {
		put(key, value);
	}
}
