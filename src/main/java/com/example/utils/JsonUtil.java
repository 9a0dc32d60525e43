/*
 * Converts JSON text into objects through one shared Jackson ObjectMapper, either a single bean or
 * a collection of beans.
 */
package com.example.utils;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

public class JsonUtil {
	/**
	 * Unknown JSON fields are ignored instead of failing, so fields a bean lacks are simply
	 * skipped.
	 */
	private static final ObjectMapper MAPPER = new ObjectMapper()
			.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

	public static <T> T JsonToObject(String json, Class<T> type) throws IOException {
		return MAPPER.readValue(json, type);
	}

	/**
	 * 集合，例如 JsonToObject(json, List.class, SysOrgsBean.class)
	 */
	public static Object JsonToObject(String json, Class<?> collection, Class<?> element) throws IOException {
		return MAPPER.readValue(json, MAPPER.getTypeFactory().constructParametricType(collection, element));
	}
}
